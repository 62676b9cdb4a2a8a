/*
 * The start command's host. Robolectric stands in for Android here: it launches MainActivity as
 * Android would, types the salary (and the insurable wage when one is given) into the screen's
 * fields, taps the radio button of the direction asked for, taps the button and prints what the
 * screen then shows. It computes nothing itself. Its name keeps a plain mvn test from running it;
 * the README's start command names it.
 */
package com.welvetec.salary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The column that MainActivity builds: the fields at 2 and 3, the radio group at 4, the
     * button at 5 and the result at 6.
     */
    static LinearLayout screen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (LinearLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    static String result(Activity activity) {
        return ((TextView) screen(activity).getChildAt(6)).getText().toString();
    }

    /**
     * Returns the toast's text when the input is refused, and the result text otherwise.
     */
    static String calculate(Activity activity, String salary, String insurable, boolean toNet) {
        LinearLayout screen = screen(activity);
        ((EditText) screen.getChildAt(2)).setText(salary);
        ((EditText) screen.getChildAt(3)).setText(insurable);
        ((RadioGroup) screen.getChildAt(4)).getChildAt(toNet ? 0 : 1).performClick();
        ShadowToast.reset();
        screen.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null ? toast : result(activity);
    }

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(calculate(activity, System.getProperty("salary", ""),
                System.getProperty("insurable", ""), !"net-to-gross".equals(System.getProperty("direction"))));
    }
}
