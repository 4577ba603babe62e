/*
 * Runs a five-question multiple-choice quiz drawn from a shuffled pool of questions, where each
 * question is a string array holding the question, four choices and an answer code. onCreate loads
 * and shuffles the pool, shows the first question and wires the confirm button. Each click scores
 * the current question, records which boxes were ticked and moves on. After the fifth question it
 * sends the ticks, the shuffled pool and the score to CorrectionQCM, showing an interstitial ad
 * first if one has loaded.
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

public class HommeQCM extends AppCompatActivity {
    /**
     * Size of the question pool read from resources.
     */
    int n;
    /**
     * Index of the question on screen; it runs from 0 to 4, and the same index selects the row of
     * myRep being filled.
     */
    int qnum = 0;
    String[][] array;
    Button confirm;
    Random rand;
    TextView q;
    CheckBox r1, r2, r3, r4;
    /**
     * Count of questions whose ticks matched the answer code exactly.
     */
    int note = 0;
    boolean[] rep = new boolean[4];
    /**
     * One row per question and one column per checkbox; the five rows fit the five questions the
     * click handler allows.
     */
    boolean[][] myRep = new boolean[5][4];
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qcm);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        confirm = findViewById(R.id.confirm);
        rand = new Random();
        q = findViewById(R.id.q);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        Resources res = getResources();
        // Each entry is the resource id of one question's string array: entry 0 is the question, 1
        // to 4 are the choices and 5 is the answer code.
        TypedArray arr = res.obtainTypedArray(R.array.homme);
        n = arr.length();
        array = new String[n][];
        for (int i = 0; i < n; ++i) {
            int id = arr.getResourceId(i, 0);
            array[i] = res.getStringArray(id);
        }
        // Recycling must come after the last getResourceId call, because a recycled TypedArray can
        // no longer be read.
        arr.recycle(); // Important!
        // Each slot is swapped with a random slot anywhere in the pool, so the first five entries
        // become this session's questions.
        for (int i = 0; i < n; i++) {
            int swapIndex = rand.nextInt(n);
            String[] temp = array[i];
            array[i] = array[swapIndex];
            array[swapIndex] = temp;
        }
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer code is a string of digits from 1 to 4 naming the correct boxes.
                String reponse = array[qnum][5];
                int indice;
                // rep and the current myRep row are fields reused on every click, so they are
                // cleared before being filled.
                for (int i = 0; i < 4; i++)
                    rep[i] = false;
                for (int i = 0; i < 4; i++)
                    myRep[qnum][i] = false;
                for (char c : reponse.toCharArray()) {
                    // getNumericValue('3') is 3, and subtracting 1 gives index 2, so the code "13"
                    // sets rep[0] and rep[2].
                    indice = Character.getNumericValue(c) - 1;
                    rep[indice] = true;
                }
                // A point is scored only when all four boxes match; with code "13", ticking r1
                // alone leaves r3 wrong and scores nothing.
                if (r1.isChecked() == rep[0] && r2.isChecked() == rep[1] && r3.isChecked() == rep[2] && r4.isChecked() == rep[3])
                    note++;
                if (r1.isChecked()) myRep[qnum][0] = true;
                if (r2.isChecked()) myRep[qnum][1] = true;
                if (r3.isChecked()) myRep[qnum][2] = true;
                if (r4.isChecked()) myRep[qnum][3] = true;
                // qnum 4 is the fifth question, so any later click ends the quiz; otherwise the
                // boxes are unticked so the ticks don't carry over.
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
                    // The listener is set before show(), so closing the ad is what opens the
                    // correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {
                            Intent d;
                            d = new Intent();
                            d.setClass(HommeQCM.this, CorrectionQCM.class);
                            Bundle b = new Bundle();
                            // Data carries myRep and the shuffled array together, so row i of the
                            // ticks matches question i of the pool.
                            b.putSerializable("data", new Data(myRep, array));
                            b.putInt("note", note);
                            d.putExtras(b);
                            startActivity(d);
                            // Finishing removes the quiz, so pressing back from the correction
                            // screen does not return to a completed quiz.
                            finish();
                        }
                    });
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // When no ad has loaded, the same extras go straight to the correction
                        // screen.
                        Intent d;
                        d = new Intent();
                        d.setClass(HommeQCM.this, CorrectionQCM.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", new Data(myRep, array));
                        b.putInt("note", note);
                        d.putExtras(b);
                        startActivity(d);
                        finish();
                    }
                }
            }
        });
    }
}
