/*
 * Status query of a single payment (qryXfer), asked for by the payment's insId and read by
 * PaymentParser.parseQueryPay. packQuery also builds the batch status queries.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Single payment status, looked up by the first payment's packageId.
 */
public class QueryPayImpl extends AbstractQueryPayImpl {

    /**
     * Shared by the batch, salary, new salary and virtual-batch queries, which differ only in
     * tranCode and the id they pass.
     */
    public static String packQuery(String tranCode, String insId) {
        Element root = Packer.createMessageWithHead(tranCode);
        Element xDataBody = JDomUtils.addChild(root, "xDataBody");
        // A new trnId on every query, so repeated polls of one payment carry different trnIds.
        JDomUtils.addChild(xDataBody, "trnId", Sequence.genSequence());
        // insId names the instruction being asked about; a null insId is passed on as given.
        JDomUtils.addChild(xDataBody, "insId", insId);
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public String pack(BankPayRequest request) {
        // Only the first payment is asked about, and its packageId is sent as insId.
        return packQuery(getBizCode(), request.getPaymentInfos().get(0).getPackageId());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        // The parser writes the status into that first PaymentInfo itself; it returns nothing used
        // here.
        PaymentParser.parseQueryPay(request.getPaymentInfos().get(0), response);
        // The response wraps every payment of the request, the updated first one included.
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    @Override
    public String getBizCode() {
        // Also used as the trnCode by pack through getBizCode.
        return "qryXfer";
    }
}
