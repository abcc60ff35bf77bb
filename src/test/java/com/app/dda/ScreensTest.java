/*
 * Checks the information screens opened from the home tiles: the road signs list and its online
 * view, the licence tabs, the academy's tab panels and contact actions, and the emergency contacts
 * list. Each screen is reached with Screens.tap from a fresh home screen. Visibility is checked
 * with Screens.shown, so a view counts as hidden whether it is INVISIBLE or GONE.
 */
package com.app.dda;

import static com.app.dda.Screens.home;
import static com.app.dda.Screens.shown;
import static com.app.dda.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void roadSignsListAndOnlineLink() {
		drivingRules signs = tap(home(), R.id.drivingrules, drivingRules.class);
		ListView list = (ListView) signs.findViewById(R.id.list_symbol);
		ListAdapter adapter = list.getAdapter();
		// 68 signs in all. The last row, position 67, is built with no recycled view, so
		// RowAdapter inflates it; its texts match the resources numbered 68.
		assertEquals(68, adapter.getCount());
		View row = adapter.getView(67, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.row_symbol)).getDrawable());
		assertEquals(signs.getString(R.string.sig_desc68), ((TextView) row.findViewById(R.id.row_desc)).getText().toString());
		assertEquals(signs.getString(R.string.sig_arabic_desc68),
				((TextView) row.findViewById(R.id.row_arabic_desc)).getText().toString());
		assertTrue(shown(signs, R.id.list_symbol));
		assertFalse(shown(signs, R.id.drivingRule_Lay));

		// Online swaps the list for the online layout with its link text, and offline swaps back
		// and hides the link again.
		signs.findViewById(R.id.btn_online_drivingRule).performClick();
		assertFalse(shown(signs, R.id.list_symbol));
		assertTrue(shown(signs, R.id.drivingRule_Lay));
		assertTrue(shown(signs, R.id.txt_moigov));

		signs.findViewById(R.id.btn_offline_drivingRule).performClick();
		assertTrue(shown(signs, R.id.list_symbol));
		assertFalse(shown(signs, R.id.drivingRule_Lay));
		assertFalse(shown(signs, R.id.txt_moigov));
	}

	@Test
	public void licenceTabsSwitchTheRequirements() {
		licenceReq licence = tap(home(), R.id.licencereq, licenceReq.class);
		// Only one set of requirements shows at a time: offline_button shows the Qatari text and
		// online_button the non-Qatari text.
		assertTrue(shown(licence, R.id.txtQatar));
		assertFalse(shown(licence, R.id.txtNonQatar));
		licence.findViewById(R.id.online_button).performClick();
		assertFalse(shown(licence, R.id.txtQatar));
		assertTrue(shown(licence, R.id.txtNonQatar));
		licence.findViewById(R.id.offline_button).performClick();
		assertTrue(shown(licence, R.id.txtQatar));
		assertFalse(shown(licence, R.id.txtNonQatar));
	}

	@Test
	public void academyTabsShowOnePanelEachAndContactsDialAndMail() {
		drivingAcademy academy = tap(home(), R.id.drivingacademy, drivingAcademy.class);
		int[] panels = { R.id.about_scroll, R.id.lin_contactLay, R.id.txt_Mission, R.id.txt_Objective };
		int[] tabs = { R.id.aboutus, R.id.contactus, R.id.mission, R.id.objective };
		assertPanels(academy, panels, 0);
		// The tabs are clicked from last to first, so each click changes the panel, and the about
		// panel returns only with the final click.
		for (int i = tabs.length - 1; i >= 0; i--) {
			academy.findViewById(tabs[i]).performClick();
			assertPanels(academy, panels, i);
		}
		// The loop ended on the about tab, so the contact tab is chosen again before its text is
		// checked.
		academy.findViewById(R.id.contactus).performClick();
		assertTrue(shown(academy, R.id.txt_Contact));

		academy.findViewById(R.id.txt_phno2).performClick();
		Intent call = shadowOf(academy).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone tap dials directly with ACTION_CALL rather than opening the dialler.
		assertEquals(Uri.parse("tel:00000000002"), call.getData());

		academy.findViewById(R.id.txt_email22).performClick();
		// The mail tap goes through a chooser; the send intent is in EXTRA_INTENT, with the
		// address in EXTRA_EMAIL.
		Intent chooser = shadowOf(academy).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "school.contact@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		Spanned link = (Spanned) ((TextView) academy.findViewById(R.id.txt_websiteurl)).getText();
		// The website is checked as a URLSpan inside the text rather than as an intent the screen
		// starts.
		assertEquals("http://school-site.example/", link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
	}

	private static void assertPanels(drivingAcademy academy, int[] panels, int selected) {
		for (int i = 0; i < panels.length; i++) {
			// Exactly the selected panel is shown, and every other one must be hidden.
			assertEquals(i == selected, shown(academy, panels[i]));
		}
	}

	@Test
	public void emergencyContactsListAndDial() {
		emergencyContactsList contacts = tap(home(), R.id.emergencycontacts, emergencyContactsList.class);
		ListView list = contacts.getListView();
		// One list row per string in emergency_contacts.
		assertEquals(contacts.getResources().getStringArray(R.array.emergency_contacts).length,
				list.getAdapter().getCount());
		assertEquals("Police, Ambulance and Fire: 999", list.getAdapter().getItem(0));
		// Clicking row 0 dials the text after its last space, 999.
		shadowOf(list).performItemClick(0);
		Intent call = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:999"), call.getData());
	}
}
