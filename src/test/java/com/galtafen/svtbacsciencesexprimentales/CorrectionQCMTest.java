/*
 * Robolectric tests of the correction screen that a finished quiz opens. Each screen is built from
 * the intent that a real quiz run through QuizTest returns, so the "note" and "data" extras are
 * the ones the quiz produced. The first test checks the score text, the mention and its colour,
 * and that quit closes the screen. The second walks the correction through all five questions,
 * switching between the key and the user's own ticks, and ends on the menu.
 */
package com.galtafen.svtbacsciencesexprimentales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorrectionQCMTest {
    /**
     * Checkboxes of the correction screen in key-digit order: index 0 is digit '1'.
     */
    private static final int[] BOXES = {R.id.r1_c, R.id.r2_c, R.id.r3_c, R.id.r4_c};

    private static CorrectionQCM open(Intent fromQuiz) {
        return Robolectric.buildActivity(CorrectionQCM.class, fromQuiz).setup().get();
    }

    private static String text(CorrectionQCM screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each box must be checked exactly when the digits name it. For example, "13" expects the
     * first and third boxes checked and the others clear.
     */
    private static void assertTicks(CorrectionQCM screen, String digits) {
        for (int box = 0; box < 4; box++)
            assertEquals(QuizTest.names(digits, box), ((CheckBox) screen.findViewById(BOXES[box])).isChecked());
    }

    @Test
    public void resultShowsTheScoreWithItsMentionAndColourAndQuitCloses() throws Exception {
        // Each row pairs a score with the mention text and the text colour expected for it.
        Object[][] cases = {{5, "Excellent ☺ !", Color.rgb(0, 0, 255)}, {4, "Très bien !", Color.rgb(0, 255, 0)},
                {3, "Bien !", Color.rgb(255, 255, 0)}, {2, "Echec :(", Color.rgb(255, 0, 0)}};
        for (Object[] c : cases) {
            // finish(n) answers the first n questions with their key and leaves the rest unticked,
            // so the score is n.
            CorrectionQCM result = open(QuizTest.finish((Integer) c[0]));
            assertEquals(c[0] + " / 5", text(result, R.id.note));
            assertEquals(c[1], text(result, R.id.mention));
            assertEquals(c[2], ((TextView) result.findViewById(R.id.mention)).getCurrentTextColor());
            result.findViewById(R.id.quitter).performClick();
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void correctionShowsTheKeyTogglesToTheUsersTicksAndWalksToTheMenu() throws Exception {
        // A one-element array lets the lambda record the digits it ticked for question 0, since a
        // lambda cannot assign a local variable.
        String[] ticked = new String[1];
        // The first question gets one right box and one wrong box, so both colours show.
        Intent fromQuiz = QuizTest.answer(QuizTest.open(0), QuizTest.TOPICS[0], (k, key) -> k > 0 ? key
                : (ticked[0] = "" + key.charAt(0) + QuizTest.notIn(key)));
        // The expected questions come from the same intent, so the test compares against exactly
        // what the quiz drew.
        String[][] asked = ((Data) fromQuiz.getExtras().getSerializable("data")).getArray();
        CorrectionQCM screen = open(fromQuiz);
        screen.findViewById(R.id.corriger).performClick();
        assertEquals(asked[0][0], text(screen, R.id.q_c));
        assertTicks(screen, asked[0][5]);

        // For a key of "24", ticked is "21": box 2 agrees and shows cyan, box 1 is ticked but not
        // in the key and shows red, box 3 is in neither and shows cyan, and box 4 is in the key
        // but unticked and shows red.
        screen.findViewById(R.id.myrep).performClick();
        assertTicks(screen, ticked[0]);
        for (int box = 0; box < 4; box++) {
            boolean agrees = QuizTest.names(asked[0][5], box) == QuizTest.names(ticked[0], box);
            assertEquals(agrees ? Color.CYAN : Color.RED,
                    ((ColorDrawable) screen.findViewById(BOXES[box]).getBackground()).getColor());
        }
        assertEquals("Voir La Bonne Réponse", text(screen, R.id.myrep));
        screen.findViewById(R.id.myrep).performClick();
        assertTicks(screen, asked[0][5]);
        assertEquals("Voir Ma Réponse", text(screen, R.id.myrep));
        // This leaves the toggle on the user's ticks, so the loop below sees the next confirm
        // reset it to the key and its label.
        screen.findViewById(R.id.myrep).performClick();

        for (int k = 1; k < 5; k++) {
            screen.findViewById(R.id.confirm_c).performClick();
            assertEquals(asked[k][0], text(screen, R.id.q_c));
            assertTicks(screen, asked[k][5]);
            assertEquals("Voir Ma Réponse", text(screen, R.id.myrep));
        }
        // After the fifth question the confirm button reads Quitter and starts the menu instead of
        // another question.
        assertEquals("Quitter", text(screen, R.id.confirm_c));
        screen.findViewById(R.id.confirm_c).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
