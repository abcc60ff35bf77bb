/*
 * Runs a timed 20-question quiz screen. finaltest() reads the current question, its options and
 * its image from MainActivity.jsondata() by questionIndex, fills the views and attaches click
 * listeners to the four answers and the arrow. Each answer listener adds a point to totalScore
 * when questionIndex is in that listener's own hard-coded set, then increments questionIndex and
 * calls finaltest() again to draw the next question. The arrow advances without scoring until
 * questionIndex reaches 19; from then on it replaces the question layout with the result layout
 * and shows pass or fail, with 10 as the threshold. A 15-minute CountDownTimer started in onCreate
 * updates only the clock text and is cancelled in onDestroy.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class finaltest extends Activity
{
	LinearLayout finaltestlay;
	RelativeLayout mock1lay;
	TextView answer1;
	TextView answer2;
	TextView answer3;
	TextView answer4;
	ImageView exit;
	ImageView restart;
	public static ArrayList<ArrayList<String>> newques_id;
	/**
	 * Recreated on every finaltest() call, so it holds only the current question's option string,
	 * at index 0.
	 */
	public static ArrayList<String> ansr;
	Button finalokbtn;
	private long startTime = 0L;
    private Handler myHandler = new Handler();
    
    long timeInMillies = 0L;
    long timeSwap = 0L;
    long finalTime = 0L;
	
	/**
	 * Length of the countdown; 15 gives 15*60*1000 = 900000 ms.
	 */
	long timeinminutes = 15;
	
	ImageView pass;
	ImageView fail;
	ImageView quespic;
	
	TextView mock1result;
	TextView result;
	
	String mock1resulttext1;
	String mock1resulttext2;
	
	String ans1=null;
	String ans2=null;
	String ans3=null;
	String ans4=null;
	String anss=null;
	
	/**
	 * Zero-based position of the current question, shared by finaltest() and every listener; the
	 * listeners compare it with equals(int), which boxes the literal and compares by value.
	 */
	Integer questionIndex = 0;
	/**
	 * Copy of questionIndex, used only to build the "Question n of 20" label.
	 */
	Integer counter=1;
	int spareCounter=0;
	
	/**
	 * Count of correct answers, compared with 10 to choose pass or fail.
	 */
	int totalScore=0;
	int answer2Score=0;
		
	int id = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.finaltest);
        
        pass = (ImageView) findViewById(R.id.pass);
        fail = (ImageView) findViewById(R.id.fail);
        
        TextView txt_finalTestText = (TextView) findViewById(R.id.finalTestText);
        TextView txt_question = (TextView) findViewById(R.id.question);
        TextView txt_ans1 = (TextView) findViewById(R.id.ans1);
        TextView txt_ans2 = (TextView) findViewById(R.id.ans2);
        TextView txt_ans3 = (TextView) findViewById(R.id.ans3);
        TextView txt_ans4 = (TextView) findViewById(R.id.ans4);
        
        TextView txt_bottomtext = (TextView) findViewById(R.id.bottomtext);
        TextView txt_drivingRuleText = (TextView) findViewById(R.id.drivingRuleText);
        TextView txt_resulttext = (TextView) findViewById(R.id.textViewresulttext);
        
        // One bold condensed face from assets is applied to every text view listed below.
        Typeface type = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTStd-BdCn.otf");
        
        txt_finalTestText.setTypeface(type);
        txt_question.setTypeface(type);
        txt_ans1.setTypeface(type);
        txt_ans2.setTypeface(type);
        txt_ans3.setTypeface(type);
        txt_ans4.setTypeface(type);
        txt_bottomtext.setTypeface(type);
        txt_drivingRuleText.setTypeface(type);
        txt_resulttext.setTypeface(type);
        
    	exit = (ImageView) findViewById(R.id.imageResultExit);

    	restart = (ImageView) findViewById(R.id.imageRestart);
    	// Runs before finaltestlay and mock1lay are assigned further down; that works because the
    	// arrow listener reads those layouts only when clicked, after onCreate has finished.
    	finaltest();
    	
    	exit.setOnClickListener(new View.OnClickListener() 
    	{
   		  @Override
	      public void onClick(View v) 
   		  {
		       Intent MyIntent = new Intent(finaltest.this,MainActivity.class); 
		       // CLEAR_TOP closes every activity above an existing MainActivity, this one
		       // included, instead of stacking a new home screen.
		       MyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       startActivity(MyIntent); 	        
		      }

    	});
    	
    	restart.setOnClickListener(new View.OnClickListener() 
    	{
   		  @Override
	      public void onClick(View v) 
   		  {
		       // A new instance starts with questionIndex and totalScore at 0, so the test begins
		       // again from question 1; it takes this one's place.
		       Intent MyIntent = new Intent(finaltest.this,finaltest.class); 
		       startActivity(MyIntent); 	        
		       finish();
		      }

    	});
        
        finaltestlay = (LinearLayout) findViewById(R.id.finaltestlin_lay);
        mock1lay = (RelativeLayout) findViewById(R.id.finalresult);
        
      //TIMER 
        
        timer = new CountDownTimer(timeinminutes*60*1000, 1000) 
        {

     	   // Looked up once, when the anonymous timer object is built.
     	   TextView clock = (TextView) findViewById(R.id.clocktime);
     	   
     	   @Override
     	   public void onTick(long millisUntilFinished) 
     	   {

     	       // Called about once per second (1000 ms interval); for example 899000 ms remaining
     	       // shows "14 : 59".
     	       clock.setText(formatTime(millisUntilFinished));
     	   }

     	   @Override
     	   public void onFinish() 
     	   {
     	       // Only the clock text changes when time runs out; the questions can still be
     	       // answered.
     	       clock.setText("00:00");
     	   }
     	}.start();
        
    }
    
    /**
     * Assigned in onCreate and cancelled in onDestroy, so ticks stop updating the clock once the
     * screen is gone.
     */
    CountDownTimer timer;
    
    @Override
    protected void onDestroy()
    {
    	timer.cancel();
    	super.onDestroy();
    }
    
    /**
     * Draws the question at questionIndex and attaches fresh listeners; every answer or arrow tap
     * increments questionIndex and calls this method again, so it runs once per question.
     */
    public void finaltest()
	{   	
		ImageView startBtn = (ImageView) findViewById(R.id.arrow);
	    TextView ques = (TextView) findViewById(R.id.question);
	    answer1 = (TextView) findViewById(R.id.ans1);
	    answer2 = (TextView) findViewById(R.id.ans2);
	    answer3 = (TextView) findViewById(R.id.ans3);
	    answer4 = (TextView) findViewById(R.id.ans4);
	    TextView bottomtext = (TextView) findViewById(R.id.bottomtext);
	    
	    mock1result = (TextView) findViewById(R.id.textViewresulttext);
	    quespic = (ImageView) findViewById(R.id.imageView1);
	    
	    ansr = new ArrayList<String>();
	  	
 	    MainActivity.jsondata();
 	   
 	    // Lists 0, 1 and 3 (questions, options, images) are read in parallel, all indexed by
 	    // questionIndex.
 	    List<String> QUESTION = MainActivity.jsondata().get(0);
 	    List<String> ANS= MainActivity.jsondata().get(1);
 	    List<String> IMAGES= MainActivity.jsondata().get(3);
 	    
 	  
		    	    	    
		 // Once questionIndex reaches QUESTION.size(), nothing is redrawn and the views keep their
		 // last content and listeners.
		 if(questionIndex < QUESTION.size())
		 {        
			   String question = QUESTION.get(questionIndex);
			   
			   String image = IMAGES.get(questionIndex);
			   // Cleans the raw image entry into a drawable name by dropping quotes, hyphens, "]"
			   // and ".png"; for example "'-5.png'" becomes "5".
			   image = image.replaceAll("['\"]", "");
			   image = image.replace("-", ""); 
			   image = image.replace("]", ""); 
			   image = image.replace(".png", "");
			     
			   // Bare numbers are renamed to drawable names; any other value is used as it stands.
			   // Because the checks run in order, "19" becomes "m13" and is not matched again by
			   // the later "13" check, which gives "mm13".
			   if(image.equals("19")){image = "m13";} 
			   if(image.equals("2")){image = "m2";}
			   if(image.equals("3")){image = "m3";}	
			   if(image.equals("5")){image = "m5";}
			   if(image.equals("6")){image = "m6";}
			   if(image.equals("8")){image = "m8";}
			   if(image.equals("9")){image = "m9";}
			   if(image.equals("11")){image = "m11";}
			   if(image.equals("12")){image = "m12";}
			   if(image.equals("13")){image = "mm13";}
			   if(image.equals("14")){image = "m14";}
			   if(image.equals("16")){image = "m16";}
			   if(image.equals("20")){image = "m20";}
			   if(image.equals("17")){image = "m17";}
			   if(image.equals("18")){image = "m18";}
			   counter=questionIndex;
			   // The options for one question arrive as a single list-like string, which is the
			   // only item in ansr; that is why get(0) is used.
			   ansr.add(ANS.get(questionIndex));
			   
	   		   anss=ansr.get(0);
			   // Each comma starts a new field, so an option text must not contain a comma.
			   String[] arr=anss.split(",");
			    
			   // Brackets and quotes are removed from each field; for example "['Stop'" becomes
			   // "Stop".
			   ans1=arr[0];
			   ans1 = ans1.replaceAll("['\"]", "");
	   		   ans1 = ans1.replace("[", "");
	   		   ans1 = ans1.replace("]", "");
	   		   ans2=arr[1];
	   		   ans2 = ans2.replaceAll("['\"]", "");
	   		   ans2 = ans2.replace("]", "");
	   		 // Only the entry at index 15 is read with two fields; every other entry needs at
	   		 // least four, or arr[2] or arr[3] throws ArrayIndexOutOfBoundsException.
	   		 if(questionIndex!=15)
	   		   {
	   		    ans3=arr[2];
	   		    ans3 = ans3.replaceAll("['\"]", "");
	   		    ans4=arr[3];
	   		    ans4 = ans4.replaceAll("['\"]", "");
	   		    ans4 = ans4.replace("]", "");
	   		   }
	   		   else
	   		   {ans3="";
	   		    ans4="";
 	   		   }		   

	    	  ques.setText(question);
	    	  answer1.setText(ans1);
	    	  answer2.setText(ans2);
	    	  if(questionIndex!=15)
	    	  {
	    	  answer3.setText(ans3);
	    	  answer4.setText(ans4);
	    	  }
	    	  else
	    	  {
	    	   // The question at index 15 shows only two answer views.
	    	   answer3.setVisibility(View.GONE);
	    	   answer4.setVisibility(View.GONE);
	    	  }
	    	  // Makes the two hidden views visible again from index 16 onward.
	    	  if(questionIndex>15)
	    	  {
	    		  answer3.setVisibility(View.VISIBLE);
		    	  answer4.setVisibility(View.VISIBLE);
	    	  }
	    	  // The label is one-based (index 0 shows "Question 1 of 20 "), and the total is fixed
	    	  // text, not QUESTION.size().
	    	  String bottomtext1 = "Question "+(counter+1)+" of 20 ";
	    		  
	    	  bottomtext.setText(bottomtext1);  
	    	  
	    	  // getIdentifier returns 0 when no drawable has the cleaned name.
	    	  int res = getResources().getIdentifier(image, "drawable", getPackageName());
	    	 
	    	  quespic.setImageResource(res);
	    	  
	    	  if (questionIndex < QUESTION.size())
	    	  {		
					startBtn.setOnClickListener 
					(
						new View.OnClickListener() 
						{
					    	@Override
					    	public void onClick(View v) 
					    	{
					    		
								// From index 19 onward the arrow ends the test instead of moving
								// on.
								if(questionIndex>=19)
					    		   {
					    			finaltestlay.setVisibility(View.GONE);
					    			mock1lay.setVisibility(View.VISIBLE);
					    			
					    			// For example, 12 correct gives " 12 out of 20 " and passes,
					    			// because 12 >= 10.
					    			mock1resulttext1 = " "+totalScore+" out of 20 ";
					    			
					    				if(totalScore>=10)
						    			{
						    				mock1result.setText(mock1resulttext1);
						    				// Only the pass branch sets the text size from
						    				// R.dimen.textsize.
						    				mock1result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize));
						    				pass.setVisibility(View.VISIBLE);
						    				fail.setVisibility(View.GONE);
						    			}
					    				
						    			else if(totalScore<10)
						    			{
						    				mock1result.setText(mock1resulttext1);
						    				
						    				fail.setVisibility(View.VISIBLE);
						    				pass.setVisibility(View.GONE);
						    			}	

					    		   }
								else
					    		   {
					    		    // Before the last question, the arrow skips to the next one
					    		    // without scoring.
					    		    questionIndex++;
					    		    finaltest();
					    		   }
							}
					    }
					);
					
			  	    answer1.setOnClickListener 
					(
						new View.OnClickListener() 
						{
				  		  @Override
				  		  
					      public void onClick(View v) 
					      {		
				  			  // Answer key for the first option. Across the four listeners, each
				  			  // index from 0 to 19 appears in exactly one set.
				  			  if(questionIndex.equals(2)||questionIndex.equals(5)||questionIndex.equals(6)||questionIndex.equals(9)
			 	   	    		  ||questionIndex.equals(11)||questionIndex.equals(14)||questionIndex.equals(15)||questionIndex.equals(18))
				   	    	  {
				   	    	   totalScore++;				   	    	  
				   	    	  }
					           
					           // Advances whether or not the answer scored, so each question is
					           // answered once per run.
					           questionIndex++;
					           
					           finaltest();
					           			
					      }
						}
					);
			  	    
			  	  answer2.setOnClickListener 
				  (
					 new View.OnClickListener() 
					 {
			  		  @Override
				      public void onClick(View v) 
				      {	
			   	    		
			   	    	  // Indexes where the second option is correct.
			   	    	  if(questionIndex.equals(0)||questionIndex.equals(3)||questionIndex.equals(12)
			   	    		||questionIndex.equals(13))
			   	    	  {
			   	    	   totalScore++;			   	    	  
			   	    	  }
			   	           
			   	           questionIndex++;
			   	           
			   	           finaltest();
			   	           	           
			   	           }
			   	          
			    		
				    	 }
					 );           
				  			  	    
			  	  			  	    
			  	  answer3.setOnClickListener 
				  (
					 new View.OnClickListener() 
					 {
			  		  @Override
				      public void onClick(View v) 
				      {	
			   	    		
			   	    	  // Indexes where the third option is correct, including the last
			   	    	  // question, 19.
			   	    	  if(questionIndex.equals(1)||questionIndex.equals(4)||questionIndex.equals(8)
			   	    		||questionIndex.equals(17)||questionIndex.equals(19))
			   	    	  {
			   	    	   totalScore++;			   	    	  
			   	    	  }
			   	           
			   	           questionIndex++;
			   	           
			   	           finaltest();
			   	           	           
			   	           }
			   	          
			    		
				    	 }
					 );
			  	    
			  	    
			  	    answer4.setOnClickListener 
					(
						new View.OnClickListener() 
						{
				  		  @Override
					      public void onClick(View v) 
					      {	
				   	    		
				   	    	  // Indexes where the fourth option is correct.
				   	    	  if(questionIndex.equals(7)||questionIndex.equals(10)||questionIndex.equals(16))
				   	    	  {
				   	    	   totalScore++;			   	    	  
				   	    	  }
				   	           
				   	           questionIndex++;
				   	           
				   	           finaltest();
				   	           	           
				   	         }
						}
					);
			  	}		    
	       }
	    } 
    
/**
 * Converts milliseconds to whole minutes and seconds, each taken modulo 60 and padded to two
 * digits; for example 65500 ms becomes 65 s and then "01 : 05". Fractions of a second are dropped.
 */
public String formatTime(long millis) 
{
  long seconds = millis / 1000;
  long minutes = seconds / 60;
  
  seconds = seconds % 60;
  minutes = minutes % 60;
  
  String sec = String.valueOf(seconds);
  String min = String.valueOf(minutes);
  
  if (seconds < 10)
  {	  
    sec = "0" + seconds;
  }
  if (minutes < 10)
  {	  
    min = "0" + minutes;
  }

  return min + " : " + sec;

}


	
}
