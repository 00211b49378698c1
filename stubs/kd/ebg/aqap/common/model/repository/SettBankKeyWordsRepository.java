/* Stand-in of the host platform's settlement bank keywords: the first entry whose keyword the bank name holds. */
package kd.ebg.aqap.common.model.repository;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;

public class SettBankKeyWordsRepository {
    private final List<SettleBankAccNoEntity> entries = new ArrayList<>();

    public void save(SettleBankAccNoEntity entity) { entries.add(entity); }

    public SettleBankAccNoEntity matchByKey(String bankName) {
        return bankName == null ? null
                : entries.stream().filter(e -> bankName.contains(e.getBankKey())).findFirst().orElse(null);
    }
}
