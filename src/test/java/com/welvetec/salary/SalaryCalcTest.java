/*
 * Unit tests of SalaryCalc's annual tax bands and of the insurable-wage and taxable-base rules in
 * grossToNet.
 */
package com.welvetec.salary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SalaryCalcTest {

    @Test
    public void bandsTaxEachSliceAtItsRate() {
        // Negative income and 40000 both owe nothing.
        assertEquals(0, SalaryCalc.annualTax(-5), 0);
        assertEquals(0, SalaryCalc.annualTax(40000), 0);
        assertEquals(7110, SalaryCalc.annualTax(86800), 1e-6);
        assertEquals(74750, SalaryCalc.annualTax(400000), 1e-6);
        assertEquals(124750, SalaryCalc.annualTax(600000), 1e-6);
    }

    @Test
    public void aboveSixHundredThousandEachRangeHasItsOwnBase() {
        // Each expected value is written as that range's base plus the taxed remainder.
        assertEquals(78750 + 62500, SalaryCalc.annualTax(650000), 1e-6);
        assertEquals(81500 + 87500, SalaryCalc.annualTax(750000), 1e-6);
        assertEquals(85000 + 112500, SalaryCalc.annualTax(850000), 1e-6);
        assertEquals(90000 + 150000, SalaryCalc.annualTax(1000000), 1e-6);
        assertEquals(300000 + 27500, SalaryCalc.annualTax(1300000), 1e-6);
    }

    @Test
    public void insurableWageIsClampedAndTaxableRoundedDownToTens() {
        // With -1 the gross is what gets clamped: 1000 rises to SI_MIN and 30000 falls to SI_MAX,
        // and a given wage of 20000 is also held at SI_MAX.
        assertEquals(SalaryCalc.SI_MIN, SalaryCalc.grossToNet(1000, -1).insurable, 0);
        assertEquals(SalaryCalc.SI_MAX, SalaryCalc.grossToNet(30000, -1).insurable, 0);
        assertEquals(SalaryCalc.SI_MAX, SalaryCalc.grossToNet(10000, 20000).insurable, 0);
        assertEquals(0, SalaryCalc.grossToNet(0, -1).effectiveRate, 0);
        // 9999.81 is the gross MainActivityTest shows for a net of 8302.5, and its annual taxable
        // base lands on 86790, a multiple of ten.
        assertEquals(86790, SalaryCalc.grossToNet(9999.81, -1).annualTaxable, 0);
    }
}
