/*
 * Common part of the batch-payment impls: each packs the whole batch with batch.PayPacker under
 * its own transaction code; the reply goes to the batch's own parser.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.PayPacker;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class BatchPayImpl extends AbstractPayImpl {

    @Override
    public String pack(BankPayRequest request) {
        return PayPacker.packPay(request.getPaymentInfos().toArray(new PaymentInfo[0]), getBizCode());
    }
}
