/* Stand-in of the host platform's transaction detail record. */
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public class DetailInfo {
    private String accNo, accName, currency, explanation, oppAccNo, oppAccName, oppBankName, jsonMap, receiptNo,
            bankDetailNo, payBankDetailSeqID, transFlag;
    private BigDecimal balance, debitAmount, creditAmount;
    private LocalDateTime transTime;
    private LocalDate transDate;
    private final Map<String, String> sysFields = new LinkedHashMap<>();

    public String getAccNo() { return accNo; }
    public void setAccNo(String v) { accNo = v; }
    public String getAccName() { return accName; }
    public void setAccName(String v) { accName = v; }
    public String getCurrency() { return currency; }
    public void setCurrency(String v) { currency = v; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String v) { explanation = v; }
    public String getOppAccNo() { return oppAccNo; }
    public void setOppAccNo(String v) { oppAccNo = v; }
    public String getOppAccName() { return oppAccName; }
    public void setOppAccName(String v) { oppAccName = v; }
    public String getOppBankName() { return oppBankName; }
    public void setOppBankName(String v) { oppBankName = v; }
    public String getJsonMap() { return jsonMap; }
    public void setJsonMap(String v) { jsonMap = v; }
    public String getReceiptNo() { return receiptNo; }
    public void setReceiptNo(String v) { receiptNo = v; }
    public String getBankDetailNo() { return bankDetailNo; }
    public void setBankDetailNo(String v) { bankDetailNo = v; }
    public String getPayBankDetailSeqID() { return payBankDetailSeqID; }
    public void setPayBankDetailSeqID(String v) { payBankDetailSeqID = v; }
    public String getTransFlag() { return transFlag; }
    public void markTransUp() { transFlag = "up"; }
    public void markTransDown() { transFlag = "down"; }
    public BigDecimal getBalance() { return balance; }
    public void setBalance(BigDecimal v) { balance = v; }
    public BigDecimal getDebitAmount() { return debitAmount; }
    public void setDebitAmount(BigDecimal v) { debitAmount = v; }
    public BigDecimal getCreditAmount() { return creditAmount; }
    public void setCreditAmount(BigDecimal v) { creditAmount = v; }
    public LocalDateTime getTransTime() { return transTime; }
    public void setTransTime(LocalDateTime v) { transTime = v; }
    public LocalDate getTransDate() { return transDate; }
    public void setTransDate(LocalDate v) { transDate = v; }
    public Map<String, String> getSysFields() { return sysFields; }
}
