/*
 * Serves as the entry screen for the mock test: it applies the bold typeface to three headings,
 * its start image opens the test activity, and its exit image returns to MainActivity.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class mockTest extends Activity
{
	ImageView start;
	ImageView backButton; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.mocktest);
	     
	     Typeface type = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-BdCn.otf");
	     
	     backButton = (ImageView) findViewById(R.id.imageExit);
	     start = (ImageView) findViewById(R.id.imageStart);
	     TextView txt_headmocktest = (TextView) findViewById(R.id.txt_MockTest);
     	 TextView txt_mockHead = (TextView) findViewById(R.id.mockHeadText);
     	 TextView txt_mocktest  = (TextView) findViewById(R.id.mocktestText);
     	 
     	 
		 txt_headmocktest.setTypeface(type);
		 txt_mockHead.setTypeface(type);
		 txt_mocktest.setTypeface(type);
		 
		 

	 start.setOnClickListener(new View.OnClickListener() 
	    {
		  @Override
	      public void onClick(View v) 
		  {
		       // This screen is not finished here, so it stays under the test activity and
		       // pressing back returns to it.
		       Intent MyIntent = new Intent(mockTest.this,test.class); 
		       startActivity(MyIntent);
		  }

	    });
	 
	 backButton.setOnClickListener(new View.OnClickListener() 
	    {
		  @Override
	      public void onClick(View v) 
		  {
			  // CLEAR_TOP brings back the home screen below, closing this one.
			  startActivity(new Intent(mockTest.this, MainActivity.class)
					  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		  }

	    });
    }
	
}
