/*
 * Turns a bank XML balance reply for a margin account into an EBBankBalanceResponse holding one
 * BalanceInfo for the requested account. Both methods parse the reply with the request charset and
 * check its response code. They then index every acctInfo row under xDataBody/acctList into a map
 * of acctName, acctBal and currNo, and look up the requested account in it. parseHisBalance keys
 * rows by account number alone and throws when no balance is found. parseTodayBalance keys them by
 * account number plus currency and returns a BalanceInfo carrying an error instead. The balance
 * time is always the local clock, not a value from the reply.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.balance.margin;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Constants;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.BalanceUtil;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class MarginBalanceParser implements Constants {

    /**
     * Rows are keyed by acctNo only, so when the same account appears once per currency, the last
     * row read wins and its currNo is reported.
     */
    public static EBBankBalanceResponse parseHisBalance(BankBalanceRequest rqst, String rspStr) throws EBServiceException {
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        BankResponse response = Parser.parseResponse(root);
        // The code check runs before any body element is read, passing "0" as the expected code.
        ParserUtils.checkRspCode(rqst.getAcnt(),
                ResManager.loadKDString("余额查询", "MarginBalanceParser_0", "ebg-aqap-banks-cmbc-dc",
                new Object[0]), response, "0");



        //解析返回的余额数据
        Element xDataBody = root.getChild("xDataBody");
        // JDOM getChild returns null when the element is absent, so a reply without xDataBody or
        // acctList fails here with a NullPointerException.
        Element acctList= xDataBody.getChild("acctList");//父标签的信息
        List<Element> acctInfos = acctList.getChildren("acctInfo");//子标签的信息

        //准备一个map 存储各个账号和其余额的信息
        Map<String,Map<String,String>> balanceMap = new HashMap<>(16);
        for (Element element : acctInfos){
            //获取每个解析节点对应的账号
            String accNo = JDomUtils.getChildText(element, "acctNo");
            Map<String, String> balanceInfoMap = new HashMap<>(16);
            //得到-账面余额
            String acctBal = JDomUtils.getChildText(element, "acctBal");
            String acctName = JDomUtils.getChildText(element, "acctName");
            //币种
            String currNo = JDomUtils.getChildText(element, "currNo");
            balanceInfoMap.put("acctName",acctName);
            balanceInfoMap.put("acctBal",acctBal);
            balanceInfoMap.put("currNo",currNo);
            balanceMap.put(accNo, balanceInfoMap);
        }

        List<BalanceInfo> balanceInfos = new ArrayList<>(16);
        //得到请求中对应的账户的 账号
        String rqstAccNo = rqst.getAcnt().getAccNo();
        //由账号从actBal map的获取对应的该账号的acctBal
        Map<String, String> value = balanceMap.get(rqstAccNo);
        // A missing account and a row with an empty acctBal are treated alike, and both end in the
        // exception below.
        String balance = value == null ? null : value.get("acctBal");
        if (StringUtils.isEmpty(balance)) {
            throw new EBServiceException(String.format(ResManager.loadKDString("未查到：%s的余额。",
                    "MarginBalanceParser_3", "ebg-aqap-banks-cmbc-dc", new Object[0]), rqstAccNo));
        }
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setBankAcnt(rqst.getAcnt());
        balanceInfo.setBalanceDateTime(LocalDateTime.now());
        // new BigDecimal rejects text that is not a plain decimal number, so a malformed acctBal
        // throws NumberFormatException.
        balanceInfo.setCurrentBalance(new BigDecimal(balance));
        //获取该账号余额所对应的币种
        balanceInfo.setBankCurrency(balanceMap.get(rqst.getAcnt().getAccNo()).get("currNo"));
        balanceInfos.add(balanceInfo);
        EBBankBalanceResponse bankBalanceResponse = new EBBankBalanceResponse();
        bankBalanceResponse.setBalances(balanceInfos);
        return bankBalanceResponse;

    }

    public static EBBankBalanceResponse parseTodayBalance(BankBalanceRequest rqst, String rspStr) throws EBServiceException {
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        BankResponse response = Parser.parseResponse(root);
        ParserUtils.checkRspCode(rqst.getAcnt(),
                ResManager.loadKDString("余额查询", "MarginBalanceParser_0",
                        "ebg-aqap-banks-cmbc-dc",
                        new Object[0]), response,
                "0");



        //解析返回的余额数据
        Element xDataBody = root.getChild("xDataBody");
        Element acctList= xDataBody.getChild("acctList");//父标签的信息
        List<Element> acctInfos = acctList.getChildren("acctInfo");//子标签的信息

        //准备一个map 存储各个账号和其余额的信息
        Map<String,Map<String,String>> balanceMap = new HashMap<>(16);
        for (Element element : acctInfos){
            //获取每个解析节点对应的账号
            String accNo = JDomUtils.getChildText(element, "acctNo");
            Map<String, String> balanceInfoMap = new HashMap<>(16);
            //得到-账面余额
            String acctBal = JDomUtils.getChildText(element, "acctBal");
            String acctName = JDomUtils.getChildText(element, "acctName");
            //币种
            String currNo = JDomUtils.getChildText(element, "currNo");
            balanceInfoMap.put("acctName",acctName);
            balanceInfoMap.put("acctBal",acctBal);
            balanceInfoMap.put("currNo",currNo);
            // Keys join account number and currency with no separator, e.g. acctNo 6226 and currNo
            // CNY give 6226CNY, so one account can hold one row per currency.
            balanceMap.put(accNo+currNo, balanceInfoMap);
        }

        List<BalanceInfo> balanceInfos = new ArrayList<>(16);
        //得到请求中对应的账户的 账号
        String rqstAccNo = rqst.getAcnt().getAccNo();
        String currency = rqst.getCurrency();
        //由账号和币种从map中获取对应的余额信息
        Map<String, String> value = balanceMap.get(rqstAccNo + currency);
        // Unlike parseHisBalance, a miss does not throw: the caller gets a one-element response
        // whose BalanceInfo has the account and the error text but no balance or currency.
        if (value == null || StringUtils.isEmpty(value.get("acctBal"))) {
            BalanceInfo balanceInfo = new BalanceInfo();
            balanceInfo.setBankAcnt(rqst.getAcnt());
            balanceInfo.setBalanceDateTime(LocalDateTime.now());
            balanceInfo.setError(String.format(
                    ResManager.loadKDString("未查到：%s的余额。",
                            "MarginBalanceParser_3",
                            "ebg-aqap-banks-cmbc-dc", new Object[0]), rqstAccNo));
            List<BalanceInfo> balances = new ArrayList<>(16);
            balances.add(balanceInfo);
            return new EBBankBalanceResponse(balances);
        }
        String balance = value.get("acctBal");
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setBankAcnt(rqst.getAcnt());
        BalanceUtil.setBalanceDateTime(balanceInfo,LocalDateTime.now());
        // The balance text goes through BalanceUtil here rather than the direct BigDecimal
        // construction used in parseHisBalance.
        BalanceUtil.setCurrentBalance(balanceInfo,balance);
        //获取该账号余额所对应的币种
        BalanceUtil.setBankCurrency(balanceInfo, value.get("currNo"));
        balanceInfos.add(balanceInfo);
        EBBankBalanceResponse bankBalanceResponse = new EBBankBalanceResponse();
        bankBalanceResponse.setBalances(balanceInfos);
        return bankBalanceResponse;

    }

}
