/*
 * Turns the bank's reply to a batch submission into a single state applied to every PaymentInfo in
 * the batch; no per-payment results are read. The reply is parsed with the request charset and its
 * response code is classified. "0" and "WYHL01" mark the batch submitted, a fixed set of codes
 * marks it failed, and any other code leaves it unknown. Any exception makes the batch unknown,
 * with the exception message in the description.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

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

    public static EBBankPayResponse parsePay(PaymentInfo[] paymentInfos, String rspStr) throws EBServiceException {
        Element root;//根

        try {
            String encoding = RequestContextUtils.getCharset();
            root = JDomUtils.string2Root(rspStr, encoding);//解析成xml
            BankResponse bankResponse = Parser.parseResponse(root);
            // These comparisons ignore case, except the "WYHL01" check below, which uses equals.
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                if ("W3076".equalsIgnoreCase(bankResponse.getResponseCode())
                        || "validation.usage.for.transfer.error".equalsIgnoreCase(bankResponse.getResponseCode())
                        || "10109".equalsIgnoreCase(bankResponse.getResponseCode())
                ) {
                    // These three codes are a definite failure for every payment, and the bank's
                    // own code and message are kept with the state.
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL,
                            ResManager.loadKDString("交易失败", "PayParser_0",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if ("b2e.operate.too.frequently".equalsIgnoreCase(bankResponse.getResponseCode())) {//系统繁忙，请稍候再试
                    // This code also sets FAIL rather than UNKNOWN, with the same description as
                    // the codes above.
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL,
                            ResManager.loadKDString("交易失败", "PayParser_0",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if ("WYHL01".equals(bankResponse.getResponseCode())) {//银行接收
                    // Handled like code "0": the batch is SUBMITED and the bank code and message
                    // are left empty.
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED,
                            ResManager.loadKDString("银行已接收", "PayParser_2",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            "", "");
                } else {
                    // Any other non-zero code sets UNKNOWN rather than FAIL, keeping the bank's
                    // code and message.
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString("交易结果未知", "PayParser_1",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }
            } else {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED,
                        ResManager.loadKDString("银行已接收", "PayParser_2",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                        "", "");
            }
        } catch (Exception e) {
            // Catches everything, including parse errors from string2Root; the exception message
            // fills the %s of the description.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    String.format(ResManager.loadKDString("交易结果未知：%s。",
                            "PayParser_6",  "ebg-aqap-banks-cmbc-dc", new Object[0]), e.getMessage()),
                    "", "");
        }

        // Wraps the same array it was given, so the states set above are what the caller receives.
        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));

    }
}
