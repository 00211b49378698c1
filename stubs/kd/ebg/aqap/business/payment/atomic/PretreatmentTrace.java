/*
 * Stand-in of the host platform's routing base: it reads a payment's business type and usage,
 * checks bank and account settings, writes the chosen impl class name and keeps a trace of every
 * check that decided the route.
 */
package kd.ebg.aqap.business.payment.atomic;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.payment.route.MatchTypeEnum;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class PretreatmentTrace {
    public static final String PAY_FOR_CAPITAL_ALLOCATION = "pay_for_capital_allocation";
    public static final String PAY_FOR_SALARY = "pay_for_salary";
    public static final String PAY_FOR_LINK_PAY = "pay_for_linkPay";
    public static final String PAY = "pay";
    public static final String USE_SALARY = "salary";
    public static final String USE_REIM = "reim";
    public static final String USE_TRANSFER = "transfer";
    public static final String USE_TRANSFER_UP = "transferUp";

    private final List<String> routes = new ArrayList<>();

    protected boolean isPay_for_capital_allocation(PaymentInfo info) { return PAY_FOR_CAPITAL_ALLOCATION.equalsIgnoreCase(info.getSubBizType()); }
    protected boolean isPay_for_salary(PaymentInfo info) { return PAY_FOR_SALARY.equalsIgnoreCase(info.getSubBizType()); }
    protected boolean isPay_for_linkPay(PaymentInfo info) { return PAY_FOR_LINK_PAY.equalsIgnoreCase(info.getSubBizType()); }
    protected boolean isPay(PaymentInfo info) { return PAY.equalsIgnoreCase(info.getSubBizType()); }
    protected boolean isSalaryUseCN(PaymentInfo info) { return USE_SALARY.equalsIgnoreCase(info.getUseCN()); }
    protected boolean isReimUseCN(PaymentInfo info) { return USE_REIM.equalsIgnoreCase(info.getUseCN()); }
    protected boolean isTransferUpUseCN(PaymentInfo info) { return USE_TRANSFER_UP.equalsIgnoreCase(info.getUseCN()); }

    /** Transfer usage covers both plain transfers and upward transfers. */
    protected boolean isTransferUseCN(PaymentInfo info) {
        return info.getUseCN() != null && info.getUseCN().toLowerCase().startsWith(USE_TRANSFER);
    }

    protected boolean isMerge(PaymentInfo info) { return info.isMerge(); }
    protected boolean isIndividual(PaymentInfo info) { return info.is2Individual(); }
    protected boolean isSameBank(PaymentInfo info) { return info.is2SameBank(); }

    protected void setImplClassName(PaymentInfo info, String className) {
        info.setImplClassName(className);
        routes.add("impl=" + className);
    }

    protected boolean assertBusinessConfig(String key, String value) {
        boolean result = value.equalsIgnoreCase(PropertyConfigItem.getValue(key, null));
        return addRoute(result, key, MatchTypeEnum.EQUALS.getDesc(), value);
    }

    protected boolean assertAccountConfig(String key, String value, String accNo) {
        boolean result = value.equalsIgnoreCase(PropertyConfigItem.getValue(key, accNo));
        return addRoute(result, key, MatchTypeEnum.EQUALS.getDesc(), value, accNo);
    }

    protected boolean addRoute(boolean result, String key, String matchType, Object... values) {
        routes.add(key + " " + matchType + " " + java.util.Arrays.toString(values) + " -> " + result);
        return result;
    }

    protected void setPayRouteTrace(PaymentInfo info) {
        info.setRouteTrace(String.join("; ", routes));
        routes.clear();
    }
}
