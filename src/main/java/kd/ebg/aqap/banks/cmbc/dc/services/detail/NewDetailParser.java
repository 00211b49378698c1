/*
 * Turns the bank's transaction-detail query response into a list of DetailInfo records.
 * parseTodayDetail picks a path by account type. Ordinary accounts go through parseDetail, which
 * checks the response code and splits the pipe-delimited dataStream into fixed-width records for
 * parseDataString. Virtual accounts go through parseVirtualDetail, which checks recordNumber
 * against the XML Map entries before parseEachDetails reads them. Both record parsers build a JSON
 * summary, get a receipt number from MatchRule, and add a counter suffix to numbers repeated
 * within one response.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.Constants;
import kd.ebg.aqap.banks.cmbc.dc.services.DateHelper;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.utils.DetailSysFiled;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.framework.utils.PackerUtils;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.constant.PropertiesConstants;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Every member is static, so the only shared state is the logger; each call builds its own result
 * list and duplicate counter.
 */
public class NewDetailParser implements Constants {

    private static EBGLogger log = EBGLogger.getInstance().getLogger(NewDetailParser.class);

    /**
     * 每条明细在数据串中所占的字段数
     */
    private static int ROWNUM = 13;
    /**
     * Field count per record when the response uses the wider layout; parseDataString picks it
     * when index 13 of the split data holds Chinese text.
     */
    private static int ROWNUM_F = 14;

    /**
     * 解析明细，虚拟账号与普通账号分别处理
     *
     * @throws EBServiceException
     */
    public static List<DetailInfo> parseTodayDetail(BankDetailRequest rqst, String rspStr) throws EBServiceException {
        // Virtual accounts get an XML list of Map elements, while ordinary accounts get one
        // delimited string, so the two need separate parsers.
        if (BankBusinessConfig.isVirtualAccount(rqst.getAcnt().getAccNo())) {
            return parseVirtualDetail(rqst, rspStr);
        } else {
            return parseDetail(rqst, rspStr);
        }

    }

    private static List<DetailInfo> parseDetail(BankDetailRequest rqst, String rspStr) throws EBServiceException {
        List<DetailInfo> result = new ArrayList<>(16);
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(rspStr, encoding);

        BankResponse bankResponse = Parser.parseResponse(root);

        // Only code "0" counts as success. E4014 with the configured no-record message is logged
        // and gives an empty list; every other code throws.
        if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
            if ("E4014".equalsIgnoreCase(bankResponse.getResponseCode()) && PropertiesConstants.getValue("ERROR_NOT_RECORD").equalsIgnoreCase(bankResponse.getResponseMessage())) {
                log.info("查询此日期期间无明细或银行返回错误。");
            } else {
                // For E6002, the bank's message is prefixed with a hint to query only today or
                // only past dates, or to wait ten minutes and retry.
                if ("E6002".equalsIgnoreCase(bankResponse.getResponseCode())) {
                    bankResponse.setResponseMessage(
                            String.format(ResManager.loadKDString("%s由于银行接口限制如果查询日期包含当日和历史日期时间段则报错。" +
                                            "1.请查询时只选择历史时间段或仅当日时间进行查询。" +
                                            "2.间隔10分钟后再次查询。", "NewDetailParser_5", "ebg-aqap-banks-cmbc-dc"),
                                    bankResponse.getResponseMessage()));
                }
                EBServiceException ex = new EBServiceException(
                        String.format(ResManager.loadKDString("本次查询交易明细失败， 异常信息为：%1$s，%2$s。", "NewDetailParser_6", "ebg-aqap-banks-cmbc-dc"),
                                bankResponse.getResponseCode(), bankResponse.getResponseMessage()));
                log.error(ex.getMessage());
                throw ex;
            }
        } else {
            Element xdatabody = root.getChild("xDataBody");
            String totalnum = ParserUtils.checkUnNullableElement(xdatabody, "totalNum");
            String dataStr = JDomUtils.getChildText(xdatabody, "dataStream");
            // A missing totalNum or an empty dataStream means no records, so an empty list is
            // returned instead of parsing.
            if (null == totalnum || "".equalsIgnoreCase(totalnum) || "".equalsIgnoreCase(dataStr)) {
                return new ArrayList<>(16);
            } else {
                // The ROWNUM passed here is only a starting value, because parseDataString always
                // overwrites rowNum from the layout check.
                result = parseDataString(rqst, StringUtils.split(dataStr, "|"), ROWNUM);
            }

        }

        return result;
    }

    /**
     * 解析 data 数据串
     *
     * @param rqst
     * @param datas
     * @param rowNum
     *
     * @return
     */
    private static List<DetailInfo> parseDataString(BankDetailRequest rqst, String[] datas, int rowNum) {
        // Picks the record width from the content at index 13: any Chinese character selects 14
        // fields per record, anything else selects 13. The split data must therefore have at least
        // 14 elements.
        boolean flag_fourteen = isContainChinese(datas[13]); // 获取下标 13 的位置是否为汉字还是日期  true -- 汉字
        if (flag_fourteen) {
            rowNum = ROWNUM_F;
        } else {
            rowNum = ROWNUM;
        }
        List<DetailInfo> results = new ArrayList<>(16);
        int i = 0;
        // 首行为表头时跳过
        if (datas[0].contains(PropertiesConstants.getValue("DEAL"))) {
            i = 1;
        }

        // Counts how often each receipt number has been seen in this response, so repeats can be
        // told apart.
        Map<String, Integer> countMap = new HashMap<>(16);

        // The record count uses integer division, so leftover fields that don't fill a record are
        // ignored. Example: a header plus 3 records of 13 fields is 52 fields, and 52/13 = 4. With
        // i starting at 1, the records read start at offsets 13, 26 and 39.
        for (; i < datas.length / rowNum; i++) {
            DetailInfo detailInfo = new DetailInfo();
            // 账户
            detailInfo.setAccNo(rqst.getAcnt().getAccNo());
            detailInfo.setAccName(rqst.getAcnt().getAccName());
            // 币种
            detailInfo.setCurrency(rqst.getBankCurrency());
            // 余额
            if (StringUtils.isNotEmpty(datas[rowNum * i + 4])) {
                detailInfo.setBalance(new BigDecimal(datas[rowNum * i + 4]));
            }
            // 借方发生额
            detailInfo.setDebitAmount(new BigDecimal(datas[rowNum * i + 2]));
            // 贷方发生额
            detailInfo.setCreditAmount(new BigDecimal(datas[rowNum * i + 3]));
            // 摘要
            String explanation = datas[i * rowNum + 7];
            detailInfo.setExplanation(explanation);
            // 交易时间
            String timeFormat = "yyyyMMddHHmmss";
            LocalDateTime parseLocalDateTime;
            String transDateStr;
            // In the 14-field layout the counterparty fields and the time move one place later
            // (10–13 instead of 9–12).
            if (flag_fourteen) {
                // 对手账号名称
                detailInfo.setOppAccName(datas[i * rowNum + 11]);
                // 对手账号
                detailInfo.setOppAccNo(datas[i * rowNum + 10]);
                // 对手银行
                detailInfo.setOppBankName(datas[i * rowNum + 12]);

                // Drops the fractional part after the dot and parses the rest as yyyyMMddHHmmss.
                // The transaction date text is the first eight characters of the raw field, taken
                // without trimming.
                parseLocalDateTime = DateHelper.parse(datas[i * rowNum + 13].trim().split("\\.")[0], timeFormat);
                transDateStr = datas[i * rowNum + 13].substring(0, 8);
            } else {
                // 对手账号名称
                detailInfo.setOppAccName(datas[i * rowNum + 10]);
                // 对手账号
                detailInfo.setOppAccNo(datas[i * rowNum + 9]);
                // 对手银行
                detailInfo.setOppBankName(datas[i * rowNum + 11]);

                parseLocalDateTime = DateHelper.parse(datas[i * rowNum + 12].trim().split("\\.")[0], timeFormat);
                transDateStr = datas[i * rowNum + 12].substring(0, 8);
            }

            detailInfo.setTransTime(parseLocalDateTime);
            // 交易日期
            detailInfo.setTransDate(parseLocalDateTime.toLocalDate());
            String cdFlag = "1";
            String amount = "";
            String accNo = rqst.getAcnt().getAccNo();
            // A row whose debit equals PackerUtils.ZERO is a credit (flag "1", amount from
            // credit). Every other row is a debit (flag "0", amount from debit).
            if (detailInfo.getDebitAmount().equals(PackerUtils.ZERO)) { // 贷
                cdFlag = "1";
                amount = detailInfo.getCreditAmount().toString();

            } else { // 借
                cdFlag = "0";
                amount = detailInfo.getDebitAmount().toString();
            }

            String flowNo = datas[i * rowNum + 1];
            //serialno去掉最后九位
            flowNo = flowNo.substring(0, flowNo.length() - 9);
            String serialNo = flowNo;
            String bankDetailNo = datas[i * rowNum + 1];
            // These fields form the JSON that MatchRule uses to build the receipt number. The JSON
            // is also stored on the record as its json map.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serialNo", serialNo);
            jsonObject.put("cdFlag", cdFlag);
            jsonObject.put("Amount", amount);
            jsonObject.put("transDate", transDateStr);
            jsonObject.put("bankDetailNo", bankDetailNo);//银行账户的流水号作为流水号
            jsonObject.put("debitAmount", detailInfo.getDebitAmount());
            jsonObject.put("creditAmount", detailInfo.getCreditAmount());
            jsonObject.put("accNo", rqst.getAcnt().getAccNo());
            String jsonStr = jsonObject.toJSONString();
            detailInfo.setJsonMap(jsonStr);
            // 生成回单号
            String receiptNo = MatchRule.getInstance().getReceiptNo(accNo, transDateStr, jsonStr);
            // The first occurrence keeps the bare number and stores count 0. Later repeats get
            // "-0001", "-0002" and so on. Example: three identical rows give R, R-0001 and R-0002.
            if (countMap.containsKey(receiptNo)) {
                int count = countMap.get(receiptNo) + 1;
                countMap.put(receiptNo, count);
                receiptNo = receiptNo + "-" + String.format("%04d", count);
            } else {
                countMap.put(receiptNo, 0);
            }
            detailInfo.setReceiptNo(receiptNo);
            // 银行记录唯一特征
            DetailSysFiled.set(detailInfo, "bizRefNo", datas[rowNum * i + 1]);
            detailInfo.setBankDetailNo(bankDetailNo);
            results.add(detailInfo);
            // Only for rows with zero credit whose explanation contains "_KD_": BizNoUtil splits
            // the explanation into an id and a message. At most the last 8 characters of the id
            // become the pay sequence id, and the message replaces the explanation. The record is
            // already in the list, but it is the same object, so these changes still show.
            if (detailInfo.getCreditAmount().compareTo(PackerUtils.ZERO) == 0 && explanation.contains("_KD_")) {
                String KDRetFlag = BizNoUtil.getId(explanation);
                if (KDRetFlag.length() > 8) {

                    KDRetFlag = KDRetFlag.substring(KDRetFlag.length() - 8);
                }
                detailInfo.setPayBankDetailSeqID(KDRetFlag);
                String exp = BizNoUtil.getMsg(explanation);
                detailInfo.setExplanation(exp);
            }
            // 现金池上调
            if (explanation.contains(PropertiesConstants.getValue("STMTS_XJCZJSC"))) {
                detailInfo.markTransUp();
            } else if (explanation.contains(PropertiesConstants.getValue("STMTS_XJCZJXB"))) {
                // 现金池下拨
                detailInfo.markTransDown();
            }
        }


        return results;
    }

    /**
     * 解析虚拟账号明细
     *
     * @throws EBServiceException
     */
    public static List<DetailInfo> parseVirtualDetail(BankDetailRequest rqst, String rspStr) throws EBServiceException {
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(rspStr, encoding);

        BankResponse bankResponse = Parser.parseResponse(root);

        // Unlike the ordinary path, every non-"0" code throws here; no response code is treated as
        // "no records".
        if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
            EBServiceException ex = new EBServiceException(
                    String.format(ResManager.loadKDString("本次查询交易明细失败， 异常信息为：%1$s，%2$s。", "NewDetailParser_6", "ebg-aqap-banks-cmbc-dc"),
                            bankResponse.getResponseCode(), bankResponse.getResponseMessage()));
            log.error(ex.getMessage());
            throw ex;
        }

        // A response message containing the configured NOT_RELATED_RECORD text means an empty
        // result, and the body is not read.
        if (bankResponse.getResponseMessage().contains(PropertiesConstants.getValue("NOT_RELATED_RECORD"))) {
            return new ArrayList<>(16);
        } else {
            Element xdatabody = root.getChild("xDataBody");
            String totalnum = ParserUtils.checkUnNullableElement(xdatabody, "recordNumber");
            Element dtlListElement = xdatabody.getChild("List");
            List<Element> dtlLists = dtlListElement.getChildren("Map");
            // recordNumber must be an integer and must equal the number of Map children; a
            // mismatch is logged and thrown rather than giving a partial list.
            int totalnumInt = Integer.parseInt(totalnum);
            int size = dtlLists.size();
            if (totalnumInt != size) {
                EBServiceException ex = new EBServiceException(
                        String.format(ResManager.loadKDString("本次查询交易明细失败. 返回报文中'描述总条数':%1$s和'明细列表'数目:%2$s不一致.",
                                "NewDetailParser_7", "ebg-aqap-banks-cmbc-dc"), totalnumInt, size));
                log.error(ex.getMessage());
                throw ex;
            } else {
                return parseEachDetails(rqst, dtlLists);
            }
        }
    }


    /**
     * @return true的时候是汉字
     */

    public static boolean isContainChinese(String str) {

        // Matches any CJK ideograph in the U+4E00–U+9FA5 range or one of the listed full-width
        // punctuation marks or parentheses. One match anywhere in the string is enough to return
        // true.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5！，。()《》“”？：；【】]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    private static List<DetailInfo> parseEachDetails(BankDetailRequest rqst, List<Element> dtlLists) throws EBServiceException {
        List<DetailInfo> list = new ArrayList<>(16);
        Map<String, Integer> countMap = new HashMap<>(16);
        for (int i = 0; i < dtlLists.size(); i++) {
            Element dtlInfo = dtlLists.get(i);

            // JDOM's getChildTextTrim gives null for a missing child. Both amount elements must
            // therefore be present, since isEmpty is called on them below.
            String TransDate = dtlInfo.getChildTextTrim("TransDate");
            String TransTime = dtlInfo.getChildTextTrim("TransTime");

            String accNo = rqst.getAcnt().getAccNo();
            String accName = rqst.getAcnt().getAccName();

            String LoanAmount = dtlInfo.getChildTextTrim("LoanAmount");//借方
            String LendAmount = dtlInfo.getChildTextTrim("LendAmount");//贷方
            //对方账户
            String opAcntNoStr = dtlInfo.getChildTextTrim("OppAcNo");
            String opAcntNameStr = dtlInfo.getChildTextTrim("OppAcName");
            String opBankNameStr = dtlInfo.getChildTextTrim("OppBankName");
            String subSerialNo = dtlInfo.getChildTextTrim("SubSerialNo");

            DetailInfo detailInfo = new DetailInfo();
            detailInfo.setAccName(accName);
            detailInfo.setAccNo(accNo);
            detailInfo.setOppAccName(opAcntNameStr);
            detailInfo.setOppAccNo(opAcntNoStr);
            detailInfo.setOppBankName(opBankNameStr);
            //对手账户结束
            if (!LoanAmount.isEmpty()) {
                detailInfo.setDebitAmount(new BigDecimal(LoanAmount));
            } else {
                detailInfo.setDebitAmount(BigDecimal.valueOf(0.0));
            }
            if (!LendAmount.isEmpty()) {
                detailInfo.setCreditAmount(new BigDecimal(LendAmount));
            } else {
                detailInfo.setCreditAmount(BigDecimal.valueOf(0.0));
            }
            String explainStr = dtlInfo.getChildTextTrim("Remark");
            // Remark is split by BizNoUtil: the message part becomes the explanation and the id
            // part is stored as the KDRetFlag system field. The NullAsBlank variants handle a
            // missing Remark.
            detailInfo.setExplanation(BizNoUtil.getMsgNullAsBlank(explainStr));
            String KDRetFlag = BizNoUtil.getIdNullAsBlank(explainStr);
            DetailSysFiled.set(detailInfo, "KDRetFlag", KDRetFlag);

            // 记录交易日期=交易日期+交易时间
            String timeFormat = "yyyy-MM-dd HHmmss";
            String timeStr = null;
            // Date and time are joined with a space. A five-character time has lost its leading
            // zero and is padded, e.g. "93015" becomes "093015". A missing time becomes "000000",
            // i.e. midnight.
            if (TransTime != null && TransTime.length() > 0) {
                TransTime = TransTime.trim();
                if (TransTime.length() == 5) {//开头的0被省略 补上
                    TransTime = "0" + TransTime;
                }

                timeStr = TransDate + " " + TransTime;
            } else {
                timeStr = TransDate + " 000000";
            }
            // The same string is parsed twice: once for the date part and once for the full
            // date-time.
            detailInfo.setTransDate(DateHelper.parse(timeStr, timeFormat).toLocalDate());
            detailInfo.setTransTime(DateHelper.parse(timeStr, timeFormat));

            //币种
            detailInfo.setCurrency(rqst.getBankCurrency());
            //余额
            String balStr = dtlInfo.getChildTextTrim("SelfBalance");

            // Balance is optional; when SelfBalance is empty the record has no balance.
            if (!StringUtils.isEmpty(balStr)) {
                detailInfo.setBalance(new BigDecimal(balStr));
            }


            // This JSON is smaller than the ordinary path's: only the date, SubSerialNo and the
            // two amounts are used to build the receipt number.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("transDate", TransDate);
            jsonObject.put("bankDetailNo", subSerialNo);//银行账户的流水号作为流水号
            jsonObject.put("debitAmount", detailInfo.getDebitAmount());
            jsonObject.put("creditAmount", detailInfo.getCreditAmount());
            String jsonStr = jsonObject.toJSONString();
            detailInfo.setJsonMap(jsonStr);
            // 生成回单号
            String receiptNo = MatchRule.getInstance().getReceiptNo(accNo, TransDate, jsonStr);

            // Same duplicate handling as the ordinary path: the first occurrence keeps the bare
            // number, and later repeats get a four-digit counter suffix.
            if (countMap.containsKey(receiptNo)) {
                int count = countMap.get(receiptNo) + 1;
                countMap.put(receiptNo, count);
                receiptNo = receiptNo + "-" + String.format("%04d", count);
            } else {
                countMap.put(receiptNo, 0);
            }
            detailInfo.setReceiptNo(receiptNo);

            list.add(detailInfo);
        }

        return list;

    }

}
