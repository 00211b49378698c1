/*
 * Reads the bank's reply to a batch status query and updates the PaymentInfo objects. A non-zero
 * response code gives the whole batch FAIL for E1602 and UNKNOWN otherwise. When the code is "0",
 * statusId must be present with statusCode "0". The fileContent under batchTransfers is then
 * parsed per payment: lines are split on "^" and fields on "|", each line is matched to a payment
 * by its first field, and its ninth field chooses success, failure or unknown. A failure in the
 * outer parse makes the whole batch UNKNOWN, while a bad line is only logged.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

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

public class QueryPayParser {
    private static EBGLogger log = EBGLogger.getInstance().getLogger(QueryPayParser.class);

    public static EBBankPayResponse parseQueryPay(PaymentInfo[] paymentInfos, String rspStr) throws EBServiceException {

        Element root;//根
        try {
            String encoding = RequestContextUtils.getCharset();
            root = JDomUtils.string2Root(rspStr, encoding);//解析成xml
            BankResponse bankResponse = Parser.parseResponse(root);
            if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
                // E1602 sets FAIL with an empty description, keeping the bank's code and message.
                if ("E1602".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL,
                            "",
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                } else {//交易结果未知
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString("交易结果未知", "QueryPayParser_0",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage());
                }
            } else {
                // If xDataBody is absent, the next line throws on null, and the catch below turns
                // that into UNKNOWN for the batch.
                Element xDataBody = root.getChild("xDataBody");
                Element statusId = xDataBody.getChild("statusId");
                String statusCode;// 请求处理状态
                String statusSeverity;// 可选,状态详情描述
                String statusErrMsg;// 可选,状态描述
                if (null == statusId) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString("银行返回的statusId节点为空。", "QueryPayParser_1",  "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
                } else {
                    statusCode = ParserUtils.checkUnNullableElement(statusId, "statusCode");
                    statusSeverity = statusId.getChildTextTrim("statusSeverity");
                    statusErrMsg = statusId.getChildTextTrim("statusErrMsg");
                    // When a severity is present it is put in front of the error text, e.g. "W"
                    // and "busy" give "Wbusy".
                    String msg = statusErrMsg;
                    if (!StringUtils.isEmpty(statusSeverity))
                        msg = statusSeverity + statusErrMsg;
                    if (!"0".equalsIgnoreCase(statusCode)) {
                        // A non-zero statusCode returns early, with every payment UNKNOWN and
                        // carrying statusCode and the combined message.
                        EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", statusCode, msg);
                        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
                    }
                    Element batchTransfers = xDataBody.getChild("batchTransfers");
                    // With no batchTransfers the batch is UNKNOWN. The null check that follows
                    // then skips the file.
                    if (null == batchTransfers) {
                        EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                                ResManager.loadKDString("银行返回的batchTransfers节点不存在。", "QueryPayParser_2",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                "", "");
                    }
                    if (batchTransfers != null) {
                        //文件内容
                        String fileContent = batchTransfers.getChildTextTrim("fileContent");
                        // An empty fileContent marks every payment UNKNOWN in parseFileContent.
                        parseFileContent(paymentInfos, fileContent);
                    }
                }
            }
        } catch (Exception e) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    String.format(ResManager.loadKDString("交易结果解析出错：%s。",
                            "QueryPayParser_13",  "ebg-aqap-banks-cmbc-dc", new Object[0]), e.getMessage()),
                    "", "");
        }
        return new EBBankPayResponse(Lists.newArrayList(paymentInfos));
    }

    /**
     * Resets the whole batch before reading the lines, so any payment without a matching line ends
     * as UNKNOWN with the "not returned" message.
     */
    private static void parseFileContent(PaymentInfo[] paymentInfos, String fileContent) {
        if (StringUtils.isEmpty(fileContent)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    ResManager.loadKDString("银行未返回各笔交易状态的节点<fileContent>信息，需要联系银行。",
                            "QueryPayParser_4",  "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
            return;
        } else {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN,
                    ResManager.loadKDString("银行未返回该笔流水交易结果信息。",
                            "QueryPayParser_5",  "ebg-aqap-banks-cmbc-dc", new Object[0]), "", "");
        }
        // Blank entries between "^" separators are skipped.
        String[] lines = StringUtils.split(fileContent, "^");
        for (int i = 0; i < lines.length; i++) {
            if (StringUtils.isEmpty(lines[i]))
                continue;
            // A line with fewer than ten fields throws here. The catch logs it with its 1-based
            // line number and goes on, so that payment keeps the UNKNOWN set by the reset.
            try {
                // 字段以|分隔，fields[8]为交易结果标志，fields[9]为提示信息
                String[] fields = StringUtils.split(lines[i], "|");
                // Matched by fields[0]; a line that matches no payment is ignored.
                PaymentInfo info = EBGBusinessUtils.selectPaymentInfo(paymentInfos, fields[0]);
                if (null != info) {
                    String txCode = fields[8];
                    // The raw bank status and message are stored first. setPaymentState then
                    // receives txCode and fixed text, not fields[9].
                    info.setBankStatus(fields[8]);
                    info.setBankMsg(fields[9]);
                    // "1" means success and "2" means failure. Any other value, including an empty
                    // one, leaves the payment UNKNOWN with an "unconfirmed" description.
                    if ("1".equalsIgnoreCase(txCode))//交易成功
                        EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS,
                                ResManager.loadKDString("交易成功", "QueryPayParser_6",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                txCode, ResManager.loadKDString("成功", "QueryPayParser_7",  "ebg-aqap-banks-cmbc-dc", new Object[0]));
                    else if ("2".equalsIgnoreCase(txCode))//交易失败
                        EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL,
                                ResManager.loadKDString("交易失败", "QueryPayParser_8",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                txCode, ResManager.loadKDString("失败", "QueryPayParser_9",  "ebg-aqap-banks-cmbc-dc", new Object[0]));
                    else//未知
                        EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN,
                                ResManager.loadKDString("交易未确认", "QueryPayParser_10",  "ebg-aqap-banks-cmbc-dc", new Object[0]),
                                txCode, ResManager.loadKDString("银行返回了未知的状态。",
                                        "QueryPayParser_11",  "ebg-aqap-banks-cmbc-dc", new Object[0]));
                }
            } catch (Exception e) {
                //本条解析出错不影响下条
                log.error("解析第[" + (i + 1) + "]行数据出错。待解析数据：" + lines[i], e);
            }
        }
    }

}
