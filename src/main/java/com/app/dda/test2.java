/*
 * Runs a timed 20-question multiple-choice test. onCreate sets the fonts, loads the first question
 * through mocktest2() and starts a 15-minute countdown whose display formatTime builds.
 * mocktest2() reads the question, answer, correct-answer and image lists at questionIndex, fills
 * the screen and attaches listeners to the four answer buttons and the next arrow. An answer tap
 * adds to totalScore according to the question index, colours the button and may call
 * correctans(), which redraws the question and turns the button matching cans green. The arrow
 * re-enables the answers and advances questionIndex up to 19, then swaps to the result layout,
 * whose ok button opens finaltest.
 */
package com.app.dda;

import android.app.Activity;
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

/**
 * The fields hold views and state shared by mocktest2(), correctans() and the anonymous click
 * listeners, all of which run on the UI thread.
 */
public class test2 extends Activity {
    ImageView test2okbtn;
    TextView answer1, answer2, answer3, answer4, mock1result;
    LinearLayout mock1lay, test2lay;
    public static ArrayList<ArrayList<String>> newques_id;
    public static ArrayList<String> ansr;
    private long startTime = 0L;
    private Handler myHandler = new Handler();
    long timeInMillies = 0L, timeSwap = 0L, finalTime = 0L;
    long timeinminutes = 15;
    ImageView quespic;
    String mock1resulttext;
    /**
     * questionIndex is the 0-based index of the current question and is shared by every click
     * listener. It is an Integer, so equals(n) compares by value.
     */
    Integer questionIndex = 0, counter = 1;
    /**
     * The four answer listeners score on disjoint index sets that together cover 0 to 19 once
     * each. Answers are locked after one tap and are re-enabled only by the arrow, which either
     * advances the index or hides the test layout, so totalScore ends between 0 and 20.
     */
    int j = 0, totalScore = 0, r2 = 0;
    List<String> CANS;
    /**
     * cans holds the correct-answer text for the current question; mocktest2() and correctans()
     * set it, and the answer listeners and correctans() compare button text against it.
     */
    String cans = null, ans1 = null, ans2 = null, ans3 = null, ans4 = null, anss = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test2);
        test2okbtn = (ImageView) findViewById(R.id.okbtn2);
        TextView txt_mockTwoText = (TextView) findViewById(R.id.mockTwoText);
        TextView txt_question = (TextView) findViewById(R.id.question);
        TextView txt_ans1 = (TextView) findViewById(R.id.ans1);
        TextView txt_ans2 = (TextView) findViewById(R.id.ans2);
        TextView txt_ans3 = (TextView) findViewById(R.id.ans3);
        TextView txt_ans4 = (TextView) findViewById(R.id.ans4);
        TextView txt_bottomtext = (TextView) findViewById(R.id.bottomtext);
        TextView txt_congrats = (TextView) findViewById(R.id.text_congrats);
        TextView txt_complete = (TextView) findViewById(R.id.text_complete);
        TextView txt_resulttext = (TextView) findViewById(R.id.textView5);

        // A single Typeface is loaded from assets and shared by all ten text views.
        Typeface type = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTStd-BdCn.otf");
        txt_mockTwoText.setTypeface(type);
        txt_question.setTypeface(type);
        txt_ans1.setTypeface(type);
        txt_ans2.setTypeface(type);
        txt_ans3.setTypeface(type);
        txt_ans4.setTypeface(type);
        txt_bottomtext.setTypeface(type);
        txt_congrats.setTypeface(type);
        txt_complete.setTypeface(type);
        txt_resulttext.setTypeface(type);


        mocktest2();

        test2okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent MyIntent = new Intent(test2.this, finaltest.class);
                startActivity(MyIntent);
            }
        });
        // These layouts are looked up after mocktest2() has already run, which works because only
        // the arrow listener uses them and clicks arrive after onCreate returns.
        mock1lay = (LinearLayout) findViewById(R.id.mock2result);
        test2lay = (LinearLayout) findViewById(R.id.test2Lin_lay);
// Start countdown timer
        countDownTimer = new CountDownTimer(timeinminutes * 60000, 1000) {

            // The clock view is looked up once, when the timer object is built, and is reused on
            // every tick.
            TextView clock = (TextView) findViewById(R.id.clocktime);

            // Fires about once a second from 900000 ms (15 × 60000) down, so the first display is
            // near "15 : 00".
            public void onTick(long millisUntilFinished) {
                clock.setText(formatTime(millisUntilFinished));
            }

            public void onFinish() {
                clock.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating the clock after the activity is gone; this relies on
        // onCreate having assigned countDownTimer.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void mocktest2() {

        ImageView startBtn = (ImageView) findViewById(R.id.arrow);
        TextView ques = (TextView) findViewById(R.id.question);
        answer1 = (TextView) findViewById(R.id.ans1);
        answer2 = (TextView) findViewById(R.id.ans2);
        answer3 = (TextView) findViewById(R.id.ans3);
        answer4 = (TextView) findViewById(R.id.ans4);
        TextView bottomtext = (TextView) findViewById(R.id.bottomtext);
        mock1result = (TextView) findViewById(R.id.textView5);

        quespic = (ImageView) findViewById(R.id.imageView1);
        // Items 0 to 3 of the jsonmock2() result are read as the question, answer, correct-answer
        // and image lists, all indexed by questionIndex.
        ansr = new ArrayList<String>();
        MainActivity.jsonmock2();
        List<String> QUESTION = MainActivity.jsonmock2().get(0);
        List<String> ANS = MainActivity.jsonmock2().get(1);
        List<String> CANS = MainActivity.jsonmock2().get(2);
        List<String> IMAGES = MainActivity.jsonmock2().get(3);
        String question = null, image = null;

        // When questionIndex is not below the list size, nothing on screen changes and no
        // listeners are attached or replaced.
        if (questionIndex < QUESTION.size()) {

            question = QUESTION.get(questionIndex);
            cans = CANS.get(questionIndex);
            image = IMAGES.get(questionIndex);
            // Question index 8 ignores its listed image and ends up with "withoutimg", which the
            // check below maps to the quesimg drawable.
            if (questionIndex.equals(8)) {
                image = "withoutimg";
            }

            // Normalises the listed name into a drawable name, for example "'13.png'" becomes "13"
            // and then "m13" below; hyphens are removed as well.
            image = image.replaceAll("['\"]", "");
            image = image.replace("-", "");
            image = image.replace(".png", "");
            if (image.equals("withoutimg")) {
                image = "quesimg";
            }
            if (image.equals("13")) {
                image = "m13";
            }
            if (image.equals("16")) {
                image = "imgg16";
            }
            if (image.equals("32")) {
                image = "m32";
            }

            if (image.equals("21")) {
                image = "m21";
            }
            counter = questionIndex;
            String answ = ANS.get(questionIndex);

            // ansr is recreated on each call and gets only this entry, so get(0) is always the
            // current question's answer string.
            ansr.add(answ);

            anss = ansr.get(0);
            // The answer string must split into at least four comma-separated pieces, or arr[3]
            // throws; commas inside an answer would also split. For "['A','B','C','D']", arr[0]
            // "['A'" loses its quotes and then its "[" to give "A", and arr[3] "'D']" ends as "D".
            String[] arr = anss.split(",");

            ans1 = arr[0];
            ans1 = ans1.replaceAll("['\"]", "");
            ans1 = ans1.replace("[", "");
            Log.i("ans1", "" + ans1);
            ans2 = arr[1];
            ans2 = ans2.replaceAll("['\"]", "");
            ans3 = arr[2];
            ans3 = ans3.replaceAll("['\"]", "");
            ans4 = arr[3];
            ans4 = ans4.replaceAll("['\"]", "");
            ans4 = ans4.replace("]", "");


            ques.setText(question);

            answer1.setText(ans1);
            answer2.setText(ans2);
            answer3.setText(ans3);
            answer4.setText(ans4);


            // counter equals the 0-based index, so index 0 shows "Question 1 of 20 ".
            String bottomtext1 = "Question " + (counter + 1) + " of 20 ";

            bottomtext.setText(bottomtext1);


            // getIdentifier finds the drawable by its name in this package and returns 0 when no
            // such drawable exists.
            int res = getResources().getIdentifier(image, "drawable", getPackageName());
            quespic.setImageResource(res);

            if (questionIndex < QUESTION.size()) {
                startBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer1.setBackgroundResource(R.drawable.shapexl);
                        answer2.setBackgroundResource(R.drawable.shapexl);
                        answer3.setBackgroundResource(R.drawable.shapexl);
                        answer4.setBackgroundResource(R.drawable.shapexl);

                        answer1.setEnabled(true);
                        answer2.setEnabled(true);
                        answer3.setEnabled(true);
                        answer4.setEnabled(true);
                        // At index 19 the arrow shows the score instead of loading another
                        // question, for example " 14  out of 20 ".
                        if (questionIndex >= 19) {
                            test2lay.setVisibility(View.GONE);
                            mock1lay.setVisibility(View.VISIBLE);
                            mock1resulttext = " " + totalScore + "  out of 20 ";
                            mock1result.setText(mock1resulttext);

                        } else {

                            // questionIndex is advanced before mocktest2() runs so it loads the next
                            // question. Each call sets new click listeners, replacing the previous ones.
                            questionIndex = questionIndex + 1;
                            mocktest2();

                        }


                    }
                });

                answer1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The score goes by question index, not by the text shown. A tap here adds
                        // one only when questionIndex is 13 or 17.
                        if (questionIndex.equals(13) || questionIndex.equals(17)) {
                            totalScore++;
                            answer1.setBackgroundResource(R.drawable.greenbtn);
                        }

                        // This runs after the scoring check, so when the shown text differs from
                        // cans the red background replaces any green set above, and correctans()
                        // then marks the matching button green.
                        if (!answer1.getText().toString().equals(cans)) {
                            answer1.setBackgroundResource(R.drawable.redbtn);
                            correctans();

                        }
                        // Locks all four answers after one is picked, so it scores once. The
                        // tapped button keeps its colour.
                        answer1.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);
                    }

                });

                answer2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Here answer2 scores on nine indices; together with the single index sets
                        // of the other three buttons, every question index from 0 to 19 belongs to
                        // exactly one button.
                        if (questionIndex.equals(1) || questionIndex.equals(2) || questionIndex.equals(5) || questionIndex.equals(6) || questionIndex.equals(7) || questionIndex.equals(9) || questionIndex.equals(11) || questionIndex.equals(16) || questionIndex.equals(19)) {
                            totalScore++;
                            answer2.setBackgroundResource(R.drawable.greenbtn);
                        }

                        if (!answer2.getText().toString().equals(cans)) {
                            answer2.setBackgroundResource(R.drawable.redbtn);
                            correctans();
                        }
                        answer2.setEnabled(false);
                        answer1.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);

                    }

                });

                answer3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Scores for question indices 3, 8, 12, 15 and 18, the set handled by the
                        // third button.
                        if (questionIndex.equals(3) || questionIndex.equals(8) || questionIndex.equals(12) || questionIndex.equals(15) || questionIndex.equals(18)) {
                            totalScore++;
                            answer3.setBackgroundResource(R.drawable.greenbtn);
                        }

                        if (!answer3.getText().toString().equals(cans)) {
                            answer3.setBackgroundResource(R.drawable.redbtn);
                            correctans();
                        }
                        answer3.setEnabled(false);
                        answer2.setEnabled(false);
                        answer1.setEnabled(false);
                        answer4.setEnabled(false);
                    }

                });

                answer4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Scores for question indices 0, 4, 10 and 14, the set handled by the
                        // fourth button.
                        if (questionIndex.equals(0) || questionIndex.equals(4) || questionIndex.equals(10) || questionIndex.equals(14)) {
                            totalScore++;
                            answer4.setBackgroundResource(R.drawable.greenbtn);
                        }

                        if (!answer4.getText().toString().equals(cans)) {
                            answer4.setBackgroundResource(R.drawable.redbtn);
                            correctans();
                        }
                        answer4.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer1.setEnabled(false);
                    }

                });
            }
        }
    }

    /**
     * Reloads the current question and answer texts from the jsonmock2() lists using the same
     * parsing as mocktest2(), then highlights the correct button; it changes no listeners, enabled
     * states or score. The caller's red background stays on the tapped button, because only one
     * button is turned green.
     */
    public void correctans() {
        TextView ques = (TextView) findViewById(R.id.question);
        answer1 = (TextView) findViewById(R.id.ans1);
        answer2 = (TextView) findViewById(R.id.ans2);
        answer3 = (TextView) findViewById(R.id.ans3);
        answer4 = (TextView) findViewById(R.id.ans4);
        mock1result = (TextView) findViewById(R.id.textView5);


        // As in mocktest2(), a fresh ansr list makes get(0) the current question's answer string.
        ansr = new ArrayList<String>();
        MainActivity.jsonmock2();
        List<String> QUESTION = MainActivity.jsonmock2().get(0);
        List<String> ANS = MainActivity.jsonmock2().get(1);
        List<String> CANS = MainActivity.jsonmock2().get(2);
        List<String> IMAGES = MainActivity.jsonmock2().get(3);
        String question = null, image = null;

        if (questionIndex < QUESTION.size()) {

            question = QUESTION.get(questionIndex);
            cans = CANS.get(questionIndex);
            image = IMAGES.get(questionIndex);

            image = image.replaceAll("['\"]", "");
            image = image.replace("-", "");
            image.replace(".png", "");
            String answ = ANS.get(questionIndex);

            ansr.add(answ);

            anss = ansr.get(0);
            String[] arr = anss.split(",");

            ans1 = arr[0];
            ans1 = ans1.replaceAll("['\"]", "");
            ans1 = ans1.replace("[", "");
            Log.i("ans1", "" + ans1);
            ans2 = arr[1];
            ans2 = ans2.replaceAll("['\"]", "");
            ans3 = arr[2];
            ans3 = ans3.replaceAll("['\"]", "");
            ans4 = arr[3];
            ans4 = ans4.replaceAll("['\"]", "");
            ans4 = ans4.replace("]", "");


            ques.setText(question);

            answer1.setText(ans1);
            answer2.setText(ans2);
            answer3.setText(ans3);
            answer4.setText(ans4);


            String a1;
            a1 = answer1.getText().toString();
            String a2;
            a2 = answer2.getText().toString();
            String a3;
            a3 = answer3.getText().toString();
            String a4;
            a4 = answer4.getText().toString();
            // The checks run in button order, so if two buttons show the correct text only the
            // first turns green; if none matches, nothing is highlighted.
            if (cans.equals(a1)) {
                answer1.setBackgroundResource(R.drawable.greenbtn);
            } else if (cans.equals(a2)) {
                answer2.setBackgroundResource(R.drawable.greenbtn);

            } else if (cans.equals(a3)) {
                answer3.setBackgroundResource(R.drawable.greenbtn);

            } else if (cans.equals(a4)) {
                answer4.setBackgroundResource(R.drawable.greenbtn);

            }
        }
    }

    // Time format
    public String formatTime(long millis) {


        // For example 754000 ms gives 754 s, 12 minutes and 34 seconds, shown as "12 : 34".
        // Minutes are taken mod 60, so whole hours are dropped.
        long seconds = (millis / 1000);
        long minutes = seconds / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        String sec = String.valueOf(seconds);
        String min = String.valueOf(minutes);
        // Single digits are zero-padded, so 65000 ms shows "01 : 05".
        if (seconds < 10) {
            sec = "0" + seconds;
        }
        if (minutes < 10) {
            min = "0" + minutes;
        }
        return min + " : " + sec;
    }
}
