/* Stand-in of the host platform's payment response: the payments with the states the parse set. */
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class EBBankPayResponse {
    private final List<PaymentInfo> paymentInfos;

    public EBBankPayResponse(List<PaymentInfo> paymentInfos) { this.paymentInfos = paymentInfos; }

    public List<PaymentInfo> getPaymentInfos() { return paymentInfos; }
}
