/*
 * Status query of a batch payment (qryBatchXfer), asked for by the batch's insId.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

import java.util.List;

import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * Polls the status of a whole batchXfer submission.
 */
public class QueryPayImpl extends AbstractQueryPayImpl {

    @Override
    public String pack(BankPayRequest request) {
        // The first payment's bankBatchSeqId is sent as insId through the shared packQuery. Only
        // that payment's id is read.
        return kd.ebg.aqap.banks.cmbc.dc.services.payment.QueryPayImpl.packQuery(getBizCode(), request.getPaymentInfos().get(0).getBankBatchSeqId());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        // The parser gets every payment of the request, so each can take its status from the one
        // reply.
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        return QueryPayParser.parseQueryPay(paymentInfos.toArray(new PaymentInfo[0]), response);
    }

    @Override
    public String getBizCode() {
        // Also the trnCode of the query message through getBizCode.
        return "qryBatchXfer";
    }
}
