/*
 * History balance of a margin account: the same qryEnsuAcct request, read by
 * MarginBalanceParser.parseHisBalance, which fails when the account has no balance.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.balance.margin;

import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;

public class MarginHisBalanceImpl extends MarginBalanceImpl implements IHisBalance {

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String response) {
        return MarginBalanceParser.parseHisBalance(request, response);
    }
}
