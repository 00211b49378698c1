/*
 * Parses a bank's XML reply to a batch payment status query and writes the outcome onto the given
 * payment records. parseQueryPay reads the response header through Parser.parseResponse, then the
 * statusId block, then the batchTransfers block, and passes its fileContent text to
 * parseFileContent. That text holds one record per payment, and each record's state is set from
 * it. Every failure on the way, including any exception, leaves the payments UNKNOWN rather than
 * FAIL. The same array that comes in is wrapped in the returned response, so the updates made
 * along the way are the result.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.virtual.batch;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * 批量代付解析响应信息
 */
public class QueryPayParser {
    /**
     * Used only to log rows of fileContent that could not be parsed.
     */
    private static EBGLogger log = EBGLogger.getInstance().getLogger(QueryPayParser.class);

    /**
     * Mutates the states of paymentInfos in place and returns them wrapped in a new
     * EBBankPayResponse on every path, including the exception path.
     */
    public static EBBankPayResponse parseQueryPay(PaymentInfo[] paymentInfos, String rspStr) throws EBServiceException {
        try {
            String encoding = RequestContextUtils.getCharset();
            Element ele = JDomUtils.string2Root(rspStr, encoding);
            BankResponse bankResponse = Parser.parseResponse(ele);
            // A header code other than "0" means no per-payment data is read. Only E1602 is taken
            // as a definite failure of the whole batch; any other code leaves all payments
            // UNKNOWN.
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                if ("E1602".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(
                            paymentInfos,
                            PaymentState.FAIL,
                            "",
                            bankResponse.getResponseCode(),
                            bankResponse.getResponseMessage());
                } else {
                    EBGBusinessUtils.setPaymentState(
                            paymentInfos,
                            PaymentState.UNKNOWN,
                            ResManager.loadKDString("交易结果未知", "QueryPayParser_0", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(),
                            bankResponse.getResponseMessage());
                }
            } else {
                // A reply without xDataBody throws a NullPointerException on the next line, which
                // the outer catch turns into UNKNOWN for the whole batch.
                Element xDataBody = ele.getChild("xDataBody");
                Element statusIdEl = xDataBody.getChild("statusId");
                if (null == statusIdEl) {
                    EBGBusinessUtils.setPaymentState(
                            paymentInfos,
                            PaymentState.UNKNOWN,
                            ResManager.loadKDString("银行返回的statusId节点为空。", "QueryPayParser_1", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            "",
                            "");
                } else {
                    // Per its name, this helper requires statusCode to be present; a thrown
                    // exception ends in the outer catch.
                    String statusCode = ParserUtils.checkUnNullableElement(statusIdEl, "statusCode");
                    String statusSeverity = statusIdEl.getChildTextTrim("statusSeverity");
                    String statusErrMsg = statusIdEl.getChildTextTrim("statusErrMsg");
                    String bankMsg = statusErrMsg;
                    if (!StringUtils.isEmpty(statusSeverity)) {
                        // Severity and message are joined with no separator. For example, "E" and
                        // "timeout" give "Etimeout".
                        bankMsg = statusSeverity + statusErrMsg;
                    }
                    // A non-zero status code returns early, so batchTransfers is never read and
                    // every payment stays UNKNOWN, carrying the bank's code and message.
                    if (!"0".equalsIgnoreCase(statusCode)) {
                        EBGBusinessUtils.setPaymentState(
                                paymentInfos,
                                PaymentState.UNKNOWN,
                                "",
                                statusCode,
                                bankMsg);
                        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
                    }
                    Element batchTransfersEl = xDataBody.getChild("batchTransfers");
                    // With no batchTransfers node, every payment is marked UNKNOWN, and the null
                    // guard below then skips parsing.
                    if (null == batchTransfersEl) {
                        EBGBusinessUtils.setPaymentState(
                                paymentInfos,
                                PaymentState.UNKNOWN,
                                ResManager.loadKDString("银行返回的batchTransfers节点不存在。", "QueryPayParser_2", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                "",
                                "");
                    }
                    if (batchTransfersEl != null) {
                        String fileContent = batchTransfersEl.getChildTextTrim("fileContent");
                        // An empty fileContent marks every payment UNKNOWN in parseFileContent.
                        parseFileContent(paymentInfos, fileContent);
                    }
                }
            }
        } catch (Exception e) {
            EBGBusinessUtils.setPaymentState(
                    paymentInfos,
                    PaymentState.UNKNOWN,
                    String.format(
                            ResManager.loadKDString("交易结果解析出错：%s。", "QueryPayParser_13", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            e.getMessage()),
                    "",
                    "");
        }
        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
    }

    /**
     * Matches each record in fileContent to a payment by the bank sequence number in its first
     * field and sets that payment's state from its twelfth field.
     */
    private static void parseFileContent(PaymentInfo[] paymentInfos, String fileContent) {
        if (StringUtils.isEmpty(fileContent)) {
            EBGBusinessUtils.setPaymentState(
                    paymentInfos,
                    PaymentState.UNKNOWN,
                    ResManager.loadKDString("银行未返回各笔交易状态的节点<fileContent>信息，需要联系银行。", "QueryPayParser_4", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                    "",
                    "");
            return;
        }
        // Every payment is first reset to UNKNOWN, so any payment with no matching record, or
        // whose record fails to parse, ends up UNKNOWN with this message.
        EBGBusinessUtils.setPaymentState(
                paymentInfos,
                PaymentState.UNKNOWN,
                ResManager.loadKDString("银行未返回该笔流水交易结果信息。", "QueryPayParser_5", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                "",
                "");
        // 区分多个交易记录字段
        String[] fileContents = StringUtils.split(fileContent, "^");
        String[] subFields;
        for (int i = 0; i < fileContents.length; i++) {
            if (!StringUtils.isEmpty(fileContents[i])) {
                try {
                    // 区分多个交易记录各个字段
                    subFields = StringUtils.split(fileContents[i], "|");
                    // Field layout used here: index 0 is the bank sequence number, index 11 the
                    // status and index 12 the bank message. A record with fewer than 13 fields
                    // throws at subFields[11] or subFields[12]. For a payment that already
                    // matched, this happens after the lookup; the record is then only logged.
                    String bankSeqNo = subFields[0];
                    PaymentInfo info = EBGBusinessUtils.selectPaymentInfo(paymentInfos, bankSeqNo);
                    // Records whose sequence number matches no payment are ignored.
                    if (null != info) {
                        String statusId = subFields[11];
                        info.setBankStatus(statusId);
                        info.setBankMsg(subFields[12]);
                        // For example, in a record "SEQ1|…|1|msg", field 11 is "1", giving
                        // SUCCESS. "2" gives FAIL, and any other value gives UNKNOWN with the raw
                        // status kept.
                        if ("1".equalsIgnoreCase(statusId)) {
                            EBGBusinessUtils.setPaymentState(
                                    info,
                                    PaymentState.SUCCESS,
                                    ResManager.loadKDString("交易成功", "QueryPayParser_6", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                    statusId,
                                    ResManager.loadKDString("成功", "QueryPayParser_7", "ebg-aqap-banks-cmbc-dc", new Object[0]));
                        } else if ("2".equalsIgnoreCase(statusId)) {
                            EBGBusinessUtils.setPaymentState(
                                    info,
                                    PaymentState.FAIL,
                                    ResManager.loadKDString("交易失败", "QueryPayParser_8", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                    statusId,
                                    ResManager.loadKDString("失败", "QueryPayParser_9", "ebg-aqap-banks-cmbc-dc", new Object[0]));
                        } else {
                            EBGBusinessUtils.setPaymentState(
                                    info,
                                    PaymentState.UNKNOWN,
                                    ResManager.loadKDString("交易未确认", "QueryPayParser_10", "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                    statusId,
                                    ResManager.loadKDString("银行返回了未知的状态。", "QueryPayParser_11", "ebg-aqap-banks-cmbc-dc", new Object[0]));
                        }
                    }
                } catch (Exception e) {
                    // Failures are confined to one record, and later records are still processed.
                    // The logged row number is 1-based.
                    log.error("解析第[" + (i + 1) + "]行数据出错。待解析数据：" + fileContents[i], e);
                }
            }
        }
    }

}
