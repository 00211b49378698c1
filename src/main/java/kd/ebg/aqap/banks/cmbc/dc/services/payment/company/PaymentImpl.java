/*
 * Single payment of a company (Xfer). A link payment is packed by link.PayPacker as topXfer,
 * unless the settings send link payments through the company transfer.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.company;

import java.util.List;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;
import kd.ebg.aqap.banks.cmbc.dc.services.payment.link.PayPacker;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String pack(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        if (PretreatmentTrace.PAY_FOR_LINK_PAY.equalsIgnoreCase(paymentInfos.get(0).getSubBizType())
                && !BankBusinessConfig.islinkpayToCompanyPay()) {
            return PayPacker.packPay(paymentInfos.toArray(new PaymentInfo[0]));
        }
        return super.pack(request);
    }

    @Override
    public String getBizCode() {
        return "Xfer";
    }
}
