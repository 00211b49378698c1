/* Stand-in of the host platform's per-account settings: the account type of an account. */
package kd.ebg.aqap.common.framework.properties;

public class BankAcntPropertyConfig {
    public static final String ACC_TYPE = "bank_accType";

    public static String getAccType(String accNo) {
        return PropertyConfigItem.getValue(ACC_TYPE, accNo);
    }
}
