/*
 * Pins how DecimalUtils, DecimalUtils2, NumberFormatUtils and CommonUtils round and print amounts:
 * half-up to two places, zeros on bad input, trailing zeros stripped only after a decimal point,
 * and sums, products and quotients that come out exact.
 */
package com.galbevex.swy.utils;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** How amounts and counts are rounded and written. */
public class MoneyFormatTest {

    @Test
    public void pricesRoundHalfUpToTwoPlacesAndPadAndBadInputShowsZero() {
        // "1.005" as text rounds half up to 1.01.
        assertEquals("1.01", DecimalUtils.formatTwoDecimals("1.005"));
        assertEquals("3.00", DecimalUtils.formatTwoDecimals(3));
        assertEquals("2.34", DecimalUtils.formatTwoDecimals(2.344));
        // Text that is not a number, including a currency sign, shows as 0.00, as does null.
        assertEquals("0.00", DecimalUtils.formatTwoDecimals("¥5"));
        assertEquals("0.00", DecimalUtils.formatTwoDecimals(null));

        assertEquals("2.35", NumberFormatUtils.formatTwoDecimals("2.345"));
        assertEquals("0.00", NumberFormatUtils.formatTwoDecimals(""));
        assertEquals("1.01", NumberFormatUtils.formatDecimal(new BigDecimal("1.005")));
        assertEquals("0.00", NumberFormatUtils.formatDecimal(null));
        // null becomes "0" and anything else passes through unchanged.
        assertEquals("0", NumberFormatUtils.valueOrZero(null));
        assertEquals("12", NumberFormatUtils.valueOrZero("12"));
        assertEquals("12.00", CommonUtils.formatPrice(12));
        assertEquals("0.00", CommonUtils.formatPrice("免费"));
    }

    @Test
    public void trailingZerosGoOnlyAfterADecimalPoint() {
        // Zeros go only after a decimal point, so "2.0200" becomes 2.02 while "100" keeps its
        // zeros; null gives "0".
        assertEquals("2.02", DecimalUtils.stripTrailingZeros("2.0200"));
        assertEquals("2", DecimalUtils.stripTrailingZeros(2.0));
        assertEquals("100", DecimalUtils.stripTrailingZeros("100"));
        assertEquals("0", DecimalUtils.stripTrailingZeros(null));
        assertEquals("3", CommonUtils.trimZeros("3.00"));
    }

    @Test
    public void sumsProductsAndSharesAreExactInDecimal() {
        // The delta is 0, so the sum must be exactly 0.3, which plain double addition of 0.1 and
        // 0.2 does not give.
        assertEquals(0.3, DecimalUtils.add(0.1, 0.2), 0);
        assertEquals(0.3, DecimalUtils2.add(0.1, 0.2), 0);
        assertEquals(59.7, DecimalUtils2.multiply(19.9, new BigDecimal(3)), 0);
        // BigDecimal.equals compares scale too, so the result must keep three places: 1.10 + 2.205
        // = 3.305.
        assertEquals(new BigDecimal("3.305"), DecimalUtils2.add(new BigDecimal("1.10"), "2.205"));
        // Quotients come back with two places: 10/3 gives 3.33 and 2/3 gives 0.67.
        assertEquals(3.33, DecimalUtils2.divide(10, 3), 0);
        assertEquals(0.67, DecimalUtils2.divide(2, 3), 0);
    }
}
