/* Stand-in of the host platform's string helper. split keeps empty fields, so field positions hold. */
package kd.ebg.egf.common.utils.string;

import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    public static boolean isNotEmpty(String s) { return !isEmpty(s); }

    public static String replace(String s, String target, String replacement) {
        return s == null ? null : s.replace(target, replacement);
    }

    public static String[] split(String s, String separator) {
        return isEmpty(s) ? new String[0] : s.split(Pattern.quote(separator), -1);
    }
}
