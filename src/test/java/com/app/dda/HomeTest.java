/*
 * Checks the home screen: the tiles it shows, the screen each tile opens, the browser link, and
 * the question sets read from JSON and from the bundled database. Each test launches MainActivity
 * through Screens.home, and the assertions then read MainActivity's static question lists. The
 * database test writes its own file before that launch, so the launch finds a copy already in
 * place.
 */
package com.app.dda;

import static com.app.dda.Screens.home;
import static com.app.dda.Screens.shown;
import static com.app.dda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startsWithSixTilesAndTheQuestionSetsLoaded() {
		MainActivity home = home();
		// Seven ids: the six tiles that open screens, plus the tv_ats credit line that opens the
		// browser.
		for (int tile : new int[] { R.id.roadmap, R.id.drivingrules, R.id.drivingmocktezt,
				R.id.licencereq, R.id.drivingacademy, R.id.emergencycontacts, R.id.tv_ats }) {
			assertTrue(shown(home, tile));
		}
		assertEquals("Developed by App Developer", text(home, R.id.tv_ats));
		// In each JSON set, index 0 holds the 20 questions and index 2 the right answers, which is
		// how MockTestsTest reads them as well.
		assertEquals(20, MainActivity.jsondata().get(0).size());
		assertEquals("Stop behind the stop line", MainActivity.jsondata().get(2).get(0));
		assertEquals("Right", MainActivity.jsonmock1().get(2).get(0));
		assertEquals("QR6000", MainActivity.jsonmock2().get(2).get(0));
	}

	@Test
	public void tilesOpenTheirScreensAndTheLinkGoesToTheBrowser() {
		MainActivity home = home();
		Object[][] tiles = { { R.id.roadmap, roadmap.class }, { R.id.drivingrules, drivingRules.class },
				{ R.id.drivingmocktezt, mockTest.class }, { R.id.licencereq, licenceReq.class },
				{ R.id.drivingacademy, drivingAcademy.class },
				{ R.id.emergencycontacts, emergencyContactsList.class } };
		for (Object[] tile : tiles) {
			// tap clicks the tile, checks that the started intent names the expected class, and
			// builds that activity from the intent.
			Activity screen = Screens.tap(home, (Integer) tile[0], ((Class<?>) tile[1]).asSubclass(Activity.class));
			assertTrue(screen.getWindow().getDecorView().isShown());
		}
		home.findViewById(R.id.tv_ats).performClick();
		// Each tap already took its own intent from the queue, so the next one recorded is the
		// link's.
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://www.appdeveloper.example"), browser.getData());
	}

	@Test
	public void databaseReadersReturnTheQuestionRows() {
		home();
		List<List<String>> mock1 = MainActivity.mockTest1();
		assertEquals(20, mock1.get(0).size());
		// The database lists are laid out differently from the JSON sets. Row 1 holds the question
		// texts, and these must match the JSON questions in the same order.
		assertEquals(MainActivity.jsonmock1().get(0).get(0), mock1.get(1).get(0));
		assertEquals("QR3,000", mock1.get(2).get(2));
		List<List<String>> mock2 = MainActivity.mockTest2();
		assertEquals(20, mock2.get(1).size());
		assertEquals(MainActivity.jsonmock2().get(0).get(19), mock2.get(1).get(19));
		List<List<String>> finalTest = MainActivity.finalTest();
		assertEquals(20, finalTest.get(1).size());
		assertEquals(MainActivity.jsondata().get(0).get(15), finalTest.get(1).get(15));
		// Row 5 is null at index 15. That is the question the final test shows with only two
		// options.
		assertNull(finalTest.get(5).get(15));
	}

	@Test
	public void databaseAlreadyCopiedIsOpenedAsItIs() {
		// The file is written before the first launch, so openDataBase finds it and skips the copy
		// from the assets. The single seeded row shows which file was read.
		File path = RuntimeEnvironment.getApplication().getDatabasePath(MainActivity.DB_NAME);
		path.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL("CREATE TABLE Mock_Test1 (question_id INTEGER PRIMARY KEY, image_id TEXT,"
				+ " image_bitmap BLOB, question TEXT, correctans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT)");
		ContentValues row = new ContentValues();
		row.put("question", "Kept question");
		db.insert("Mock_Test1", null, row);
		db.close();

		home();

		// One row was inserted, so the question list holds only the seeded text.
		assertEquals(List.of("Kept question"), MainActivity.mockTest1().get(1));
	}

	@Test
	public void backOnEachScreenBringsHomeToTheFront() {
		for (Class<? extends Activity> screen : List.of(roadmap.class, drivingRules.class,
				licenceReq.class, drivingAcademy.class, emergencyContactsList.class)) {
			// Each screen is built on its own rather than from home, so the intent that Back
			// starts is the only one recorded.
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
