/*
 * Runs the home screen: six image tiles each open a section activity, a text view opens a web page
 * in the browser, and startup opens the mock-test database and loads three question files from
 * assets. The static database handle and the static json strings are the shared state the static
 * readers depend on: mockTest1, mockTest2 and finalTest query the database, while jsondata,
 * jsonmock1 and jsonmock2 parse the strings filled by the three asset loaders. onCreate fixes the
 * order, opening the database and loading the assets before the three JSON parses run. All six
 * readers return a list of column lists.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	private ArrayList<NavDrawerItem> navDrawerItems;
	private ListView mDrawerList;

	/**
	 * Each tile keeps its reference after onCreate wires it; all six share this activity as click
	 * listener, and onClick routes by view id.
	 */
	ImageView roadMapTile, drivingRulesTile, mockTestTile, licenceReqTile, drivingAcademyTile, emergencyContactsTile;
	public static ArrayList<String> Questions;
	/**
	 * These static fields share names with the local lists in mockTest1, mockTest2 and finalTest;
	 * those locals shadow them, so the readers leave these fields unchanged.
	 */
	public static ArrayList<ArrayList<String>> ques, ques_id;
	/**
	 * Shared output of jsondata, jsonmock1 and jsonmock2: each call replaces it with a new list,
	 * so after onCreate it holds the lists parsed from MockTest2.json, or an empty list if that
	 * parse threw a JSONException.
	 */
	public static ArrayList<List<String>> result;
	public static ArrayList<ArrayList<String>> crtans;
	public static ArrayList<ArrayList<String>> answer1;
	public static ArrayList<ArrayList<String>> answer2;
	public static ArrayList<ArrayList<String>> answer3;
	public static ArrayList<ArrayList<String>> answer4;
	/**
	 * Raw text of DDAQustion.json, MockTest1.json and MockTest2.json, set by the matching loaders;
	 * each stays null if its load failed, and the static parsers read these rather than the
	 * mCompleteJsonObject copies.
	 */
	static String json = null;
	static String json1 = null;
	static String json2 = null;
	private static String mCompleteJsonObject = null;
	private static String mCompleteJsonObject1 = null;
	private static String mCompleteJsonObject2 = null;

	/**
	 * Shadowed by the locals of the same names inside the JSON parsers, which never assign these
	 * fields.
	 */
	public static ArrayList<String> jQuestion;
	public static ArrayList<String> jAnswers;
	public static ArrayList<String> jCorrectAnswers;
	TextView tv_adaptiz;

	View v;

	// Question
	public static final String question_id = "question_id";
	/**
	 * With question_id above, these and ans1 to ans4 below form the nine-column projection of
	 * every database reader, in that order, so question_id is cursor index 0, question is 3,
	 * correctans is 4 and ans1 to ans4 are 5 to 8.
	 */
	public static final String image_id = "image_id";
	public static final String image_bitmap = "image_bitmap";
	public static final String question = "question";
	public static final String correctans = "correctans";

	public static final String ans1 = "ans1";
	public static final String ans2 = "ans2";
	public static final String ans3 = "ans3";
	public static final String ans4 = "ans4";

	// Question
	public static final String question_id2 = "question_id";
	/**
	 * The second and third groups repeat the same column names as the first; the readers use only
	 * the first group.
	 */
	public static final String image_id2 = "image_id";
	public static final String image_bitmap2 = "image_bitmap";
	public static final String question2 = "question";
	public static final String correctans2 = "correctans";

	public static final String ans1two = "ans1";
	public static final String ans2two = "ans2";
	public static final String ans3two = "ans3";
	public static final String ans4two = "ans4";

	// Question
	public static final String question_id3 = "question_id";
	public static final String image_id3 = "image_id";
	public static final String image_bitmap3 = "image_bitmap";
	public static final String question3 = "question";
	public static final String correctans3 = "correctans";

	public static final String ans1three = "ans1";
	public static final String ans2three = "ans2";
	public static final String ans3three = "ans3";
	public static final String ans4three = "ans4";

	/**
	 * Name passed to DBHelper when onCreate opens the database behind the static handle below.
	 */
	public static final String DB_NAME = "mocktest.sqlite3";
	static SQLiteDatabase database = null;

	/**
	 * The readers pass literal table names equal to these three values: mockTest1 reads
	 * Mock_Test1, mockTest2 reads Mock_Test2 and finalTest reads Test_Details.
	 */
	public static final String TABLE_NAME = "Mock_Test1";
	public static final String TABLE_NAME2 = "Mock_Test2";
	public static final String TABLE_NAME3 = "Test_Details";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		tv_adaptiz = (TextView) findViewById(R.id.tv_ats);
		tv_adaptiz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW on an http Uri lets the system pick a browser; if no app can handle
				// it, startActivity throws.
				Uri address = Uri.parse("http://www.appdeveloper.example");
				Intent browser = new Intent(Intent.ACTION_VIEW, address);

				startActivity(browser);
			}
		});

		DBHelper db = new DBHelper(this, DB_NAME);
		 // Must run before mockTest1, mockTest2 or finalTest is called, since they query this
		 // static handle.
		 database = db.openDataBase();
		 
		// Each loader already catches its own failures and returns null, so these catches only
		// guard the call itself; a failed load leaves its json string null, and the matching parse
		// at the end of onCreate then has no text to read.
		try

		{
			mCompleteJsonObject = loadJSONFromAsset();
		} catch (Exception e) {
		}
		try

		{
			mCompleteJsonObject1 = loadJSONFromAsset1();
		} catch (Exception e) {
		}

		try

		{
			mCompleteJsonObject2 = loadJSONFromAsset2();
		} catch (Exception e) {
		}
		
		roadMapTile = (ImageView) findViewById(R.id.roadmap);
		roadMapTile.setOnClickListener(this);
		
		drivingRulesTile = (ImageView) findViewById(R.id.drivingrules);
		drivingRulesTile.setOnClickListener(this);
		
		mockTestTile = (ImageView) findViewById(R.id.drivingmocktezt);
		mockTestTile.setOnClickListener(this);
		
		licenceReqTile = (ImageView) findViewById(R.id.licencereq);
		licenceReqTile.setOnClickListener(this);
		
		drivingAcademyTile = (ImageView) findViewById(R.id.drivingacademy);
		drivingAcademyTile.setOnClickListener(this);
		
		emergencyContactsTile = (ImageView) findViewById(R.id.emergencycontacts);
		emergencyContactsTile.setOnClickListener(this);
		
		// These calls must come after the three loads above, because they parse json, json1 and
		// json2. Each call replaces the static result, so only the last call's lists remain there,
		// and the return values are discarded here.
		jsondata();
		jsonmock1();
		jsonmock2();
	}

	@Override
	public void onClick(View view) {
		// Views with any other id fall through the switch and do nothing.
		switch (view.getId()) {

		case R.id.roadmap:
			Intent MyIntent1 = new Intent(MainActivity.this, roadmap.class);
			startActivity(MyIntent1);
			break;

		case R.id.drivingrules:
			Intent MyIntent2 = new Intent(MainActivity.this, drivingRules.class);
			startActivity(MyIntent2);
			break;

		case R.id.drivingmocktezt:
			Intent MyIntent3 = new Intent(MainActivity.this, mockTest.class);
			startActivity(MyIntent3);
			break;

		case R.id.licencereq:
			Intent MyIntent4 = new Intent(MainActivity.this, licenceReq.class);
			startActivity(MyIntent4);
			break;

		case R.id.drivingacademy:
			Intent MyIntent5 = new Intent(MainActivity.this,
					drivingAcademy.class);
			startActivity(MyIntent5);
			break;

		case R.id.emergencycontacts:
			Intent MyIntent6 = new Intent(MainActivity.this,
					emergencyContactsList.class);
			startActivity(MyIntent6);
			break;
		}
	}

	/**
	 * Reads every row of Mock_Test1, sorted by question_id, into seven column lists: ids, question
	 * text, correct answer and answers 1 to 4. After each row, all seven lists are appended to
	 * result again, so result holds the same seven lists repeated once per row, and indexes 0 to 6
	 * already hold the full columns. For example, two rows give 14 entries, where entry 0 and
	 * entry 7 are the same two-id list. An empty table leaves result empty.
	 */
	public static ArrayList<List<String>> mockTest1() {
		// Array List for Binding Database Table Column Data.
		ArrayList<String> ques_id = new ArrayList<String>();
		ArrayList<String> ques = new ArrayList<String>();
		ArrayList<String> crtans = new ArrayList<String>();
		ArrayList<String> answer1 = new ArrayList<String>();
		ArrayList<String> answer2 = new ArrayList<String>();
		ArrayList<String> answer3 = new ArrayList<String>();
		ArrayList<String> answer4 = new ArrayList<String>();

		ArrayList<List<String>> result = new ArrayList<List<String>>();

		// The projection order fixes the positions getString reads below, so reordering these
		// names shifts every column read.
		Cursor testCursor = database.query("Mock_Test1", new String[] {
				question_id, image_id, image_bitmap, question, correctans,
				ans1, ans2, ans3, ans4 }, null, null, null, null, question_id);

		// On an empty cursor, moveToFirst leaves the position after the last row, and this check
		// then skips the loop instead of reading a row that does not exist.
		testCursor.moveToFirst();
		if (!testCursor.isAfterLast()) {
			do {

				String qid = testCursor.getString(0);
				ques_id.add(qid);
				result.add(ques_id);

				String quest = testCursor.getString(3);
				ques.add(quest);
				result.add(ques);

				String cans = testCursor.getString(4);
				crtans.add(cans);
				result.add(crtans);

				String ansr1 = testCursor.getString(5);
				answer1.add(ansr1);
				result.add(answer1);

				String ansr2 = testCursor.getString(6);
				answer2.add(ansr2);
				result.add(answer2);

				String ansr3 = testCursor.getString(7);
				answer3.add(ansr3);
				result.add(answer3);

				String ansr4 = testCursor.getString(8);
				answer4.add(ansr4);
				result.add(answer4);

			} while (testCursor.moveToNext());
		}

		// getString has already copied each value into the lists, so result stays usable after the
		// cursor is closed.
		testCursor.close();
		return result;

	}

	/**
	 * Same layout and empty-table rule as mockTest1, read from Mock_Test2.
	 */
	public static ArrayList<List<String>> mockTest2() {
		// Array List for Binding Database Table Column Data.
		ArrayList<String> ques_id = new ArrayList<String>();
		ArrayList<String> ques = new ArrayList<String>();
		ArrayList<String> crtans = new ArrayList<String>();
		ArrayList<String> answer1 = new ArrayList<String>();
		ArrayList<String> answer2 = new ArrayList<String>();
		ArrayList<String> answer3 = new ArrayList<String>();
		ArrayList<String> answer4 = new ArrayList<String>();

		ArrayList<List<String>> result = new ArrayList<List<String>>();

		Cursor testCursor = database.query("Mock_Test2", new String[] {
				question_id, image_id, image_bitmap, question, correctans,
				ans1, ans2, ans3, ans4 }, null, null, null, null, question_id);

		testCursor.moveToFirst();
		if (!testCursor.isAfterLast()) {
			do {

				String qid = testCursor.getString(0);
				ques_id.add(qid);
				result.add(ques_id);

				String quest = testCursor.getString(3);
				ques.add(quest);
				result.add(ques);

				String cans = testCursor.getString(4);
				crtans.add(cans);
				result.add(crtans);

				String ansr1 = testCursor.getString(5);
				answer1.add(ansr1);
				result.add(answer1);

				String ansr2 = testCursor.getString(6);
				answer2.add(ansr2);
				result.add(answer2);

				String ansr3 = testCursor.getString(7);
				answer3.add(ansr3);
				result.add(answer3);

				String ansr4 = testCursor.getString(8);
				answer4.add(ansr4);
				result.add(answer4);

			} while (testCursor.moveToNext());
		}

		testCursor.close();
		return result;

	}

	/**
	 * Same layout and empty-table rule as mockTest1, read from Test_Details.
	 */
	public static ArrayList<List<String>> finalTest() {
		// Array List for Binding Database Table Column Data.
		ArrayList<String> ques_id = new ArrayList<String>();
		ArrayList<String> ques = new ArrayList<String>();
		ArrayList<String> crtans = new ArrayList<String>();
		ArrayList<String> answer1 = new ArrayList<String>();
		ArrayList<String> answer2 = new ArrayList<String>();
		ArrayList<String> answer3 = new ArrayList<String>();
		ArrayList<String> answer4 = new ArrayList<String>();

		ArrayList<List<String>> result = new ArrayList<List<String>>();

		Cursor testCursor = database.query("Test_Details", new String[] {
				question_id, image_id, image_bitmap, question, correctans,
				ans1, ans2, ans3, ans4 }, null, null, null, null, question_id);

		testCursor.moveToFirst();
		if (!testCursor.isAfterLast()) {
			do {

				String qid = testCursor.getString(0);
				ques_id.add(qid);
				result.add(ques_id);

				String quest = testCursor.getString(3);
				ques.add(quest);
				result.add(ques);

				String cans = testCursor.getString(4);
				crtans.add(cans);
				result.add(crtans);

				String ansr1 = testCursor.getString(5);
				answer1.add(ansr1);
				result.add(answer1);

				String ansr2 = testCursor.getString(6);
				answer2.add(ansr2);
				result.add(answer2);

				String ansr3 = testCursor.getString(7);
				answer3.add(ansr3);
				result.add(answer3);

				String ansr4 = testCursor.getString(8);
				answer4.add(ansr4);
				result.add(answer4);

			} while (testCursor.moveToNext());
		}

		testCursor.close();
		return result;

	}

	/**
	 * Reads the whole DDAQustion.json asset into one buffer sized by available() and decodes it as
	 * UTF-8. The text is also stored in the static json field, which jsondata parses. Any
	 * exception is printed and the method returns null, leaving json unchanged.
	 */
	public String loadJSONFromAsset() {
		try {
			InputStream is = getAssets().open("DDAQustion.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Works like loadJSONFromAsset for MockTest1.json, storing the text in json1 for jsonmock1.
	 */
	public String loadJSONFromAsset1() {
		try {
			InputStream is = getAssets().open("MockTest1.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json1 = new String(buffer, "UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return json1;
	}

	/**
	 * Works like loadJSONFromAsset for MockTest2.json, storing the text in json2 for jsonmock2,
	 * and also logs the full text under the tag json2.
	 */
	public String loadJSONFromAsset2() {
		try {
			InputStream is = getAssets().open("MockTest2.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json2 = new String(buffer, "UTF-8");
			Log.i("json2", "" + json2);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return json2;
	}

	/**
	 * Parses json as an array of objects, each needing Question, Answers, CorrectAnswer and Image
	 * values, into four parallel lists where index i belongs to object i. Result holds those lists
	 * in that order, so two objects give four lists of two entries each. Any JSONException, such
	 * as a missing key, drops all four lists and leaves result as the new empty list. The same
	 * list is stored in the static field and returned.
	 */
	public static ArrayList<List<String>> jsondata() {
		JSONObject jsonObject = null;
		try {
			ArrayList<String> jQuestion = new ArrayList<String>();
			ArrayList<String> jAnswers = new ArrayList<String>();
			ArrayList<String> jCorrectAnswers = new ArrayList<String>();
			ArrayList<String> jImages = new ArrayList<String>();
			result = new ArrayList<List<String>>();
			JSONArray jarray = new JSONArray(json);
			for (int i = 0; i < jarray.length(); i++) {

				jsonObject = jarray.getJSONObject(i);

				jQuestion.add(jsonObject.getString("Question"));
				jAnswers.add(jsonObject.getString("Answers"));
				jCorrectAnswers.add(jsonObject.getString("CorrectAnswer"));
				jImages.add(jsonObject.getString("Image"));
			}
			result.add(jQuestion);
			result.add(jAnswers);
			result.add(jCorrectAnswers);
			result.add(jImages);
		} catch (JSONException ex) {

		}
		return result;

	}

	/**
	 * Works like jsondata but parses json1, and it likewise replaces the static result.
	 */
	public static ArrayList<List<String>> jsonmock1() {
		JSONObject jsonObject = null;
		try {
			ArrayList<String> jQuestion = new ArrayList<String>();
			ArrayList<String> jAnswers = new ArrayList<String>();
			ArrayList<String> jCorrectAnswers = new ArrayList<String>();
			ArrayList<String> jImages = new ArrayList<String>();
			result = new ArrayList<List<String>>();
			JSONArray jarray = new JSONArray(json1);
			for (int i = 0; i < jarray.length(); i++) {

				jsonObject = jarray.getJSONObject(i);

				jQuestion.add(jsonObject.getString("Question"));
				jAnswers.add(jsonObject.getString("Answers"));
				jCorrectAnswers.add(jsonObject.getString("CorrectAnswer"));
				jImages.add(jsonObject.getString("Image"));
			}
			result.add(jQuestion);
			result.add(jAnswers);
			result.add(jCorrectAnswers);
			result.add(jImages);
		} catch (JSONException ex) {

		}
		return result;

	}

	/**
	 * Works like jsondata but parses json2; because onCreate runs it last, its lists are what
	 * result holds afterwards.
	 */
	public static ArrayList<List<String>> jsonmock2() {
		JSONObject jsonObject = null;
		try {
			ArrayList<String> jQuestion = new ArrayList<String>();
			ArrayList<String> jAnswers = new ArrayList<String>();
			ArrayList<String> jCorrectAnswers = new ArrayList<String>();
			ArrayList<String> jImages = new ArrayList<String>();
			result = new ArrayList<List<String>>();
			JSONArray jarray = new JSONArray(json2);
			for (int i = 0; i < jarray.length(); i++) {

				jsonObject = jarray.getJSONObject(i);

				jQuestion.add(jsonObject.getString("Question"));
				jAnswers.add(jsonObject.getString("Answers"));
				jCorrectAnswers.add(jsonObject.getString("CorrectAnswer"));
				jImages.add(jsonObject.getString("Image"));
			}
			result.add(jQuestion);
			result.add(jAnswers);
			result.add(jCorrectAnswers);
			result.add(jImages);
		} catch (JSONException ex) {

		}
		return result;

	}
	
	/**
	 * Calls finish after the default back handling, which closes the home screen.
	 */
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    finish();
	}

}
