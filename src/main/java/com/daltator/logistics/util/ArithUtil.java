/*
 * Rounds a double half-up through BigDecimal; a negative scale throws IllegalArgumentException.
 */
package com.daltator.logistics.util;

import java.math.BigDecimal;

/**
 * 精确的浮点运算
 */
public class ArithUtil {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from the decimal string keeps 2.675 as written, so scale 2 gives 2.68.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
