/*
 * Starts whichever activity the manifest marks as the launcher, without naming it, and prints
 * every text on its first screen in view-tree order.
 */
package com.galtafen.svtbacsciencesexprimentales;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app as a phone's launcher does and prints the texts of its first screen.
 * Run it with the command that the README gives; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is resolved by reflection, so the run follows whatever activity the
        // manifest declares.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that handles a parent before its children; buttons are TextViews too, so
     * their labels print as well.
     */
    private static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
