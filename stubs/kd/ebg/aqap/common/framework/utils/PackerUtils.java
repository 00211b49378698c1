/* Stand-in of the host platform's packing helper. */
package kd.ebg.aqap.common.framework.utils;

import java.math.BigDecimal;

public class PackerUtils {
    public static final BigDecimal ZERO = new BigDecimal("0.00");
}
