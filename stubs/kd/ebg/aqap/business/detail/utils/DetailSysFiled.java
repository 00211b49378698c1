/* Stand-in of the host platform's helper for a detail's system fields. */
package kd.ebg.aqap.business.detail.utils;

import kd.ebg.aqap.common.model.DetailInfo;

public class DetailSysFiled {
    public static void set(DetailInfo info, String key, String value) {
        info.getSysFields().put(key, value);
    }
}
