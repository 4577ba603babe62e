/*
 * Acts as a menu screen. Each of the fourteen buttons, looked up by id in the main layout, opens
 * its own quiz activity through one shared Intent whose target class is reset on every click.
 * Pressing back starts the Main activity with that same Intent instead of closing this screen.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Button homme,femme,procreation,brassage,humaine,evolution,tissus,reflexe,muscle,pression,hygiene,soi,reponse,dysfonc;
    /**
     * One Intent is shared by every click handler and by onBackPressed. Each handler calls
     * setClass just before startActivity, so the launch always targets the class of the button
     * just pressed. Any extra put on this Intent would stay on it for every later launch.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The Intent is created before any listener is attached, so no handler can run while the
        // field is still null.
        intent = new Intent();

        //HOMME QCM
        homme = findViewById(R.id.qcm_homme);
        // Clicking opens HommeQCM. Every handler below follows this pattern, and only the button
        // id and the target activity change.
        homme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClass replaces the component set by the previous click, so the reused Intent
                // never points at an older target.
                intent.setClass(MainActivity.this, HommeQCM.class);
                startActivity(intent);
            }
        });

        //FEMME QCM
        femme = findViewById(R.id.qcm_femme);
        femme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this,FemmeQCM.class);
                startActivity(intent);
            }
        });

        //PROCREATION QCM
        procreation = findViewById(R.id.qcm_procreation);
        procreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this,ProcreationQCM.class);
                startActivity(intent);
            }
        });

        //BRASSAGE QCM
        brassage = findViewById(R.id.qcm_brassage);
        brassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this,BrassageQCM.class);
                startActivity(intent);
            }
        });

        //HUMAINE QCM
        humaine = findViewById(R.id.qcm_genhumaine);
        humaine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this,HumaineQCM.class);
                startActivity(intent);
            }
        });

        //EVOLUTION QCM
        evolution = findViewById(R.id.qcm_evolution);
        evolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this,EvolutionQCM.class);
                startActivity(intent);
            }
        });

        //TISSUS QCM
        tissus = findViewById(R.id.qcm_tissus);
        tissus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, TissusQCM.class);
                startActivity(intent);
            }
        });

        // These handlers have no heading comment but follow the same pattern: each button id leads
        // to the quiz activity of the same name.
        reflexe = findViewById(R.id.qcm_reflexe);
        reflexe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, ReflexeQCM.class);
                startActivity(intent);
            }
        });

        muscle = findViewById(R.id.qcm_muscle);
        muscle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, MuscleQCM.class);
                startActivity(intent);
            }
        });

        pression = findViewById(R.id.qcm_pression);
        pression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, PressionQCM.class);
                startActivity(intent);
            }
        });

        hygiene = findViewById(R.id.qcm_hygiene);
        hygiene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, HygieneQCM.class);
                startActivity(intent);
            }
        });

        soi = findViewById(R.id.qcm_soi);
        soi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, SoiQCM.class);
                startActivity(intent);
            }
        });

        reponse = findViewById(R.id.qcm_reponse);
        reponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, ReponseQCM.class);
                startActivity(intent);
            }
        });

        // The last button opens DysfoncQCM. Its listener is attached like all the others before
        // onCreate returns.
        dysfonc = findViewById(R.id.qcm_dysfonc);
        dysfonc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MainActivity.this, DysfoncQCM.class);
                startActivity(intent);
            }
        });
    }

    /**
     * super.onBackPressed is never called, so this activity is not finished. A new Main activity
     * is started on top of it each time back is pressed.
     */
    @Override
    public void onBackPressed() {
        // This reuses the shared Intent, so whatever quiz class it held before is replaced by
        // Main.
        intent.setClass(this,Main.class);
        startActivity(intent);
    }
}
