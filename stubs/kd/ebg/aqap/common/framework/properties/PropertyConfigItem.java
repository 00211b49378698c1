/*
 * Stand-in of the host platform's configuration item. Each built item is registered by key; the
 * host's stored values are kept in a map keyed by item key and object ID (the account number for
 * isAccNo items, null otherwise). A value never stored reads as the item's first default.
 */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private static final Map<String, PropertyConfigItem> ITEMS = new LinkedHashMap<>();
    private static final Map<String, List<String>> VALUES = new LinkedHashMap<>();

    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc = new ArrayList<>();
    private List<MultiLangEnumBridge> mlSourceNames = new ArrayList<>();
    private List<String> sourceNames = new ArrayList<>();
    private List<String> sourceValues = new ArrayList<>();
    private List<String> defaultValues = new ArrayList<>();
    private boolean readonly, hide, mustInput, accNo;
    private String type, inputType;
    private int minValueNum, maxValueNum = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static PropertyConfigItem getItem(String key) {
        return ITEMS.get(key);
    }

    public static void setValue(String key, String objectID, String... values) {
        VALUES.put(key + "@" + objectID, Arrays.asList(values));
    }

    public static List<String> getValues(String key, String objectID) {
        List<String> values = VALUES.get(key + "@" + objectID);
        if (values != null) {
            return values;
        }
        PropertyConfigItem item = ITEMS.get(key);
        return item == null || item.defaultValues == null ? new ArrayList<>() : item.defaultValues;
    }

    public static String getValue(String key, String objectID) {
        List<String> values = getValues(key, objectID);
        return values.isEmpty() ? null : values.get(0);
    }

    public String getCurrentValue() {
        return getValue(key, null);
    }

    public List<String> getCurrentValues() {
        return getValues(key, null);
    }

    public String getCurrentValueWithObjectID(String objectID) {
        return getValue(key, objectID);
    }

    public boolean getCurrentValueAsBoolean() {
        return Boolean.parseBoolean(getCurrentValue());
    }

    public String getKey() { return key; }
    public MultiLangEnumBridge getMlName() { return mlName; }
    public List<MultiLangEnumBridge> getMlDesc() { return mlDesc; }
    public List<String> getSourceValues() { return sourceValues; }
    public List<String> getDefaultValues() { return defaultValues; }
    public String getType() { return type; }
    public boolean isAccNo() { return accNo; }
    public boolean isHide() { return hide; }

    void setMlDesc(List<MultiLangEnumBridge> mlDesc) { this.mlDesc = mlDesc; }

    public static class Builder {
        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String v) { item.key = v; return this; }
        public Builder mlName(MultiLangEnumBridge v) { item.mlName = v; return this; }
        public Builder mlDesc(List<MultiLangEnumBridge> v) { item.mlDesc = v; return this; }
        public Builder mlSourceNames(List<MultiLangEnumBridge> v) { item.mlSourceNames = v; return this; }
        public Builder sourceNames(List<String> v) { item.sourceNames = v; return this; }
        public Builder sourceValues(List<String> v) { item.sourceValues = v; return this; }
        public Builder defaultValues(List<String> v) { item.defaultValues = v; return this; }
        public Builder readonly(boolean v) { item.readonly = v; return this; }
        public Builder type(String v) { item.type = v; return this; }
        public Builder isHide(boolean v) { item.hide = v; return this; }
        public Builder mustInput(boolean v) { item.mustInput = v; return this; }
        public Builder isAccNo(boolean v) { item.accNo = v; return this; }
        public Builder minValueNum(int v) { item.minValueNum = v; return this; }
        public Builder maxValueNum(int v) { item.maxValueNum = v; return this; }
        public Builder inputType(String v) { item.inputType = v; return this; }

        public PropertyConfigItem build() {
            ITEMS.put(item.key, item);
            return item;
        }
    }
}
