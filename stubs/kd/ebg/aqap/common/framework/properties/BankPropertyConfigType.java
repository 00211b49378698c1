/* Stand-in of the host platform's groups of bank settings. */
package kd.ebg.aqap.common.framework.properties;

public enum BankPropertyConfigType {
    PAY_BIZ_PARAM, PAY_FOR_SALARY_PARAM;

    public String getName() {
        return name();
    }
}
