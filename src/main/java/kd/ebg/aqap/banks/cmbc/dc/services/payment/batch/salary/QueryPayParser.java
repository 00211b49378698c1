/*
 * Reads the bank's reply to a batch payment status query and updates the given payments in place.
 * parseQueryPay first checks the response code. When that is "0", it reads the statusId block.
 * When statusCode is also "0", it passes the batchTransfers fileContent to parseFileContent, which
 * matches each result row to a payment by sequence id and sets SUCCESS, FAIL or UNKNOWN.
 * isQryBatchCostReimb decides whether StatusStore codes apply. Every path returns a response
 * wrapping the same array.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.banks.cmbc.dc.services.payment.StatusStore;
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

public class QueryPayParser {
    private static EBGLogger log = EBGLogger.getInstance().getLogger(QueryPayParser.class);

    /**
     * The only top-level outcome that sets per-payment states is a zero response code plus a zero
     * statusCode. Every other branch writes a single state to the whole array. Any exception is
     * caught and turns all payments UNKNOWN with the exception text.
     */
    public static EBBankPayResponse parseQueryPay(PaymentInfo[] paymentInfos, String rspStr) throws EBServiceException {
        try {

            String encoding = RequestContextUtils.getCharset();
            Element root = JDomUtils.string2Root(rspStr, encoding);
            BankResponse bankResponse = Parser.parseResponse(root);
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                // E1602 is the one top-level code that always marks the whole batch FAIL, whatever
                // the query implementation is.
                if ("E1602".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, "",
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else if (isQryBatchCostReimb(paymentInfos[0]) && StatusStore.QryBatchCostReimbStatus.contains(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, StatusStore.QryBatchCostReimbStatus.get(bankResponse.getResponseCode()).getEbgState(), "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString("交易结果未知", "QueryPayParser_0",
                                    "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }

            } else {
                // If xDataBody is absent, the getChild call on null throws, and the catch marks
                // every payment UNKNOWN.
                Element eleBody = root.getChild("xDataBody");
                Element statusId = eleBody.getChild("statusId");
                if (null == statusId) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString("银行返回的statusId节点为空。", "QueryPayParser_1",
                                    "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                } else {
                    // checkUnNullableElement is used for statusCode, while severity and error
                    // message may be absent.
                    String statusCode = ParserUtils.checkUnNullableElement(statusId, "statusCode");
                    String statusSeverity = statusId.getChildTextTrim("statusSeverity");
                    String statusErrMsg = statusId.getChildTextTrim("statusErrMsg");

                    // The message is the severity prefixed to the error text. For example,
                    // severity "W" and error "busy" give "Wbusy". Without a severity, the error
                    // text is used alone.
                    String msg = statusErrMsg;
                    if (!StringUtils.isEmpty(statusSeverity)) {
                        msg = statusSeverity + statusErrMsg;
                    }
                    // A non-zero statusCode means the query itself did not succeed, so no payment
                    // state can be concluded. The code and message are recorded as UNKNOWN.
                    if (!"0".equalsIgnoreCase(statusCode)) {
                        EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", statusCode, msg);
                    } else {
                        Element batchTransfers = eleBody.getChild("batchTransfers");
                        if (null == batchTransfers) {
                            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                                    ResManager.loadKDString("银行返回的batchTransfers节点不存在。", "QueryPayParser_2",
                                            "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                        }
                        if (batchTransfers != null) {
                            String fileContent = batchTransfers.getChildTextTrim("fileContent");
                            // When fileContent is empty, parseFileContent marks every payment
                            // UNKNOWN.
                            parseFileContent(paymentInfos, fileContent);
                        }

                    }
                }

            }

        } catch (Exception e) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("交易结果解析出错：%s。", "QueryPayParser_13",
                            "ebg-aqap-banks-cmbc-dc", new Object[0]),
                    e.getMessage()), "", "");
        }
        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
    }

    /**
     * Every payment is first reset to UNKNOWN with a "no result for this serial" message. Each row
     * that matches a payment then overwrites that payment's state. Payments with no matching or
     * readable row keep the reset state.
     */
    private static void parseFileContent(PaymentInfo[] paymentInfos, String fileContent) {
        if (StringUtils.isEmpty(fileContent)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    ResManager.loadKDString("银行未返回各笔交易状态的节点<fileContent>信息，需要联系银行。", "QueryPayParser_4",
                            "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
        } else {

            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    ResManager.loadKDString("银行未返回该笔流水交易结果信息。", "QueryPayParser_5",
                            "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
            // Rows are separated by "^" and fields within a row by "|". Blank rows are skipped.
            String[] lines = StringUtils.split(fileContent, "^");
            for (int i = 0; i < lines.length; i++) {
                if (!StringUtils.isEmpty(lines[i])) {
                    try {
                        // Field positions differ between same-bank and inter-bank result files
                        String[] fields = StringUtils.split(lines[i], "|");
                        String seqId;
                        String txCode;
                        String txMsg;
                        // The first payment's is2SameBank flag selects the column layout for every
                        // row. For a same-bank row the sequence id is field 6, the code field 4
                        // and the message field 5. Otherwise they are fields 0, 8 and 9.
                        if (paymentInfos[0].is2SameBank()) {
                            seqId = fields[6];
                            txCode = fields[4];
                            txMsg = fields[5];
                        } else {
                            seqId = fields[0];
                            txCode = fields[8];
                            txMsg = fields[9];
                        }
                        // A sequence id that matches no payment leaves the row ignored.
                        PaymentInfo info = EBGBusinessUtils.selectPaymentInfo(paymentInfos, seqId);
                        if (null != info) {
                            info.setBankStatus(txCode);
                            info.setBankMsg(txMsg);
                            // Code "10" maps to SUCCESS and "20" to FAIL. Any other code becomes
                            // UNKNOWN with an "unknown status" message, while the raw code is
                            // still stored as the bank status.
                            if ("10".equalsIgnoreCase(txCode)) {
                                EBGBusinessUtils
                                        .setPaymentState(info, PaymentState.SUCCESS,
                                                ResManager.loadKDString("交易成功", "QueryPayParser_6",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                                txCode,
                                                ResManager.loadKDString("成功", "QueryPayParser_7",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]));
                            } else if ("20".equalsIgnoreCase(txCode)) {
                                info.setStatus(PaymentState.FAIL.getId());
                                info.setStatusMsg(ResManager.loadKDString("交易失败。", "QueryPayParser_12",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0]));
                                EBGBusinessUtils
                                        .setPaymentState(info, PaymentState.FAIL,
                                                ResManager.loadKDString("交易失败", "QueryPayParser_8",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                                txCode,
                                                ResManager.loadKDString("失败", "QueryPayParser_9",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]));
                            } else {
                                EBGBusinessUtils
                                        .setPaymentState(info, PaymentState.UNKNOWN,
                                                ResManager.loadKDString("交易未确认", "QueryPayParser_10",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                                txCode,
                                                ResManager.loadKDString("银行返回了未知的状态。", "QueryPayParser_11",
                                                        "ebg-aqap-banks-cmbc-dc", new Object[0]));
                            }
                        }
                    } catch (Exception e) {
                        // A row that throws, for example because it has too few fields for the
                        // chosen layout, is logged with its 1-based row number and skipped. The
                        // remaining rows are still processed.
                        log.error("解析第[" + (i + 1) + "]行数据出错。待解析数据：" + lines[i], e);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the payment's query implementation class name equals, ignoring case,
     * QueryPayImpl's fully qualified name in this package.
     */
    public static boolean isQryBatchCostReimb(PaymentInfo paymentInfo) {
        return "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary.QueryPayImpl".equalsIgnoreCase(paymentInfo.getQueryImplClassName());
    }
}
