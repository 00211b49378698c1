/* Stand-in of the host platform's settlement bank entry: a bank keyword with its settlement code. */
package kd.ebg.aqap.common.model.entity.settleBankAccNo;

public class SettleBankAccNoEntity {
    private final String bankKey;
    private final String settleAccno;

    public SettleBankAccNoEntity(String bankKey, String settleAccno) {
        this.bankKey = bankKey;
        this.settleAccno = settleAccno;
    }

    public String getBankKey() { return bankKey; }
    public String getSettleAccno() { return settleAccno; }
}
