package peltevio.kbc7.kbc2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		Host.sounds();
	}

	@Test
	public void launcherSplashBlinksThenOpensMenuAfterSixthTick() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		long start = System.currentTimeMillis();
		splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();
		Set<String> shown = new HashSet<>();
		Host.waitFor(() -> {
			shown.add("" + activity.imageView1.getVisibility() + activity.imageView2.getVisibility()
					+ activity.imageView3.getVisibility());
			return activity.isFinishing();
		}, 8000);
		// one, two, then all three images
		assertTrue(shown.containsAll(Arrays.asList("" + View.INVISIBLE + View.VISIBLE + View.INVISIBLE,
				"" + View.VISIBLE + View.VISIBLE + View.INVISIBLE, "" + View.VISIBLE + View.VISIBLE + View.VISIBLE)));
		assertTrue(System.currentTimeMillis() - start >= 6 * 786 - 100);
		assertEquals(Kbc.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
