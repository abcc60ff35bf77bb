/*
 * Lists the emergency_contacts string array and dials the tapped entry at once with ACTION_CALL.
 * The number is taken as the text after the entry's last space. Back returns to MainActivity with
 * CLEAR_TOP.
 */
package com.app.dda;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The emergency contacts, one "name: number" entry each. A tap calls the entry's number, which is
 * the text after its last space.
 */
public class emergencyContactsList extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.emergency_contacts)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		String contact = (String) list.getItemAtPosition(position);
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// Example: "Police, Ambulance and Fire: 999" gives tel:999. An entry with no space gives
		// lastIndexOf -1, so the whole text is dialled.
		callIntent.setData(Uri.parse("tel:" + contact.substring(contact.lastIndexOf(' ') + 1)));
		startActivity(callIntent);
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen. The intent then brings MainActivity forward, and CLEAR_TOP
		// closes any activities stacked above an existing instance of it.
		super.onBackPressed();
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
