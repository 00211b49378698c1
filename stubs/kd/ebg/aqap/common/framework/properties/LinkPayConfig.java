/* Stand-in of the host platform's link-pay modes. */
package kd.ebg.aqap.common.framework.properties;

public enum LinkPayConfig {
    ALLOCATION_AND_PAY, NATIVE_LINK_PAY
}
