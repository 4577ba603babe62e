/*
 * Gives a five-question multiple-choice quiz on reflexes, picked at random from the reflexe
 * resources, and sends the graded answers to CorrectionQCM. onCreate reads each question from its
 * own string array, shuffles the list, shows the first question and begins loading an interstitial
 * ad. On every confirm press the current question is scored and the ticked boxes are stored. The
 * quiz then advances, or after the fifth question opens the correction screen, behind the ad when
 * one is loaded.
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

public class ReflexeQCM extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;//définir la pub
    TextView q;
    CheckBox r1,r2,r3,r4;
    String[][] array;
    /**
     * Flags of the correct choices for the displayed question, refilled from its answer string at
     * each confirm.
     */
    boolean[] rep = new boolean[4];
    /**
     * qnum is the position of the current question in the shuffled array, from 0 to 4; note is the
     * number of questions fully right.
     */
    int n,qnum=0,note=0;
    Random rand;
    Button confirm;
    /**
     * Five rows because the quiz ends after five questions; each row records the four boxes as
     * ticked or not.
     */
    boolean myRep[][]=new boolean[5][4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qcm);
        mInterstitialAd = new InterstitialAd(this); //initialiser la pub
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
        // Every item here is a reference to a separate string array holding one question.
        TypedArray typedarrayOfarrays = res.obtainTypedArray(R.array.reflexe);
        n = typedarrayOfarrays.length();
        array = new String[n][];
        for (int i = 0; i < n; i++) {
            int id = typedarrayOfarrays.getResourceId(i, 0);
            String[] arrayElement = res.getStringArray(id);
            array[i] = arrayElement;
        }
        typedarrayOfarrays.recycle();
        // Each index is swapped with a random index, mixing the order so each run starts with
        // different questions.
        for(int i=0;i<n;i++){
            int randomIndex=rand.nextInt(n);
            String[] temp=array[i];
            array[i]=array[randomIndex];
            array[randomIndex]=temp;
        }
        // Entry layout: question text at 0, choices at 1 to 4, correct choice digits at 5.
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer string lists correct choices as digits 1 to 4, e.g. "3" or "124".
                String s=array[qnum][5];
                // rep is shared by all questions, so it is reset before the new answer is parsed.
                for(int i=0;i<4;i++)rep[i]=false;
                for(int i=0;i<4;i++)myRep[qnum][i]=false;
                for (char c : s.toCharArray()) {
                    // Subtracting 1 turns the choice number into an index: '1' sets rep[0], '4'
                    // sets rep[3].
                    rep[Character.getNumericValue(c)-1]=true;
                }
                // A point only when all four boxes match exactly; for answer "24", ticking boxes 2
                // and 4 scores, ticking only 2 does not.
                if(r1.isChecked()==rep[0]&&r2.isChecked()==rep[1]&&r3.isChecked()==rep[2]&&r4.isChecked()==rep[3])
                    note++;
                if(r1.isChecked())myRep[qnum][0]=true;
                if(r2.isChecked())myRep[qnum][1]=true;
                if(r3.isChecked())myRep[qnum][2]=true;
                if(r4.isChecked())myRep[qnum][3]=true;
                // After question index 4 no question follows, so this branch ends the quiz.
                if(qnum<4) {
                    qnum++;
                    // Boxes are unticked so the previous answer is not carried into the next
                    // question.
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
                    // Registered before show() so that closing the ad starts the correction
                    // screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            Intent correction=new Intent();
                            correction.setClass(ReflexeQCM.this,CorrectionQCM.class);
                            Bundle data = new Bundle();
                            // myRep rows and the shuffled array share one order, so the correction
                            // can pair each answer with its question.
                            data.putSerializable("data",new Data(myRep,array));
                            data.putInt("note",note);
                            correction.putExtras(data);
                            startActivity(correction);
                            finish();
                        }
                    });
                    // If the ad has not loaded, the results are sent right away with the same
                    // extras.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent correction=new Intent();
                        correction.setClass(ReflexeQCM.this,CorrectionQCM.class);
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
