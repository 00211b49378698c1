/*
 * Stand-in of the host platform's table of localized constants. The host's table is not shipped,
 * so a key that the host has not set reads as the key itself.
 */
package kd.ebg.egf.common.constant;

import java.util.HashMap;
import java.util.Map;

public class PropertiesConstants {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static String getValue(String key) {
        return VALUES.getOrDefault(key, key);
    }

    public static void setValue(String key, String value) {
        VALUES.put(key, value);
    }
}
