/*
 * Turns the bank's XML replies into payment states on a PaymentInfo: parsePay handles the reply to
 * a submitted payment, and parseQueryPay handles the reply to a status query. Both take the
 * charset from the request context and parse the root element. They then let Parser.parseResponse
 * pull out the code and message, and call EBGBusinessUtils.setPaymentState once on each path.
 * Exceptions inside the try blocks are caught and recorded as UNKNOWN. isXfer and isCostReimbGroup
 * test the impl class name that PretreatmentImpl writes during routing, so their answers depend on
 * that name already being set.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PaymentParser {

    /**
     * A response code of "0" (compared ignoring case) means the submission was taken and gives
     * SUBMITED. Any other code goes through the chain below in order, and the first match wins.
     */
    public static void parsePay(PaymentInfo paymentInfo, String rspStr) throws EBServiceException {
        try {
            String charset = RequestContextUtils.getCharset();
            Element eleRoot = JDomUtils.string2Root(rspStr, charset);
            BankResponse bankResponse = Parser.parseResponse(eleRoot);
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                // XferStatus codes count only for the company and individual PaymentImpl routes.
                // For example, VE001 on the company route gives FAIL, while the same code on
                // another route falls through to the later checks and, unless one of them matches,
                // ends in UNKNOWN.
                if (isXfer(paymentInfo) && StatusStore.XferStatus.contains(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, StatusStore.XferStatus.get(bankResponse.getResponseCode()).getEbgState(), "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if (isCostReimbGroup(paymentInfo) && StatusStore.CostReimbGroupStatus.contains(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, StatusStore.CostReimbGroupStatus.get(bankResponse.getResponseCode()).getEbgState(), "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if ("W3076".equalsIgnoreCase(bankResponse.getResponseCode())||"validation.usage.for.transfer.error".equalsIgnoreCase(bankResponse.getResponseCode())
                || "10109".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    // response codes that mean the payment was definitely rejected
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败", "PaymentParser_0", "ebg-aqap-banks-cmbc-dc", new Object[0]), bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if("Validaation.check.TransTime".equalsIgnoreCase(bankResponse.getResponseCode()) && bankResponse.getResponseMessage().indexOf("Error") != -1) {
                    // Reached only when the code is Validaation.check.TransTime (ignoring case)
                    // and the message contains "Error" as a case-sensitive substring. The same
                    // code without that text falls to UNKNOWN.
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败", "PaymentParser_0", "ebg-aqap-banks-cmbc-dc", new Object[0]), bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if("WYHL01".equals(bankResponse.getResponseCode())) {
                    // WYHL01 is compared case-sensitively and, like code "0", yields SUBMITED with
                    // the bank code and message passed as empty strings.
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行已接收", "PaymentParser_2", "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                } else {
                    // Any non-zero code not matched above stays UNKNOWN rather than FAIL, and the
                    // bank code and message are kept on the payment.
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "PaymentParser_1", "ebg-aqap-banks-cmbc-dc", new Object[0]), bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }
            } else {
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行已接收", "PaymentParser_2", "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
            }
        } catch (Exception e) {
            // %S upper-cases the exception message in the output. The bank code and message are
            // empty because the failure may come before any response code was read.
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("交易结果未知：%S。", "PaymentParser_8", "ebg-aqap-banks-cmbc-dc", new Object[0]), e.getMessage()), "", "");
        }
    }

    /**
     * A non-zero top-level code gives FAIL only for E1602 and UNKNOWN for every other value. Code
     * "0" moves on to the statusId element under xDataBody, which carries the payment's own
     * status.
     */
    public static void parseQueryPay(PaymentInfo paymentInfo, String rspStr) throws EBServiceException {
        try {
            String charset = RequestContextUtils.getCharset();
            Element eleRoot = JDomUtils.string2Root(rspStr, charset);
            BankResponse bankResponse = Parser.parseResponse(eleRoot);
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                if ("E1602".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "PaymentParser_1", "ebg-aqap-banks-cmbc-dc", new Object[0]), bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }
            } else {
                // If xDataBody is absent, the getChild call on null throws and the catch block
                // records UNKNOWN.
                Element xDataBody = eleRoot.getChild("xDataBody");
                Element statusId = xDataBody.getChild("statusId");
                if (null == statusId) {
                    EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("银行返回的statusId节点为空。", "PaymentParser_4", "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                } else {
                    // Any exception raised while reading these three children is also caught below
                    // and leads to UNKNOWN.
                    String statusCode = ParserUtils.checkUnNullableElement(statusId, "statusCode");
                    String statusSeverity = ParserUtils.checkUnNullableElement(statusId, "statusSeverity");
                    String statusErrMsg = ParserUtils.checkUnNullableElement(statusId, "statusErrMsg");
                    // Severity and error text are joined with no separator. For example, severity
                    // "A" and text "B" give "AB", while an empty severity leaves just "B".
                    String msg = statusErrMsg;
                    if (!StringUtils.isEmpty(statusSeverity)) {
                        msg = statusSeverity + statusErrMsg;
                    }
                    // Bank message and status are stored before the state is chosen, so they are
                    // kept whichever branch follows.
                    paymentInfo.setBankMsg(msg);
                    paymentInfo.setBankStatus(statusCode);
                    // statusCode maps as follows: "0" gives SUCCESS, "2" gives FAIL, "4" gives
                    // SUBMITED, and anything else, such as "1", gives UNKNOWN.
                    if ("0".equalsIgnoreCase(statusCode)) {
                        EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUCCESS, ResManager.loadKDString("交易成功", "PaymentParser_5", "ebg-aqap-banks-cmbc-dc", new Object[0]), statusCode, msg);
                    } else if ("2".equalsIgnoreCase(statusCode)) {
                        EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败", "PaymentParser_0", "ebg-aqap-banks-cmbc-dc", new Object[0]), statusCode, msg);
                    } else if ("4".equalsIgnoreCase(statusCode)) {
                        EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中", "PaymentParser_6", "ebg-aqap-banks-cmbc-dc", new Object[0]), statusCode, msg);
                    } else {
                        EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易未确认", "PaymentParser_7", "ebg-aqap-banks-cmbc-dc", new Object[0]), statusCode, msg);
                    }
                }
            }
        } catch (Exception e) {
            // Same fallback as in parsePay, but with %s, so the exception message keeps its case.
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("交易结果未知：%s。", "PaymentParser_9", "ebg-aqap-banks-cmbc-dc", new Object[0]), e.getMessage()), "", "");
        }
    }

    /**
     * True for the company and individual PaymentImpl routes, compared ignoring case against the
     * full class names that PretreatmentImpl sets.
     */
    public static boolean isXfer(PaymentInfo paymentInfo) {
        return "kd.ebg.aqap.banks.cmbc.dc.services.payment.company.PaymentImpl"
                .equalsIgnoreCase(paymentInfo.getImplClassName()) || "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl"
                .equalsIgnoreCase(paymentInfo.getImplClassName());
    }

    /**
     * True only for the individual.sub route, which PretreatmentImpl chooses for company
     * sub-accounts.
     */
    public static boolean isCostReimbGroup(PaymentInfo paymentInfo) {
        return "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.sub.PaymentImpl"
                .equalsIgnoreCase(paymentInfo.getImplClassName());
    }
}
