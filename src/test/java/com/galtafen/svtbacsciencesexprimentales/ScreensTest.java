/*
 * Checks navigation between screens: the start screen's buttons, the menu's button for each topic,
 * the back behaviour of both, and the links on About and Contact. Each click is judged by the
 * intent Robolectric recorded as started, without running the next screen. MENU is shared with
 * QuizTest, whose TOPICS follow the same order.
 */
package com.galtafen.svtbacsciencesexprimentales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The order must match both the quizzes array below and QuizTest.TOPICS.
     */
    static final int[] MENU = {R.id.qcm_homme, R.id.qcm_femme, R.id.qcm_procreation, R.id.qcm_brassage,
            R.id.qcm_genhumaine, R.id.qcm_evolution, R.id.qcm_tissus, R.id.qcm_reflexe, R.id.qcm_muscle,
            R.id.qcm_pression, R.id.qcm_hygiene, R.id.qcm_soi, R.id.qcm_reponse, R.id.qcm_dysfonc};

    /** Clicks a view as the user would and returns the intent that the click started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This takes the next recorded intent off Robolectric's list, so each click reads only the
        // intent it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startScreenOpensMenuAboutAndContactAndBackLeavesTheApp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(MainActivity.class.getName(), click(main, R.id.commencer).getComponent().getClassName());
        assertEquals(About.class.getName(), click(main, R.id.About).getComponent().getClassName());
        assertEquals(Contact.class.getName(), click(main, R.id.Contact).getComponent().getClassName());
        // Back on the start screen finishes it rather than opening another screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensEachTopicsQuizAndBackOpensTheStartScreen() {
        Class<?>[] quizzes = {HommeQCM.class, FemmeQCM.class, ProcreationQCM.class, BrassageQCM.class,
                HumaineQCM.class, EvolutionQCM.class, TissusQCM.class, ReflexeQCM.class, MuscleQCM.class,
                PressionQCM.class, HygieneQCM.class, SoiQCM.class, ReponseQCM.class, DysfoncQCM.class};
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < MENU.length; i++)
            assertEquals(quizzes[i].getName(), click(menu, MENU[i]).getComponent().getClassName());
        // Back from the menu starts the start screen rather than only finishing.
        menu.onBackPressed();
        assertEquals(Main.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsLinkThatOpensOnTap() {
        assertLinksOpen(Robolectric.buildActivity(About.class).setup().get(), R.id.textabout, 1);
    }

    @Test
    public void contactShowsItsLinksThatOpenOnTap() {
        assertLinksOpen(Robolectric.buildActivity(Contact.class).setup().get(), R.id.tcontact, 4);
    }

    private static void assertLinksOpen(Activity screen, int id, int links) {
        TextView text = screen.findViewById(id);
        // Without LinkMovementMethod, taps would not reach the URL spans.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // The link count must be exact, so a link lost or added in the text fails.
        assertEquals(links, spans.length);
        for (URLSpan span : spans) {
            // Each span's click must start an ACTION_VIEW intent whose data is that span's URL.
            span.onClick(text);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(span.getURL(), opened.getDataString());
        }
    }
}
