/* Stand-in of the host platform's payment record. */
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class PaymentInfo {
    private String accNo, accName, accCity, incomeAccNo, incomeAccName, incomeCnaps, incomeBankName,
            incomeBankAddress, incomeCity, explanation, abstractMsg, packageId, bankBatchSeqId, bankDetailSeqId,
            implClassName, queryImplClassName, bankVersionID, subBizType, useCN, bankMsg, bankStatus, statusMsg,
            kdFlagID, routeTrace;
    private BigDecimal amount;
    private LocalDateTime bookingTime;
    private boolean individual, sameBank, sameCity, merge, bookPay;
    private int status;

    public String getAccNo() { return accNo; }
    public void setAccNo(String v) { accNo = v; }
    public String getAccName() { return accName; }
    public void setAccName(String v) { accName = v; }
    public String getAccCity() { return accCity; }
    public void setAccCity(String v) { accCity = v; }
    public String getIncomeAccNo() { return incomeAccNo; }
    public void setIncomeAccNo(String v) { incomeAccNo = v; }
    public String getIncomeAccName() { return incomeAccName; }
    public void setIncomeAccName(String v) { incomeAccName = v; }
    public String getIncomeCnaps() { return incomeCnaps; }
    public void setIncomeCnaps(String v) { incomeCnaps = v; }
    public String getIncomeBankName() { return incomeBankName; }
    public void setIncomeBankName(String v) { incomeBankName = v; }
    public String getIncomeBankAddress() { return incomeBankAddress; }
    public void setIncomeBankAddress(String v) { incomeBankAddress = v; }
    public String getIncomeCity() { return incomeCity; }
    public void setIncomeCity(String v) { incomeCity = v; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String v) { explanation = v; }
    public String getAbstractMsg() { return abstractMsg; }
    public void setAbstractMsg(String v) { abstractMsg = v; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String v) { packageId = v; }
    public String getBankBatchSeqId() { return bankBatchSeqId; }
    public void setBankBatchSeqId(String v) { bankBatchSeqId = v; }
    public String getBankDetailSeqId() { return bankDetailSeqId; }
    public void setBankDetailSeqId(String v) { bankDetailSeqId = v; }
    public String getImplClassName() { return implClassName; }
    public void setImplClassName(String v) { implClassName = v; }
    public String getQueryImplClassName() { return queryImplClassName; }
    public void setQueryImplClassName(String v) { queryImplClassName = v; }
    public String getBankVersionID() { return bankVersionID; }
    public void setBankVersionID(String v) { bankVersionID = v; }
    public String getSubBizType() { return subBizType; }
    public void setSubBizType(String v) { subBizType = v; }
    public String getUseCN() { return useCN; }
    public void setUseCN(String v) { useCN = v; }
    public String getBankMsg() { return bankMsg; }
    public void setBankMsg(String v) { bankMsg = v; }
    public String getBankStatus() { return bankStatus; }
    public void setBankStatus(String v) { bankStatus = v; }
    public String getStatusMsg() { return statusMsg; }
    public void setStatusMsg(String v) { statusMsg = v; }
    public String getKdFlagID() { return kdFlagID; }
    public void setKdFlagID(String v) { kdFlagID = v; }
    public String getRouteTrace() { return routeTrace; }
    public void setRouteTrace(String v) { routeTrace = v; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal v) { amount = v; }
    public LocalDateTime getBookingTime() { return bookingTime; }
    public void setBookingTime(LocalDateTime v) { bookingTime = v; }
    public boolean is2Individual() { return individual; }
    public void setIndividual(boolean v) { individual = v; }
    public boolean is2SameBank() { return sameBank; }
    public void setSameBank(boolean v) { sameBank = v; }
    public boolean is2SameCity() { return sameCity; }
    public void setSameCity(boolean v) { sameCity = v; }
    public boolean isMerge() { return merge; }
    public void setMerge(boolean v) { merge = v; }
    public boolean isBookPay() { return bookPay; }
    public void setBookPay(boolean v) { bookPay = v; }
    public int getStatus() { return status; }
    public void setStatus(int v) { status = v; }
}
