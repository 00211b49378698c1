/* Stand-in of the host platform's helper for settings texts: the KD-flag description lines. */
package kd.ebg.aqap.business.util;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfigUtil {
    public static List<MultiLangEnumBridge> getKdFlagDesc(MultiLangEnumBridge interfaces) {
        List<MultiLangEnumBridge> desc = new ArrayList<>();
        desc.add(new MultiLangEnumBridge("支付是否需要KD标记：", "BankBusinessConfigUtil_0", "ebg-aqap-business"));
        desc.add(interfaces);
        return desc;
    }
}
