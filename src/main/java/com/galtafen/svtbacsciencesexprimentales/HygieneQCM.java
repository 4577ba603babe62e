/*
 * Presents a five-question quiz from the R.array.hygiene pool. onCreate loads every question
 * array, shuffles them and shows the first. The confirm listener then scores the shown question,
 * saves its ticks by index and advances. The fifth confirm passes the ticks, the pool and the
 * score to CorrectionQCM, either when an already-loaded interstitial ad closes or directly if none
 * is loaded.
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

public class HygieneQCM extends AppCompatActivity {
    int n;
    /**
     * Current question index; five questions are shown, numbered 0 to 4.
     */
    int qnum = 0;
    String[][] array;
    Button confirm;
    Random rand;
    TextView q;
    CheckBox r1, r2, r3, r4;
    /**
     * Score: one point for each question whose four boxes all match the answer code.
     */
    int note = 0;
    boolean[] rep = new boolean[4];
    /**
     * Recorded ticks, one row for each of the five questions and one column for each box.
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
        // Each item holds the id of a per-question string array laid out as question, four
        // choices, then the answer code at index 5.
        TypedArray arr = res.obtainTypedArray(R.array.hygiene);
        n = arr.length();
        array = new String[n][];
        for (int i = 0; i < n; ++i) {
            int id = arr.getResourceId(i, 0);
            array[i] = res.getStringArray(id);
        }
        // The TypedArray is recycled only after every id has been read from it.
        arr.recycle(); // Important!
        // Each position trades places with a randomly chosen one, and the first five positions
        // after mixing are the questions asked.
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
                String reponse = array[qnum][5];
                int indice;
                // Shared arrays are reset so flags from the previous question don't leak into this
                // one.
                for (int i = 0; i < 4; i++) rep[i]=false;
                for(int i=0;i<4;i++) myRep[qnum][i]=false;
                for (char c : reponse.toCharArray()) {
                    // The digit '1' gives 1, and subtracting 1 gives index 0; for example, code
                    // "234" marks rep[1], rep[2] and rep[3].
                    indice = Character.getNumericValue(c) - 1;
                    rep[indice] = true;
                }
                // The point needs every box to equal its expected state; for code "234", leaving
                // r3 unticked costs the whole question.
                if (r1.isChecked() == rep[0] && r2.isChecked() == rep[1] && r3.isChecked() == rep[2] && r4.isChecked() == rep[3])
                    note++;
                if (r1.isChecked()) myRep[qnum][0] = true;
                if (r2.isChecked()) myRep[qnum][1] = true;
                if (r3.isChecked()) myRep[qnum][2] = true;
                if (r4.isChecked()) myRep[qnum][3] = true;
                // Until the fifth question, the next question replaces the texts and the ticks are
                // cleared; at qnum 4 the results are sent instead.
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
                    // The close callback is attached before show() so dismissing the ad opens the
                    // correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent d;
                            d = new Intent();
                            d.setClass(HygieneQCM.this, CorrectionQCM.class);
                            Bundle b = new Bundle();
                            // myRep and the shuffled array travel together so row i lines up with
                            // question i.
                            b.putSerializable("data", new Data(myRep, array));
                            b.putInt("note", note);
                            d.putExtras(b);
                            startActivity(d);
                            // The quiz finishes so it can't be returned to with back.
                            finish();
                        }
                    });
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // When no ad is ready, the correction screen opens immediately with
                        // identical extras.
                        Intent d;
                        d = new Intent();
                        d.setClass(HygieneQCM.this, CorrectionQCM.class);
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
