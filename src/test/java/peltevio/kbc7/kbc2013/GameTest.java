/*
 * Plays the quiz screen, Kbc_Play, through Robolectric as a player would. Each test builds a game
 * and waits in real time for the first question. It then clicks options, confirm dialogs and
 * lifeline buttons, and runs the main looper's clock to check the countdown, prize image and
 * dialog texts. The helpers read the latest dialog shown, so each step must open the dialog that
 * the next step reads. Game fields such as Que, Count, rightAnswer and the option buttons are read
 * directly, and one private timer is read by reflection.
 */
package peltevio.kbc7.kbc2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		// Set before each test builds an activity, as the menu and the game start sounds during
		// setup.
		Host.sounds();
	}

	private static Kbc_Play loaded(Kbc_Play game) throws InterruptedException {
		// The question text stays empty until the loaded data is posted, so a non-empty Que marks
		// a playable game; ten seconds of real time is the limit.
		Host.waitFor(() -> game.Que.getText().length() > 0, 10000);
		return game;
	}

	private static Kbc_Play game() throws InterruptedException {
		// setup runs create, start, resume and visible in one go.
		return loaded(Robolectric.buildActivity(Kbc_Play.class).setup().get());
	}

	private static int seconds(Kbc_Play game) {
		// Count holds only digits while a countdown runs; at levels with no countdown it is empty,
		// and parseInt would throw.
		return Integer.parseInt(game.Count.getText().toString());
	}

	/** The question's countdown has just started from the given seconds. */
	private static void assertCountdownFrom(int start, Kbc_Play game) {
		// Allows for time already spent on loading and clicks: from 30, any of 30, 29, 28, 27 or
		// 26 passes.
		assertTrue(seconds(game) <= start && seconds(game) > start - 5);
	}

	private static Button option(Kbc_Play game, String key) {
		// Keys are the strings "1" to "4", as in rightAnswer; key "3" picks index 2, Opt3.
		return new Button[] { game.Opt1, game.Opt2, game.Opt3, game.Opt4 }[Integer.parseInt(key) - 1];
	}

	private static String wrong(Kbc_Play game) {
		// Gives some option other than the right one: "2" when the right key is "1", else "1".
		return game.rightAnswer.equals("1") ? "2" : "1";
	}

	private static int prizeImage(Kbc_Play game) {
		// Compares by the resource the drawable was created from, so a test can expect
		// R.drawable.onedigit and the like.
		return shadowOf(game.iv.getDrawable()).getCreatedFromResId();
	}

	private static Dialog dialog() {
		// Returns whichever dialog was opened last, so each caller depends on the order of the
		// steps before it.
		return ShadowDialog.getLatestDialog();
	}

	private static String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void alertOk() {
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	private static void answer(Kbc_Play game, String key) {
		Host.click(option(game, key));
		// The option click opens a confirm dialog; yes commits the answer.
		Host.click(dialog().findViewById(R.id.yes));
	}

	/** Answers the current question right and moves on to the next level. */
	private static void advance(Kbc_Play game, int levels) {
		for (int level = 0; level < levels; level++) {
			answer(game, game.rightAnswer);
			// Next on the result dialog brings the following question, so levels counts right
			// answers from the current level on.
			Host.click(dialog().findViewById(R.id.Next));
		}
	}

	private static void assertGameClosed(Kbc_Play game) throws Exception {
		// Finishing alone does not show that the timer stopped, so its cancelled state is checked
		// through the private field.
		assertTrue(game.isFinishing());
		Field field = Kbc_Play.class.getDeclaredField("AdmobTimer");
		field.setAccessible(true);
		Timer timer = (Timer) field.get(game);
		// a cancelled timer takes no more tasks: no interstitial comes after the game
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1));
	}

	@Test
	public void playLoadsQuestionsThenShowsFirstLevelWithCountdownAndBanner() throws Exception {
		Kbc menu = Robolectric.buildActivity(Kbc.class).setup().get();
		Host.click(menu.btnPlay);
		// Play only starts an intent; the test builds the game from it one lifecycle step at a
		// time, so the loading dialog can be seen.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Kbc_Play.class.getName(), intent.getComponent().getClassName());
		ActivityController<Kbc_Play> controller = Robolectric.buildActivity(Kbc_Play.class, intent).create();
		Kbc_Play game = controller.get();
		// After create alone the progress dialog is up and no question is shown.
		assertTrue(game.pd.isShowing());
		assertEquals("Loading Data...Please wait", shadowOf(game.pd).getMessage().toString());
		// Start, resume and visible, then the wait, let the loaded question replace the dialog.
		loaded(controller.start().resume().visible().get());
		assertFalse(game.pd.isShowing());
		assertTrue(game.Que.getText().toString().endsWith("?"));
		for (String key : new String[] { "1", "2", "3", "4" }) {
			assertTrue(option(game, key).getText().length() > 0);
		}
		assertEquals(R.drawable.onedigit, prizeImage(game));
		assertCountdownFrom(30, game);
		LinearLayout banner = game.findViewById(R.id.linearLayout);
		// The banner view is expected as the first child of linearLayout.
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void rightAnswerWinsPrizeAndNextShowsNextLevel() throws Exception {
		Kbc_Play game = game();
		String first = game.Que.getText().toString();
		answer(game, game.rightAnswer);
		// 5000 is the first rung of the prize ladder.
		assertEquals("Congratulations! You Won 5000,Rupees..", text(R.id.Text_Rupess));
		Host.click(dialog().findViewById(R.id.Next));
		// The second level brings a new question text, the twodigit image and a fresh 30-second
		// count.
		assertNotEquals(first, game.Que.getText().toString());
		assertEquals(R.drawable.twodigit, prizeImage(game));
		assertCountdownFrom(30, game);
	}

	@Test
	public void wrongAnswerShowsRightOptionAndOkClosesGame() throws Exception {
		Kbc_Play game = game();
		// The right option's text is read before answering, for the message that names it.
		String right = option(game, game.rightAnswer).getText().toString();
		answer(game, wrong(game));
		assertEquals("Wrong Answer.. Right Answer was :: " + right + " You Won no money",
				text(R.id.Text_Answer));
		// Back on the result dialog leaves it showing, so Ok is the way out.
		Host.back(dialog());
		assertTrue(dialog().isShowing());
		Host.click(dialog().findViewById(R.id.Ok));
		assertGameClosed(game);
	}

	@Test
	public void noOnConfirmResumesCountdownFromSecondsShown() throws Exception {
		Kbc_Play game = game();
		// Two seconds run first, so the frozen count is below the start.
		Host.pass(2000);
		Host.click(game.Opt1);
		int shown = seconds(game);
		Host.pass(5000);
		// While the confirm dialog is up, five seconds pass without the count moving.
		assertEquals(shown, seconds(game));
		Host.click(dialog().findViewById(R.id.no));
		Host.pass(2500);
		// Three ticks fall within the 2500 ms after no, so a shown 28 reads 25.
		assertEquals(shown - 3, seconds(game));
	}

	@Test
	public void runningOutOfTimeShowsTimeOutThatClosesGame() throws Exception {
		Kbc_Play game = game();
		// 31 seconds outrun the first level's 30-second count.
		Host.pass(31000);
		assertEquals("Sorry time Out !!!!!", alert());
		alertOk();
		assertGameClosed(game);
	}

	@Test
	public void fiftyFiftyBlanksTwoWrongOptionsKeepingRightOne() throws Exception {
		Kbc_Play game = game();
		Host.click(game.fiftyfifty);
		// Fifty-fifty disables its own button after one use.
		assertFalse(game.fiftyfifty.isEnabled());
		int blank = 0;
		for (String key : new String[] { "1", "2", "3", "4" }) {
			Button button = option(game, key);
			if (button.getText().length() == 0) {
				assertFalse(button.isEnabled());
				assertNotEquals(game.rightAnswer, key);
				blank++;
			}
		}
		// Exactly two options are blanked and disabled, and neither of them is the right one.
		assertEquals(2, blank);
		assertTrue(option(game, game.rightAnswer).isEnabled());
	}

	private static void assertAllOptionsOpen(Kbc_Play game) {
		for (String key : new String[] { "1", "2", "3", "4" }) {
			assertTrue(option(game, key).isEnabled());
			assertTrue(option(game, key).getText().length() > 0);
		}
	}

	@Test
	public void nextQuestionOpensAllOptionsAfterFiftyFiftyWasSkippedOrGivenBack() throws Exception {
		Kbc_Play game = game();
		Host.click(game.fiftyfifty);
		// Skip straight after fifty-fifty: the new question must show all four options again.
		Host.click(game.SkipQuestion);
		assertAllOptionsOpen(game);

		game = game();
		Host.click(game.fiftyfifty);
		Host.click(game.paplu);
		// The fifty button of Power Paplu gives fifty-fifty back while two options are still
		// blank; after the next level all four must be open.
		Host.click(dialog().findViewById(R.id.fifty));
		advance(game, 1);
		assertAllOptionsOpen(game);
	}

	@Test
	public void doubleDipTurnsOneWrongAnswerIntoSecondTry() throws Exception {
		Kbc_Play game = game();
		// With double dip armed, the first wrong answer brings an alert instead of ending the
		// game.
		Host.click(game.twoOptionSkip);
		String wrong = wrong(game);
		answer(game, wrong);
		assertEquals("Wrong Answer please try Again !!", alert());
		// The wrongly chosen option is blanked and disabled, so the second try is among the rest.
		assertFalse(option(game, wrong).isEnabled());
		assertEquals("", option(game, wrong).getText().toString());
		alertOk();
		assertFalse(game.isFinishing());
		answer(game, game.rightAnswer);
		assertEquals("Congratulations! You Won 5000,Rupees..", text(R.id.Text_Rupess));
	}

	@Test
	public void skipShowsNextQuestionAtSamePrize() throws Exception {
		Kbc_Play game = game();
		String first = game.Que.getText().toString();
		Host.click(game.SkipQuestion);
		// Skip disables its button after one use.
		assertFalse(game.SkipQuestion.isEnabled());
		assertNotEquals(first, game.Que.getText().toString());
		// The level stays the same: the onedigit image remains, and a right answer still pays
		// 5000.
		assertEquals(R.drawable.onedigit, prizeImage(game));
		answer(game, game.rightAnswer);
		assertEquals("Congratulations! You Won 5000,Rupees..", text(R.id.Text_Rupess));
	}

	private static int share(Dialog poll, int id) {
		String text = ((TextView) poll.findViewById(id)).getText().toString();
		// Takes the number between the first '(' and the first '%' in the row's text.
		return Integer.parseInt(text.substring(text.indexOf('(') + 1, text.indexOf('%')));
	}

	/** The four shares add up to 100, and the right option's is the highest. */
	private static void assertPoll(Kbc_Play game) {
		Dialog poll = dialog();
		int[] shares = { share(poll, R.id.a_text), share(poll, R.id.b_text), share(poll, R.id.c_text),
				share(poll, R.id.d_text) };
		int right = Integer.parseInt(game.rightAnswer) - 1;
		assertEquals(100, shares[0] + shares[1] + shares[2] + shares[3]);
		for (int k = 0; k < 4; k++) {
			assertTrue(shares[k] >= 0);
			// A share must be strictly below the right option's, so a tie with the right option
			// fails.
			assertTrue(k == right || shares[k] < shares[right]);
		}
	}

	@Test
	public void audiencePollShowsSharesOrWarningAfterAnotherLifeline() throws Exception {
		Kbc_Play game = game();
		Host.click(game.audincePoll);
		assertPoll(game);
		// button1 closes the poll dialog, and the poll button stays disabled.
		Host.click(dialog().findViewById(R.id.button1));
		assertFalse(game.audincePoll.isEnabled());

		game = game();
		Host.click(game.fiftyfifty);
		Host.click(game.audincePoll);
		// After fifty-fifty, the poll button brings a Warning alert instead of the poll, and the
		// poll is still spent.
		assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(game.audincePoll.isEnabled());
	}

	@Test
	public void audiencePollFavoursWhicheverOptionIsRight() throws Exception {
		Kbc_Play game = game();
		for (String key : new String[] { "1", "2", "3", "4" }) {
			for (int round = 0; round < 20; round++) {
				// rightAnswer is overwritten so the poll logic is tried with each key as the right
				// one, twenty rounds per key.
				game.rightAnswer = key;
				game.Audience_logic();
				assertPoll(game);
				// Dismissed so that the next round's assertPoll reads the new dialog.
				game.AudincePolldialog.dismiss();
			}
		}
	}

	@Test
	public void powerPapluRestoresUsedLifelineOnce() throws Exception {
		Kbc_Play game = game();
		Host.click(game.fiftyfifty);
		Host.click(game.paplu);
		Host.click(dialog().findViewById(R.id.fifty));
		// The fifty choice enables fifty-fifty with its R.drawable.fiftyfifty background again,
		// and Power Paplu is spent.
		assertTrue(game.fiftyfifty.isEnabled());
		assertFalse(game.paplu.isEnabled());
		assertEquals(R.drawable.fiftyfifty, shadowOf(game.fiftyfifty.getBackground()).getCreatedFromResId());
	}

	@Test
	public void powerPapluSkipsUnusedLifelineAndNeverRestoresTwice() throws Exception {
		Kbc_Play game = game();
		Host.click(game.paplu);
		Host.click(dialog().findViewById(R.id.doubledeep));
		// Choosing double dip while it is unused restores nothing and leaves Power Paplu enabled,
		// and the countdown keeps running one second per second.
		assertTrue(game.paplu.isEnabled());
		int left = seconds(game);
		Host.pass(1000);
		assertEquals(left - 1, seconds(game));

		Host.click(game.SkipQuestion);
		Host.click(game.twoOptionSkip);
		Host.click(game.paplu);
		Host.click(dialog().findViewById(R.id.SkipQuestion));
		// With skip and double dip used, Power Paplu restores skip.
		assertTrue(game.SkipQuestion.isEnabled());
		// the dialog again, as if the disabled button were reached: double dip stays used
		game.Paplu();
		Host.click(dialog().findViewById(R.id.doubledeep));
		assertFalse(game.twoOptionSkip.isEnabled());
	}

	@Test
	public void backAsksToQuitNoResumesYesShowsAmountKept() throws Exception {
		Kbc_Play game = game();
		// Back opens a quit dialog, and the countdown stops while it is up.
		Host.back(game);
		int shown = seconds(game);
		Host.pass(3000);
		Host.click(dialog().findViewById(R.id.no));
		Host.pass(1500);
		// Three seconds pass with no change; after no, 1500 ms hold two ticks.
		assertEquals(shown - 2, seconds(game));
		Host.back(game);
		Host.click(dialog().findViewById(R.id.yes));
		// Quitting on the first level keeps nothing.
		assertEquals("You Win 0 Rupees", alert());
		alertOk();
		assertGameClosed(game);
	}

	/** A loaded game whose first question is still sliding in, before its countdown exists. */
	private static Kbc_Play slidingIn() throws InterruptedException {
		// Frames wait for the test's clock, and the loaded question shows after one frame
		ShadowChoreographer.setPaused(true);
		Kbc_Play game = Robolectric.buildActivity(Kbc_Play.class).setup().get();
		// Each round moves the clock 10 ms, so frames due by then can run and the question shows
		// before its animation has finished.
		Host.waitFor(() -> {
			Host.pass(10);
			return game.Que.getText().length() > 0;
		}, 10000);
		return game;
	}

	@Test
	public void backWhileFirstQuestionSlidesInAsksToQuit() throws Exception {
		Kbc_Play game = slidingIn();
		// Back before any countdown exists must still bring up the quit dialog.
		Host.back(game);
		ShadowChoreographer.setPaused(false);
		Host.pass(1000); // the slide-in ends behind the dialog and starts the countdown
		Host.click(dialog().findViewById(R.id.no));
		Host.click(game.Opt1);
		Dialog confirm = dialog();
		// 31 seconds is more than the first level's 30.
		Host.pass(31000);
		// one countdown, paused while the answer is confirmed: no time-out
		assertEquals(confirm, dialog());

		game = slidingIn();
		// A second game is quit through the quit dialog before any countdown starts, and it still
		// reports the amount kept.
		Host.back(game);
		Host.click(dialog().findViewById(R.id.no));
		Host.back(game);
		Host.click(dialog().findViewById(R.id.yes));
		assertEquals("You Win 0 Rupees", alert());
	}

	@Test
	public void soundSettingOffSilencesMenuAndGame() throws Exception {
		// commit writes at once, so the setting is stored before the menu reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("kbc_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("sound", false).commit();
		Kbc menu = Robolectric.buildActivity(Kbc.class).setup().get();
		assertFalse(menu.mp.isPlaying());
		Kbc_Play game = game();
		assertFalse(game.mp.isPlaying());
		answer(game, game.rightAnswer);
		// Even the sound after a right answer stays off.
		assertFalse(game.mp.isPlaying());
	}

	@Test
	public void guaranteedAmountsFromLevelsFiveAndNine() throws Exception {
		Kbc_Play game = game();
		// Four right answers have won 40000, which a wrong answer on level five keeps.
		advance(game, 4);
		answer(game, wrong(game));
		assertTrue(text(R.id.Text_Answer).endsWith("40000..Rs"));

		game = game();
		// Eight right answers have won 640000, which quitting on level nine reports.
		advance(game, 8);
		Host.back(game);
		Host.click(dialog().findViewById(R.id.yes));
		assertEquals("You Win 640000 Rupees", alert());
	}

	@Test
	public void allFifteenLevelsClimbLadderWithTimerTiersThenFinalPrize() throws Exception {
		Kbc_Play game = game();
		// prizes[level] is paid for the right answer on level level + 1.
		int[] prizes = { 5000, 10000, 20000, 40000, 80000, 160000, 320000, 640000, 1250000, 2500000,
				5000000, 10000000, 30000000, 50000000, 70000000 };
		for (int level = 0; level < 15; level++) {
			assertEquals(game.imgRupees[level], prizeImage(game));
			// Levels one to four count from 30 and levels five to eight from 60; from level nine
			// on, Count is empty.
			if (level < 8) {
				assertCountdownFrom(level < 4 ? 30 : 60, game);
			} else {
				assertEquals("", game.Count.getText().toString());
			}
			answer(game, game.rightAnswer);
			assertEquals("Congratulations! You Won " + prizes[level] + ",Rupees..", text(R.id.Text_Rupess));
			Host.click(dialog().findViewById(R.id.Next));
		}
		// After the fifteenth Next, an alert reports the top prize, and its OK closes the game.
		assertEquals("Congractulations You Win 70000000", alert());
		alertOk();
		assertGameClosed(game);
	}

	@Test
	public void noNetworkShowsConnectionDialogWhoseOkClosesGame() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// With no active network, the game shows its connection alert during setup, and back does
		// not dismiss it.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Kbc_Play game = Robolectric.buildActivity(Kbc_Play.class).setup().get();
		assertEquals("Please check your Internet Connection...!", alert());
		Host.back(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		alertOk();
		assertTrue(game.isFinishing());
	}
}
