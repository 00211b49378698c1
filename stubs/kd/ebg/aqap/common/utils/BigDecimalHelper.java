/* Stand-in of the host platform's amount helper. */
package kd.ebg.aqap.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalHelper {
    public static final BigDecimal ZERO = new BigDecimal("0.00");

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return (a == null ? ZERO : a).add(b == null ? ZERO : b);
    }

    public static String plain2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
