/* Stand-in of the host platform's base of a balance query: pack a request, parse the reply. */
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;

public abstract class AbstractBalanceImpl {
    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    public abstract boolean match(BankBalanceRequest request);

    public abstract String getBizCode();

    public String getDeveloper() { return null; }

    public String getBizDesc() { return null; }
}
