/* Stand-in of the host platform's payment request: the payments sent in one bank request. */
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class BankPayRequest {
    private final List<PaymentInfo> paymentInfos;

    public BankPayRequest(List<PaymentInfo> paymentInfos) { this.paymentInfos = paymentInfos; }

    public List<PaymentInfo> getPaymentInfos() { return paymentInfos; }
}
