/*
 * Runs a five-question multiple-choice quiz drawn from the dysfonc string-array resources and
 * hands the result to CorrectionQCM. onCreate loads every question row, shuffles the rows, starts
 * loading an interstitial ad and shows row 0. Each tap on confirm scores the current row against
 * its answer digits, records the ticked boxes in myRep and moves on. After the fifth answer it
 * passes myRep, the shuffled rows and the score on, once the ad is closed or at once if no ad has
 * loaded.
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

public class DysfoncQCM extends AppCompatActivity {
    TextView q;
    CheckBox r1;
    CheckBox r2;
    CheckBox r3;
    CheckBox r4;
    Button confirm;
    /**
     * Question rows after shuffling: each row holds the question at index 0, the four option texts
     * at 1 to 4 and the correct option digits at 5.
     */
    String[][] array;
    Random rand;
    int n;
    /**
     * Index of the row on screen, from 0 to 4; it also selects the myRep row written on each
     * confirm.
     */
    int qnum = 0;
    /**
     * Count of questions answered with exactly the right set of boxes, so it ends between 0 and 5.
     */
    int note = 0;
    boolean[] rep = new boolean[4];
    /**
     * Boxes the user ticked, one row per question in display order, sent to the correction screen.
     */
    boolean[][] myRep = new boolean[5][4];

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qcm);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        confirm=(Button)findViewById(R.id.confirm);
        rand = new Random();
        q=(TextView)findViewById(R.id.q);
        r1=(CheckBox)findViewById(R.id.r1);
        r2=(CheckBox)findViewById(R.id.r2);
        r3=(CheckBox)findViewById(R.id.r3);
        r4=(CheckBox)findViewById(R.id.r4);
        Resources resources=this.getResources();
        // Each item of this array refers to another string array, one per question; at least five
        // are needed because five rows are read.
        TypedArray ta = resources.obtainTypedArray(R.array.dysfonc);
        n = ta.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = ta.getResourceId(i, 0);
            array[i] = resources.getStringArray(id);
        }
        ta.recycle();

        // Swaps each position with a randomly chosen one, so which five rows are asked, and their
        // order, differ between launches.
        for(int i=0;i<n;i++){
            int rp=rand.nextInt(n);
            String[] strings = array[i];
            array[i]=array[rp];
            array[rp]=strings;
        }

        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repString=array[qnum][5];
                for(int i=0;i<4;i++) rep[i]=false;
                // Cleared first because the checks below only ever set entries to true.
                for(int i=0;i<4;i++) myRep[qnum][i]=false;
                char[] repChar=repString.toCharArray();
                for(char c:repChar) {
                    // Each digit names a correct option counted from 1: an answer string of "13"
                    // sets rep[0] and rep[2], so the string may hold only the digits 1 to 4.
                    rep[Character.getNumericValue(c)-1]=true;
                }

                // A point is scored only when every box matches the key, ticked and unticked
                // alike; with key "13", ticking r1 alone scores nothing.
                if((r1.isChecked()==rep[0])&&(r2.isChecked()==rep[1])&&(r3.isChecked()==rep[2])&&(r4.isChecked()==rep[3])){
                    note++;
                }
                if(r1.isChecked()) myRep[qnum][0]=true;
                if(r2.isChecked()) myRep[qnum][1]=true;
                if(r3.isChecked()) myRep[qnum][2]=true;
                if(r4.isChecked()) myRep[qnum][3]=true;
                // Rows 0 to 3 lead to the next question with the boxes cleared; confirming row 4
                // ends the quiz.
                if(qnum<4) {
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
                }else {


                    // The listener is attached before show() so that closing the ad opens the
                    // correction screen and finishes this activity.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent();
                            intent.setClass(DysfoncQCM.this, CorrectionQCM.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", new Data(myRep, array));
                            bundle.putInt("note", note);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            DysfoncQCM.this.finish();
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(DysfoncQCM.this, CorrectionQCM.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new Data(myRep, array));
                        bundle.putInt("note", note);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        DysfoncQCM.this.finish();
                    }


                }

            }
        });

    }
}
