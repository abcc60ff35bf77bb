/*
 * Shows licence requirement text for two groups through a two-button segmented control. Tapping a
 * button gives it the "on" background and white text, gives the other button the plain background
 * and black text, shows that button's text view and hides the other one. Pressing back returns to
 * MainActivity.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class licenceReq extends Activity{
	
	TextView qatar_citizen;
	TextView non_qatar_citizen;
	int Black;
	
	Button offline;
	Button online;
	int onlineFlag;
	
	


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licencereq);
		
		
		// The listeners below capture these local buttons, not the offline and online fields of
		// the same names.
		Button  offline = (Button) findViewById(R.id.offline_button);
		Button online = (Button) findViewById(R.id.online_button);
		
		qatar_citizen = (TextView) findViewById(R.id.txtQatar);
		non_qatar_citizen = (TextView) findViewById(R.id.txtNonQatar);
		
		TextView txt_drivingRuleText = (TextView) findViewById(R.id.drivingRuleText);
		
		
		// Two weights are used: bold condensed for the buttons and heading, regular condensed for
		// the two body texts.
		Typeface type = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-BdCn.otf");
		Typeface type_normal = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-Cn.otf");
		
		offline.setTypeface(type);
		online.setTypeface(type);
		qatar_citizen.setTypeface(type_normal);
		non_qatar_citizen.setTypeface(type_normal);
		txt_drivingRuleText.setTypeface(type);
		
		
		
		
		 // Selects the offline segment, whose text is qatar_citizen.
		 offline.setOnClickListener(new View.OnClickListener() {
			      @Override
			      public void onClick(View v) {
			       
			    	  
			    	  offline.setBackgroundResource(R.drawable.segment_button_left_on);
			    	  online.setBackgroundResource(R.drawable.segment_button_right);
			    	  
			    	  qatar_citizen.setVisibility(View.VISIBLE);
			    	  non_qatar_citizen.setVisibility(View.GONE);
			    	  
			    	  offline.setTextColor(Color.WHITE);
			    	  online.setTextColor(Color.BLACK);
			    	
			      }
			  });
		
		 // Selects the online segment, whose text is non_qatar_citizen.
		 online.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		       
		    	  offline.setBackgroundResource(R.drawable.segment_button_left);
		    	  online.setBackgroundResource(R.drawable.segment_button_right_on);
		    	
		    	  non_qatar_citizen.setVisibility(View.VISIBLE);
		    	  qatar_citizen.setVisibility(View.GONE);
		    	  
		    	  offline.setTextColor(Color.BLACK);
		    	  online.setTextColor(Color.WHITE);
		      }
		  });
		
	}
	
	@Override
	public void onBackPressed() 
	  {

			// The default back handling finishes this activity; MainActivity is then started with
			// CLEAR_TOP so that an existing home screen is reused.
			super.onBackPressed();
		
		  finish();
		  Intent intent = new Intent(this, MainActivity.class);
		  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(intent);
	   
		 
	  }
}
