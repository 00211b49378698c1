/* Stand-in of the host platform's record of a chosen implementation. */
package kd.ebg.aqap.business.payment.atomic;

public class BusiImplInfo {
}
