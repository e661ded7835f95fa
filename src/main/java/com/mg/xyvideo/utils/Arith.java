/*
 * Divides two longs with BigDecimal to a chosen number of decimals, rounding halves up; divide
 * then converts the result to a double. Example: 1 / 3 at scale 2 gives 0.33, and 2 / 3 gives
 * 0.67.
 */
package com.mg.xyvideo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact division of play positions, rounded half up. */
public class Arith {

    public static BigDecimal divideDecimal(long a, long b, int scale) {
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP);
    }

    public static double divide(long a, long b, int scale) {
        return divideDecimal(a, b, scale).doubleValue();
    }
}
