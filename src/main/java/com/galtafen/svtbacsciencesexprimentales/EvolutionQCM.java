/*
 * Runs a five-question multiple-choice quiz built from the evolution string-array resources, then
 * opens CorrectionQCM with the outcome. onCreate reads all question rows, shuffles them, begins
 * loading an interstitial ad and shows row 0. Each confirm tap compares the ticked boxes with the
 * row's answer digits, adds to note on an exact match, stores the ticks in myRep and shows the
 * next row. After the fifth answer, myRep, the shuffled rows and note are sent on, after the ad
 * closes or immediately if none has loaded.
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

public class EvolutionQCM extends AppCompatActivity {
    TextView q;
    CheckBox r1;
    CheckBox r2;
    CheckBox r3;
    CheckBox r4;
    Button confirm;
    /**
     * Shuffled question rows: index 0 is the question, 1 to 4 the option texts and 5 the digits of
     * the correct options.
     */
    String[][] array;
    Random rand;
    int n;
    /**
     * Position of the current row, 0 to 4, also used as the myRep row filled on confirm.
     */
    int qnum = 0;
    /**
     * Number of fully correct answers, from 0 to 5.
     */
    int note = 0;
    boolean[] rep = new boolean[4];
    /**
     * Ticked boxes per question in the order shown, passed to the correction screen.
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
        Resources resources = this.getResources();
        // The top-level array lists references to one string array per question; it must contain
        // at least five of them.
        TypedArray ta = resources.obtainTypedArray(R.array.evolution);
        n = ta.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = ta.getResourceId(i, 0);
            array[i] = resources.getStringArray(id);
        }
        ta.recycle();

        // Each slot is swapped with a random slot, so the first five rows, the ones asked, change
        // from run to run.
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
                // Reset because the tick checks that follow only set entries and never clear them.
                for(int i=0;i<4;i++) myRep[qnum][i]=false;
                char[] repChar=repString.toCharArray();
                for(char c:repChar) {
                    // Digits count options from 1: for answer "24", rep[1] and rep[3] become true;
                    // any character other than 1 to 4 falls outside rep.
                    rep[Character.getNumericValue(c)-1]=true;
                }

                // Every box must agree with the key, so with key "24" ticking r2, r3 and r4 earns
                // no point.
                if((r1.isChecked()==rep[0])&&(r2.isChecked()==rep[1])&&(r3.isChecked()==rep[2])&&(r4.isChecked()==rep[3])){
                    note++;
                }
                if(r1.isChecked()) myRep[qnum][0]=true;
                if(r2.isChecked()) myRep[qnum][1]=true;
                if(r3.isChecked()) myRep[qnum][2]=true;
                if(r4.isChecked()) myRep[qnum][3]=true;
                // Below 4 the next row is shown with the boxes unticked; the fifth confirm moves
                // on to the results instead.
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

                    // Registered before show() so that dismissing the ad triggers the move to the
                    // correction screen and closes this activity.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent();
                            intent.setClass(EvolutionQCM.this, CorrectionQCM.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", new Data(myRep, array));
                            bundle.putInt("note", note);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EvolutionQCM.this.finish();
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(EvolutionQCM.this, CorrectionQCM.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new Data(myRep, array));
                        bundle.putInt("note", note);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        EvolutionQCM.this.finish();
                    }

                }

            }
        });

    }
}
