/*
 * Runs a timed, twenty-question multiple-choice quiz on one screen. onCreate sets fonts, starts a
 * countdown clock and calls questions(), which reads question, answer, correct-answer and image
 * lists from MainActivity.jsonmock1() at the current questionIndex and fills the views. It also
 * wires the arrow and the four answer handlers. Those handlers share questionIndex, cans and the
 * four per-button score counters: an answer click marks and disables the buttons, and the arrow
 * click re-enables them and calls questions() again, or shows the total after the last index.
 * correctans() highlights the button whose text matches the correct answer.
 */
package com.app.dda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class test extends Activity {
 private long startTime = 0L ;
 private Handler myHandler = new Handler();
 long timeInMillies = 0L;
 long timeSwap = 0L;
 long finalTime = 0L;
 /**
  * Quiz length in minutes; the timer multiplies it out to milliseconds.
  */
 long timeinminutes = 15;
 Integer counter = 1;
 int spareCounter=0;
 int totalScore=0;
 /**
  * Each of these four counters grows only when its own button is tapped on one of the indices
  * listed in that button's handler; the arrow adds them for the final score.
  */
 int answer1Score=0;
 int answer2Score=0;
 int answer3Score=0;
 int answer4Score=0;
 List<String> CANS;
String cans = null;
String ans1 = null;
String ans2 = null;
String ans3 = null;
String ans4 = null;
String anss=null;
String[] str;
Context appContext;
ImageView quespic;
 LinearLayout test1lay;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		TextView label=(TextView)	findViewById(R.id.mockOneText);
		TextView ques=(TextView)	findViewById(R.id.question);
		TextView ans1t=(TextView)	findViewById(R.id.ans1);
		TextView ans2t=(TextView)	findViewById(R.id.ans2);
		TextView ans3t=(TextView)	findViewById(R.id.ans3);
		TextView ans4t=(TextView)	findViewById(R.id.ans4);
		TextView bottomtext=(TextView)	findViewById(R.id.bottomtext);
		TextView textview1=(TextView) findViewById(R.id.text_congrats);
		TextView textview2=(TextView) findViewById(R.id.text_complete);
		TextView textview3=(TextView) findViewById(R.id.textView5);
		Typeface type = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTStd-BdCn.otf");
		label.setTypeface(type);
		ques.setTypeface(type);
		ans1t.setTypeface(type);
		ans2t.setTypeface(type);
		ans3t.setTypeface(type);
		ans4t.setTypeface(type);
		bottomtext.setTypeface(type);
		textview1.setTypeface(type);
		textview2.setTypeface(type);
		textview3.setTypeface(type);
		// The OK image opens the test2 activity.
		okbtn=(ImageView)	findViewById(R.id.img_ok);
		questions();
okbtn.setOnClickListener(new View.OnClickListener() { 			  			 
@Override
public void onClick(View v) { 
Intent intent = new Intent(test.this, test2.class);
startActivity(intent);
}
});
// Result panel that the arrow handler makes visible, hiding test1lay, once the last question has
// been passed.
mock1lay = (LinearLayout) findViewById(R.id.mock1result);
test1lay = (LinearLayout) findViewById(R.id.test1Linlay);

// The timer runs 15 minutes (15*60*1000 = 900000 ms) and ticks every second. Reaching zero only
// changes the clock text; onDestroy cancels it.
timer = new CountDownTimer(timeinminutes*60*1000, 1000) {
    TextView clock = (TextView) findViewById(R.id.clocktime); 

    @Override
    public void onTick(long millisUntilFinished) {
        clock.setText(formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        clock.setText("00:00");
    }
}.start();
}	
CountDownTimer timer;
@Override
protected void onDestroy() {
	timer.cancel();
	super.onDestroy();
}
Integer questionIndex=0;
TextView answer1 ;
TextView answer2 ;
TextView answer3 ;
TextView answer4 ;
TextView mock1result;
ImageView okbtn;
ImageView greenbtn;
ImageView redbtn;
LinearLayout mock1lay;
/**
 * Shows the question at questionIndex and re-registers every click handler. setOnClickListener
 * replaces the earlier listener, so each call leaves exactly one handler per view. The method
 * returns before the next arrow tap, so calling it again from that tap does not pile up stack
 * frames.
 */
public	void questions() {
	ImageView start=(ImageView)	findViewById(R.id.arrow);
	TextView ques=(TextView)	findViewById(R.id.question);
	answer1=(TextView)	findViewById(R.id.ans1);
	answer2=(TextView)	findViewById(R.id.ans2);
	answer3=(TextView)	findViewById(R.id.ans3);
	answer4=(TextView)	findViewById(R.id.ans4);
	TextView bottomtext=(TextView)	findViewById(R.id.bottomtext);
	mock1result=(TextView)	findViewById(R.id.textView5);
	quespic=(ImageView)findViewById(R.id.imageView1);
	// ansr is rebuilt each call, so get(0) below is always the current question's answer string.
	ansr= new ArrayList();
	MainActivity.jsonmock1();
	// The four lists are read by position: 0 questions, 1 answer strings, 2 correct answers, 3
	// image names, all indexed by questionIndex.
	List<String> QUESTION = MainActivity.jsonmock1().get(0);
	List<String> ANS = MainActivity.jsonmock1().get(1);
	List<String> CANS = MainActivity.jsonmock1().get(2);
	List<String> IMAGES = MainActivity.jsonmock1().get(3);
if(questionIndex<QUESTION.size()){
	String question =QUESTION.get(questionIndex);
	   cans =CANS.get(questionIndex);
	   String image=IMAGES.get(questionIndex);
	   // Turns the stored image entry into a drawable name by dropping quotes, hyphens and ".png".
	   // The "withoutimg" entry falls back to the "quesimg" drawable.
	   image=image.replaceAll("['\"]", "");
	   image=image.replace("-","");
	   image=image.replace(".png","");
	    if(image.equals("withoutimg")){
	        image="quesimg";
	    }
	    counter=questionIndex;
		ansr.add(ANS.get(questionIndex));
		anss = ansr.get(0);
		// The answer entry is a bracketed, quoted list, and it needs at least four comma-separated
		// parts or arr[3] throws. For example, "['A','B','C','D']" splits into "['A'", "'B'",
		// "'C'", "'D']". Removing the quotes and the outer brackets leaves A, B, C and D.
		String[] arr= anss.split(",");
		 ans1=arr[0];
		ans1=ans1.replaceAll("['\"]", "");
		ans1=ans1.replace("[","");
		Log.i("ans1", ""+ans1);
		 ans2=arr[1];
		ans2=ans2.replaceAll("['\"]","");
		 ans3=arr[2];
		ans3=ans3.replaceAll("['\"]","");
		 ans4=arr[3];
		ans4=ans4.replaceAll("['\"]","");
		ans4=ans4.replace("]","");
        // These four values contain commas, which the split above would have cut into extra parts,
        // so for index 2 they are assigned directly.
        if(questionIndex.equals(2)){
            ans1="QR2,000";
            ans2="QR1,000";
            ans3="QR5,000";
            ans4="QR3,000";
        }

	 ques.setText(question);
	answer1.setText(ans1);
	answer2.setText(ans2);
	answer3.setText(ans3);
	answer4.setText(ans4);	
	// counter holds the zero-based index, so index 0 shows "Question 1 of 20".
	String bottomtext1="Question "+(counter+1)+" of 20 ";
	bottomtext.setText(bottomtext1);
		// Looks up the cleaned image name among the app's drawables by name at runtime.
		int res = getResources().getIdentifier(image, "drawable",getApplicationContext().getPackageName());		
	quespic.setImageResource(res);
		if(questionIndex<QUESTION.size()){
	start.setOnClickListener(new View.OnClickListener() { 			  			 
		public void onClick(View v) {	
			answer1.setBackgroundResource(R.drawable.shapexl);
			answer2.setBackgroundResource(R.drawable.shapexl);
			answer3.setBackgroundResource(R.drawable.shapexl);
			answer4.setBackgroundResource(R.drawable.shapexl);
			answer1.setEnabled(true);
	        answer2.setEnabled(true);
	        answer3.setEnabled(true);
	        answer4.setEnabled(true);
						// Index 19 is the twentieth question, matching the "of 20" label. From
						// there the arrow shows the summed score instead of advancing.
						if(questionIndex >= 19) {
                            totalScore=answer1Score+answer2Score+answer3Score+answer4Score;
						test1lay.setVisibility(View.GONE);
                mock1lay.setVisibility(View.VISIBLE);
                mock1resulttext = "  "+totalScore+" out of 20 ";
                mock1result.setText(mock1resulttext);
            }else {
            	questionIndex++;
            	questions();	
            }	
		}
    });
		// On indices 3, 4, 13, 14 and 18 this button scores and turns green. Whenever its text
		// differs from cans it turns red instead and correctans() marks the matching button. The
		// other three handlers follow the same pattern with their own index lists.
		answer1.setOnClickListener(new View.OnClickListener(){
    	public void onClick(View v) { 
            if(questionIndex.equals(3)||questionIndex.equals(4)||questionIndex.equals(13)||questionIndex.equals(14)||questionIndex.equals(18)){
                answer1Score++;
				answer1.setBackgroundResource(R.drawable.greenbtn);
            }
            if(!answer1.getText().toString().equals(cans)){
				answer1.setBackgroundResource(R.drawable.redbtn);
					correctans();
            }
            // Disabling all four buttons keeps one choice, and one score, per question. The arrow
            // handler enables them again.
            answer1.setEnabled(false);
            answer2.setEnabled(false);
            answer3.setEnabled(false);
            answer4.setEnabled(false);
    		
    	}
    }
		);
		answer2.setOnClickListener(new View.OnClickListener(){
    	public void onClick(View v) { 
            // Button 2 scores on indices 1, 8, 9, 12, 15 and 17.
            if(questionIndex.equals(1)||questionIndex.equals(8)||questionIndex.equals(9)||questionIndex.equals(12)||questionIndex.equals(15)||questionIndex.equals(17)){
                answer2Score++;
				answer2.setBackgroundResource(R.drawable.greenbtn);
            }

			if(!answer2.getText().toString().equals(cans)){
				answer2.setBackgroundResource(R.drawable.redbtn);
					correctans();
			}
            answer2.setEnabled(false);
            answer1.setEnabled(false);
            answer3.setEnabled(false);
            answer4.setEnabled(false);
    		
    	}
    }
		);
		answer3.setOnClickListener(new View.OnClickListener(){
    	public void onClick(View v) { 
            // Button 3 scores on indices 0, 5, 7, 10 and 16.
            if(questionIndex.equals(0)||questionIndex.equals(5)||questionIndex.equals(7)||questionIndex.equals(10)||questionIndex.equals(16)){
                answer3Score++;
				answer3.setBackgroundResource(R.drawable.greenbtn);
            }
			if(!answer3.getText().toString().equals(cans)){
				answer3.setBackgroundResource(R.drawable.redbtn);
					correctans();
			}
            answer3.setEnabled(false);
            answer2.setEnabled(false);
            answer1.setEnabled(false);
            answer4.setEnabled(false);
    		
    	}
    }
		);
		answer4.setOnClickListener(new View.OnClickListener(){
    	public void onClick(View v) { 
            // Button 4 scores on indices 2, 6, 11 and 19.
            if(questionIndex.equals(2)||questionIndex.equals(6)||questionIndex.equals(11)||questionIndex.equals(19)){
                answer4Score++;
				answer4.setBackgroundResource(R.drawable.greenbtn);
            }
            if(!answer4.getText().toString().equals(cans)){
				answer4.setBackgroundResource(R.drawable.redbtn);
                correctans();
            }
            answer4.setEnabled(false);
            answer2.setEnabled(false);
            answer3.setEnabled(false);
            answer1.setEnabled(false);
    		
    	}
    }
		);
}}}
/**
 * Reloads cans for the current index and compares it with each button's shown text in order. Only
 * the first button whose text equals it is turned green, and none is if no text matches.
 */
public void correctans(){
	answer1=(TextView)	findViewById(R.id.ans1);
	answer2=(TextView)	findViewById(R.id.ans2);
	answer3=(TextView)	findViewById(R.id.ans3);
	answer4=(TextView)	findViewById(R.id.ans4);
	mock1result=(TextView)	findViewById(R.id.textView5);
	ansr= new ArrayList();
	MainActivity.jsonmock1();
	List<String> QUESTION = MainActivity.jsonmock1().get(0);
	List<String> CANS = MainActivity.jsonmock1().get(2);
	if(questionIndex<QUESTION.size()){
	   cans =CANS.get(questionIndex);
	    String ans1t=answer1.getText().toString();
		String ans2t=answer2.getText().toString();
		String ans3t=answer3.getText().toString();
		String ans4t=answer4.getText().toString();
		// cans comes from the list at position 2 and is compared without the quote stripping
		// applied to the answers. A match therefore needs the stored correct answer to equal the
		// cleaned button text exactly.
		if(cans.equals(ans1t)){
			answer1.setBackgroundResource(R.drawable.greenbtn);
		}else if(cans.equals(ans2t)){
			answer2.setBackgroundResource(R.drawable.greenbtn);
		}else if(cans.equals(ans3t)){
			answer3.setBackgroundResource(R.drawable.greenbtn);
		}else if(cans.equals(ans4t)){
			answer4.setBackgroundResource(R.drawable.greenbtn);
		}
	}
		
}	
public  static ArrayList<String> ansr;
public  static ArrayList<ArrayList<String>> newques_id;
String mock1resulttext;

/**
 * Formats a remaining time in milliseconds as "MM : SS" for the clock. For example, 754000 ms is
 * 754 s, which gives 12 minutes and 34 seconds, shown as "12 : 34". The full 900000 ms shows "15 :
 * 00".
 */
public String formatTime(long millis) {
    long seconds = millis / 1000;
    long minutes = seconds / 60;
    seconds = seconds % 60;
    // Minutes wrap at 60, so any whole hours are dropped from the text.
    minutes = minutes % 60;

    String sec = String.valueOf(seconds);
    String min = String.valueOf(minutes);

    // Values under 10 get a leading zero so both fields stay two digits; 5 seconds becomes "05".
    if (seconds < 10)
        sec = "0" + seconds;
    if (minutes < 10)
        min = "0" + minutes;

    return min + " : " + sec;
}}
