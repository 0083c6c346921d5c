package peltevio.kbc7.kbc2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class splash extends Activity {
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	/**
	 * step is advanced on the worker thread, and each tick hands its value to the UI thread. phase
	 * is changed only on the UI thread and cycles 1, 2, 3, 1.
	 */
	int step = 0;
	int phase = 1;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView2.setVisibility(View.INVISIBLE);
		imageView1.setVisibility(View.INVISIBLE);
		imageView3.setVisibility(View.INVISIBLE);
		blink();
	}

	// Cycles the three images, then opens the main screen on the sixth tick
	private void blink() {

		Thread thread = new Thread() {

			@Override
			public void run() {
				try {
					step = 0;
					while (step < 7) {
						// One tick every 786 ms, seven ticks at most. The tick posted with step 5
						// comes after 6 × 786 = 4716 ms.
						Thread.sleep(786);
						final int tick = step;
						
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									if (phase == 1) {
										imageView2
												.setVisibility(android.view.View.VISIBLE);
										imageView1
												.setVisibility(android.view.View.INVISIBLE);
										imageView3
												.setVisibility(android.view.View.INVISIBLE);
										phase++;

									} else if (phase == 2) {
										imageView2
												.setVisibility(android.view.View.VISIBLE);
										imageView1
												.setVisibility(android.view.View.VISIBLE);
										imageView3
												.setVisibility(android.view.View.INVISIBLE);
										phase++;

									} else if (phase == 3) {
										imageView2
												.setVisibility(android.view.View.VISIBLE);
										imageView1
												.setVisibility(android.view.View.VISIBLE);
										imageView3
												.setVisibility(android.view.View.VISIBLE);
										// Wrap around so the next tick again shows only
										// imageView2.
										phase = 1;


									}
								} catch (Exception e) {

									e.printStackTrace();
								}

								// Reads the step this tick was posted with, so the sixth tick
								// opens the menu however late it runs, unless the user has left
								// with Back. The worker keeps looping after this, but finish()
								// has already ended the splash screen.
								if (tick == 5 && !isFinishing())
								{
										Intent intent = new Intent(
												splash.this, Kbc.class);
										startActivity(intent);
										finish();
								}
							}
						});

						step++;

					}
				} catch (InterruptedException e) {

				}
			}
		};
		thread.start();
	}
}
