/* Stand-in of the host platform's base of a payment status query: pack a query, parse the reply. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;

public abstract class AbstractQueryPayImpl {
    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public abstract String getBizCode();

    public String getDeveloper() { return null; }

    public String getBizDesc() { return null; }
}
