/*
 * Drives the two mock tests and the final test by taps. It covers the intro's start and exit,
 * answering each question, the 15-minute clock, right and wrong marking, scoring, and pass or
 * fail. Screens start either through Screens.tap, which follows the app's intents, or through
 * afterHome, which launches the home screen first so the question sets are loaded. Options are
 * found by their text among the four answer views, and backgrounds are compared by the drawable
 * resource they were inflated from.
 */
package com.app.dda;

import static com.app.dda.Screens.home;
import static com.app.dda.Screens.next;
import static com.app.dda.Screens.shown;
import static com.app.dda.Screens.tap;
import static com.app.dda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockTestsTest {
	/**
	 * The four answer views; option() and the final-test loops search them for a given text.
	 */
	private static final int[] OPTIONS = { R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4 };

	@Test
	public void introStartsMockTestOneAndExitGoesHome() {
		mockTest intro = tap(home(), R.id.drivingmocktezt, mockTest.class);
		tap(intro, R.id.imageStart, test.class);
		tap(intro, R.id.imageExit, MainActivity.class);
	}

	@Test
	public void mockTestOneMarksAndScoresTwentyQuestionsThenOpensMockTestTwo() {
		test mock1 = tap(tap(home(), R.id.drivingmocktezt, mockTest.class), R.id.imageStart, test.class);
		// Right after start the clock is expected to read 14 : 59, with spaces around the colon.
		assertEquals("14 : 59", text(mock1, R.id.clocktime));
		answerAllRight(mock1, MainActivity.jsonmock1());
		assertFalse(shown(mock1, R.id.test1Linlay));
		assertTrue(shown(mock1, R.id.mock1result));
		// The score text's spacing differs between the mock tests and the final test, so each
		// assert copies its own screen's format exactly.
		assertEquals("  20 out of 20 ", text(mock1, R.id.textView5));
		tap(mock1, R.id.img_ok, test2.class);
	}

	@Test
	public void mockTestTwoMarksAndScoresTwentyQuestionsThenOpensTheFinalTest() {
		test2 mock2 = afterHome(test2.class);
		answerAllRight(mock2, MainActivity.jsonmock2());
		assertFalse(shown(mock2, R.id.test2Lin_lay));
		assertEquals(" 20  out of 20 ", text(mock2, R.id.textView5));
		tap(mock2, R.id.okbtn2, finaltest.class);
	}

	/**
	 * For each of the 20 questions in order, this checks the counter, the question text and the
	 * image. It then clicks the right answer, expects it green and disabled, and presses the arrow
	 * to move on.
	 */
	private static void answerAllRight(Activity screen, List<List<String>> questions) {
		for (int i = 0; i < 20; i++) {
			assertEquals("Question " + (i + 1) + " of 20 ", text(screen, R.id.bottomtext));
			assertEquals(questions.get(0).get(i), text(screen, R.id.question));
			assertNotNull(((ImageView) screen.findViewById(R.id.imageView1)).getDrawable());
			TextView right = option(screen, questions.get(2).get(i));
			right.performClick();
			assertEquals(R.drawable.greenbtn, background(right));
			assertFalse(right.isEnabled());
			screen.findViewById(R.id.arrow).performClick();
		}
	}

	@Test
	public void wrongAnswerTurnsRedShowsTheRightOneAndLocksTheOthers() {
		test mock1 = tap(tap(home(), R.id.drivingmocktezt, mockTest.class), R.id.imageStart, test.class);
		// Mock test one's first answer is Right, as HomeTest also asserts, and Left is one of its
		// wrong options.
		TextView right = option(mock1, "Right");
		TextView wrong = option(mock1, "Left");
		wrong.performClick();
		assertEquals(R.drawable.redbtn, background(wrong));
		assertEquals(R.drawable.greenbtn, background(right));
		assertFalse(right.isEnabled());
		// After the arrow, all four options are expected back on the neutral shapexl background
		// and enabled again.
		mock1.findViewById(R.id.arrow).performClick();
		for (int id : OPTIONS) {
			assertEquals(R.drawable.shapexl, background((TextView) mock1.findViewById(id)));
			assertTrue(mock1.findViewById(id).isEnabled());
		}
	}

	@Test
	public void clockCountsDownFifteenMinutes() {
		test mock1 = tap(tap(home(), R.id.drivingmocktezt, mockTest.class), R.id.imageStart, test.class);
		// idleFor advances the main looper's clock. After 60 s the display reads 13 : 59, and 14
		// more minutes reach the end, where the text is the unspaced 00:00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("13 : 59", text(mock1, R.id.clocktime));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
		assertEquals("00:00", text(mock1, R.id.clocktime));
	}

	@Test
	public void finalTestAllRightPasses() {
		finaltest last = afterHome(finaltest.class);
		List<List<String>> questions = MainActivity.jsondata();
		for (int i = 0; i < 20; i++) {
			assertEquals("Question " + (i + 1) + " of 20 ", text(last, R.id.bottomtext));
			// ans3 and ans4 are expected visible for every question except index 15, which offers
			// two options.
			assertEquals(i != 15, shown(last, R.id.ans3) && shown(last, R.id.ans4));
			// The final test never presses the arrow between questions, so clicking an option must
			// move on by itself.
			option(last, questions.get(2).get(i)).performClick();
		}
		// After question 20, one press of the arrow shows the result.
		last.findViewById(R.id.arrow).performClick();
		assertTrue(shown(last, R.id.finalresult));
		assertFalse(shown(last, R.id.finaltestlin_lay));
		assertEquals(" 20 out of 20 ", text(last, R.id.textViewresulttext));
		assertTrue(shown(last, R.id.pass));
		assertFalse(shown(last, R.id.fail));
	}

	@Test
	public void finalTestBelowTenFailsAndOffersRestartAndExit() {
		finaltest last = afterHome(finaltest.class);
		List<List<String>> questions = MainActivity.jsondata();
		for (int i = 0; i < 20; i++) {
			// The first nine questions get their right answer and the rest a wrong one, for 9 of
			// 20, one below the ten in the test's name.
			boolean right = i < 9;
			for (int id : OPTIONS) {
				TextView option = (TextView) last.findViewById(id);
				// Comparing right with the match picks the right option when right is true, and
				// otherwise the first shown wrong one. isShown skips the hidden options of the
				// two-option question.
				if (option.isShown() && right == option.getText().toString().equals(questions.get(2).get(i))) {
					option.performClick();
					break;
				}
			}
		}
		last.findViewById(R.id.arrow).performClick();
		assertEquals(" 9 out of 20 ", text(last, R.id.textViewresulttext));
		assertTrue(shown(last, R.id.fail));
		assertFalse(shown(last, R.id.pass));
		last.findViewById(R.id.imageRestart).performClick();
		// Restart must start a new finaltest that begins again at question 1.
		assertEquals("Question 1 of 20 ", text(next(last, finaltest.class), R.id.bottomtext));
		tap(last, R.id.imageResultExit, MainActivity.class);
	}

	/** The test screens read the question sets that the home screen loaded. */
	private static <T extends Activity> T afterHome(Class<T> screen) {
		// The home activity is discarded. It is launched only so the question sets are loaded
		// before the screen is built.
		home();
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static TextView option(Activity screen, String text) {
		for (int id : OPTIONS) {
			TextView option = (TextView) screen.findViewById(id);
			if (option.getText().toString().equals(text)) {
				return option;
			}
		}
		throw new AssertionError("no option " + text);
	}

	private static int background(TextView option) {
		// getCreatedFromResId gives the resource the drawable came from, which makes a background
		// comparable with R.drawable ids.
		return shadowOf(option.getBackground()).getCreatedFromResId();
	}
}
