/*
 * Presents a five-question multiple-choice quiz from the reponse resources and hands the answers
 * and score to CorrectionQCM. onCreate copies each question's string array out of a nested
 * resource array, shuffles them, displays the first and starts an interstitial ad loading. The
 * confirm button grades the shown question, saves which boxes were ticked and moves on. After the
 * fifth question it opens the correction screen, through the ad if it is loaded.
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

public class ReponseQCM extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;//pour definir la pub
    TextView q;
    CheckBox r1,r2,r3,r4;
    String[][] array;
    /**
     * Which of the four choices are correct for the shown question, rebuilt on each confirm press.
     */
    boolean[] rep = new boolean[4];
    /**
     * qnum selects the current question in the shuffled array, 0 to 4; note is the count of
     * exactly right answers.
     */
    int n,qnum=0,note=0;
    Random rand;
    Button confirm;
    /**
     * Five rows, one per question asked, each with the four tick states the user confirmed.
     */
    boolean myRep[][]=new boolean[5][4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qcm);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        confirm=findViewById(R.id.confirm);
        rand=new Random();
        q=findViewById(R.id.q);
        r1=findViewById(R.id.r1);
        r2=findViewById(R.id.r2);
        r3=findViewById(R.id.r3);
        r4=findViewById(R.id.r4);
        Resources res = getResources();
        // Items of this array are references to per-question string arrays.
        TypedArray typedarrayOfarrays = res.obtainTypedArray(R.array.reponse);
        n = typedarrayOfarrays.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = typedarrayOfarrays.getResourceId(i, 0);
            String[] arrayElement = res.getStringArray(id);
            array[i] = arrayElement;
        }
        typedarrayOfarrays.recycle();
        // Each position is swapped with a randomly chosen one so the quiz order changes from run
        // to run.
        for(int i=0;i<n;i++){
            int randomIndex=rand.nextInt(n);
            String[] temp=array[i];
            array[i]=array[randomIndex];
            array[randomIndex]=temp;
        }
        // Question text sits at index 0 and the four choices at 1 to 4 of each entry.
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 5 lists correct choices as digits, e.g. "13" for the first and third.
                String s=array[qnum][5];
                // rep carries over between questions, so it is cleared before the answer digits
                // are applied.
                for(int i=0;i<4;i++)rep[i]=false;
                for(int i=0;i<4;i++)myRep[qnum][i]=false;
                for (char c : s.toCharArray()) {
                    // Choice digit minus 1 is its index: for "13", rep[0] and rep[2] become true.
                    rep[Character.getNumericValue(c)-1]=true;
                }
                // Scored all-or-nothing: for "13", ticking boxes 1 and 3 gives a point, adding box
                // 2 loses it.
                if(r1.isChecked()==rep[0]&&r2.isChecked()==rep[1]&&r3.isChecked()==rep[2]&&r4.isChecked()==rep[3])
                    note++;
                if(r1.isChecked())myRep[qnum][0]=true;
                if(r2.isChecked())myRep[qnum][1]=true;
                if(r3.isChecked())myRep[qnum][2]=true;
                if(r4.isChecked())myRep[qnum][3]=true;
                // Only indices 0 to 4 are asked; the fifth confirm goes to the results.
                if(qnum<4) {
                    qnum++;
                    // Clearing the boxes keeps one question's ticks from showing on the next.
                    r1.setChecked(false);
                    r2.setChecked(false);
                    r3.setChecked(false);
                    r4.setChecked(false);
                    q.setText(array[qnum][0]);
                    r1.setText(array[qnum][1]);
                    r2.setText(array[qnum][2]);
                    r3.setText(array[qnum][3]);
                    r4.setText(array[qnum][4]);
                }else{
                    // Set before show() so that dismissing the ad starts the correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            Intent correction=new Intent();
                            correction.setClass(ReponseQCM.this,CorrectionQCM.class);
                            Bundle data = new Bundle();
                            // Answers and shuffled questions are sent together so myRep row i
                            // lines up with array[i].
                            data.putSerializable("data",new Data(myRep,array));
                            data.putInt("note",note);
                            correction.putExtras(data);
                            startActivity(correction);
                            finish();
                        }
                    });
                    // When no ad has loaded, the same results go out immediately.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent correction=new Intent();
                        correction.setClass(ReponseQCM.this,CorrectionQCM.class);
                        Bundle data = new Bundle();
                        data.putSerializable("data",new Data(myRep,array));
                        data.putInt("note",note);
                        correction.putExtras(data);
                        startActivity(correction);
                        finish();
                    }
                }
            }
        });

    }
}
