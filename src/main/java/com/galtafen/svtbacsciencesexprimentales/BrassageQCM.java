/*
 * Runs a five-question multiple-choice quiz drawn from a shuffled set of string-array resources,
 * then hands the results to CorrectionQCM. Each question array holds the prompt at index 0, four
 * choices at 1 to 4, and the answer key at 5 as a string of digits 1 to 4. The confirm listener
 * grades the current question, records the ticked boxes in myRep and advances qnum. After the
 * fifth question it shows the interstitial if it has loaded. Either way it starts the correction
 * screen with a Data holding myRep and the shuffled array, plus the score under "note".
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

public class BrassageQCM extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    TextView q;
    String[][] array;
    CheckBox r1,r2,r3,r4;
    Button confirm;
    /**
     * qnum indexes the shuffled array and doubles as the row in myRep, note counts questions
     * answered with an exact match, and n is the number of question arrays in the resource.
     */
    int qnum=0,note=0,n;
    boolean[] rep = new boolean[4];
    /**
     * Five rows, one per asked question, and four columns, one per checkbox, recording what the
     * user ticked. The correction screen reads this back to compare against the key.
     */
    boolean[][] myRep = new boolean[5][4];
    Random rand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qcm);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        confirm=(Button)findViewById(R.id.confirm);
        rand = new Random();
        q=(TextView) findViewById(R.id.q);
        r1=(CheckBox) findViewById(R.id.r1);
        r2=(CheckBox) findViewById(R.id.r2);
        r3=(CheckBox) findViewById(R.id.r3);
        r4=(CheckBox) findViewById(R.id.r4);
        Resources res = getResources();
        // The typed array holds references to other string arrays, so each entry is resolved with
        // getResourceId before its strings are read. The typed array is recycled once every
        // question is loaded.
        TypedArray ta = res.obtainTypedArray(R.array.brassage);
        n = ta.length();
        array = new String[n][];
        for (int i = 0; i < n; ++i) {
            int id = ta.getResourceId(i, 0);
            array[i] = res.getStringArray(id);
        }
        ta.recycle();
        // Swaps each slot with a random one so that the first five entries change between
        // launches. The whole shuffled array is passed on later, so the correction screen sees
        // questions in the same order as myRep rows.
        for(int i=0;i<n;i++){
            int r=rand.nextInt(n);
            String[] temp=array[i];
            array[i]=array[r];
            array[r]=temp;
        }
        q.setText(array[qnum][0]);
        r1.setText(array[qnum][1]);
        r2.setText(array[qnum][2]);
        r3.setText(array[qnum][3]);
        r4.setText(array[qnum][4]);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String correct=array[qnum][5];
                for(int i=0;i<4;i++)
                    rep[i]=false;
                for(int i=0;i<4;i++)
                    myRep[qnum][i]=false;
                // Each key digit becomes a zero-based flag; for example, "24" sets rep[1] and
                // rep[3].
                for(char c:correct.toCharArray())
                    rep[Character.getNumericValue(c)-1]=true;
                // All-or-nothing grading: a question counts only if every one of the four boxes
                // matches the key, so ticking one extra box scores zero for it.
                if(r1.isChecked()==rep[0]&&r2.isChecked()==rep[1]&&r3.isChecked()==rep[2]&&r4.isChecked()==rep[3])
                    note++;
                if(r1.isChecked())
                    myRep[qnum][0]=true;
                if(r2.isChecked())
                    myRep[qnum][1]=true;
                if(r3.isChecked())
                    myRep[qnum][2]=true;
                if(r4.isChecked())
                    myRep[qnum][3]=true;
                // Questions 0 to 4 are asked, which requires the resource to provide at least five
                // question arrays.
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
                }
                else{
                    // The listener is attached before show() so that closing the ad is what
                    // triggers navigation to the correction screen.
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded(){}
                        @Override
                        public void onAdClosed(){
                            Intent i = new Intent();
                            i.setClass(BrassageQCM.this, CorrectionQCM.class);
                            Bundle b= new Bundle();
                            Data adata=new Data(myRep,array);
                            b.putSerializable("data",adata);
                            b.putInt("note",note);
                            i.putExtras(b);
                            startActivity(i);
                            finish();
                        }
                    });
                    // The ad requested in onCreate may not have finished loading yet; in that case
                    // the same results bundle is sent straight away.
                    if(mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else{
                        Intent i = new Intent();
                        i.setClass(BrassageQCM.this, CorrectionQCM.class);
                        Bundle b= new Bundle();
                        Data adata=new Data(myRep,array);
                        b.putSerializable("data",adata);
                        b.putInt("note",note);
                        i.putExtras(b);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }
}
