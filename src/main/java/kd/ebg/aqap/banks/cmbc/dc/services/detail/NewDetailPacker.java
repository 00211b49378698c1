/*
 * Packs the detail requests: trsDtlDownLoad asks for one page of an account's details in a date
 * range; detailLoad asks for all of them, and for a virtual account names its upper account too.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.DateHelper;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Both packers share addBody, so every detail request carries trnId, acntNo, dateFrom and dateTo
 * in that order.
 */
public class NewDetailPacker {

    /**
     * page is the page number as text; NewDetailPage.getNextPageTag gives the next one by adding
     * 1.
     */
    public static String trsDtlDownLoadPacker(BankDetailRequest rqst, String page) {
        Element root = Packer.createMessageWithHead("trsDtlDownLoad");
        Element xDataBody = addBody(root, rqst, rqst.getAcnt().getAccNo());
        // The page number is sent exactly as given.
        JDomUtils.addChild(xDataBody, "pageNo", page);
        // PAGE_SIZE is 100, the same figure NewDetailPage.isLastPage multiplies by. Changing it in
        // one place changes both.
        JDomUtils.addChild(xDataBody, "pageSize", String.valueOf(NewDetailPage.PAGE_SIZE));
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    public static String detailLoadPacker(BankDetailRequest rqst) {
        String accNo = rqst.getAcnt().getAccNo();
        // The account counts as virtual when its bank_accType setting says so, per account number.
        if (BankBusinessConfig.isVirtualAccount(accNo)) {
            Element root = Packer.createMessageWithHead("B2EVirtualAcctDtlQry");
            // The body's acntNo holds the upper account from CMBC_DC_UPACCNO, not the virtual
            // account itself.
            Element xDataBody = addBody(root, rqst, BankBusinessConfig.getUpAccNo(accNo));
            // The virtual account number follows the dates in its own element.
            JDomUtils.addChild(xDataBody, "virtualAcctNo", accNo);
            return JDomUtils.root2String(root, RequestContextUtils.getCharset());
        }
        // An ordinary account gets just the common body under detailLoad, with no paging fields.
        Element root = Packer.createMessageWithHead("detailLoad");
        addBody(root, rqst, accNo);
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    private static Element addBody(Element root, BankDetailRequest rqst, String accNo) {
        Element xDataBody = JDomUtils.addChild(root, "xDataBody");
        // A fresh trnId is drawn for each request packed.
        JDomUtils.addChild(xDataBody, "trnId", Sequence.genSequence());
        JDomUtils.addChild(xDataBody, "acntNo", accNo);
        // Both dates must be set, since DateHelper.formatDate calls format on them. They are
        // written as yyyy-MM-dd.
        JDomUtils.addChild(xDataBody, "dateFrom", DateHelper.formatDate(rqst.getStartDate()));
        JDomUtils.addChild(xDataBody, "dateTo", DateHelper.formatDate(rqst.getEndDate()));
        return xDataBody;
    }
}
