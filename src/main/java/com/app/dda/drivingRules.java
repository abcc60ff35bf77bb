/*
 * An Android screen with two segmented buttons that switch between a local list and an online
 * section. onCreate builds 68 RowItems, each holding a drawable resource and two string resources,
 * and shows them through a RowAdapter in list_symbols. The offline button rebuilds the adapter
 * from that same list, shows the list and hides linlay and the link text. The online button hides
 * the list and shows linlay and the link. Pressing back starts MainActivity.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class drivingRules extends Activity
{
	/**
	 * These are fields rather than locals because the click listeners read them after onCreate
	 * returns.
	 */
	ListView list_symbols;
	/**
	 * The list is filled once in onCreate and then shared, unchanged, by the first adapter and by
	 * each adapter the offline button creates.
	 */
	List<RowItem> list;
	TextView tv_link;
	LinearLayout linlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.drivingrules);		
		
		list_symbols = (ListView) findViewById(R.id.list_symbol);		
		// Rows enter the ArrayList in insertion order, and that is the order handed to RowAdapter.
		// A new row needs a drawable plus both string resources, because each RowItem takes
		// exactly one image id and two string ids.
		list = new ArrayList<RowItem>();
		
		list.add(new RowItem(R.drawable.im1,R.string.sig_desc1,R.string.sig_arabic_desc1));

		list.add(new RowItem(R.drawable.im2,R.string.sig_desc2,R.string.sig_arabic_desc2));
		
		list.add(new RowItem(R.drawable.im3,R.string.sig_desc3,R.string.sig_arabic_desc3));
        
        list.add(new RowItem(R.drawable.im4,R.string.sig_desc4,R.string.sig_arabic_desc4));
        
        list.add(new RowItem(R.drawable.im5,R.string.sig_desc5,R.string.sig_arabic_desc5));
        
        list.add(new RowItem(R.drawable.im6,R.string.sig_desc6,R.string.sig_arabic_desc6));
        
        list.add(new RowItem(R.drawable.im7,R.string.sig_desc7,R.string.sig_arabic_desc7));
        
        list.add(new RowItem(R.drawable.im8,R.string.sig_desc8,R.string.sig_arabic_desc8));
        
        list.add(new RowItem(R.drawable.im9,R.string.sig_desc9,R.string.sig_arabic_desc9));
        
        list.add(new RowItem(R.drawable.im10,R.string.sig_desc10,R.string.sig_arabic_desc10));
        
        list.add(new RowItem(R.drawable.im11,R.string.sig_desc11,R.string.sig_arabic_desc11));
        
        list.add(new RowItem(R.drawable.im12,R.string.sig_desc12,R.string.sig_arabic_desc12));
        
        list.add(new RowItem(R.drawable.im13,R.string.sig_desc13,R.string.sig_arabic_desc13));
        
        list.add(new RowItem(R.drawable.im14,R.string.sig_desc14,R.string.sig_arabic_desc14));
        
        list.add(new RowItem(R.drawable.im15,R.string.sig_desc15,R.string.sig_arabic_desc15));
        
        list.add(new RowItem(R.drawable.im16,R.string.sig_desc16,R.string.sig_arabic_desc16));
        
        list.add(new RowItem(R.drawable.im17,R.string.sig_desc17,R.string.sig_arabic_desc17));
        
        list.add(new RowItem(R.drawable.im18,R.string.sig_desc18,R.string.sig_arabic_desc18));
        
        list.add(new RowItem(R.drawable.im19,R.string.sig_desc19,R.string.sig_arabic_desc19));
        
        list.add(new RowItem(R.drawable.im20,R.string.sig_desc20,R.string.sig_arabic_desc20));
        
        list.add(new RowItem(R.drawable.im21,R.string.sig_desc21,R.string.sig_arabic_desc21));
        
        list.add(new RowItem(R.drawable.im22,R.string.sig_desc22,R.string.sig_arabic_desc22));
        
        list.add(new RowItem(R.drawable.im23,R.string.sig_desc23,R.string.sig_arabic_desc23));
        
        list.add(new RowItem(R.drawable.im24,R.string.sig_desc24,R.string.sig_arabic_desc24));
        
        list.add(new RowItem(R.drawable.im25,R.string.sig_desc25,R.string.sig_arabic_desc25));
        
        list.add(new RowItem(R.drawable.im26,R.string.sig_desc26,R.string.sig_arabic_desc26));
        
        list.add(new RowItem(R.drawable.im27,R.string.sig_desc27,R.string.sig_arabic_desc27));
        
        list.add(new RowItem(R.drawable.im28,R.string.sig_desc28,R.string.sig_arabic_desc28));
        
        list.add(new RowItem(R.drawable.im29,R.string.sig_desc29,R.string.sig_arabic_desc29));
        
        list.add(new RowItem(R.drawable.im30,R.string.sig_desc30,R.string.sig_arabic_desc30));
        
        list.add(new RowItem(R.drawable.im31,R.string.sig_desc31,R.string.sig_arabic_desc31));
        
        list.add(new RowItem(R.drawable.im32,R.string.sig_desc32,R.string.sig_arabic_desc32));
        
        list.add(new RowItem(R.drawable.im33,R.string.sig_desc33,R.string.sig_arabic_desc33));
        
        list.add(new RowItem(R.drawable.im34,R.string.sig_desc34,R.string.sig_arabic_desc34));
        
        list.add(new RowItem(R.drawable.im35,R.string.sig_desc35,R.string.sig_arabic_desc35));
        
        list.add(new RowItem(R.drawable.im36,R.string.sig_desc36,R.string.sig_arabic_desc36));
        
        list.add(new RowItem(R.drawable.im37,R.string.sig_desc37,R.string.sig_arabic_desc37));
        
        list.add(new RowItem(R.drawable.im38,R.string.sig_desc38,R.string.sig_arabic_desc38));
        
        list.add(new RowItem(R.drawable.im39,R.string.sig_desc39,R.string.sig_arabic_desc39));
        
        list.add(new RowItem(R.drawable.im40,R.string.sig_desc40,R.string.sig_arabic_desc40));
        
        list.add(new RowItem(R.drawable.im41,R.string.sig_desc41,R.string.sig_arabic_desc41));
        
        list.add(new RowItem(R.drawable.im42,R.string.sig_desc42,R.string.sig_arabic_desc42));
        
        list.add(new RowItem(R.drawable.im43,R.string.sig_desc43,R.string.sig_arabic_desc43));
        
        list.add(new RowItem(R.drawable.im44,R.string.sig_desc44,R.string.sig_arabic_desc44));
        
        list.add(new RowItem(R.drawable.im45,R.string.sig_desc45,R.string.sig_arabic_desc45));
        
        list.add(new RowItem(R.drawable.im46,R.string.sig_desc46,R.string.sig_arabic_desc46));
        
        list.add(new RowItem(R.drawable.im47,R.string.sig_desc47,R.string.sig_arabic_desc47));
        
        list.add(new RowItem(R.drawable.im48,R.string.sig_desc48,R.string.sig_arabic_desc48));
        
        list.add(new RowItem(R.drawable.im49,R.string.sig_desc49,R.string.sig_arabic_desc49));
        
        list.add(new RowItem(R.drawable.im50,R.string.sig_desc50,R.string.sig_arabic_desc50));
        
        list.add(new RowItem(R.drawable.im51,R.string.sig_desc51,R.string.sig_arabic_desc51));
        
        list.add(new RowItem(R.drawable.im52,R.string.sig_desc52,R.string.sig_arabic_desc52));
        
        list.add(new RowItem(R.drawable.im53,R.string.sig_desc53,R.string.sig_arabic_desc53));
        
        list.add(new RowItem(R.drawable.im54,R.string.sig_desc54,R.string.sig_arabic_desc54));
        
        list.add(new RowItem(R.drawable.im55,R.string.sig_desc55,R.string.sig_arabic_desc55));
        
        list.add(new RowItem(R.drawable.im56,R.string.sig_desc56,R.string.sig_arabic_desc56));
        
        list.add(new RowItem(R.drawable.im57,R.string.sig_desc57,R.string.sig_arabic_desc57));
        
        list.add(new RowItem(R.drawable.im58,R.string.sig_desc58,R.string.sig_arabic_desc58));
        
        list.add(new RowItem(R.drawable.im59,R.string.sig_desc59,R.string.sig_arabic_desc59));
        
        list.add(new RowItem(R.drawable.im60,R.string.sig_desc60,R.string.sig_arabic_desc60));
        
        list.add(new RowItem(R.drawable.im61,R.string.sig_desc61,R.string.sig_arabic_desc61));
        
        list.add(new RowItem(R.drawable.im62,R.string.sig_desc62,R.string.sig_arabic_desc62));
        
        list.add(new RowItem(R.drawable.im63,R.string.sig_desc63,R.string.sig_arabic_desc63));
        
        list.add(new RowItem(R.drawable.im64,R.string.sig_desc64,R.string.sig_arabic_desc64));
        
        list.add(new RowItem(R.drawable.im65,R.string.sig_desc65,R.string.sig_arabic_desc65));
        
        list.add(new RowItem(R.drawable.im66,R.string.sig_desc66,R.string.sig_arabic_desc66));
        
        list.add(new RowItem(R.drawable.im67,R.string.sig_desc67,R.string.sig_arabic_desc67));
        
        list.add(new RowItem(R.drawable.im68,R.string.sig_desc68,R.string.sig_arabic_desc68));
        
		// Only the bold condensed face is loaded here; it goes on both buttons and the link text.
		Typeface type_bold = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTStd-BdCn.otf");
		final Button offlineBtn = (Button) findViewById(R.id.btn_offline_drivingRule);
		final Button onlineBtn = (Button) findViewById(R.id.btn_online_drivingRule);		

		offlineBtn.setTypeface(type_bold);
		onlineBtn.setTypeface(type_bold);
		
			// The list is shown at start. The button backgrounds and the visibility of linlay and
			// tv_link are not set here, so they start as the layout declares.
			RowAdapter adapter = new RowAdapter(this,list);
			list_symbols.setAdapter(adapter);		
			list_symbols.setVisibility(View.VISIBLE);	
			
			// tv_link needs LinkMovementMethod so that a tap on the anchor span produced by
			// Html.fromHtml opens its href; the visible text is the anchor body.
			tv_link = (TextView)findViewById(R.id.txt_moigov);
			tv_link.setTypeface(type_bold);
			tv_link.setClickable(true);
			tv_link.setMovementMethod(LinkMovementMethod.getInstance());
			String text = "<a href='http://www.moi.gov.qa/site/english/departments/trafficpolice/'> more details, visit www.moi.gov.qa/site/english</a>";
			tv_link.setText(Html.fromHtml(text));
		
		// linlay is looked up after the initial list setup but before either listener can run, so
		// the listeners always see it assigned.
		linlay = (LinearLayout)findViewById(R.id.drivingRule_Lay);		

		// Offline state: the left button gets the "_on" drawable and white text. Both the online
		// panel and the link are hidden.
		offlineBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{			
				offlineBtn.setBackgroundResource(R.drawable.segment_button_left_on);	
				onlineBtn.setBackgroundResource(R.drawable.segment_button_right);
				linlay.setVisibility(View.GONE);
				// Inside the anonymous listener, plain "this" is the listener, so the activity is
				// passed as drivingRules.this. A fresh adapter is attached on every tap, built
				// from the same list.
				RowAdapter adapter = new RowAdapter(drivingRules.this,list);
				list_symbols.setAdapter(adapter);
				list_symbols.setVisibility(View.VISIBLE);	
				offlineBtn.setTextColor(Color.WHITE);
				onlineBtn.setTextColor(Color.BLACK);
				tv_link.setVisibility(View.GONE);
				
			}
		});		

		// Online state: the adapter is left in place and the list is only hidden, so switching
		// back to offline always finds the rows still in list.
		onlineBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				offlineBtn.setBackgroundResource(R.drawable.segment_button_left);
				onlineBtn.setBackgroundResource(R.drawable.segment_button_right_on);
				offlineBtn.setTextColor(Color.BLACK);
				onlineBtn.setTextColor(Color.WHITE);
				linlay.setVisibility(View.VISIBLE);			
				list_symbols.setVisibility(View.GONE);
				tv_link.setVisibility(View.VISIBLE);
			}
		});
	}
		
	/**
	 * super.onBackPressed() finishes this activity by default. The intent then brings up
	 * MainActivity, and FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
	 * MainActivity in the task.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		Intent intent = new Intent(this,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
