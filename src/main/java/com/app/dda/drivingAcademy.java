/*
 * An Android screen about the academy with four segmented tab buttons, each of which shows one
 * content panel and hides the other three. onCreate loads two asset fonts and applies them to the
 * header, the body text and the buttons. It turns one text view into a tappable web link and wires
 * two phone and two email text views to start a call or an email chooser. Pressing back leaves the
 * screen and starts MainActivity.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class drivingAcademy extends Activity
{
	int onlineFlag = 0;
	boolean isSelected;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call, otherwise each lookup returns null
		// and the typeface calls below throw.
		setContentView(R.layout.drivingacademy);
		
		// The buttons and panels are final locals so that the anonymous click listeners below can
		// capture them.
		final Button about = (Button)findViewById(R.id.aboutus);
		final Button contact = (Button)findViewById(R.id.contactus);
		final Button mission = (Button)findViewById(R.id.mission);
		final Button objective = (Button)findViewById(R.id.objective);
		
		// These are the switchable panels: about_scroll for About, lin_contactLay together with
		// txt_contact for Contact, and txt_mission and txt_objective for the other two tabs.
		final ScrollView about_scroll = (ScrollView)findViewById(R.id.about_scroll);
		final TextView txt_dda = (TextView)findViewById(R.id.txt_dda1);
		final TextView txt_contact = (TextView)findViewById(R.id.txt_Contact);	
		final TextView txt_mission = (TextView)findViewById(R.id.txt_Mission);
		final TextView txt_objective = (TextView)findViewById(R.id.txt_Objective);
		final TextView txt_aboutus = (TextView)findViewById(R.id.logTextView);
		final TextView txt_ph1 = (TextView)findViewById(R.id.txt_phno1);
		final TextView txt_ph11 = (TextView)findViewById(R.id.txt_phno11);
		final TextView txt_ph2 = (TextView)findViewById(R.id.txt_phno2);
		final TextView txt_ph22 = (TextView)findViewById(R.id.txt_phno22);
		final TextView txt_email1 = (TextView)findViewById(R.id.txt_email11);
		final TextView txt_email2 = (TextView)findViewById(R.id.txt_email12);
		final TextView txt_email21 = (TextView)findViewById(R.id.txt_email21);
		final TextView txt_email22 = (TextView)findViewById(R.id.txt_email22);
		final TextView website_txt = (TextView)findViewById(R.id.txt_websitetxt);
		final TextView website_link = (TextView)findViewById(R.id.txt_websiteurl);
		
		final LinearLayout lin_contactLay = (LinearLayout)findViewById(R.id.lin_contactLay); 
		
		
		// The bold condensed face goes on the header text and the four buttons, and the regular
		// face goes on every body view. Typeface.createFromAsset fails at this point if the named
		// file is not in the app's assets.
		Typeface type = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-BdCn.otf"); 
		final Typeface type_normal = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-Cn.otf");
		
		txt_contact.setTypeface(type_normal);
		txt_mission.setTypeface(type_normal);
		txt_objective.setTypeface(type_normal);
		txt_aboutus.setTypeface(type_normal);
		txt_dda.setTypeface(type);
		txt_email1.setTypeface(type_normal);
		txt_email2.setTypeface(type_normal);
		txt_email21.setTypeface(type_normal);
		txt_email22.setTypeface(type_normal);
		txt_ph1.setTypeface(type_normal);
		txt_ph11.setTypeface(type_normal);
		txt_ph2.setTypeface(type_normal);
		txt_ph22.setTypeface(type_normal);
		website_link.setTypeface(type_normal);
		website_txt.setTypeface(type_normal);
		
		about.setTypeface(type);	
		contact.setTypeface(type);	
		mission.setTypeface(type);
		objective.setTypeface(type);
			
		// LinkMovementMethod makes a tap on the anchor span open its URL; without it the link is
		// drawn but does not respond to touch.
		website_link.setClickable(true);
		website_link.setMovementMethod(LinkMovementMethod.getInstance());
		String text = "<a href='http://school-site.example/'> www.school-site.example </a>";

		// Html.fromHtml turns the anchor tag into a URL span, so only the anchor's inner text is
		// shown while the href is what gets opened.
		website_link.setText(Html.fromHtml(text));
		
		
		
		// Of the phone views, only txt_ph11 and txt_ph2 get handlers. ACTION_CALL dials at once
		// without showing the dialer, and it requires the CALL_PHONE permission; without that
		// permission startActivity throws a SecurityException.
		txt_ph11.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				 Intent callIntent = new Intent(Intent.ACTION_CALL);
	                callIntent.setData(Uri.parse("tel:00000000001"));
	                startActivity(callIntent);
	                
			}
		});
		
		// This handler does the same as the one above but dials the second number.
		txt_ph2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:00000000002"));
				startActivity(callIntent);
				
				
			}
		});
		
		// ACTION_SEND with the text/html type offers apps that accept that type. EXTRA_EMAIL takes
		// a String array and pre-fills the recipient. createChooser makes the user pick an app on
		// every tap instead of reusing a saved default.
		txt_email2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent mailIntent = new Intent(Intent.ACTION_SEND);
				mailIntent.setType("text/html");
				mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@school-site.example"});
				
			    	startActivity(Intent.createChooser(mailIntent, "Send Email"));
				
			}
		});
		
	
		// This handler does the same as the one above with the second recipient address.
		txt_email22.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent mailIntent = new Intent(Intent.ACTION_SEND);
				mailIntent.setType("text/html");
				mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"school.contact@mail.example"});
				
			    	startActivity(Intent.createChooser(mailIntent, "Send Email"));
				
			}
		});
			
		// onCreate selects no tab, so until the first tap the panels and backgrounds are as the
		// layout declares. Each tab handler resets all four backgrounds, all four text colours and
		// every panel's visibility, so the outcome does not depend on which tab was active before.
		// The selected button gets its "_on" drawable and white text, and the others get black
		// text.
		about.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				about.setBackgroundResource(R.drawable.segment_button_left_on);	
				contact.setBackgroundResource(R.drawable.segment_button_common);
				mission.setBackgroundResource(R.drawable.segment_button_common);
				objective.setBackgroundResource(R.drawable.segment_button_right);
				 // about_scroll.VISIBLE is the static constant View.VISIBLE reached through an
				 // instance; the same holds for the GONE uses below.
				 about_scroll.setVisibility(about_scroll.VISIBLE);
				lin_contactLay.setVisibility(lin_contactLay.GONE);
				txt_contact.setVisibility(txt_contact.GONE);
				txt_mission.setVisibility(txt_mission.GONE);
				txt_objective.setVisibility(txt_objective.GONE);				
				about.setTextColor(Color.WHITE);
				contact.setTextColor(Color.BLACK);
				mission.setTextColor(Color.BLACK);
				objective.setTextColor(Color.BLACK);
				
			}
		});
		
	 // Contact is the only tab that shows two views: lin_contactLay and txt_contact.
	 contact.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				about.setBackgroundResource(R.drawable.segment_button_left);	
				contact.setBackgroundResource(R.drawable.segment_button_common_on);
				mission.setBackgroundResource(R.drawable.segment_button_common);
				objective.setBackgroundResource(R.drawable.segment_button_right);
				lin_contactLay.setVisibility(lin_contactLay.VISIBLE);
				txt_contact.setVisibility(txt_contact.VISIBLE);
				 about_scroll.setVisibility(about_scroll.GONE);	
				txt_mission.setVisibility(txt_mission.GONE);
				txt_objective.setVisibility(txt_objective.GONE);				
				about.setTextColor(Color.BLACK);
				contact.setTextColor(Color.WHITE);
				mission.setTextColor(Color.BLACK);
				objective.setTextColor(Color.BLACK);
				
			}
		});
	 
	 mission.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				about.setBackgroundResource(R.drawable.segment_button_left);	
				contact.setBackgroundResource(R.drawable.segment_button_common);
				mission.setBackgroundResource(R.drawable.segment_button_common_on);
				objective.setBackgroundResource(R.drawable.segment_button_right);
				lin_contactLay.setVisibility(lin_contactLay.GONE);
				txt_contact.setVisibility(txt_contact.GONE);
				txt_mission.setVisibility(txt_mission.VISIBLE);
				 about_scroll.setVisibility(about_scroll.GONE);	
				txt_objective.setVisibility(txt_objective.GONE);				
				about.setTextColor(Color.BLACK);
				contact.setTextColor(Color.BLACK);
				mission.setTextColor(Color.WHITE);
				objective.setTextColor(Color.BLACK);
				
			}
		});
	 
	 objective.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				about.setBackgroundResource(R.drawable.segment_button_left);	
				contact.setBackgroundResource(R.drawable.segment_button_common);
				mission.setBackgroundResource(R.drawable.segment_button_common);
				objective.setBackgroundResource(R.drawable.segment_button_right_on);
				lin_contactLay.setVisibility(lin_contactLay.GONE);
				txt_contact.setVisibility(txt_contact.GONE);
				txt_mission.setVisibility(txt_mission.GONE);
				txt_objective.setVisibility(txt_objective.VISIBLE);
				 about_scroll.setVisibility(about_scroll.GONE);	
				about.setTextColor(Color.BLACK);
				contact.setTextColor(Color.BLACK);
				mission.setTextColor(Color.BLACK);
				objective.setTextColor(Color.WHITE);
				
			}
		});
	
	
}
	
	/**
	 * super.onBackPressed() already finishes this activity by default. FLAG_ACTIVITY_CLEAR_TOP
	 * then removes any activities above an existing MainActivity in the task instead of stacking a
	 * further copy on top.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
		Intent intent = new Intent(this,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
