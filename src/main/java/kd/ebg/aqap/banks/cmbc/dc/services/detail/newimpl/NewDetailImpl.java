/*
 * Builds paged requests for the bank's trsDtlDownLoad detail query and turns each '|'-separated
 * response page into DetailInfo records. pack and parse both read the page cursor kept by
 * AbstractDetailImpl, and parse moves it forward and sets the last-page flag, so every round has
 * to call pack before parse. parse checks the response code first. On success it hands the data
 * stream to parseDataString, which cuts it into fixed-width records and fills amounts,
 * counterparty fields, times and a JSON map. It then derives receipt numbers that stay unique
 * within the page, and handles "_KD_" explanations and transfer-up/down keywords.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail.newimpl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.DateHelper;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.banks.cmbc.dc.services.detail.NewDetailPacker;
import kd.ebg.aqap.banks.cmbc.dc.services.detail.NewDetailPage;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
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
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class NewDetailImpl extends AbstractDetailImpl
        implements IHisDetail, IDetail {
    private EBGLogger log = EBGLogger.getInstance().getLogger(NewDetailImpl.class);
    /**
     * Each record takes exactly this many consecutive '|'-separated fields; every datas index
     * below is an offset inside record i, counted from rowNum * i.
     */
    private static int rowNum = 20;


    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        // A stored page of "0" is sent as page 1. parse uses the same mapping, so it reads the
        // page that pack requested.
        String currentPage = getCurrentPage();
        String page = currentPage.equalsIgnoreCase("0") ? "1" : currentPage;
        return NewDetailPacker.trsDtlDownLoadPacker(bankDetailRequest, page);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String response) {
        String currentPage = getCurrentPage();
        String page = currentPage.equalsIgnoreCase("0") ? "1" : currentPage;
        // The next-page tag and last-page flag come from the raw response before the response code
        // is checked, so the cursor moves on even when the page later turns out to be an error.
        String nextPageTag = NewDetailPage.getNextPageTag(response, page);
        setCurrentPage(nextPageTag);
        boolean lastPage = NewDetailPage.isLastPage(response, nextPageTag);
        setLastPage(lastPage);
        List<DetailInfo> result = new ArrayList<>(16);
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(response, encoding);
        BankResponse bankResponse = Parser.parseResponse(root);
        if (!"0".equalsIgnoreCase(bankResponse.getResponseCode())) {
            // The only failure let through is E4014 whose message equals the ERROR_NOT_RECORD
            // property; that case is logged and returns an empty result. Every other non-"0" code
            // throws.
            if (!"E4014".equalsIgnoreCase(bankResponse.getResponseCode()) ||
                    !PropertiesConstants.getValue("ERROR_NOT_RECORD").equalsIgnoreCase(bankResponse.getResponseMessage())) {
                // For E6002 the bank's own message goes into the %s of the guidance text, and the
                // combined text becomes the response message used in the exception.
                if("E6002".equalsIgnoreCase(bankResponse.getResponseCode())){
                    bankResponse.setResponseMessage(String.format(ResManager.loadKDString("%s由于银行接口限制如果查询日期包含当日和历史日期时间段则报错。"
                            + "1.请查询时只选择历史时间段或仅当日时间进行查询。"
                            + "2.间隔10分钟后再次查询。", "NewDetailParser_5", "ebg-aqap-banks-cmbc-dc",
                            new Object[0]),bankResponse.getResponseMessage()));
                }
                EBServiceException ex = new EBServiceException(String.format(ResManager.loadKDString("本次查询交易明细失败， 异常信息为：%1$s，%2$s。", "NewDetailParser_6",
                        "ebg-aqap-banks-cmbc-dc", new Object[0]), bankResponse.getResponseCode(),
                        bankResponse.getResponseMessage()));
                log.error(ex.getMessage());
                throw ex;
            }
            log.info("查询此日期期间无明细或银行返回错误。");
        } else {
            Element xdatabody = root.getChild("xDataBody");
            String totalnum = ParserUtils.checkUnNullableElement(xdatabody, "totalNum");
            String dataStr = JDomUtils.getChildText(xdatabody, "dataStream");
            // A missing total count or an empty data stream ends parsing early with an empty list
            // instead of splitting an empty string.
            if (null == totalnum || "".equalsIgnoreCase(totalnum) || "".equalsIgnoreCase(dataStr)) {
                return new EBBankDetailResponse(Lists.newArrayList());
            }
            result = parseDataString(bankDetailRequest, StringUtils.split(dataStr, "|"));
        }
        return new EBBankDetailResponse(result);
    }

    private List<DetailInfo> parseDataString(BankDetailRequest rqst, String[] datas) {
        List<DetailInfo> results = new ArrayList<>(16);
        int i=0;
        // If the first field contains the DEAL property text, the first 20-field block is skipped
        // as a header.
        if(datas[0].contains(PropertiesConstants.getValue("DEAL"))) {
            i=1;
        }

        Map<String, Integer> countMap = new HashMap<>(16);
        // Integer division drops a trailing partial record, e.g. 45 fields gives records 0 and 1
        // and ignores the last 5; with a header skipped, the bound is still datas.length / rowNum.
        for (; i < datas.length / rowNum; i++) {
            DetailInfo detailInfo = new DetailInfo();
            detailInfo.setAccNo(rqst.getAcnt().getAccNo());
            detailInfo.setAccName(rqst.getAcnt().getAccName());
            detailInfo.setCurrency(rqst.getBankCurrency());

            //余额可能为空
            String balance = datas[rowNum * i + 7];
            if (StringUtils.isNotEmpty(balance)) {
                // An empty balance leaves the balance unset rather than making BigDecimal throw.
                detailInfo.setBalance(new BigDecimal(balance));
            }
            detailInfo.setDebitAmount(new BigDecimal(datas[rowNum * i + 5]));
            detailInfo.setCreditAmount(new BigDecimal(datas[rowNum * i + 6]));
            String explanation = datas[i * rowNum + 10];
            detailInfo.setExplanation(explanation);
            String timeFormat = "yyyyMMddHHmmss";
            detailInfo.setOppAccNo(datas[i * rowNum + 13]);
            detailInfo.setOppAccName(datas[i * rowNum + 14]);
            detailInfo.setOppBankName(datas[i * rowNum + 15]);
            //交易时间
            LocalDateTime parseLocalDateTime = DateHelper.parse(datas[i * rowNum + 19].trim().split("\\.")[0], timeFormat);
            String transDateStr = datas[i * rowNum + 19].substring(0,8);

            detailInfo.setTransTime(parseLocalDateTime);
            detailInfo.setTransDate(parseLocalDateTime.toLocalDate());


            String cdFlag = "1";
            String amount = "";
            String accNo = rqst.getAcnt().getAccNo();

            // A debit that equals ZERO marks the row as credit ("1") carrying the credit amount;
            // any other debit marks it as debit ("0") carrying the debit amount.
            if(detailInfo.getDebitAmount().equals(PackerUtils.ZERO))
            {
                cdFlag = "1";
                amount = detailInfo.getCreditAmount().toString();
            }else {
                cdFlag = "0";
                amount = detailInfo.getDebitAmount().toString();
            }

            String flowNo = datas[i * rowNum + 1];
            flowNo = flowNo.substring(0,flowNo.length() - 9);

            // Field 1 serves as the bank detail number, the bizRefNo and, by default, the JSON
            // serialNo.
            String bankDetailNo = datas[i * rowNum + 1];

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serialNo", bankDetailNo);
            //新接口时serialNo取另一列
            if("new".equalsIgnoreCase(RequestContextUtils.getBankParameterValue("target_api")))
            {
                // bankDetailNo in the JSON still keeps field 1; only serialNo switches to field 2.
                jsonObject.put("serialNo", datas[i * rowNum + 2]);
            }
            jsonObject.put("cdFlag", cdFlag);
            jsonObject.put("Amount", amount);
            jsonObject.put("transDate", transDateStr);
            jsonObject.put("bankDetailNo",bankDetailNo);
            jsonObject.put("debitAmount",detailInfo.getDebitAmount());
            jsonObject.put("creditAmount",detailInfo.getCreditAmount());
            jsonObject.put("accNo",rqst.getAcnt().getAccNo());
            jsonObject.put("purpose",explanation);
            jsonObject.put("remark",datas[i * rowNum + 11]);


            String jsonStr = jsonObject.toJSONString();
            detailInfo.setJsonMap(jsonStr);
            // The receipt number comes from MatchRule using the account, the 8-character date
            // string and the JSON built above.
            String receiptNo = MatchRule.getInstance().getReceiptNo(accNo, transDateStr, jsonStr);

            // countMap lives for one parseDataString call, so duplicates are made unique only
            // within one page: the first "R" stays "R", the second becomes "R-0001", the third
            // "R-0002".
            if (countMap.containsKey(receiptNo)) {
                //说明存在值,计数器校验+1，得出结果
                int count = countMap.get(receiptNo) + 1;
                // 回写计数器
                countMap.put(receiptNo, count);
                receiptNo = receiptNo + "-" + String.format("%04d", count);
            } else {
                //不存在扎入初始值 0
                countMap.put(receiptNo, 0);
            }


            detailInfo.setReceiptNo(receiptNo);

            DetailSysFiled.set(detailInfo, "bizRefNo", datas[rowNum * i + 1]);

            detailInfo.setBankDetailNo(bankDetailNo);
            results.add(detailInfo);
            // 摘要带 _KD_ 标记的明细：提取付款流水号并还原摘要
            if (detailInfo.getCreditAmount().compareTo(PackerUtils.ZERO) == 0 && explanation.contains("_KD_")) {
                String KDRetFlag = BizNoUtil.getId(explanation);
                if (KDRetFlag.length() > 8) {
                    KDRetFlag = KDRetFlag.substring(KDRetFlag.length() - 8);
                }
                detailInfo.setPayBankDetailSeqID(KDRetFlag);
                String exp = BizNoUtil.getMsg(explanation);
                detailInfo.setExplanation(exp);
            }
            // 按摘要关键字标记上划/下拨
            if (explanation.contains(PropertiesConstants.getValue("STMTS_XJCZJSC"))){
                detailInfo.markTransUp();
            }else if (explanation.contains(PropertiesConstants.getValue("STMTS_XJCZJXB"))){
                detailInfo.markTransDown();
            }
        }
        return results;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "trsDtlDownLoad";
    }

    @Override
    public String getBizDesc() {
        return null;
    }


    @Override
    public boolean match(BankDetailRequest request) {
        // This implementation is picked only when the configured detail interface is
        // "trsDtlDownLoad", ignoring case.
        return "trsDtlDownLoad".equalsIgnoreCase(BankBusinessConfig.getDetailInterface());
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public void configFactory(ConnectionFactory factory)
    {
        // Every request of this query is sent to the URL that Packer supplies.
        factory.setUri(Packer.getURL());
    }

}
