/*
 * Builds the XML request for a batch payment: a head from Packer, then an xDataBody with a new
 * transaction id, the batch sequence id and payer account taken from the first payment, a fixed
 * pay type, the row count, the summed amount and a flat text file of all payments. Only element 0
 * supplies the batch id and payer, so every payment in the array is expected to share them. The
 * file holds one line per payment, with fields joined by "|" and lines by "^". filter strips both
 * characters from each value, so no value can split a field or a line.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

import java.math.BigDecimal;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.Constants;
import kd.ebg.aqap.banks.cmbc.dc.services.ExplanationUtil;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayPacker implements Constants {

    /**
     * paymentInfos must not be empty: index 0 is read below, so an empty array throws before any
     * XML is returned. code only selects the head built by Packer.
     */
    public static String packPay(PaymentInfo[] paymentInfos, String code) throws EBServiceException {

        Element root = Packer.createMessageWithHead(code);

        //添加请求体
        Element xdataBody = JDomUtils.addChild(root, "xDataBody");

        JDomUtils.addChild(xdataBody, "trnId", Sequence.genSequence());
        //请求编号，取批次流水号
        JDomUtils.addChild(xdataBody, "insId", paymentInfos[0].getBankBatchSeqId());
        //付款账号
        JDomUtils.addChild(xdataBody, "payerAcct", paymentInfos[0].getAccNo());

        //付款类型
        JDomUtils.addChild(xdataBody, "payType", "0");
        //总笔数
        JDomUtils.addChild(xdataBody, "totalRow", paymentInfos.length + "");

        // Summed from the same amounts that close each file line and formatted by plain2 in the
        // same way, so totalAmt matches the lines of the file.
        BigDecimal totalAmt = getTotalAmt(paymentInfos);
        //总金额
        JDomUtils.addChild(xdataBody, "totalAmt", BigDecimalHelper.plain2(totalAmt));
        //文件内容
        JDomUtils.addChild(xdataBody, "fileContent", getFileContent(paymentInfos));

        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    private static String getFileContent(PaymentInfo[] infos) throws EBServiceException {

        final StringBuilder buffer = new StringBuilder();

        // Each line carries 15 fields in a fixed order: flag, detail id, two blanks, individual
        // flag, account, name, CNAPS, bank name, purpose, "0", two blanks, use code and amount.
        // The first 14 are written by app and end in "|", and the amount uses appEnd, so a line
        // has 14 separators.
        for (int i = 0; i < infos.length; i++) {
            //交易类型标识
            app(buffer, getFlag(infos[i]));
            //业务参考号
            app(buffer, infos[i].getBankDetailSeqId());
            //两个空字段
            app(buffer, "");
            app(buffer, "");
            //个人对私标识
            app(buffer, (infos[i].is2Individual() ? "1" : "0"));
            //银行账号
            app(buffer, infos[i].getIncomeAccNo());
            //账户名称
            app(buffer, infos[i].getIncomeAccName());
            //收款行联行号，本行转账不填
            app(buffer, infos[i].is2SameBank() ? "" : infos[i].getIncomeCnaps());
            //开户行名称，本行转账不填
            app(buffer, infos[i].is2SameBank() ? "" : infos[i].getIncomeBankName());
            // A 35-character purpose is cut to 30 characters for a corporate payee and kept whole
            // for an individual.
            int maxLen = infos[i].is2Individual() ? 40 : 30;
            if (BankBusinessConfig.isAddKDFlagToPay()) {
                // The KD flag is set before the text is built, and BizNoUtil.cont joins the detail
                // id with the purpose, so the joined text counts against maxLen, not the purpose
                // alone.
                PaymentUtil.setKdFlagIDByBankDetailSeqID(infos[i]);
                String explanation = BizNoUtil.cont(infos[i].getBankDetailSeqId(), ExplanationUtil.getExpOrAbs(infos[i]));
                app(buffer, explanation.length() > maxLen ? explanation.substring(0, maxLen) : explanation);
            } else {
                //用途按对公30、对私40个字符截断
                String explanation = ExplanationUtil.getExpOrAbs(infos[i]);
                app(buffer, explanation.length() > maxLen ? explanation.substring(0, maxLen) : explanation);
            }
            //预留字段
            app(buffer, "0");
            //固定为空
            app(buffer,"");
            app(buffer,"");
            //对私转账的用途代码
            if (infos[i].is2Individual()) {
                // Only individual payments get a use code, derived from the explanation and
                // amount; corporate lines still append an empty field so the amount stays in the
                // same position.
                String useCode= ExplanationUtil.convertExplToBank(infos[i].getExplanation(),infos[i].getAmount());
                app(buffer,useCode);
            }else {
                app(buffer, "");
            }
            //最后一个字段为金额，不加分隔符
            appEnd(buffer, BigDecimalHelper.plain2(infos[i].getAmount()));
            // "^" goes only between lines, never after the last one, so a single payment yields no
            // "^" at all.
            if (i != infos.length - 1)
                buffer.append("^");//行分隔符
        }
        return buffer.toString();
    }

    /**
     * 使用数据和分隔符构造字符串
     *
     * @param buffer StringBuilder
     * @param field  字段,字段中会剔除|或^
     */
    private static void app(StringBuilder buffer, String field) {
        // filter runs before the separator is appended, so the "|" added here is the only one that
        // belongs to this field.
        buffer.append(filter(field)).append("|");
    }

    /**
     * 增加字段，结尾不追加分隔符
     */
    private static void appEnd(StringBuilder buffer, String field) {
        buffer.append(filter(field));
    }

    /**
     * 过滤特殊字符
     *
     * @param data 待过滤字符串
     * @return 过滤后字符串
     */
    private static String filter(String data) {
        // Null or empty becomes "", so a missing value still gives an empty field followed by a
        // separator.
        if (StringUtils.isEmpty(data))
            return "";
        // For example "A|B^C" becomes "A-B-C".
        data = StringUtils.replace(data, "|", "-");
        data = StringUtils.replace(data, "^", "-");
        return data;
    }

    /**
     * Starts at zero, so an empty array gives a total of zero; each amount is added through
     * BigDecimalHelper.add.
     */
    private static BigDecimal getTotalAmt(PaymentInfo[] paymentInfos) {
        BigDecimal totalAmt = BigDecimalHelper.ZERO;
        for (int i = 0; i < paymentInfos.length; i++) {
            totalAmt = BigDecimalHelper.add(totalAmt, paymentInfos[i].getAmount());
        }
        return totalAmt;
    }

    /**
     * A same-bank payment returns "0" whatever its amount. Otherwise an amount strictly below
     * 1000000.00 gets "6", or "11" when the cyber flag is configured; any larger or equal amount
     * gets "7". For example 999999.99 gives "6" and 1000000.00 gives "7".
     */
    private static String getFlag(PaymentInfo info) {
        // 0 本行转账
        // 6 跨行转账
        if (info.is2SameBank())
            return "0";
        // compareTo(amount) > 0 means the threshold is larger than the amount, so an amount
        // exactly equal to the threshold falls to the else branch.
        BigDecimal oneMillion = new BigDecimal("1000000.00");
        //100万以下的
        if (oneMillion.compareTo(info.getAmount()) > 0) {
            if (BankBusinessConfig.isCyberFlag())
                return "11";
            return "6";
        } else
            return "7";
    }


}
