/*
 * Builds a one-screen, right-to-left Arabic salary calculator entirely in code. onCreate creates
 * the views and stores the two number fields, the direction radio group and the result text in
 * fields. The button's listener calls run, which reads those fields and passes the numbers to
 * SalaryCalc in either direction. run then writes a multi-line breakdown back into the result
 * view, formatting every amount with SalaryCalc.money.
 */
package com.welvetec.salary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity extends Activity {

    /**
     * Packed ARGB colours with full alpha, used for the page background, the result card, main
     * text, hints and headings.
     */
    private static final int BG = 0xFF0F1A2E;
    private static final int CARD = 0xFF1B2A44;
    private static final int TXT = 0xFFECEFEF;
    private static final int DIM = 0xFF9FB3C8;
    private static final int ACCENT = 0xFF4FC3F7;

    /**
     * Assigned in onCreate and read in run, so run only works after the views exist, which the
     * click listener ensures.
     */
    private EditText gross, insurable;
    private RadioGroup direction;
    private TextView result;

    /**
     * Typeface.NORMAL keeps the default typeface, and any other Typeface style constant is
     * applied as given. Vertical padding is scaled through dp.
     */
    private TextView tv(String s, float sp, int color, int style) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        if (style != Typeface.NORMAL) t.setTypeface(null, style);
        t.setPadding(0, dp(6), 0, dp(6));
        return t;
    }

    private EditText edit(String hint) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setHintTextColor(DIM);
        e.setTextColor(TXT);
        // Combines the number input class with the decimal flag, so the keyboard offers digits and
        // a decimal point.
        e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        e.setPadding(dp(12), 0, dp(12), 0);
        return e;
    }

    /**
     * Multiplies by the screen density and truncates, so 18 on a density of 2.0 gives 36 pixels.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns null for a blank field or for text that doesn't parse, so callers can tell "no
     * value" apart from zero.
     */
    private Double num(EditText e) {
        String s = e.getText().toString().trim();
        if (s.isEmpty()) return null;
        try { return Double.parseDouble(s); } catch (Exception x) { return null; }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Sets right-to-left order for the whole window, so the Arabic labels and radio buttons
        // align from the right.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(18), dp(18), dp(18), dp(18));
        root.setBackgroundColor(BG);

        root.addView(tv("مرتبك 2026", 26, ACCENT, Typeface.BOLD));
        root.addView(tv("صافي راتبك بعد الضريبة والتأمينات، بأرقام 2026 الرسمية", 14, DIM, Typeface.NORMAL));

        gross = edit("المرتب الشهري بالجنيه");
        root.addView(gross);
        insurable = edit("الأجر التأميني (اختياري — اتركه فارغًا ليساوي الإجمالي)");
        root.addView(insurable);

        direction = new RadioGroup(this);
        RadioButton r1 = new RadioButton(this);
        r1.setText("من الإجمالي إلى الصافي");
        r1.setTextColor(TXT);
        RadioButton r2 = new RadioButton(this);
        r2.setText("من الصافي إلى الإجمالي");
        r2.setTextColor(TXT);
        direction.addView(r1);
        direction.addView(r2);
        // The first button starts checked, so gross-to-net is the default, and run reads this
        // button as child 0. It is checked only once the group holds it, so that the group
        // unchecks it when the second button is picked.
        r1.setChecked(true);
        root.addView(direction);

        Button go = new Button(this);
        go.setText("احسب");
        go.setTextSize(18);
        go.setTextColor(Color.WHITE);
        go.setBackgroundColor(0xFF1565C0);
        root.addView(go);

        result = tv("", 16, TXT, Typeface.NORMAL);
        result.setBackgroundColor(CARD);
        result.setPadding(dp(14), dp(14), dp(14), dp(14));
        root.addView(result);

        // This footnote is display text only, and none of the figures in it are read by the code.
        root.addView(tv("الحساب سنوي: الإجمالي × 12 − تأمينات الموظف − الإعفاء الشخصي 20,000 ج، "
                + "ثم الشرائح والقسمة على 12. الحدود التأمينية 2026: 2,700 إلى 16,700 ج. "
                + "صندوق الشهداء 0.05% من الإجمالي. أرقام استرشادية وليست بديلًا عن محاسب قانوني.",
                12, DIM, Typeface.NORMAL));

        // Wrapping the column in a ScrollView keeps the full breakdown reachable on short screens.
        ScrollView sv = new ScrollView(this);
        sv.addView(root);
        setContentView(sv);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                run();
            }
        });
    }

    private void run() {
        Double g = num(gross);
        // A negative or unreadable salary stops here with a toast and leaves the previous result
        // on screen.
        if (g == null || g < 0) {
            Toast.makeText(this, "أدخل المرتب برقم صحيح", Toast.LENGTH_SHORT).show();
            return;
        }
        Double ins = num(insurable);
        // A blank insurable field becomes -1, and SalaryCalc uses the insurable value only when it
        // is positive. A blank or zero field therefore makes the insurable wage follow the gross.
        double i = ins == null ? -1 : ins;
        // When the first radio button is checked the entry is treated as gross. Otherwise it is
        // treated as the desired net and solved backwards.
        boolean toNet = direction.getCheckedRadioButtonId() == 0
                || ((RadioButton) direction.getChildAt(0)).isChecked();
        SalaryCalc.Result res = toNet ? SalaryCalc.grossToNet(g, i) : SalaryCalc.netToGross(g, i);

        StringBuilder s = new StringBuilder();
        // Net plus employee insurance, monthly tax and martyrs' fund adds back up to the gross
        // that SalaryCalc used. In the reverse direction that sum is the solved gross printed on
        // the first line.
        double total = res.netMonthly + res.siEmployeeMonthly + res.monthlyTax + res.martyrsMonthly;
        if (!toNet) {
            s.append("الإجمالي المقابل: ").append(SalaryCalc.money(total)).append(" ج\n");
        }
        s.append("الأجر التأميني: ").append(SalaryCalc.money(res.insurable)).append(" ج\n");
        s.append("تأمينات الموظف (11%): ").append(SalaryCalc.money(res.siEmployeeMonthly)).append(" ج\n");
        s.append("صافي خاضع للضريبة (سنوي): ").append(SalaryCalc.money(res.annualTaxable)).append(" ج\n");
        s.append("الضريبة السنوية: ").append(SalaryCalc.money(res.annualTax)).append(" ج\n");
        s.append("الضريبة الشهرية: ").append(SalaryCalc.money(res.monthlyTax)).append(" ج\n");
        s.append("صندوق الشهداء (0.05%): ").append(SalaryCalc.money(res.martyrsMonthly)).append(" ج\n");
        s.append("────────────\n");
        s.append("الصافي الشهري: ").append(SalaryCalc.money(res.netMonthly)).append(" ج\n");
        // Locale.US keeps a dot as the decimal mark on any device. effectiveRate is a fraction, so
        // it is multiplied by 100 for display.
        s.append("المعدل الفعلي للضريبة: ").append(String.format(Locale.US, "%.1f", res.effectiveRate * 100)).append("%\n");
        s.append("────────────\n");
        s.append("تكلفة صاحب العمل:\n");
        s.append("تأمينات صاحب العمل (18.75%): ").append(SalaryCalc.money(res.siEmployerMonthly)).append(" ج\n");
        s.append("صندوق الطوارئ (1%): ").append(SalaryCalc.money(res.emergencyMonthly)).append(" ج\n");
        s.append("إجمالي التكلفة: ").append(SalaryCalc.money(res.employerCost)).append(" ج");
        result.setText(s.toString());
    }
}
