/*
 * Runs a five-question quiz in the same way as MuscleQCM, but its questions come from
 * R.array.pression. onCreate loads the question rows, shuffles them and shows the first one. Each
 * confirm click grades the current question against its digit key, stores the ticked boxes, then
 * shows the next question or finishes. When it finishes, the correction screen receives the
 * answers, the shuffled rows and the score, either after the interstitial ad closes or immediately
 * if no ad has loaded.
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

public class PressionQCM extends AppCompatActivity {

    CheckBox r1, r2, r3, r4;
    Button confirm;
    /**
     * qnum selects both the current row of array and the row of myRep being filled. note counts
     * only fully correct questions.
     */
    int qnum = 0, note = 0;
    TextView q;
    /**
     * Row layout: question at index 0, choices at 1 to 4, and at index 5 a string of correct
     * choice numbers.
     */
    String[][] array;
    int n;
    Random rand;
    /**
     * Expected state of the four boxes for the current question, cleared and rebuilt on every
     * click.
     */
    boolean[] rep = new boolean[4];
    /**
     * Sized for exactly five questions, which matches the qnum limit of 4 below.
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

        confirm = findViewById(R.id.confirm);

        rand = new Random();

        q = findViewById(R.id.q);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        Resources res = getResources();
        // The typed array lists one string-array resource id per question, and each id is resolved
        // in the loop.
        TypedArray ta = res.obtainTypedArray(R.array.pression);
        n = ta.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = ta.getResourceId(i, 0);
            array[i] = res.getStringArray(id);
        }

        ta.recycle();

        // Each position is swapped with a random index. At least five questions must exist,
        // because the quiz always reads rows 0 to 4.
        for (int i = 0; i < n; i++) {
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
                for (int i=0;i<4;i++)
                    rep[i]=false;

                for (int i=0;i<4;i++)
                    myRep[qnum][i]=false;
                char r[] = correct.toCharArray();
                // For example, a key "24" marks choices 2 and 4, setting rep[1] and rep[3].
                // getNumericValue of a non-digit or of 0 gives an index outside rep.
                for (char aR : r) rep[Character.getNumericValue(aR) - 1] = true;

                // All four boxes must equal the key, so any extra or missing tick loses the point.
                if (((r1.isChecked() == rep[0]) && (r2.isChecked() == rep[1]) && (r3.isChecked() == rep[2]) && (r4.isChecked() == rep[3])))
                    note++;

                if (r1.isChecked())
                    myRep[qnum][0]=true;
                if (r2.isChecked())
                    myRep[qnum][1]=true;
                if (r3.isChecked())
                    myRep[qnum][2]=true;
                if (r4.isChecked())
                    myRep[qnum][3]=true;

                // Questions 0 to 3 advance, while the fifth confirm click goes to the end branch.
                if (qnum<4) {
                    qnum++;
                    // Boxes are reused for every question, so they are unticked before the next
                    // row is shown.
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
                    // Navigation is tied to closing the ad, so the correction screen opens only
                    // after the user dismisses it.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent();
                            i.setClass(PressionQCM.this,CorrectionQCM.class);
                            Bundle bundle = new Bundle();
                            // Data carries every shuffled row along with the five answer rows, so
                            // the correction can pair them by index.
                            bundle.putSerializable("data", new Data(myRep,array));
                            bundle.putInt("note",note);
                            i.putExtras(bundle);
                            startActivity(i);
                            finish();
                        } });

                    // Showing the ad hands control to the listener above, while an unloaded ad
                    // skips straight to the correction with identical extras.
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }else {
                        Intent i = new Intent();
                        i.setClass(PressionQCM.this,CorrectionQCM.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new Data(myRep,array));
                        bundle.putInt("note",note);
                        i.putExtras(bundle);
                        startActivity(i);
                        // Finishing here means the finished quiz is not left in the back stack
                        // under the correction screen.
                        finish();

                    }
                }
            }
        });
    }
}
