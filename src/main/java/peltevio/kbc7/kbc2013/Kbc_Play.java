/*
 * Runs one quiz game screen. On create it checks for a network and loads all question rows from
 * the SQLite adapter on a background thread; a Handler on the UI thread then shows the first
 * question and starts the ads. Each option tap pauses the countdown and opens a Yes/No
 * confirmation, and Yes compares the tapped option with rightAnswer to open the right-answer,
 * double-dip retry or wrong-answer dialog. Next on the right-answer dialog advances Index,
 * paisaIndex and imageIndex together and calls Showdata, whose slide-animation end starts the
 * timer for that prize level. The lifeline buttons, the paplu restore dialog and the shared
 * MediaPlayer mp all read and write the same activity fields, so dialogs that close must resume or
 * cancel the countdown themselves.
 */
package peltevio.kbc7.kbc2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class Kbc_Play extends Activity {

	public CountDownTimer countDownTimer;// Hold a reference to the current
											// countdownTimer
	// while the app is running.

	String[] Question;
	String[] OptionA;
	String[] OptionB;
	String[] OptionC;
	String[] OptionD;
	/**
	 * The six question arrays are parallel, with one entry per database row, and all are read at
	 * Index; Answer[Index] names the correct option by its number.
	 */
	String[] Answer;
	JSONArray jsonArray;
	TextView Que;
	Button Opt1;
	Button Opt2;
	Button Opt3;
	Button Opt4;
	Button fiftyfifty;
	Button twoOptionSkip;
	Button SkipQuestion;
	Button audincePoll;
	Button Next;
	Button Yes;
	Button No;
	Button Count;
	Button paplu;
	Dialog d;
	Dialog confirm;
	String soundKey = "sound";
	final Context mContext = this;
	AlertDialog.Builder Confirm;
	DialogInterface dialog;
	Button Ok;
	ImageView Wrong;
	TextView Text_Answer;
	TextView Text_Rupess;
	MediaPlayer mp;
	int doubledip = 0;
	Button FiftyBtn;
	Button doubledeepBtn;
	Button skipQBtn;
	Button AudienceBtn;
	String answer;
	String rightAnswer;
	String fiftyvalue;
	String twoskipvaluenull;
	String skip;
	String rightAnswerText;
	/**
	 * The amount shown on exit or on a wrong answer. It is set only when the slide animation ends
	 * for a question reached by Next, so it stays 0 until level 4 is reached.
	 */
	int guaranteedAmount = 0;
	/**
	 * Array_Lenth starts at 2 and rises with paisaIndex on each Next, so it equals paisaIndex + 2;
	 * the Next handler compares it with paisa.length to detect the last prize.
	 */
	int Array_Lenth = 2;
	/**
	 * Prize for each level, indexed by paisaIndex: 15 levels, from 5000 at level 0 to 70000000 at
	 * level 14.
	 */
	int paisa[] = { 5000, 10000, 20000, 40000, 80000, 160000, 320000, 640000,
			1250000, 2500000, 5000000, 10000000, 30000000, 50000000, 70000000 };
	/**
	 * One image per prize level, read at imageIndex, which moves in step with paisaIndex. Its 15
	 * entries match the 15 in paisa, so the Next check keeps imageIndex in range.
	 */
	int imgRupees[] = { R.drawable.onedigit, R.drawable.twodigit,
			R.drawable.threedigit, R.drawable.fourdigit, R.drawable.fivedigit,
			R.drawable.sixdigit, R.drawable.sevendigit, R.drawable.eightdigit,
			R.drawable.ninedigit, R.drawable.tendigit, R.drawable.elevendigit,
			R.drawable.twelvedigit, R.drawable.thirteendigit,
			R.drawable.fourteendigit, R.drawable.fifteenedigit, };
	int imageIndex;
	private InterstitialAd interstitialAd;
	private SharedPreferences mPreferences_sound;

	/**
	 * life line button count
	 */
	int fifty_paplu = 0;
	/**
	 * Use counters for each lifeline. A count of exactly 1 means the lifeline was used once and
	 * may be restored by paplu; a restore adds 2 to all four counts, so none of them can equal 1
	 * again.
	 */
	int double_paplu = 0;
	int skip_paplu = 0;
	int Audience_paplu = 0;
	/**
	 * Current prize level. Unlike Index, it does not move on a skip. Levels 0 to 7 are timed,
	 * which is why many handlers branch on paisaIndex <= 7.
	 */
	int paisaIndex = 0;

	/**
	 * boolFifty, boolskip, booldoubleDeep and boolAudiance_Poll are true while that lifeline is
	 * available. boolTime is false only between a skip and the next slide-animation end.
	 * AudincePoll is cleared by 50:50 or double dip and set again on Next or by an audience
	 * restore, and it gates the audience poll for the current question.
	 */
	boolean boolFifty = true;
	boolean boolskip = true;
	boolean booldoubleDeep = true;
	boolean boolTime = true;
	boolean AudincePoll = true;
	boolean boolAudiance_Poll = true;

	Animation myPaplu;
	Animation myAnimation;
	ImageView iv;
	ProgressDialog pd;
	private AdapetrClass mySQLiteAdapter;
	Dialog AudincePolldialog;
	/**
	 * Created only after the data is loaded, in LoadInterstitialAd; the OK handlers that finish
	 * the game cancel it so the ad task stops.
	 */
	private Timer AdmobTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window flags and the no-title feature are requested before setContentView, because
		// requestWindowFeature must run before any content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kbc__play);

		fiftyfifty = (Button) findViewById(R.id.fiftyfifty);
		twoOptionSkip = (Button) findViewById(R.id.DoubleDeep);
		SkipQuestion = (Button) findViewById(R.id.Skip);
		audincePoll = (Button) findViewById(R.id.audince_poll);
		paplu = (Button) findViewById(R.id.Back);
		Count = (Button) findViewById(R.id.Timer);

		Que = (TextView) findViewById(R.id.Question);

		Opt1 = (Button) findViewById(R.id.Option1);
		Opt2 = (Button) findViewById(R.id.Option2);
		Opt3 = (Button) findViewById(R.id.Option3);
		Opt4 = (Button) findViewById(R.id.Option4);
		iv = (ImageView) findViewById(R.id.MainImage);

		// myPaplu slides the question text. myAnimation drives the options, and its listener, set
		// in AnimationStart, blocks input during the slide and starts the countdown when it ends.
		myPaplu = AnimationUtils.loadAnimation(mContext, R.anim.left_to_right);
		myAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);



		// Questions load only when an active network is reported; otherwise InternetDialog closes
		// the activity. pd stays on screen until the loader's handler message or its error path
		// dismisses it.
		if (isNetworkAvailable()) {
			pd = ProgressDialog.show(this, null, "Loading Data...Please wait");
			LoadDataFromSqlite ld = new LoadDataFromSqlite();
			ld.start();

		} else {
			InternetDialog();
		}

		// Bind All Button Onclick event

		Opt1.setOnClickListener(new View.OnClickListener() {
			// Each option stores its number in answer and pauses the countdown.
			// Confirmation_Dialog decides the outcome, and its No resumes from the seconds still
			// shown in Count.
			@Override
			public void onClick(View v) {
				answer = "1";
				countDownTimer.cancel();
				Confirmation_Dialog();
				if (mp != null) {
					mp.stop();
				}

			}
		});
		Opt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer = "2";
				countDownTimer.cancel();
				Confirmation_Dialog();
				if (mp != null) {
					mp.stop();
				}

			}
		});
		Opt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer = "3";
				countDownTimer.cancel();
				Confirmation_Dialog();
				if (mp != null) {
					mp.stop();
				}

			}
		});
		Opt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer = "4";
				countDownTimer.cancel();
				Confirmation_Dialog();
				if (mp != null) {
					mp.stop();
				}

			}
		});

		// 50:50 can be used once. After it fifty_paplu is 1, which lets paplu restore it once, and
		// AudincePoll is cleared so the audience poll is refused on this question.
		fiftyfifty.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolFifty = true;
				fiftyfifty.setEnabled(false);
				fiftyfifty.setBackgroundResource(R.drawable.fiftyfiftyw);
				fiftyfifty();
				boolFifty = false;
				fifty_paplu++;
				AudincePoll = false;

			}
		});

		twoOptionSkip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (booldoubleDeep) {
					twoOptionSkip.setEnabled(false);
					twoOptionSkip.setBackgroundResource(R.drawable.dobledippw);
					// doubledip == 2 marks double dip as active for this question. A wrong answer
					// then costs one option instead of the game. It is reset to 0 after that wrong
					// answer or on the next question.
					doubledip = 2;
					// After this, double_paplu is 1, which lets paplu restore double dip once.
					// Clearing AudincePoll blocks the audience poll for this question.
					booldoubleDeep = false;
					double_paplu++;
					AudincePoll = false;
				}

			}
		});
		SkipQuestion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A skip advances Index only, so the next row is shown at the same prize level and
				// image. boolTime = false tells the slide-animation end not to build a new timer,
				// so the countdown already running carries on and only the ticking sound restarts.
				if (boolskip) {
					SkipQuestion.setEnabled(false);
					SkipQuestion.setBackgroundResource(R.drawable.doublearrowww);
					Index++;
					skip_paplu++;
					boolskip = false;
					boolTime = false;
					Showdata();
				}

			}
		});

		paplu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Up to level 7 the countdown is only paused, and its seconds stay in Count for
				// TimeResume; above level 7, TimerCancel clears Count.
				if (paisaIndex <= 7) {
					countDownTimer.cancel();

					if (mp != null) {

						mp.stop();
					}
				} else {
					TimerCancel();
				}

				Paplu();

			}
		});

		audincePoll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lifeline is used up even when it is refused: the button is disabled and the
				// count raised before AudincePoll is checked, so a refusal still leaves
				// Audience_paplu at 1 for paplu.
				if (boolAudiance_Poll) {
					audincePoll.setEnabled(false);
					audincePoll.setBackgroundResource(R.drawable.audiancew);
					boolAudiance_Poll = false;
					Audience_paplu++;

					if (AudincePoll) {

						Audience_logic();

						if (paisaIndex <= 7) {

							countDownTimer.cancel();
							if (mp != null) {

								mp.stop();
							}
						} else {
							TimerCancel();
						}

					} else {
						if (paisaIndex <= 7) {

							countDownTimer.cancel();
							if (mp != null) {

								mp.stop();
							}
						} else {
							TimerCancel();
						}

						Warninig();

					}

				}

			}
		});

	}

	/***
	 * Audience_logic Based on %.
	 */

	void Audience_logic() {

		// Builds a random poll from rightAnswer. The right option gets 50 to 60, two others get 5
		// to 20 each, and the last option gets the remainder, 0 to 40. The four always sum to 100,
		// and the right option always has the largest share. Example with right answer "2": b 55,
		// a 12, c 8, d = 100 - 12 - 55 - 8 = 25.
		int a_per = 0;
		int b_per = 0;
		int c_per = 0;
		int d_per = 0;

		if (rightAnswer.equalsIgnoreCase("1")) {
			a_per = Math.round((float) (Math.random() * 10)) + 50;
			b_per = Math.round((float) (Math.random() * 15)) + 5;
			c_per = Math.round((float) (Math.random() * 15)) + 5;
			d_per = 100 - a_per - b_per - c_per;
		} else if (rightAnswer.equalsIgnoreCase("2")) {
			b_per = Math.round((float) (Math.random() * 10)) + 50;
			a_per = Math.round((float) (Math.random() * 15)) + 5;
			c_per = Math.round((float) (Math.random() * 15)) + 5;
			d_per = 100 - a_per - b_per - c_per;
		} else if (rightAnswer.equalsIgnoreCase("3")) {
			c_per = Math.round((float) (Math.random() * 10)) + 50;
		
			b_per = Math.round((float) (Math.random() * 15)) + 5;
			a_per = Math.round((float) (Math.random() * 15)) + 5;
			d_per = 100 - a_per - b_per - c_per;
		} else if (rightAnswer.equalsIgnoreCase("4")) {
			d_per = Math.round((float) (Math.random() * 10)) + 50;
			b_per = Math.round((float) (Math.random() * 15)) + 5;
			c_per = Math.round((float) (Math.random() * 15)) + 5;
			
			a_per = 100 - d_per - b_per - c_per;

		}

		// The dialog is not cancelable, so button1 is the only way out; it resumes the countdown
		// up to level 7.
		View viewDialog = LayoutInflater.from(this).inflate(
				R.layout.audiencepoll, null);
		TextView a_text = (TextView) viewDialog.findViewById(R.id.a_text);
		a_text.setText(" A :(" + a_per + "%)");

		TextView b_text = (TextView) viewDialog.findViewById(R.id.b_text);
		b_text.setText(" B :(" + b_per + "%)");

		TextView c_text = (TextView) viewDialog.findViewById(R.id.c_text);
		c_text.setText(" C :(" + c_per + "%)");

		TextView d_text = (TextView) viewDialog.findViewById(R.id.d_text);
		d_text.setText(" D :(" + d_per + "%)");

		Button button1 = (Button) viewDialog.findViewById(R.id.button1);
		button1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AudincePolldialog.cancel();

				if (paisaIndex <= 7) {

					TimeResume();

					TimeSound();
				} else {
					TimerCancel();
				}

			}

		});

		ProgressBar a_poll = (ProgressBar) viewDialog.findViewById(R.id.a_poll);

		ProgressBar b_poll = (ProgressBar) viewDialog.findViewById(R.id.b_poll);

		ProgressBar c_poll = (ProgressBar) viewDialog.findViewById(R.id.c_poll);

		ProgressBar d_poll = (ProgressBar) viewDialog.findViewById(R.id.d_poll);

		a_poll.setMax(100);

		b_poll.setMax(100);

		c_poll.setMax(100);

		d_poll.setMax(100);

		a_poll.setProgress(a_per);
		b_poll.setProgress(b_per);
		c_poll.setProgress(c_per);
		d_poll.setProgress(d_per);

		AudincePolldialog = new Dialog(this);
		AudincePolldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AudincePolldialog.setContentView(viewDialog);
		AudincePolldialog.setCancelable(false);
		AudincePolldialog.show();
		AudincePolldialog.getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Double_Deep method of kbc.
	 */

	void Button_Hidden() {

		// Blanks and disables the option held in answer, the wrong pick under double dip, leaving
		// the other options for the retry.
		if (answer.equalsIgnoreCase("1")) {
			Opt1.setText("");
			Opt1.setEnabled(false);
		} else if (answer.equalsIgnoreCase("2")) {
			Opt2.setText("");
			Opt2.setEnabled(false);
		} else if (answer.equalsIgnoreCase("3")) {
			Opt3.setText("");
			Opt3.setEnabled(false);
		} else if (answer.equalsIgnoreCase("4")) {
			Opt4.setText("");
			Opt4.setEnabled(false);
		}

	}

	/**
	 * Warning Method of the kbc.
	 */

	public void Warninig() {
		// Shown when the audience poll is refused. Its OK resumes the countdown up to level 7 and
		// clears Count above that.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert_exit);
		builder.setTitle("Warning");
		builder.setMessage("You Can not Use Audience-Poll lifeline "
				+ "while you have already taken Another lifeline.");
		builder.setCancelable(false);
		builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						if (paisaIndex <= 7) {

							TimeResume();

							TimeSound();
						} else {
							TimerCancel();
						}

					}

				});
		builder.show();

	}

	/**
	 * Confirm Dialog after select any Option
	 */

	public void Confirmation_Dialog() {
		// confirm is a field shared with ConfirmBAck, so it holds whichever of the two dialogs was
		// built last.
		confirm = new Dialog(this);
		confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirm.setContentView(R.layout.confirmdialog);
		// Only Yes or No closes it, as No resumes the countdown.
		confirm.setCancelable(false);

		Yes = (Button) confirm.findViewById(R.id.yes);
		No = (Button) confirm.findViewById(R.id.no);

		Yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mp != null) {

					mp.stop();
				}
				// answer is the tapped option and rightAnswer is the key for the current row, set
				// in Showdata. Both are "1" to "4".
				if (rightAnswer.equalsIgnoreCase(answer)) {
					// A right answer stops the countdown and clears Count, so TimeResume cannot
					// restart it while the right-answer dialog is up.
					confirm.dismiss();

					RightAnswer_Dialog();
					TimerCancel();
					RightAnswerSound();
				} else if (doubledip == 2)

				{
					// Under double dip a wrong pick only hides that option.
					// WrongAnswerDoubleDeep's OK resets doubledip, so a second wrong pick on the
					// same question falls to the game-over branch below.
					confirm.dismiss();
					Button_Hidden();
					WrongAnswerDoubleDeep();
					WrongAnswerSound();

				} else {
					// Without double dip, a wrong pick ends the game through WrongAnswer_Dialog.
					confirm.dismiss();

					WrongAnswerSound();
					WrongAnswer_Dialog();

				}

			}
		});

		No.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No resumes from the seconds left in Count up to level 7; above that, TimerCancel
				// keeps Count empty.
				if (paisaIndex <= 7) {
					TimeResume();
					TimeSound();
					confirm.dismiss();
				} else {
					confirm.dismiss();
					TimerCancel();

				}

			}
		});

		confirm.show();
	}

	/**
	 * Wrong Answer Dialog; shows the right answer and the amount won.
	 */
	public void WrongAnswer_Dialog() {

		// Reads the right option's text from the option buttons into rightAnswerText, which the
		// message below uses.
		AnswerString();

		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.wronganswerdialog);
		// Only Ok closes it, which ends the game.
		d.setCancelable(false);

		Ok = (Button) d.findViewById(R.id.Ok);

		Text_Answer = (TextView) d.findViewById(R.id.Text_Answer);

		// Levels 0 to 3 pay nothing. Example: a wrong answer at paisaIndex 6 skips this branch and
		// shows guaranteedAmount, 40000.
		if (paisaIndex <= 3) {
			TimerCancel();
			Text_Answer.setText("Wrong Answer.. Right Answer was :: " + rightAnswerText
					+ " You Won no money");

		}

		// For levels 4 and above, guaranteedAmount already holds the last checkpoint set when
		// the question appeared, so the amount is the guaranteed sum, not paisa[paisaIndex].
		if (paisaIndex >= 4) {
			TimerCancel();
			Text_Answer.setText("Wrong Answer.. Right Answer was :: " + rightAnswerText
					+ " You Wony" + guaranteedAmount + "..Rs");

		} else if (paisaIndex >= 8) {
			TimerCancel();
			Text_Answer.setText("Wrong Answer.. Right Answer was :: " + rightAnswerText
					+ " You Won" + guaranteedAmount + "..Rs");
		}

		// OK ends the game: it stops the sound, cancels the ad timer, clears the cache and
		// finishes the activity.
		Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mp != null) {

					mp.stop();
				}
				d.dismiss();

				AdmobTimer.cancel();
				trimCache(Kbc_Play.this);
				finish();
			}

		});
		d.show();

	}

	/**
	 * Right Answer Dialog
	 */

	public void RightAnswer_Dialog() {

		// Shows the prize for the level just answered, paisa[paisaIndex], before Next advances
		// paisaIndex.
		AnswerString();

		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.congractulationdialog);

		Next = (Button) d.findViewById(R.id.Next);
		Text_Rupess = (TextView) d.findViewById(R.id.Text_Rupess);
		Text_Rupess.setText("Congratulations! You Won " + paisa[paisaIndex]
				+ ",Rupees..");

		Next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mp != null) {

					mp.stop();
				}
				// doubledip goes back to 0, so a double dip armed on the answered question does
				// not carry over to the next one.
				if (doubledip == 2) {
					doubledip = 0;
				}
				if (!boolFifty) {

					enable_button();
				} else if (!booldoubleDeep) {
					enable_button();

				}
				// Array_Lenth is paisaIndex + 2, so this check passes for levels 0 to 13. Example:
				// at paisaIndex 13, Array_Lenth is 15 <= 15, so play goes on to level 14; at
				// paisaIndex 14, Array_Lenth is 16, so CrorePati is shown.
				if (Array_Lenth <= paisa.length)

				{

					Array_Lenth++;
					Index++;
					paisaIndex++;
					imageIndex++;
					Showdata();
					// Set after Showdata so the audience poll is open again on the new question.
					AudincePoll = true;

					d.dismiss();

				} else {
					d.dismiss();
					CrorePati();
				}
				d.dismiss();
			}
		});
		d.show();
	}

	/**
	 * Re-enables the four options after 50:50 or double dip disabled some of them; their text is
	 * set separately by Showdata.
	 */
	void enable_button() {

		Opt1.setEnabled(true);
		Opt2.setEnabled(true);
		Opt3.setEnabled(true);
		Opt4.setEnabled(true);
	}

	/**
	 * Paplu Dialog Box
	 */

	public void Paplu() {

		// Builds the paplu dialog with one button per lifeline. A button restores its lifeline
		// only if that lifeline is used and its count is exactly 1; the restore disables paplu and
		// adds 2 to every count. Any other tap just closes the dialog.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.paplu);
		d.setCancelable(false);

		FiftyBtn = (Button) d.findViewById(R.id.fifty);
		doubledeepBtn = (Button) d.findViewById(R.id.doubledeep);
		skipQBtn = (Button) d.findViewById(R.id.SkipQuestion);
		AudienceBtn = (Button) d.findViewById(R.id.audince_poll);

		Button Cancel = (Button) d.findViewById(R.id.Cancel);

		/** head_paplu_animation */

		d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		FiftyBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Example: after one 50:50 use, boolFifty is false and fifty_paplu is 1, so this
				// branch re-enables 50:50; fifty_paplu becomes 3 and each other count becomes 2 or
				// 3.
				if (!boolFifty) {
					if (fifty_paplu == 1) {
						paplu.setBackgroundResource(R.drawable.powerpapluw);
						paplu.setEnabled(false);
						double_paplu = double_paplu + 2;
						skip_paplu = skip_paplu + 2;
						fifty_paplu = fifty_paplu + 2;
						Audience_paplu = Audience_paplu + 2;
						fiftyfifty.setEnabled(true);
						fiftyfifty.setBackgroundResource(R.drawable.fiftyfifty);
						boolFifty = true;
						// Each button resumes the countdown up to level 7, because opening this
						// dialog paused it.
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					} else {
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					}

				} else {
					if (fifty_paplu >= 2) {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					} else {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					}

				}

			}
		});

		doubledeepBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!booldoubleDeep) {
					if (double_paplu == 1) {
						paplu.setBackgroundResource(R.drawable.powerpapluw);
						paplu.setEnabled(false);
						fifty_paplu = fifty_paplu + 2;
						skip_paplu = skip_paplu + 2;
						double_paplu = double_paplu + 2;
						Audience_paplu = Audience_paplu + 2;
						twoOptionSkip.setEnabled(true);
						twoOptionSkip.setBackgroundResource(R.drawable.dobledipp);
						booldoubleDeep = true;
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					} else {
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					}

				} else {
					if (double_paplu >= 2) {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					} else {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					}

				}

			}
		});

		skipQBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!boolskip) {
					if (skip_paplu == 1) {
						paplu.setBackgroundResource(R.drawable.powerpapluw);
						paplu.setEnabled(false);
						fifty_paplu = fifty_paplu + 2;
						double_paplu = double_paplu + 2;
						skip_paplu = skip_paplu + 2;
						Audience_paplu = Audience_paplu + 2;
						SkipQuestion.setEnabled(true);
						SkipQuestion.setBackgroundResource(R.drawable.doublearroww);
						boolskip = true;
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					} else {
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					}

				} else {
					if (skip_paplu >= 2) {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					} else {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();
					}

				}

			}

		});

		AudienceBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A restored audience poll also sets AudincePoll, so it can be used even if 50:50
				// or double dip was already taken on this question.
				if (!boolAudiance_Poll) {
					if (Audience_paplu == 1) {
						paplu.setBackgroundResource(R.drawable.powerpapluw);
						paplu.setEnabled(false);
						double_paplu = double_paplu + 2;
						skip_paplu = skip_paplu + 2;
						fifty_paplu = fifty_paplu + 2;
						Audience_paplu = Audience_paplu + 2;
						audincePoll.setEnabled(true);
						audincePoll.setBackgroundResource(R.drawable.audiance);
						boolAudiance_Poll = true;
						AudincePoll = true;
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();

					} else {
						d.dismiss();
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}

					}
				} else {
					if (Audience_paplu >= 2) {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();
					} else {
						if (paisaIndex <= 7) {
							TimeResume();
							TimeSound();
						}
						d.dismiss();
					}
				}

			}
		});

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (paisaIndex <= 7) {
					TimeResume();
					TimeSound();

				} else {
					TimerCancel();

				}

				d.dismiss();

			}
		});

		d.show();

	}

	@Override
	protected void onDestroy() {
		// Releases the shared player for good. Elsewhere mp is only stopped, or released by a
		// sound method just before it is replaced.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onUserLeaveHint() {
		// Stops the sound when the user leaves the screen, for example with Home; the countdown is
		// not paused here.
		if (mp != null) {
			mp.stop();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation and pauses the countdown; super.onKeyDown is not
		// called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmBAck();
			if (mp != null) {

				mp.stop();
			}
			// No timer exists before the first question's slide-in ends.
			if (paisaIndex <= 7 && countDownTimer != null) {

				countDownTimer.cancel();
			}

		}

		return false;

	}

	public void AnswerString() {

		// Maps Answer[Index] to the text on the matching option button, so the buttons must still
		// show the current row.
		if (Answer[Index].equalsIgnoreCase("1")) {
			rightAnswerText = (String) Opt1.getText();
		}

		if (Answer[Index].equalsIgnoreCase("2")) {
			rightAnswerText = (String) Opt2.getText();
		}

		if (Answer[Index].equalsIgnoreCase("3")) {
			rightAnswerText = (String) Opt3.getText();
		}
		if (Answer[Index].equalsIgnoreCase("4")) {
			rightAnswerText = (String) Opt4.getText();
		}
	}

	/**
	 * A 60-second countdown for levels 4 to 7, while CountTimer gives 30 seconds for levels 0 to
	 * 3. Both tick every 1 ms, but onTick shows only whole seconds.
	 */
	public void new_Timer() {
		int startTime = 60000;
		int interval = 1;

		// Create a new instance of our CountDownTimer class.
		countDownTimer = new MyCountDownTimer(startTime, interval);
		countDownTimer.start();
	}

	public void CountTimer() {
		int startTime = 30000;
		int interval = 1;

		// Create a new instance of our CountDownTimer class.
		countDownTimer = new MyCountDownTimer(startTime, interval);
		countDownTimer.start();
	}

	/**
	 * onFinish ends the game on timeout. onTick writes the remaining whole seconds into Count,
	 * which TimeResume later reads back; for example, 29,999 ms left shows "29".
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			TimerCancel();
			if (mp != null) {

				mp.stop();
			}
			timeFinishedDialog();
		}

		@Override
		public void onTick(long millisUntilFinished) {

			Count.setText("" + millisUntilFinished / 1000);

			Count.setTextColor(Color.WHITE);

		}
	}

	public void TimerCancel() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		// Clears the display. TimeResume resumes nothing from an empty Count.
		Count.setText("");

	}

	/**
	 * Exit confirmation for the back key. Yes shows the amount kept and finishes through
	 * showDialog. No resumes the countdown up to level 7 but, unlike the answer dialog's No, does
	 * not restart the ticking sound.
	 */
	public void ConfirmBAck() {
		confirm = new Dialog(this);
		confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirm.setContentView(R.layout.exitdialog);
		confirm.setCancelable(false);

		Yes = (Button) confirm.findViewById(R.id.yes);
		No = (Button) confirm.findViewById(R.id.no);

		Yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TimerCancel();

				if (mp != null) {

					mp.stop();
				}

				// Shows guaranteedAmount, not the current prize, as the amount kept.
				showDialog(); // call the dailog here
				confirm.dismiss();

			}
		});

		No.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (paisaIndex <= 7) {
					TimeResume();

				} else {
					TimerCancel();

				}

				confirm.dismiss();

			}
		});

		confirm.show();

	}

	/**
	 * 
	 * Show Game Dialog
	 */

	public void showDialog() {
		// OK stops the sound, cancels the ad timer, clears the cache and finishes the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kab Banega Crorepati");
		builder.setMessage("You Win " + guaranteedAmount + " Rupees");
		builder.setCancelable(false);
		builder.setIcon(R.drawable.alert_exit);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (mp != null) {

					mp.stop();
				}

				AdmobTimer.cancel();
				trimCache(Kbc_Play.this);
				finish();
			}
		});
		builder.show();
	}

	/**
	 * timeOutDialog
	 */
	public void timeFinishedDialog() {
		// Reached from MyCountDownTimer.onFinish. OK cancels the ad timer and finishes without
		// calling trimCache.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kab Banega Crorepati");
		builder.setIcon(R.drawable.confirm);
		builder.setMessage("Sorry time Out !!!!!");

		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AdmobTimer.cancel();
				finish();
			}
		});
		builder.show();
	}

	/**
	 * Wrong Answer Of DoubleDeep
	 */

	public void WrongAnswerDoubleDeep() {
		// Retry prompt for a wrong double-dip pick. Its OK resumes the countdown up to level 7 and
		// clears doubledip, so the next wrong pick ends the game.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kab Banega Crorepati");
		builder.setMessage("Wrong Answer please try Again !!");
		builder.setCancelable(false);
		builder.setIcon(R.drawable.confirm);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if (mp != null) {

					mp.stop();
				}
				if (paisaIndex <= 7) {

					TimeResume();

					TimeSound();
				}

				doubledip = 0;

				dialog.dismiss();

			}
		});
		builder.show();

	}

	/**
	 * Time Again Start Where Left!!!!
	 */

	public void TimeResume() {
		// Rebuilds the timer from the seconds shown in Count, in place of the one running. Count
		// is empty while the question's slide-in has not started a timer, or after TimerCancel;
		// then nothing is resumed. Partial seconds are dropped: 12.7 seconds left shows "12" and
		// resumes at 12000 ms.
		if (paisaIndex <= 7 && Count.getText().length() > 0) {

			int BasicTime = Integer.parseInt("" + Count.getText());

			int startTime = BasicTime * 1000;
			int interval = 1;

			// The paused timer is cancelled before it is replaced, so only one timer writes into
			// Count.
			countDownTimer.cancel();
			countDownTimer = new MyCountDownTimer(startTime, interval);
			countDownTimer.start();

		}

	}

	/**
	 * RightAnswer Sound on confirm dialog right answer.
	 */

	public void RightAnswerSound() {
		mPreferences_sound = getSharedPreferences("kbc_pref",
				MODE_PRIVATE);

		// Each call replaces mp and releases the previous player.
		if (mp != null)
			mp.release();
		// The player is created even when sound is off, so later stop calls act on the latest
		// sound.
		mp = MediaPlayer.create(this, R.raw.rightanswer);
		// The sound is on by default. The preference is read under soundKey, the same key as Kbc's.
		if (mPreferences_sound.getBoolean(soundKey, true)) {

			if (mp != null) {
				mp.start();
			}

		}
	}

	/**
	 * Animation Sound...
	 */

	public void Animation_Sound() {

		mPreferences_sound = getSharedPreferences("kbc_pref",
				MODE_PRIVATE);
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(this, R.raw.question);

		if (mPreferences_sound.getBoolean(soundKey, true)) {

			if (mp != null) {
				mp.start();
			}

		}
	}

	/**
	 * TimeSound after animation
	 */
	public void TimeSound() {

		mPreferences_sound = getSharedPreferences("kbc_pref",
				MODE_PRIVATE);
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(this, R.raw.tiktok);

		if (mPreferences_sound.getBoolean(soundKey, true)) {

			if (mp != null) {
				mp.start();
			}

		}
		// Looping keeps the ticking going until a handler stops mp or a later sound replaces it.
		mp.setLooping(true);
	}

	public void WrongAnswerSound() {

		mPreferences_sound = getSharedPreferences("kbc_pref",
				MODE_PRIVATE);

		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(this, R.raw.fail_buzzer);
		if (mPreferences_sound.getBoolean(soundKey, true)) {
			if (mp != null) {
				mp.start();
			}
		}

	}

	public void Carorepati_Sound() {

		mPreferences_sound = getSharedPreferences("kbc_pref",
				MODE_PRIVATE);
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(this, R.raw.crorepati);
		if (mPreferences_sound.getBoolean(soundKey, true)) {

			if (mp != null) {
				mp.start();
			}

		}

	}

	/**
	 * Crorepati......
	 */
	public void CrorePati() {
		// The final win, reached after a right answer at level 14; the amount in the message
		// equals paisa[14].
		Carorepati_Sound();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kab Banega Crorepati");
		builder.setMessage("Congractulations You Win 70000000");
		builder.setCancelable(false);
		builder.setIcon(R.drawable.confirm);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (mp != null) {

					mp.stop();
				}

				AdmobTimer.cancel();
				trimCache(Kbc_Play.this);
				finish();

				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Index: the current index number of the array and incrementing the value
	 */

	int Index;

	/**
	 * data on the basis of array's index no.
	 */
	public void Showdata() { // this class show on the display..

		// Starts the option and question animations before filling in the texts. AnimationStart
		// attaches the listener to myAnimation, which blocks input during the slide and starts the
		// timer when it ends.
		Opt1.startAnimation(myAnimation);// hide animation
		Que.startAnimation(myPaplu);
		AnimationStart();

		// imageIndex must stay within imgRupees and Index within the loaded arrays. imageIndex
		// moves only on Next, while Index also moves on a skip.
		iv.setImageResource(imgRupees[imageIndex]);
		Que.setText(Question[Index]);
		Opt1.setText(OptionA[Index]);
		Opt2.setText(OptionB[Index]);
		Opt3.setText(OptionC[Index]);
		Opt4.setText(OptionD[Index]);
		// A new question, after Next or a skip, opens all four options again.
		enable_button();

		// Confirmation_Dialog and Audience_logic read rightAnswer for this question.
		rightAnswer = Answer[Index];

	}

	public void AnimationStart() {

		myAnimation.setAnimationListener(new Animation.AnimationListener() {
			// On start, the question sound plays and every option and lifeline button is made
			// unclickable until the slide ends.
			public void onAnimationStart(Animation animation) {
				if (mp != null) {
					mp.stop();
				}
				Animation_Sound();

				Opt2.startAnimation(myAnimation);
				Opt3.startAnimation(myAnimation);
				Opt4.startAnimation(myAnimation);
				Opt1.setClickable(false);
				Opt2.setClickable(false);
				Opt3.setClickable(false);
				Opt4.setClickable(false);
				fiftyfifty.setClickable(false);
				twoOptionSkip.setClickable(false);
				SkipQuestion.setClickable(false);
				paplu.setClickable(false);
				audincePoll.setClickable(false);

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (mp != null) {
					mp.stop();

				}
				Opt1.setClickable(true);
				Opt2.setClickable(true);
				Opt3.setClickable(true);
				Opt4.setClickable(true);
				fiftyfifty.setClickable(true);
				twoOptionSkip.setClickable(true);
				SkipQuestion.setClickable(true);
				paplu.setClickable(true);
				audincePoll.setClickable(true);

				// Timer rules by prize level: levels 0 to 3 get 30 seconds, levels 4 to 7 get 60
				// seconds, and level 8 and above have no timer. guaranteedAmount: paisa[3] = 40000
				// from level 4, paisa[7] = 640000 from level 8.
				if (boolTime) {
					if (paisaIndex <= 3) {

						CountTimer();
						TimeSound();
					} else if (paisaIndex >= 4) {

						guaranteedAmount = 40000;
						// The timer from the level-0-to-3 range is cancelled here before new_Timer
						// builds its replacement, so the old one stops writing into Count.
						countDownTimer.cancel();

						if (paisaIndex <= 7) {

							new_Timer();

							TimeSound();

						} else if (paisaIndex >= 8) {
							guaranteedAmount = 640000;
							TimerCancel();
						}

					}
				} else {
					// After a skip the running countdown is kept: only the tick sound restarts,
					// and boolTime is set back up to level 7 so the next question gets a fresh
					// timer.
					if (mp != null) {
						mp.stop();
					}

					if (paisaIndex <= 7) {

						TimeSound();

						boolTime = true;
					}

				}

			}
		});

	}

	/**
	 * 50:50 Lifelines
	 */

	public void fiftyfifty() {

		// Keeps the right option and one fixed partner, blanking and disabling the other two:
		// answer 1 or 4 keeps A and D, and answer 2 or 3 keeps B and C.
		if (Answer[Index].equalsIgnoreCase("1")) {

			Opt1.setText(OptionA[Index] + "");
			Opt4.setText(OptionD[Index] + "");
			Opt2.setText("");
			Opt3.setText("");
			Opt2.setEnabled(false);
			Opt3.setEnabled(false);

		}

		if (Answer[Index].equalsIgnoreCase("2")) {

			Opt2.setText(OptionB[Index] + "");
			Opt3.setText(OptionC[Index] + "");
			Opt1.setText("");
			Opt4.setText("");
			Opt1.setEnabled(false);
			Opt4.setEnabled(false);
		}
		if (Answer[Index].equalsIgnoreCase("3")) {

			Opt3.setText(OptionC[Index] + "");
			Opt2.setText(OptionB[Index] + "");
			Opt1.setText("");
			Opt4.setText("");
			Opt1.setEnabled(false);
			Opt4.setEnabled(false);
		}

		if (Answer[Index].equalsIgnoreCase("4")) {

			Opt1.setText(OptionA[Index] + "");
			Opt4.setText(OptionD[Index] + "");
			Opt2.setText("");
			Opt3.setText("");
			Opt2.setEnabled(false);
			Opt3.setEnabled(false);
		}
	}

	/**
	 * SpiltString: reverses both halves of the stored text.
	 */
	private String spiltstring(String str) {

		// Reverses each half separately, splitting at length / 2. Example: "abcdef" becomes
		// "cbafed"; for "abcde" the halves are "ab" and "cde", giving "baedc".
		str = new StringBuilder(new StringBuffer(str.substring(0,
				str.length() / 2)).reverse().toString())
				.append(new StringBuffer(str.substring(str.length() / 2))
						.reverse().toString()).toString();

		return str;

	}

	private String spiltstringC(String str) {

		// Keeps the first half and reverses the second: "abcdef" becomes "abcfed".
		str = new StringBuilder(str.substring(0, str.length() / 2))
				.append(new StringBuffer(str.substring(str.length() / 2))
						.reverse().toString()).toString();

		return str;

	}

	private String spiltstringB(String str) {

		// Reverses the first half only: "abcdef" becomes "cbadef".
		str = new StringBuilder(new StringBuffer(str.substring(0,
				str.length() / 2)).reverse().toString())
				.append(str.substring(str.length() / 2)).toString();

		return str;

	}

	private void AlertDialogBox() {

		// Load-failure dialog; its OK finishes the activity.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setTitle("Connection Error...");
		alertbox.setIcon(R.drawable.ic_launcher);
		alertbox.setMessage("Sorry for the trouble..Please try again");
		alertbox.setCancelable(false);

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				finish();

			}
		});

		alertbox.show();

	}

	private void InternetDialog() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setTitle("Connection Error...");
		alertbox.setIcon(R.drawable.ic_launcher);
		alertbox.setMessage("Please check your Internet Connection...!");
		// No questions are loaded, so only OK, which closes the game, dismisses it.
		alertbox.setCancelable(false);

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				trimCache(Kbc_Play.this);
				finish();

			}
		});

		alertbox.show();

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns true when any active network is reported; its connection state is not checked.
		return activeNetworkInfo != null;
	}

	public class LoadDataFromSqlite extends Thread {

		/**
		 * Runs off the UI thread, so it only fills the arrays and reports back. Success goes
		 * through handler; a null cursor or any exception dismisses pd and shows AlertDialogBox
		 * through runOnUiThread.
		 */
		public void run() {
			try {
				mySQLiteAdapter = new AdapetrClass(Kbc_Play.this);
				mySQLiteAdapter.createDatabase();
				mySQLiteAdapter.open();

				Cursor c = mySQLiteAdapter.Getdata();

				if (c != null) {
					// All six arrays are sized to the row count, so row i fills slot i in each of
					// them.
					Question = new String[c.getCount()];
					OptionA = new String[c.getCount()];
					OptionB = new String[c.getCount()];
					OptionC = new String[c.getCount()];
					OptionD = new String[c.getCount()];
					Answer = new String[c.getCount()];

					int index = 0;
					if (c.moveToFirst()) {

						try {
							do {

								// Each field is built from a different column: Question joins the
								// reversed OptionA and OptionC columns, OptionA is the reversed
								// Question column, OptionB, OptionC and OptionD pass the OptionB,
								// OptionD and Answer columns through the split helpers, and Answer
								// takes Question_Id unchanged.
								Question[index] = new StringBuilder(
										new StringBuffer(
												c.getString(c
														.getColumnIndex("OptionA")))
												.reverse().toString())
										.append(new StringBuffer(
												c.getString(c
														.getColumnIndex("OptionC")))
												.reverse().toString())
										.toString();

								OptionA[index] = new StringBuffer(
										c.getString(c.getColumnIndex("Question")))
										.reverse().toString();

								OptionB[index] = spiltstringB(c.getString(c
										.getColumnIndex("OptionB")));

								OptionC[index] = spiltstringC(c.getString(c
										.getColumnIndex("OptionD")));

								OptionD[index] = spiltstring(c.getString(c
										.getColumnIndex("Answer")));
								Answer[index] = c.getString(c
										.getColumnIndex("Question_Id"));

								index++;

							} while (c.moveToNext());

						} catch (Exception e) {
						}

					}

					// An exception while reading rows ends the loop without a message; the rows
					// read so far are kept, and loading still reports success.
					c.close();
					mySQLiteAdapter.close();
					handler.sendEmptyMessage(0);
				} else {

					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							AlertDialogBox();
						}
					});

				}

			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						AlertDialogBox();
					}
				});

			}
		}
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may touch views;
	 * it shows the first question and starts both ads.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message m) {

			pd.dismiss();
			Showdata();

			LoadBannerAd();

			LoadInterstitialAd();

		}
	};

	/**
	 * Deletes the files directly in the cache directory and the files one level inside its
	 * subdirectories; the subdirectories themselves are left in place.
	 */
	public void trimCache(Context context) {

		File dir = context.getCacheDir();
		if (dir != null && dir.isDirectory()) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					File temp = children[i];
					if (temp.isDirectory()) {

						File[] listFiles = temp.listFiles();
						for (int j = 0; j < listFiles.length; j++) {

							listFiles[j].delete();
						}
					} else {

						temp.delete();
					}
				}
			}

		}
	}

	/**
	 * Adds a banner ad view to the linearLayout container and requests an ad for it.
	 */
	private void LoadBannerAd() {

		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_id));
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	private void LoadInterstitialAd()
	{

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.admob_id_interstitial));

		// First runs after 27786 ms and then every 177786 ms. Each run loads a fresh interstitial
		// on the UI thread and shows it once it has loaded.
		AdmobTimer = new Timer();
		AdmobTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				TimerMethod();

			}

		}, 27786, 177786);

	}

	protected void TimerMethod() {
		runOnUiThread(ShowAd);
	}

	private Runnable ShowAd = new Runnable() {
		public void run() {
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
					showInterstitial();
				}
			});

		}
	};

	public void showInterstitial() {
		// Shows the ad only if loading has completed; otherwise the call does nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();

		}
	}

}
