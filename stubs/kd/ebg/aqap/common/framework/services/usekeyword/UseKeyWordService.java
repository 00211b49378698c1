/* Stand-in of the host platform's use keywords: the code of the first keyword the explanation holds, else the default. */
package kd.ebg.aqap.common.framework.services.usekeyword;

import java.util.LinkedHashMap;
import java.util.Map;

public class UseKeyWordService {
    private static final Map<String, String> KEYWORDS = new LinkedHashMap<>();

    public static void save(String keyword, String useCode) { KEYWORDS.put(keyword, useCode); }

    public static String getUseByKey(String customId, String explanation, String interfaceName, String defaultUse,
                                     String bankVersion) {
        if (explanation == null) {
            return defaultUse;
        }
        return KEYWORDS.entrySet().stream().filter(e -> explanation.contains(e.getKey()))
                .map(Map.Entry::getValue).findFirst().orElse(defaultUse);
    }
}
