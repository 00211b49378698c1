/* Stand-in of the host platform's balance response: the parsed balances. */
package kd.ebg.aqap.business.balance.bank;

import java.util.List;

public class EBBankBalanceResponse {
    private List<BalanceInfo> balances;

    public EBBankBalanceResponse() { }

    public EBBankBalanceResponse(List<BalanceInfo> balances) { this.balances = balances; }

    public List<BalanceInfo> getBalances() { return balances; }
    public void setBalances(List<BalanceInfo> balances) { this.balances = balances; }
}
