/* Stand-in of the host platform's request settings: the bank's charset and bank parameters. */
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    private static final Map<String, String> BANK_PARAMETERS = new HashMap<>();
    private static String charset = "UTF-8";

    public static String getCharset() { return charset; }
    public static void setCharset(String value) { charset = value; }

    public static String getBankParameterValue(String key) { return BANK_PARAMETERS.get(key); }
    public static void setBankParameterValue(String key, String value) { BANK_PARAMETERS.put(key, value); }
}
