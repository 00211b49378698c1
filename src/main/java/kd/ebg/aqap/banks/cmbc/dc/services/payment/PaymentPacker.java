/*
 * Builds the XML payment request for a given transaction code. It fills an xDataBody with the
 * payer and payee, a same-bank flag, a local/channel flag from getLocalFlag4Pay, the payee bank
 * details, the amount, the explanation from getExplain and the execution date. getLocalFlag4Pay
 * chooses the flag from the same-bank status, the city, the amount and config switches. A
 * settlement-bank keyword lookup can mark the payment for flag "5", and packPayMsg then swaps in
 * that match's code and name. getExplain picks the text from the payment's explanation, an
 * optional KD marker and a usage keyword, depending on the transaction code and the payee account
 * type.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.DateHelper;
import kd.ebg.aqap.banks.cmbc.dc.services.ExplanationUtil;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.framework.services.usekeyword.UseKeyWordService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;
import kd.ebg.aqap.common.model.repository.SettBankKeyWordsRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.constant.PropertiesConstants;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PaymentPacker {

    public static String packPayMsg(PaymentInfo paymentInfo, String tranCode,
                                    String oppAcntType) throws EBServiceException {
        Element root = Packer.createMessageWithHead(tranCode);

        Element xdataBody = JDomUtils.addChild(root, "xDataBody");

        // A new sequence is generated on every call, so packing the same payment twice gives two
        // different trnId values.
        JDomUtils.addChild(xdataBody, "trnId", Sequence.genSequence());

        JDomUtils.addChild(xdataBody, "insId", paymentInfo.getPackageId());
        JDomUtils.addChild(xdataBody, "acntNo", paymentInfo.getAccNo());
        JDomUtils.addChild(xdataBody, "acntName", paymentInfo.getAccName());

        JDomUtils.addChild(xdataBody, "acntToNo", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(xdataBody, "acntToName", paymentInfo.getIncomeAccName());

        // externBank is "0" for a payee at the same bank and "1" for any other bank.
        String sameBank = paymentInfo.is2SameBank() ? "0" : "1";
        JDomUtils.addChild(xdataBody, "externBank", sameBank);

        String localFlagStr = getLocalFlag4Pay(paymentInfo, tranCode);
        JDomUtils.addChild(xdataBody, "localFlag", localFlagStr);

         JDomUtils.addChild(xdataBody, "rcvCustType", oppAcntType);

        if (!paymentInfo.is2SameBank()) {
            String incomeCnaps = paymentInfo.getIncomeCnaps();
            String incomeBankName = paymentInfo.getIncomeBankName();

            // Flag "5" can only come from the same cyber-flag-plus-match condition in
            // getLocalFlag4Pay, so then the matched settlement code and name replace the payee's
            // CNAPS and bank name.
            if(BankBusinessConfig.isCyberFlag()
                    && "5".equalsIgnoreCase(localFlagStr)) {
                SettBankKeyWordsRepository settBankKeyWordsRepository =  SpringContextUtil.getBean(SettBankKeyWordsRepository.class);
                SettleBankAccNoEntity settleBankAccNoEntity = settBankKeyWordsRepository.matchByKey(paymentInfo.getIncomeBankName());
                if(settleBankAccNoEntity!=null) {
                    incomeCnaps = settleBankAccNoEntity.getSettleAccno();
                    incomeBankName = settleBankAccNoEntity.getBankKey();
                }
            }
            JDomUtils.addChild(xdataBody, "bankCode", incomeCnaps);
            JDomUtils.addChild(xdataBody, "bankName", incomeBankName);
        } else {
            // A same-bank payment sends only bankName, with no bankCode element.
            JDomUtils.addChild(xdataBody, "bankName", paymentInfo.getIncomeBankName());
        }

        JDomUtils.addChild(xdataBody, "bankAddr", paymentInfo.getIncomeBankAddress());

        // Rounded half-up, so 12.345 is sent as 12.35.
        BigDecimal amt = paymentInfo.getAmount().setScale(2, BigDecimal.ROUND_HALF_UP);
        JDomUtils.addChild(xdataBody, "amount", amt.toString());

        String exp = getExplain(paymentInfo, tranCode, oppAcntType);

        // The explanation is cut to its first 50 characters; a null or empty one is sent
        // unchanged.
        if(!StringUtils.isEmpty(exp)&&exp.length()>50) {
            exp = exp.substring(0,50);
        }

         JDomUtils.addChild(xdataBody, "explain", exp);

        LocalDateTime bookingDate = paymentInfo.getBookingTime();
        // A missing or past booking time falls back to now, and only the date part is sent.
        if ((bookingDate == null) || (bookingDate.isBefore(LocalDateTime.now()))) {
            bookingDate = LocalDateTime.now();
        }

        JDomUtils.addChild(xdataBody, "actDate", DateHelper.formatDate(bookingDate.toLocalDate()));

        PaymentUtil.setBookPayFlag(paymentInfo);


        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }



    public static String getLocalFlag4Pay(PaymentInfo pay, String tranCode) {
        String payeeCity = pay.getIncomeCity();

        // An other-bank "Xfer" with the ZDHL switch on returns "9" before any city or amount rule
        // is checked.
        if(!pay.is2SameBank() && "Xfer".equalsIgnoreCase(tranCode)){
            if(BankBusinessConfig.isUseZDHL()){
                return "9";
            }
        }




        if (pay.is2SameBank()) {
            // For same-bank payments a payee city containing the BEIJING property text wins over
            // the same-city check.
            if(payeeCity.contains(PropertiesConstants.getValue("BEIJING"))) {
                //收款城市为北京时返回 1
                return "1";
            }
             return pay.is2SameCity() ? "0" : "1";
        }

        // The threshold compares the rounded amount, e.g. 999999.995 becomes 1000000.00 and yields
        // "3", not "2".
        BigDecimal amount = pay.getAmount().setScale(2, BigDecimal.ROUND_HALF_UP);

        SettBankKeyWordsRepository settBankKeyWordsRepository =  SpringContextUtil.getBean(SettBankKeyWordsRepository.class);
        SettleBankAccNoEntity settleBankAccNoEntity = settBankKeyWordsRepository.matchByKey(pay.getIncomeBankName());

        // With the cyber flag on and a keyword match on the payee bank name, amounts under the
        // threshold get "5" instead of "2"; larger amounts still get "3".
        if(BankBusinessConfig.isCyberFlag()&&settleBankAccNoEntity!=null){
            return amount.compareTo(new BigDecimal("1000000.00")) < 0 ? "5" : "3";
        }


        return amount.compareTo(new BigDecimal("1000000.00")) < 0 ? "2" : "3";
    }

    public static String getExplain(PaymentInfo paymentInfo, String tranCode, String oppAcntType) {
        String exp = ExplanationUtil.getExpOrAbs(paymentInfo);
        // With the KD switch on, the bank detail sequence id is joined into the explanation before
        // the type-based choice below, and the payment's KD flag id is set from it.
        if(BankBusinessConfig.isAddKDFlagToPay()){
            exp = BizNoUtil.cont(paymentInfo.getBankDetailSeqId(),exp);
            PaymentUtil.setKdFlagIDByBankDetailSeqID(paymentInfo);
        }

        String use = UseKeyWordService.getUseByKey(EBContext.getContext().getCustomID(), paymentInfo.getExplanation(),
                "CostReimb", "", paymentInfo.getBankVersionID());
        // For "Xfer" only payee type "2" rewrites the text. For other codes, type "2" at another
        // bank rewrites it, type "1" keeps it, and any other type, including "2" at the same bank,
        // is replaced by the usage keyword.
        if ("Xfer".equals(tranCode)) {
            if ("2".equalsIgnoreCase(oppAcntType)) {
                exp = ExplanationUtil.getExplain(use, exp, paymentInfo);
            }
        } else {
            if (("2".equalsIgnoreCase(oppAcntType)) && (!paymentInfo.is2SameBank())) {
                exp = ExplanationUtil.getExplain(use, exp, paymentInfo);
            } else if (!"1".equals(oppAcntType)) {
                exp = use;
            }
        }
        return exp;
    }
}
