/*
 * Common part of the single-payment impls: each packs one payment with PaymentPacker under its
 * own transaction code and reads the reply with PaymentParser.parsePay.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class SinglePayImpl extends AbstractPayImpl {

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo paymentInfo = request.getPaymentInfos().get(0);
        return PaymentPacker.packPayMsg(paymentInfo, getBizCode(),
                BankBusinessConfig.getPayeeAcctType(paymentInfo.getIncomeAccNo()));
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        PaymentParser.parsePay(request.getPaymentInfos().get(0), response);
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
