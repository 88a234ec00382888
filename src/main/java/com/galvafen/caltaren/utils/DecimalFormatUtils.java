/*
 * Holds shared decimal patterns and formats BigDecimal values null-safely, falling back to a
 * default pattern when none is given.
 */
package com.galvafen.caltaren.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalFormatUtils {

    /**
     * '#' fraction digits are dropped when zero, so 1.50 formats as "1.5" and 2.00 as "2".
     */
    public static final DecimalFormat REBATE_FORMAT = new DecimalFormat("########0.##");

    public static final DecimalFormat DISCOUNT_FORMAT = new DecimalFormat("########0.#");

    /**
     * Always two fraction digits, so 2 formats as "2.00".
     */
    public static final DecimalFormat AMOUNT_DOUBLE_ZERO_FORMAT = new DecimalFormat("########0.00");
    public static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("########0.##");

    public static String format(BigDecimal val,DecimalFormat df) {

        // A null value gives "0" whatever the pattern; a null pattern uses AMOUNT_FORMAT.
        return val == null ? "0" : df == null ? AMOUNT_FORMAT.format(val) : df.format(val);
    }
    public static String formatDoubleZero(BigDecimal val) {

        return formatDoubleZero(val, AMOUNT_DOUBLE_ZERO_FORMAT);
    }
    public static String formatDoubleZero(BigDecimal val,DecimalFormat df) {

        return val == null ? "0.00" : df == null ? AMOUNT_DOUBLE_ZERO_FORMAT.format(val) : df.format(val);
    }
}
