/*
 * Runs a five-question multiple-choice quiz taken from the femme string-array resources and
 * forwards the result to CorrectionQCM. onCreate gathers the question rows, randomizes their
 * order, requests an interstitial ad and shows row 0. On each confirm tap the ticked boxes are
 * checked against the row's answer digits, an exact match raises note, the ticks are copied into
 * myRep, and the next row is displayed. The fifth confirm sends myRep, the shuffled rows and note
 * to the correction screen, once the ad is closed or at once when it never loaded.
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

public class FemmeQCM extends AppCompatActivity {
    TextView q;
    CheckBox r1;
    CheckBox r2;
    CheckBox r3;
    CheckBox r4;
    Button confirm;
    /**
     * Question rows in shuffled order: element 0 is the question, 1 to 4 the option labels, 5 the
     * string of correct option digits.
     */
    String[][] array;
    Random rand;
    int n;
    /**
     * Current row, 0 to 4, doubling as the myRep row updated on each confirm.
     */
    int qnum = 0;
    /**
     * Questions whose ticked set equals the key exactly; the final value is 0 to 5.
     */
    int note = 0;

    boolean[] rep = new boolean[4];
    /**
     * The user's ticks, one row of four per question asked, handed to the correction screen.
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


        confirm = (Button) findViewById(R.id.confirm);
        rand = new Random();
        q = (TextView) findViewById(R.id.q);
        r1 = (CheckBox) findViewById(R.id.r1);
        r2 = (CheckBox) findViewById(R.id.r2);
        r3 = (CheckBox) findViewById(R.id.r3);
        r4 = (CheckBox) findViewById(R.id.r4);
        Resources resources = this.getResources();
        // Each entry of this array points to the string array of one question; five or more are
        // required since five rows are shown.
        TypedArray ta = resources.obtainTypedArray(R.array.femme);
        n = ta.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = ta.getResourceId(i, 0);
            array[i] = resources.getStringArray(id);
        }
        ta.recycle();

        // Swapping each slot with a random one randomizes which rows land in the first five places
        // and in what order.
        for (int i = 0; i < n; i++) {
            int rp = rand.nextInt(n);
            String[] strings = array[i];
            array[i] = array[rp];
            array[rp] = strings;
        }
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repString = array[qnum][5];
                for (int i = 0; i < 4; i++) rep[i] = false;
                // Cleared beforehand because the ticks are only ever written as true below.
                for (int i = 0; i < 4; i++) myRep[qnum][i] = false;
                char[] repChar = repString.toCharArray();
                for (char c : repChar) {
                    // Option digits start at 1, so answer "3" sets only rep[2]; the string must
                    // contain nothing but the digits 1 to 4.
                    rep[Character.getNumericValue(c) - 1] = true;
                }

                // The point requires all four boxes to match; with key "3", ticking r3 and r1
                // scores nothing.
                if ((r1.isChecked() == rep[0]) && (r2.isChecked() == rep[1]) && (r3.isChecked() == rep[2]) && (r4.isChecked() == rep[3])) {
                    note++;
                }
                if (r1.isChecked()) myRep[qnum][0] = true;
                if (r2.isChecked()) myRep[qnum][1] = true;
                if (r3.isChecked()) myRep[qnum][2] = true;
                if (r4.isChecked()) myRep[qnum][3] = true;
                // For rows 0 to 3 the quiz continues with cleared boxes; the confirm on row 4
                // finishes it.
                if (qnum < 4) {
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

                    // Attached before show() so the correction screen opens and this activity
                    // finishes when the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent();
                            intent.setClass(FemmeQCM.this, CorrectionQCM.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", new Data(myRep, array));
                            bundle.putInt("note", note);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            FemmeQCM.this.finish();
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FemmeQCM.this, CorrectionQCM.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new Data(myRep, array));
                        bundle.putInt("note", note);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        FemmeQCM.this.finish();
                    }

                }

            }
        });

    }
}
