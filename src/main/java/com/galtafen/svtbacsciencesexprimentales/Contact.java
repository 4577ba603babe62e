/*
 * Shows a static contact screen whose HTML text carries an e-mail line and several anchors; the
 * link movement method makes those anchors open their targets when tapped.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Contact extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        TextView txt=findViewById(R.id.tcontact);
        txt.setClickable(true);
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        // The lines are joined with <br> tags because Html.fromHtml collapses plain newlines, and
        // each anchor stays clickable only because of the movement method set above.
        txt.setText(Html.fromHtml("e-mail :<br>jean.exemple@mail.example<br>" +
                "<a href='http://facebook.com/jeanexemple.profil'>Profil facebook</a><br>" +
                "<a href='http://facebook.com/jeanexemple'>Page facebook</a><br>" +
                "<a href='http://youtube.com/jeanexemple'>ABONNEZ VOUS !</a><br>" +
                "<a href='https://play.google.com/store/apps/developer?id=Jean+Exemple'>MES APPLICATIONS</a>"));
    }
}
