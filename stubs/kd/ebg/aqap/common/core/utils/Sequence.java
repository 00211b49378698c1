/* Stand-in of the host platform's payment sequence generator; it hands on to the common one. */
package kd.ebg.aqap.common.core.utils;

public class Sequence {
    public static String genSequence() {
        return kd.ebg.egf.common.utils.Sequence.genSequence();
    }
}
