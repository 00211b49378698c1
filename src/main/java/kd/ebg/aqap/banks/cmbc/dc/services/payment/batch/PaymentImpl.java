/*
 * Batch payment (batchXfer), read by batch.PayParser.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.BatchPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * Sends the whole batch as one batchXfer message through BatchPayImpl.pack.
 */
public class PaymentImpl extends BatchPayImpl {

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        // batch.PayParser reads the reply for every payment of the request.
        return PayParser.parsePay(request.getPaymentInfos().toArray(new PaymentInfo[0]), response);
    }

    @Override
    public String getBizCode() {
        // Also the trnCode used by BatchPayImpl.pack.
        return "batchXfer";
    }
}
