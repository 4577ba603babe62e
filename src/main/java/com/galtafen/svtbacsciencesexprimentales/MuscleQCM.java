/*
 * Runs a five-question multiple-choice quiz. onCreate loads every question listed by
 * R.array.muscle, shuffles them and shows the first one. Each confirm click scores the current
 * question, records which boxes were ticked, then either shows the next question or ends the quiz.
 * At the end, an interstitial ad is shown if it has loaded. The correction screen then receives
 * the ticked answers, the shuffled questions and the score, either when the ad closes or at once.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MuscleQCM extends AppCompatActivity {

    CheckBox r1,r2,r3,r4;
    Button confirm;
    /**
     * qnum indexes both the shuffled question rows and the rows of myRep. note counts questions
     * answered exactly right.
     */
    int qnum = 0,note = 0;
    TextView q;
    /**
     * Each row holds the question at 0, the four choices at 1 to 4, and at 5 a string of correct
     * choice digits such as "24".
     */
    String [][] array;
    int n;
    Random rand;
    boolean[] rep = new boolean[4];
    /**
     * Holds the ticked boxes for each of the five questions asked. Five rows is why the quiz ends
     * after index 4.
     */
    boolean[][] myRep = new boolean[5][4];
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qcm);

        // The ad starts loading now so it has the whole quiz to become ready. It is only shown at
        // the end.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        confirm = findViewById(R.id.confirm);

        rand = new Random();

        q = findViewById(R.id.q);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        Resources res = getResources();
        // Each entry of this typed array is the resource id of a string array holding one question
        // row.
        TypedArray ta = res.obtainTypedArray(R.array.muscle);
        n = ta.length();
        array = new String[n][];
        for(int i=0;i<n;i++){
            int id = ta.getResourceId(i,0);
            array[i] = res.getStringArray(id);
        }

        // The TypedArray is recycled once all ids are read, and it must not be used after this.
        ta.recycle();

        // Each position is swapped with a random one, so a different five questions come first on
        // each launch. The pool must hold at least five rows, or qnum runs past its end.
        for (int i=0;i<n;i++){
            int index = rand.nextInt(n);
            String[] tmp = array[i];
            array[i] = array[index];
            array[index] = tmp;
        }

        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String correct = array[qnum][5];
                for (int i=0 ; i<4 ; i++)
                    rep[i]=false;

                for (int i=0;i<4;i++)
                    myRep[qnum][i]=false;
                char r[] = correct.toCharArray();
                // Each digit marks one choice as correct. For example, "13" sets rep[0] and
                // rep[2]. A character other than 1 to 4 indexes outside rep and throws.
                for (char aR : r) rep[Character.getNumericValue(aR)-1] = true;

                // A point counts only if all four boxes match. Ticking one of two correct choices
                // scores 0.
                if (((r1.isChecked()==rep[0])&&(r2.isChecked()==rep[1])&&(r3.isChecked()==rep[2])&&(r4.isChecked()==rep[3])))
                    note++;

                if (r1.isChecked())
                    myRep[qnum][0]=true;
                if (r2.isChecked())
                    myRep[qnum][1]=true;
                if (r3.isChecked())
                    myRep[qnum][2]=true;
                if (r4.isChecked())
                    myRep[qnum][3]=true;


                // Indices 0 to 3 move on to the next question. The click made on index 4 ends the
                // quiz.
                if (qnum<4) {
                    qnum++;
                    r1.setChecked(false);
                    r2.setChecked(false);
                    r3.setChecked(false);
                    r4.setChecked(false);
                    q.setText(array[qnum][0]);
                    r1.setText(array[qnum][1]);
                    r2.setText(array[qnum][2]);
                    r3.setText(array[qnum][3]);
                    r4.setText(array[qnum][4]);
                } else {
                    // The listener is attached only at the end, so closing the ad is what opens
                    // the correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent();
                            i.setClass(MuscleQCM.this, CorrectionQCM.class);
                            Bundle bundle = new Bundle();
                            // putSerializable requires Data to be Serializable. The whole shuffled
                            // array travels with the five answer rows, so row order links each
                            // answer to its question.
                            bundle.putSerializable("data", new Data(myRep,array));
                            bundle.putInt("note", note);
                            i.putExtras(bundle);
                            startActivity(i);
                            finish();
                        }
                    });

                    // If the ad is not ready, the same extras are sent at once so the quiz never
                    // waits on the ad.
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }else {
                        Intent i = new Intent();
                        i.setClass(MuscleQCM.this, CorrectionQCM.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new Data(myRep,array));
                        bundle.putInt("note", note);
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }
}
