/*
 * Today's balance of a margin account, asked for with qryEnsuAcct and read by MarginBalanceParser.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.balance.margin;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Balance of margin accounts only. MarginHisBalanceImpl reuses this pack and match and swaps the
 * parser.
 */
public class MarginBalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public String pack(BankBalanceRequest request) {
        // Request code and biz code are both qryEnsuAcct.
        Element root = Packer.createMessageWithHead("qryEnsuAcct");
        Element xDataBody = JDomUtils.addChild(root, "xDataBody");
        // A fresh sequence is drawn on every pack, so packing the same request twice gives two
        // different trnIds.
        JDomUtils.addChild(xDataBody, "trnId", Sequence.genSequence());
        // Only the account number goes in the body; currency and dates of the request are not
        // sent.
        JDomUtils.addChild(xDataBody, "acntNo", request.getAcnt().getAccNo());
        // The request context's charset is used to serialize, the same one the detail pages use to
        // read replies.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String response) {
        // Reads the reply into today's balance; the history subclass overrides only this call.
        return MarginBalanceParser.parseTodayBalance(request, response);
    }

    @Override
    public boolean match(BankBalanceRequest request) {
        // Decided by BankBusinessConfig.isMarginAccount on the account number, so ordinary
        // accounts fall to other balance impls.
        return BankBusinessConfig.isMarginAccount(request.getAcnt().getAccNo());
    }

    @Override
    public String getBizCode() {
        // Same value as the trnCode set in pack.
        return "qryEnsuAcct";
    }
}
