/*
 * Acts as the home screen: it starts the mobile ads SDK and opens the quiz menu, the about screen
 * or the contact screen from three buttons. Pressing back leaves the app's task instead of going
 * back through earlier screens.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Main extends AppCompatActivity {
    /**
     * One Intent is shared by all three buttons; each click sets its target class just before
     * starting, so a click never reuses the previous destination.
     */
    Intent i;
    Button commencer, about,contact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The completion listener is empty, so nothing on this screen waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        i = new Intent();
        commencer = findViewById(R.id.commencer);
        commencer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    i.setClass(Main.this,MainActivity.class);
                    startActivity(i);
            }
        });
        about = findViewById(R.id.About);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.setClass(Main.this,About.class);
                startActivity(i);
            }
        });
        contact=findViewById(R.id.Contact);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.setClass(Main.this,Contact.class);
                startActivity(i);
            }
        });
    }
    /**
     * finishAffinity() closes this activity and those below it in the task that share its
     * affinity, so back exits rather than returning to an earlier screen.
     */
    public void onBackPressed(){
        finishAffinity();
    }
}
