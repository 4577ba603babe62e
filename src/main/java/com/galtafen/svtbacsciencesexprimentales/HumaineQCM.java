/*
 * Gives a five-question quiz from the R.array.humaine pool: it shuffles the pool, shows one
 * question at a time, and scores each confirm click against the question's answer code. The ticks
 * for each question are stored by question index alongside a running score. After the fifth
 * confirm, it starts CorrectionQCM with the ticks, the shuffled pool and the score. If an
 * interstitial ad has loaded, this happens once the ad is closed; otherwise it happens at once.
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

public class HumaineQCM extends AppCompatActivity {
    int n;
    /**
     * Position of the shown question within the shuffled pool, from 0 to 4.
     */
    int qnum = 0;
    String[][] array;
    Button confirm;
    Random rand;
    TextView q;
    CheckBox r1, r2, r3, r4;
    /**
     * Number of questions answered with exactly the right set of boxes.
     */
    int note = 0;
    boolean[] rep = new boolean[4];
    /**
     * The ticked boxes, stored as five question rows by four checkbox columns.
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
        // The typed array lists resource ids, and each id names a string array with the question
        // text, four choices and, at index 5, the answer code.
        TypedArray arr = res.obtainTypedArray(R.array.humaine);
        n = arr.length();
        array = new String[n][];
        for (int i = 0; i < n; ++i) {
            int id = arr.getResourceId(i, 0);
            array[i] = res.getStringArray(id);
        }
        // The TypedArray is read through before being recycled, because its values can't be read
        // after recycle().
        arr.recycle(); // Important!
        // Swapping every slot with a random partner mixes the pool, and the quiz then takes
        // entries 0 to 4 in order.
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
                // Both arrays persist across clicks, so stale flags from the last question are
                // cleared first.
                for (int i = 0; i < 4; i++) rep[i]=false;
                for(int i=0;i<4;i++) myRep[qnum][i]=false;
                for (char c : reponse.toCharArray()) {
                    // Each digit from 1 to 4 maps to a zero-based box index; for example, the code
                    // "24" marks rep[1] and rep[3].
                    indice = Character.getNumericValue(c) - 1;
                    rep[indice] = true;
                }
                // Scoring is all-or-nothing: with code "24", ticking r2, r4 and r1 fails on r1 and
                // adds nothing.
                if (r1.isChecked() == rep[0] && r2.isChecked() == rep[1] && r3.isChecked() == rep[2] && r4.isChecked() == rep[3])
                    note++;
                if (r1.isChecked()) myRep[qnum][0] = true;
                if (r2.isChecked()) myRep[qnum][1] = true;
                if (r3.isChecked()) myRep[qnum][2] = true;
                if (r4.isChecked()) myRep[qnum][3] = true;
                // Below the fifth question, the next one is loaded and all boxes are unticked; at
                // qnum 4 the quiz ends.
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
                    // Registering onAdClosed before show() ensures dismissing the ad leads to the
                    // correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdClosed() {
                            Intent d;
                            d = new Intent();
                            d.setClass(HumaineQCM.this, CorrectionQCM.class);
                            Bundle b = new Bundle();
                            // The ticks and the shuffled pool are sent together, so the correction
                            // screen can pair each row with its question by index.
                            b.putSerializable("data", new Data(myRep,array));
                            b.putInt("note", note);
                            d.putExtras(b);
                            startActivity(d);
                            // finish() takes the quiz off the back stack once the correction
                            // screen is started.
                            finish();
                        }
                    });
                    if(mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }else{
                        // With no ad ready, the code skips straight to the same hand-off.
                        Intent d;
                        d = new Intent();
                        d.setClass(HumaineQCM.this, CorrectionQCM.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", new Data(myRep,array));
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
