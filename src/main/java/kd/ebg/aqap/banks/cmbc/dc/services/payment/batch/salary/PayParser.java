/*
 * Turns the bank's reply to a batch salary payment into one state that is written to every payment
 * in the batch. The reply is parsed as XML using the request charset, and Parser.parseResponse
 * reads out its response code. That code picks a single state, and
 * EBGBusinessUtils.setPaymentState applies it to all payments.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Constants;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayParser implements Constants {

    /**
     * No exception escapes this method. Malformed XML or any other error is caught below, so the
     * caller always gets back a response that wraps the same payments it passed in.
     */
    public static EBBankPayResponse parsePay(PaymentInfo[] paymentInfos, String rspStr) throws EBServiceException {
        try {
            String encoding = RequestContextUtils.getCharset();
            Element root = JDomUtils.string2Root(rspStr, encoding);
            BankResponse bankResponse = Parser.parseResponse(root);
            // A code of "0" means the bank accepted the batch. Only other codes go on to the
            // checks below.
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                // These three codes count as a definite rejection. The payments become FAIL and
                // keep the bank's code and message.
                if ("W3076".equalsIgnoreCase(bankResponse.getResponseCode())
                        || "validation.usage.for.transfer.error".equalsIgnoreCase(bankResponse.getResponseCode())
                        || "10109".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    EBGBusinessUtils
                            .setPaymentState(paymentInfos, PaymentState.FAIL,
                                    ResManager.loadKDString("交易失败", "PayParser_0",
                                            "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                    bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if ("WYHL01".equals(bankResponse.getResponseCode())) {
                    // Although WYHL01 is not "0", it is handled like acceptance: SUBMITED, with an
                    // empty bank code and message.
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED,
                            ResManager.loadKDString("银行已接收", "PayParser_2",
                                    "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                } else {
                    // Any other non-zero code is not read as a rejection. The payments become
                    // UNKNOWN and keep the bank's code and message.
                    EBGBusinessUtils
                            .setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                                    ResManager.loadKDString("交易结果未知", "PayParser_1",
                                            "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                    bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }
            } else {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED,
                        ResManager.loadKDString("银行已接收", "PayParser_2",
                                "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
            }
        } catch (Exception e) {
            // The exception message fills the %s of the localized text. The bank code and message
            // stay empty because no reply was understood.
            EBGBusinessUtils
                    .setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("交易结果未知：%s。", "PayParser_6",
                            "ebg-aqap-banks-cmbc-dc", new Object[0]), e.getMessage()), "", "");
        }
        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
    }


}
