/*
 * Checks the launcher splash, the main menu Kbc and the help screen through Robolectric: the
 * splash images, the slide-in of the menu buttons and their looping tone, the intents that the
 * store, share and help buttons start, and the rate and exit dialogs on back. Started activities
 * are not run. Tests read the next started intent from the activity's shadow, which takes each
 * intent in turn, so checks follow the order of the clicks.
 */
package peltevio.kbc7.kbc2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		Host.sounds();
	}

	@Test
	public void launcherSplashBlinksThenOpensMenuAfterSixthTick() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Built from the launcher intent, so the test also shows that the splash is what launches.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		long start = System.currentTimeMillis();
		splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();
		Set<String> shown = new HashSet<>();
		Host.waitFor(() -> {
			// Each round records the three images' visibility codes as one string, matched later
			// against the expected patterns.
			shown.add("" + activity.imageView1.getVisibility() + activity.imageView2.getVisibility()
					+ activity.imageView3.getVisibility());
			return activity.isFinishing();
		}, 8000);
		// one, two, then all three images
		assertTrue(shown.containsAll(Arrays.asList("" + View.INVISIBLE + View.VISIBLE + View.INVISIBLE,
				"" + View.VISIBLE + View.VISIBLE + View.INVISIBLE, "" + View.VISIBLE + View.VISIBLE + View.VISIBLE)));
		// This is only a lower bound: 6 * 786 - 100 = 4616 ms of real time must have passed before
		// the menu starts.
		assertTrue(System.currentTimeMillis() - start >= 6 * 786 - 100);
		assertEquals(Kbc.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringSplashLeavesWithoutOpeningMenu() throws Exception {
		splash activity = Robolectric.buildActivity(splash.class).setup().get();
		// Back finishes the splash at once, while its ticks keep counting up step.
		Host.back(activity);
		assertTrue(activity.isFinishing());
		// past the sixth tick
		Host.waitFor(() -> activity.step > 5, 8000);
		// Runs whatever the last tick posted before the check.
		Host.idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private Kbc menu() {
		return Robolectric.buildActivity(Kbc.class).setup().get();
	}

	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Action and data joined by a space, such as the view action and a market URI.
		return intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void menuSlidesInUnclickableAndLoopsToneUntilHome() {
		// Frames wait for the test's clock, so the buttons are seen while they move
		ShadowChoreographer.setPaused(true);
		ActivityController<Kbc> controller = Robolectric.buildActivity(Kbc.class).setup();
		Kbc activity = controller.get();
		// With frames paused, 100 ms start the animation but cannot finish it.
		Host.pass(100);
		assertTrue(activity.myAnimation.hasStarted());
		// Buttons are not clickable while the animation runs.
		assertFalse(activity.btnPlay.isClickable());
		ShadowChoreographer.setPaused(false);
		// With frames running again, one second brings the animation to its end and all five
		// buttons become clickable.
		Host.pass(1000);
		assertTrue(activity.myAnimation.hasEnded());
		for (Button button : new Button[] { activity.btnPlay, activity.btnMore, activity.btnHelp,
				activity.btnShare, activity.newVersion }) {
			assertTrue(button.isClickable());
		}
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		// userLeaving, as when Home is pressed, stops the tone; destroy releases the player to
		// END.
		controller.userLeaving();
		assertFalse(activity.mp.isPlaying());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
	}

	@Test
	public void helpButtonOpensHelpScreen() {
		Kbc activity = menu();
		Host.click(activity.btnHelp);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Kbc_Help.class.getName(), intent.getComponent().getClassName());
		Kbc_Help help = Robolectric.buildActivity(Kbc_Help.class, intent).setup().get();
		ViewGroup content = help.findViewById(android.R.id.content);
		// The help text is read as the first child of the layout's root view.
		String text = ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
		assertTrue(text.contains("Power Paplu"));
	}

	@Test
	public void storeButtonsOpenStoreOrConnectionError() {
		Kbc activity = menu();
		String[] names = activity.getResources().getStringArray(R.array.AppName);
		String[] links = activity.getResources().getStringArray(R.array.AppLink);
		// newVersion's label is one of the AppName entries, and its index picks the matching
		// AppLink for the store URI.
		int index = Arrays.asList(names).indexOf(activity.newVersion.getText().toString());
		Host.click(activity.newVersion);
		assertEquals(Intent.ACTION_VIEW + " market://details?id=" + links[index], started(activity));
		Host.click(activity.btnMore);
		assertEquals(Intent.ACTION_VIEW + " market://search?q=Example+Apps+Studio", started(activity));

		// no app store on the device
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Host.click(activity.btnMore);
		Host.click(activity.newVersion);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// With no network, newVersion brings an alert and starts nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Host.click(activity.newVersion);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Please Connect with internet...!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void shareOpensChooserWithAppLink() {
		Kbc activity = menu();
		Host.click(activity.btnShare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=peltevio.kbc7.kbc2013"));
	}

	@Test
	public void backAsksToRateUntilRatedThenConfirmsExit() {
		Kbc activity = menu();
		Host.back(activity);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		Host.click(rate.getButton(DialogInterface.BUTTON_POSITIVE)); // Remind me later
		assertTrue(activity.isFinishing());

		activity = menu();
		Host.back(activity);
		// The negative button opens the app's own store page.
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(Intent.ACTION_VIEW + " market://details?id=peltevio.kbc7.kbc2013", started(activity));

		// Once the rate button has been used, a new menu's back asks to exit instead, so the
		// choice outlives the activity.
		activity = menu();
		Host.back(activity);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are You Sure Want to Exit ?", shadowOf(exit).getMessage());
		// Neutral keeps the menu open; positive then finishes it.
		Host.click(exit.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertFalse(activity.isFinishing());
		Host.back(activity);
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}
}
