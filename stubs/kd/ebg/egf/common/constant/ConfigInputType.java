/* Stand-in of the host platform's input types for a setting. */
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    TEXT, TEXTAREA
}
