/*
 * Stand-in of the host platform's base of a bank version's settings: the shared choice lists, the
 * account-type item ("bank_accType", one value per account) and the hooks a bank version overrides.
 */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    public static final List<MultiLangEnumBridge> mlTrueFalseCN = Arrays.asList(
            new MultiLangEnumBridge("是", "BankPropertyConfig_0", "ebg-aqap-common"),
            new MultiLangEnumBridge("否", "BankPropertyConfig_1", "ebg-aqap-common"));
    public static final List<MultiLangEnumBridge> mlFalseTrueCN = Arrays.asList(mlTrueFalseCN.get(1), mlTrueFalseCN.get(0));
    public static final List<String> trueFalseEN = Arrays.asList("true", "false");
    public static final List<String> falseTrueEN = Arrays.asList("false", "true");
    public static final List<String> defaultTrue = Arrays.asList("true");
    public static final List<String> defaultFalse = Arrays.asList("false");

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /** The host's additional items are not part of this stand-in, so the list starts empty. */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean... flags) {
        return new ArrayList<>();
    }

    public void specialAccNoTypeMl(List<PropertyConfigItem> items, List<MultiLangEnumBridge> names, List<String> values) {
        items.add(PropertyConfigItem.builder().key(BankAcntPropertyConfig.ACC_TYPE)
                .mlName(new MultiLangEnumBridge("账户类别", "BankPropertyConfig_2", "ebg-aqap-common"))
                .mlSourceNames(names).sourceValues(values).defaultValues(Arrays.asList(values.get(0)))
                .isAccNo(true).build());
    }

    public void setAccTypeDesc(List<PropertyConfigItem> items, List<MultiLangEnumBridge> desc) {
        for (PropertyConfigItem item : items) {
            if (BankAcntPropertyConfig.ACC_TYPE.equals(item.getKey())) {
                item.setMlDesc(desc);
            }
        }
    }

    public List<LinkPayConfig> getLinkPayConfigs() {
        return new ArrayList<>();
    }
}
