/*
 * Robolectric tests that drive MainActivity through Start's helpers, which fill the fields, pick a
 * direction, tap the button and return the toast or result text; open gives each test a fresh
 * activity.
 */
package com.welvetec.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Exact toast text that Start.calculate returns when the salary is refused.
     */
    private static final String TOAST = "أدخل المرتب برقم صحيح";

    private Activity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void screenOpensRightToLeft() {
        assertEquals("com.welvetec.salary", activity.getPackageName());
        assertEquals("مرتبك 2026", activity.getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, Start.screen(activity).getLayoutDirection());
    }

    @Test
    public void grossToNet() {
        // true selects gross-to-net, and an empty insurable wage falls back to the gross salary,
        // as the next assertion shows.
        String shown = Start.calculate(activity, "10000", "", true);
        assertTrue(shown, shown.contains("الأجر التأميني: 10,000.00 ج"));
        assertTrue(shown, shown.contains("الصافي الشهري: 8,302.50 ج"));
        assertTrue(shown, !shown.contains("الإجمالي المقابل"));
    }

    @Test
    public void netToGrossAndBack() {
        String shown = Start.calculate(activity, "8302.5", "", false);
        // A net of 8302.5 maps back to 9,999.81 rather than 10,000, yet the net recomputed from
        // that gross still shows as 8,302.50.
        assertTrue(shown, shown.contains("الإجمالي المقابل: 9,999.81 ج"));
        assertTrue(shown, shown.contains("الصافي الشهري: 8,302.50 ج"));
        // The same figure is now read as gross, so the net drops to 7,089.20 and the line asserted
        // absent below does not appear.
        shown = Start.calculate(activity, "8302.5", "", true);
        assertTrue(shown, shown.contains("الصافي الشهري: 7,089.20 ج"));
        assertTrue(shown, !shown.contains("الإجمالي المقابل"));
    }

    @Test
    public void insurableWageOverridesGrossAndZeroFollowsIt() {
        String shown = Start.calculate(activity, "10000", "5000", true);
        assertTrue(shown, shown.contains("الأجر التأميني: 5,000.00 ج"));
        assertTrue(shown, shown.contains("تأمينات الموظف (11%): 550.00 ج"));
        // Zero counts as no insurable wage, so the base returns to the gross.
        shown = Start.calculate(activity, "10000", "0", true);
        assertTrue(shown, shown.contains("الأجر التأميني: 10,000.00 ج"));
    }

    @Test
    public void blankNegativeOrUnreadableSalaryToastsAndKeepsResult() {
        String before = Start.calculate(activity, "10000", "", true);
        for (String salary : new String[] {"", "-1", "abc"}) {
            assertEquals(TOAST, Start.calculate(activity, salary, "", true));
            // A refused input must leave the previous result text untouched.
            assertEquals(before, Start.result(activity));
        }
    }
}
