/*
 * Runs a five-question multiple-choice quiz from the tissus string-array resource and then opens
 * CorrectionQCM with the user's answers and score, in the same way as SoiQCM. onCreate reads each
 * question row, shuffles the rows and displays the first. Each confirm click grades the question
 * on screen against its answer key, copies the ticked boxes into myRep and moves qnum on. The
 * fields qnum, note, array and myRep are shared between onCreate and the listener. After the fifth
 * question the correction screen starts, after an interstitial ad if it has finished loading.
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

public class TissusQCM extends AppCompatActivity {
    Button confirm;
    int qnum=0,note=0,n;
    TextView q;
    CheckBox r1,r2,r3,r4;
    Random rand;
    String[][] array;
    boolean[] rep=new boolean[4];
    /**
     * Ticks per asked question, row index equal to qnum; five rows limit the quiz to five
     * questions.
     */
    boolean[][] myRep=new boolean[5][4];
    private InterstitialAd mInterstitialAd;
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
        TypedArray arr = res.obtainTypedArray(R.array.tissus);
        n=arr.length();
        array=new String[n][];
        // Every tissus entry references a string array holding the prompt at 0, four choices at 1
        // to 4 and the answer-key digits at 5; the quiz reads rows 0 to 4, so at least five
        // entries must exist.
        for(int i=0;i<n;i++){
            int id = arr.getResourceId(i, 0);
            String[] arr2 = res.getStringArray(id);
            array[i]=arr2;
        }
        arr.recycle();
        // shuffle the questions
        for(int i=0;i<n;i++){
            int j = rand.nextInt(n);
            String[] t=array[i];
            array[i]=array[j];
            array[j]=t;
        }
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // answer key: digits (1-4) of the correct choices
                String s=array[qnum][5];
                // One loop clears both the key and the current myRep row before they are refilled.
                for(int i=0;i<4;i++){
                    rep[i]=false;
                    myRep[qnum][i]=false;
                }
                for(char c:s.toCharArray()){
                    // getNumericValue maps '1' to '4' onto 1 to 4, so subtracting 1 gives the box
                    // index; '4' sets rep[3].
                    rep[Character.getNumericValue(c)-1]=true;
                }
                // note rises only if every box matches the key, so ticking one extra or one
                // missing box scores nothing.
                if(r1.isChecked()==rep[0] && r2.isChecked()==rep[1] && r3.isChecked()==rep[2]  && r4.isChecked()==rep[3]){
                    note++;
                }
                if(r1.isChecked())
                {myRep[qnum][0]=true;}
                if(r2.isChecked())
                {myRep[qnum][1]=true;}
                if(r3.isChecked())
                {myRep[qnum][2]=true;}
                if(r4.isChecked())
                {myRep[qnum][3]=true;}
                if(qnum<4){
                    qnum++;
                    // Clearing the boxes keeps the previous answer from carrying over into the
                    // next question.
                    r1.setChecked(false);
                    r2.setChecked(false);
                    r3.setChecked(false);
                    r4.setChecked(false);
                    q.setText(array[qnum][0]);
                    r1.setText(array[qnum][1]);
                    r2.setText(array[qnum][2]);
                    r3.setText(array[qnum][3]);
                    r4.setText(array[qnum][4]);
                }
                else{
                    // The listener is set only at the end, so closing the ad is what opens the
                    // correction screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                        }

                        public void onAdClosed() {
                            Intent it = new Intent();
                            it.setClass(TissusQCM.this, CorrectionQCM.class);
                            Bundle bn = new Bundle();
                            bn.putSerializable("data", new Data(myRep, array));
                            bn.putInt("note", note);
                            it.putExtras(bn);
                            startActivity(it);
                            finish();
                        }
                    });
                    // Without a loaded ad the else branch opens the correction directly; finish
                    // removes the quiz from the back stack in both paths.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    else {
                            Intent it = new Intent();
                            it.setClass(TissusQCM.this, CorrectionQCM.class);
                            Bundle bn = new Bundle();
                            bn.putSerializable("data", new Data(myRep, array));
                            bn.putInt("note", note);
                            it.putExtras(bn);
                            startActivity(it);
                            finish();
                        }
                    }
                }

        });
    }
}
