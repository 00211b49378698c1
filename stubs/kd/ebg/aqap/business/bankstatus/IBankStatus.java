/* Stand-in of the host platform's bank status table: looks a bank code up in getStatusList. */
package kd.ebg.aqap.business.bankstatus;

import java.util.List;

public interface IBankStatus {
    List<Status> getStatusList();

    default boolean contains(String code) {
        return get(code) != null;
    }

    default Status get(String code) {
        return getStatusList().stream().filter(s -> s.getCode().equalsIgnoreCase(code)).findFirst().orElse(null);
    }
}
