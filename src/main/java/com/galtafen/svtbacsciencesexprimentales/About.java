/*
 * Shows a static credits screen built from an HTML string, and gives the text view a link movement
 * method so that its anchor opens when tapped instead of rendering as inert text.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        TextView txt = findViewById(R.id.textabout);
        txt.setClickable(true);
        // Without LinkMovementMethod, Html.fromHtml would still style the anchor but taps on it
        // would do nothing.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setText(Html.fromHtml("Developpeur : Jean Exemple<br>jean.exemple@mail.example<br>Application éducative en de SVT pour les classes de baccalauréat<br>Tous les droits sont réservés<br>©2020<br><a href='https://play.google.com/store/apps/details?id=com.jeanexemple.svtbacsciencesexprimentales'>Notez l'application SVP :)</a>"));
    }
}
