/*
 * Computes a monthly pay breakdown from three parts: social insurance on a clamped insurable wage,
 * progressive annual tax on income left after insurance and a personal exemption, and employer
 * costs. grossToNet runs the forward calculation and calls annualTax to pick the tax formula.
 * netToGross inverts grossToNet by bisection, so every figure comes from the one forward path.
 */
package com.welvetec.salary;

import java.util.Locale;

public class SalaryCalc {

    public static final double PERSONAL_EXEMPTION = 20000;
    public static final double SI_MIN = 2700;
    public static final double SI_MAX = 16700;
    public static final double SI_EMPLOYEE = 0.11;
    public static final double SI_EMPLOYER = 0.1875;
    public static final double EMERGENCY = 0.01;
    public static final double MARTYRS = 0.0005;

    /**
     * Filled only by grossToNet. Money fields are monthly except annualTaxable and annualTax, and
     * effectiveRate is monthly tax divided by gross.
     */
    public static class Result {
        public double insurable, siEmployeeMonthly, annualTaxable, annualTax, monthlyTax,
                netMonthly, siEmployerMonthly, emergencyMonthly, martyrsMonthly,
                employerCost, effectiveRate;
    }

    /**
     * Taxes the slice of amt that lies between a and b. It returns 0 when amt doesn't exceed a,
     * and ignores any part above b; for example band(60000, 55000, 70000, 0.15) = 5,000 × 0.15 =
     * 750.
     */
    private static double band(double amt, double a, double b, double rate) {
        if (amt <= a) return 0;
        return (Math.min(amt, b) - a) * rate;
    }

    /**
     * Sums all bands, so 86,800 gives 0 + 1,500 + 2,250 + 3,360 = 7,110.
     */
    private static double taxStandard(double t) {
        return band(t, 0, 40000, 0)
                + band(t, 40000, 55000, 0.10)
                + band(t, 55000, 70000, 0.15)
                + band(t, 70000, 200000, 0.20)
                + band(t, 200000, 400000, 0.225)
                + band(t, 400000, Double.MAX_VALUE, 0.25);
    }

    public static double annualTax(double t) {
        // Above 600,000 the banded sum is not used. Each range instead adds a fixed amount to 25%
        // of the part over 400,000, and above 1,200,000 to 27.5% of the part over 1,200,000.
        if (t <= 0) return 0;
        if (t > 1200000) return 300000 + (t - 1200000) * 0.275;
        if (t > 900000) return 90000 + (t - 400000) * 0.25;
        if (t > 800000) return 85000 + (t - 400000) * 0.25;
        if (t > 700000) return 81500 + (t - 400000) * 0.25;
        if (t > 600000) return 78750 + (t - 400000) * 0.25;
        return taxStandard(t);
    }

    public static Result grossToNet(double monthlyGross, double insurableInput) {
        Result r = new Result();
        // Only a positive insurable input overrides the gross, so -1 or 0 fall back to it. The
        // chosen value is then clamped into SI_MIN..SI_MAX.
        double raw = (insurableInput > 0) ? insurableInput : monthlyGross;
        r.insurable = Math.min(Math.max(raw, SI_MIN), SI_MAX);
        r.siEmployeeMonthly = r.insurable * SI_EMPLOYEE;
        double annIncome = monthlyGross * 12;
        double annSI = r.siEmployeeMonthly * 12;
        double taxable = Math.max(annIncome - annSI - PERSONAL_EXEMPTION, 0);
        // Rounds taxable income down to a multiple of 10. Example: a gross of 10,000 gives
        // insurance of 1,100 and taxable income of 120,000 − 13,200 − 20,000 = 86,800. Tax is then
        // 7,110 a year (592.50 a month), the martyrs' fund takes 5, and net is 8,302.50.
        taxable = Math.floor(taxable / 10) * 10;
        r.annualTaxable = taxable;
        r.annualTax = annualTax(taxable);
        r.monthlyTax = r.annualTax / 12;
        r.martyrsMonthly = MARTYRS * monthlyGross;
        r.netMonthly = monthlyGross - r.siEmployeeMonthly - r.monthlyTax - r.martyrsMonthly;
        r.siEmployerMonthly = r.insurable * SI_EMPLOYER;
        r.emergencyMonthly = r.insurable * EMERGENCY;
        r.employerCost = monthlyGross + r.siEmployerMonthly + r.emergencyMonthly;
        // A zero gross gives a rate of 0 instead of a division by zero.
        r.effectiveRate = monthlyGross > 0 ? r.monthlyTax / monthlyGross : 0;
        return r;
    }

    public static Result netToGross(double targetNet, double insurableInput) {
        // Bisects over the gross: when net at the midpoint is below target, the answer lies
        // higher. The upper bound is three times the target or 50,000, whichever is larger. If
        // even that gross falls short of the target, the search ends at the bound. Eighty halvings
        // shrink the interval well below a cent.
        double lo = 0, hi = Math.max(targetNet * 3, 50000);
        for (int i = 0; i < 80; i++) {
            double mid = (lo + hi) / 2;
            double net = grossToNet(mid, insurableInput).netMonthly;
            if (net < targetNet) lo = mid; else hi = mid;
        }
        // Recomputes the full breakdown at the final midpoint, so every field in the result
        // matches one gross.
        return grossToNet((lo + hi) / 2, insurableInput);
    }

    /**
     * Formats with two decimals and comma thousands separators, so 8302.5 becomes "8,302.50".
     */
    public static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }
}
