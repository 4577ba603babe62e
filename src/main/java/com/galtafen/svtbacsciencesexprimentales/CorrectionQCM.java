/*
 * Shows the quiz result and, on request, a question-by-question review. onCreate reads the score
 * from the extras and shows it out of 5 with a coloured mention. Pressing corriger swaps the
 * content view for the review layout, unpacks Data from the same extras and shows question 0 with
 * its correct answer ticked. The myrep button then toggles between the user's own picks, coloured
 * against the key, and the correct answer. confirm advances through the five questions and, after
 * the last one, returns to MainActivity. The fields rep, qnum and repcor are shared state between
 * these listeners.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CorrectionQCM extends AppCompatActivity {
    TextView q;
    String[][] array;
    Button corriger,quitter,confirm,myrep;
    CheckBox r1,r2,r3,r4;
    /**
     * Answer key of the question currently shown, rebuilt whenever qnum changes; the myrep handler
     * compares it with myRep[qnum].
     */
    boolean[] rep = new boolean[4];
    boolean[][] myRep = new boolean[5][4];
    /**
     * repcor is true while the user's own picks are on screen, and false while the correct answer
     * is shown.
     */
    int qnum=0;
    boolean repcor=false;
    /**
     * Kept as a field so that the corriger listener can fetch "data" after onCreate has returned.
     */
    Bundle b;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultat);
        TextView note=findViewById(R.id.note);
        TextView mention=findViewById(R.id.mention);
        corriger=findViewById(R.id.corriger);
        quitter=findViewById(R.id.quitter);
        b=getIntent().getExtras();
        // Reads back the score written by the quiz screen, as a boxed Integer.
        int anote=(Integer)b.getSerializable("note");
        // 5 gives a blue "Excellent", 4 a green and 3 a yellow mention; any other score, in
        // practice 0 to 2, gets a red failure mention.
        if(anote==5) {
            mention.setText("Excellent ☺ !");
            mention.setTextColor(Color.BLUE);
        }
        else if(anote==4) {
            mention.setText("Très bien !");
            mention.setTextColor(Color.GREEN);
        }
        else if(anote==3) {
            mention.setText("Bien !");
            mention.setTextColor(Color.YELLOW);}
        else {
            mention.setText("Echec :(");
            mention.setTextColor(Color.RED);
        }
        note.setText((anote)+" / 5");
        corriger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
		// Replaces the whole result layout, so every review view is looked up from the new layout
		// only after this call.
		setContentView(R.layout.activity_correction_qcm);
                confirm = findViewById(R.id.confirm_c);
                myrep=findViewById(R.id.myrep);
                q=findViewById(R.id.q_c);
                r1=findViewById(R.id.r1_c);
                r2=findViewById(R.id.r2_c);
                r3=findViewById(R.id.r3_c);
                r4=findViewById(R.id.r4_c);
                // Taps no longer toggle the boxes, so their checked state reflects only what the
                // code sets.
                r1.setClickable(false);
                r2.setClickable(false);
                r3.setClickable(false);
                r4.setClickable(false);
                // The array arrives in the quiz's shuffled order, so qnum indexes both the
                // question and the matching row of myRep.
                Data adata= (Data) b.getSerializable("data");
                myRep=adata.getMyRep();
                array=adata.getArray();
		        q.setText(array[qnum][0]);
                r1.setText(array[qnum][1]);
                r2.setText(array[qnum][2]);
                r3.setText(array[qnum][3]);
                r4.setText(array[qnum][4]);
		r1.setBackgroundColor(Color.blue(1));
                r2.setBackgroundColor(Color.blue(1));
                r3.setBackgroundColor(Color.blue(1));
		        r4.setBackgroundColor(Color.blue(1));
                // The key is decoded as in the quiz; for example, "13" leaves boxes 1 and 3
                // checked as the correct answer.
                String correct=array[qnum][5];
                for(int i=0;i<4;i++)
                    rep[i]=false;
                for(char c:correct.toCharArray())
                    rep[Character.getNumericValue(c)-1]=true;
                if(rep[0])
                    r1.setChecked(true);
                if(rep[1])
                    r2.setChecked(true);
                if(rep[2])
                    r3.setChecked(true);
                if(rep[3])
                    r4.setChecked(true);
                if(rep[0]==myRep[qnum][0])
                    r1.setText(r1.getText().toString());
                else
                    r1.setText(r1.getText().toString());
                if(rep[1]==myRep[qnum][1])
                    r2.setText(r2.getText().toString());
                else
                    r2.setText(r2.getText().toString());
                if(rep[2]==myRep[qnum][2])
                    r3.setText(r3.getText().toString());
                else
                    r3.setText(r3.getText().toString());
                if(rep[3]==myRep[qnum][3])
                    r4.setText(r4.getText().toString());
                else
                    r4.setText(r4.getText().toString());

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Questions run from 0 to 4. The press made at index 3 moves to 4 and
                        // relabels the button "Quitter", so the following press takes the else
                        // branch.
                        if(qnum<4) {
                            // Each new question opens on the correct answer, so the toggle resets
                            // along with it, label included.
                            repcor=false;
                            myrep.setText("Voir Ma Réponse");
                            qnum++;
                            // Clears any cyan or red backgrounds left by the myrep view of the
                            // previous question.
                            r1.setBackgroundResource(android.R.drawable.btn_default);
                            r2.setBackgroundResource(android.R.drawable.btn_default);
                            r3.setBackgroundResource(android.R.drawable.btn_default);
            			    r4.setBackgroundResource(android.R.drawable.btn_default);
                            r1.setChecked(false);
                            r2.setChecked(false);
                            r3.setChecked(false);
                            r4.setChecked(false);
                            q.setText(array[qnum][0]);
                            r1.setText(array[qnum][1]);
                            r2.setText(array[qnum][2]);
                            r3.setText(array[qnum][3]);
                            r4.setText(array[qnum][4]);
                            // rep must be rebuilt here because the myrep listener reads it for the
                            // new qnum.
                            String correct=array[qnum][5];
                            for(int i=0;i<4;i++)
                                rep[i]=false;
                            for(char c:correct.toCharArray())
                                rep[Character.getNumericValue(c)-1]=true;
                            if(rep[0])
                                r1.setChecked(true);
                            if(rep[1])
                                r2.setChecked(true);
                            if(rep[2])
                                r3.setChecked(true);
                            if(rep[3])
                                r4.setChecked(true);
                            if(rep[0]==myRep[qnum][0])
                                r1.setText(r1.getText().toString());
                            else
                                r1.setText(r1.getText().toString());
                            if(rep[1]==myRep[qnum][1])
                                r2.setText(r2.getText().toString());
                            else
                                r2.setText(r2.getText().toString());
                            if(rep[2]==myRep[qnum][2])
                                r3.setText(r3.getText().toString());
                            else
                                r3.setText(r3.getText().toString());
                            if(rep[3]==myRep[qnum][3])
                                r4.setText(r4.getText().toString());
                            else
                                r4.setText(r4.getText().toString());
                            // Relabelling happens only after showing the last question, so the
                            // user sees its correction before the exit press.
                            if(qnum==4)
                                confirm.setText("Quitter");
                        }
                        else{
                            // The incoming intent is retargeted rather than a new one built, so
                            // its score and data extras travel along to MainActivity.
                            getIntent().setClass(CorrectionQCM.this, MainActivity.class);
                            startActivity(getIntent());
                            finish();
                        }
                    }
                });
                myrep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the user's picks, with cyan where a box agrees with the key and
                        // red where it differs. For example, with key "13" and boxes 1 and 2
                        // ticked, box 1 is cyan, 2 and 3 are red, and 4 is cyan.
                        if(!repcor) {
                            r1.setChecked(false);
                            r2.setChecked(false);
                            r3.setChecked(false);
                            r4.setChecked(false);
                            if(myRep[qnum][0])
                                r1.setChecked(true);
                            if(myRep[qnum][1])
                                r2.setChecked(true);
                            if(myRep[qnum][2])
                                r3.setChecked(true);
                            if(myRep[qnum][3])
                                r4.setChecked(true);
                            if(rep[0]==myRep[qnum][0])
                                r1.setBackgroundColor(Color.CYAN);
                            else
                                r1.setBackgroundColor(Color.RED);
                            if(rep[1]==myRep[qnum][1])
                                r2.setBackgroundColor(Color.CYAN);
                            else
                                r2.setBackgroundColor(Color.RED);
                            if(rep[2]==myRep[qnum][2])
                                r3.setBackgroundColor(Color.CYAN);
                            else
                                r3.setBackgroundColor(Color.RED);
                            if(rep[3]==myRep[qnum][3])
                                r4.setBackgroundColor(Color.CYAN);
                            else
                                r4.setBackgroundColor(Color.RED);
                            myrep.setText("Voir La Bonne Réponse");
                            repcor=true;
                        }
                        else{
                            // Going back to the correct answer means restoring the default
                            // backgrounds and rebuilding the checks from rep.
                            r1.setBackgroundResource(android.R.drawable.btn_default);
                            r2.setBackgroundResource(android.R.drawable.btn_default);
                            r3.setBackgroundResource(android.R.drawable.btn_default);
                            r4.setBackgroundResource(android.R.drawable.btn_default);
                            r1.setChecked(false);
                            r2.setChecked(false);
                            r3.setChecked(false);
                            r4.setChecked(false);
                            if(rep[0])
                                r1.setChecked(true);
                            if(rep[1])
                                r2.setChecked(true);
                            if(rep[2])
                                r3.setChecked(true);
                            if(rep[3])
                                r4.setChecked(true);
                            myrep.setText("Voir Ma Réponse");
                            repcor=false;
                        }

                    }
                });
            }
        });
        // Closes the result screen directly, without opening the review.
        quitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
