/*
 * Runs the real quizzes under Robolectric and supplies helpers that the other tests share: reading
 * a topic's questions from resources, opening a quiz from the menu, answering its five questions
 * with chosen ticks, and returning the intent sent to the correction. Each question is a string
 * array whose item 0 is the text and item 5 the key digits. The key of a shown question is found
 * by matching its text against the topic's arrays, so the helpers work whatever questions or order
 * the quiz draws.
 */
package com.galtafen.svtbacsciencesexprimentales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /** The topic arrays, in the order of ScreensTest.MENU. */
    static final int[] TOPICS = {R.array.homme, R.array.femme, R.array.procreation, R.array.brassage,
            R.array.humaine, R.array.evolution, R.array.tissus, R.array.reflexe, R.array.muscle,
            R.array.pression, R.array.hygiene, R.array.soi, R.array.reponse, R.array.dysfonc};
    /**
     * Answer checkboxes of the quiz screen; index 0 is digit '1'.
     */
    static final int[] BOXES = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};

    /**
     * A topic is a typed array of references to string arrays, one per question. Each reference is
     * resolved in turn, and the typed array is recycled once read.
     */
    static String[][] questions(int topic) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        TypedArray refs = res.obtainTypedArray(topic);
        String[][] all = new String[refs.length()][];
        for (int i = 0; i < all.length; i++) all[i] = res.getStringArray(refs.getResourceId(i, 0));
        refs.recycle();
        return all;
    }

    /** Whether these key digits name the box at this index (0 for the first box). */
    static boolean names(String digits, int box) {
        // '1' + box is a character code, which indexOf accepts. For example, digits "24" with box
        // 1 look for '2' and return true.
        return digits.indexOf('1' + box) >= 0;
    }

    /** The first box that the key does not name. */
    static char notIn(String key) {
        // The key's digits form a regex character class that strips them out. For example, key
        // "13" leaves "24" and returns '2'. A key holding all four digits leaves an empty string
        // and throws.
        return "1234".replaceAll("[" + key + "]", "").charAt(0);
    }

    static String keyOf(int topic, String question) {
        // The first question whose text matches gives the key.
        for (String[] q : questions(topic)) if (q[0].equals(question)) return q[5];
        throw new AssertionError("not a question of this topic: " + question);
    }

    /** Opens the quiz of the menu button at this index, as the topic menu does. */
    static Activity open(int index) throws Exception {
        // The quiz is reached through the menu so it receives the same intent it gets in use.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = ScreensTest.click(menu, ScreensTest.MENU[index]);
        Class<? extends Activity> quiz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(quiz, intent).setup().get();
    }

    /**
     * Answers the five questions of an open quiz, ticking for question k the digits that
     * tick(k, key) returns, and returns the intent that the last confirm started.
     */
    static Intent answer(Activity quiz, int topic, BiFunction<Integer, String, String> tick) {
        for (int k = 0; k < 5; k++) {
            String key = keyOf(topic, ((TextView) quiz.findViewById(R.id.q)).getText().toString());
            // The key is looked up before any box is clicked. Every character must be '1' to '4'.
            // Clicking toggles a box, so a repeated digit would untick it again.
            for (char c : tick.apply(k, key).toCharArray()) quiz.findViewById(BOXES[c - '1']).performClick();
            quiz.findViewById(R.id.confirm).performClick();
        }
        // After the fifth confirm the quiz must have finished and started the correction.
        assertTrue(quiz.isFinishing());
        return shadowOf(quiz).getNextStartedActivity();
    }

    /** Runs the quiz of the first topic, with the first right questions answered by their key. */
    static Intent finish(int right) throws Exception {
        // right = 0 leaves every question unticked; right = 5 answers all of them with their key.
        return answer(open(0), TOPICS[0], (k, key) -> k < right ? key : "");
    }

    @Test
    public void eachQuizAsksFiveQuestionsAndHandsAFullScoreToTheCorrection() throws Exception {
        for (int t = 0; t < TOPICS.length; t++) {
            Activity quiz = open(t);
            String[] shown = new String[5];
            Intent result = answer(quiz, TOPICS[t], (k, key) -> {
                // The lambda runs before any tick, so it captures the question text shown as
                // question k.
                shown[k] = ((TextView) quiz.findViewById(R.id.q)).getText().toString();
                return key;
            });
            assertEquals(CorrectionQCM.class.getName(), result.getComponent().getClassName());
            assertEquals(5, result.getExtras().getInt("note"));
            String[][] asked = ((Data) result.getExtras().getSerializable("data")).getArray();
            // The questions in "data" must be in the order they were shown.
            for (int k = 0; k < 5; k++) assertEquals(shown[k], asked[k][0]);
        }
    }

    @Test
    public void aMissingOrAnExtraTickEarnsNoPointAndTheTicksAreKept() throws Exception {
        String[] ticked = new String[2];
        // For key "13", question 0 gets "132" (one extra wrong box) and question 1 gets "3" (one
        // right box missing). A one-digit key leaves question 1 with no ticks at all.
        Intent result = answer(open(0), TOPICS[0], (k, key) -> {
            if (k == 0) return ticked[0] = key + notIn(key);
            if (k == 1) return ticked[1] = key.substring(1);
            return key;
        });
        // Only the three untouched questions score.
        assertEquals(3, result.getExtras().getInt("note"));
        // myRep holds one row per question and one flag per box, recording what the user ticked
        // whether right or wrong.
        boolean[][] myRep = ((Data) result.getExtras().getSerializable("data")).getMyRep();
        for (int k = 0; k < 2; k++)
            for (int box = 0; box < 4; box++)
                assertEquals(names(ticked[k], box), myRep[k][box]);
    }

    @Test
    public void everyTopicHoldsFiveQuestionsOfSixItemsWithAKeyOfDigitsOneToFour() {
        for (int topic : TOPICS) {
            String[][] all = questions(topic);
            // At least five questions, so that a quiz can draw five.
            assertTrue(all.length >= 5);
            for (String[] q : all) {
                assertEquals(6, q.length);
                // The question text is the failure message, so a bad key is easy to find.
                assertTrue(q[0], q[5].matches("[1-4]+"));
            }
        }
    }
}
