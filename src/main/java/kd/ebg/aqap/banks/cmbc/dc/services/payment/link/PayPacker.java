/*
 * Builds the XML request for a single transfer, filling a "topXfer" message head from the first
 * PaymentInfo. The topAcntNo and topAcntName fields come from the account record looked up by the
 * payer account number. getLocalFlag4Pay derives localFlag from the cities, same-bank status,
 * CNAPS code, amount and a config flag, using isShangHaiCity for the city test. The result is
 * returned as a string in the request context charset.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.link;

import java.math.BigDecimal;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.ExplanationUtil;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.constant.PropertiesConstants;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayPacker {


    /**
     * Only paymentInfos[0] is read, so the array needs at least one element; any others are
     * ignored.
     */
    public static String packPay(PaymentInfo[] paymentInfos) throws EBServiceException {

        // 获得企业账号请求报文信息
        PaymentInfo paymentInfo = paymentInfos[0];

        // 组装头部
        Element root = Packer.createMessageWithHead( "topXfer");
        // 组装业务节点
        Element xdataBody = JDomUtils.addChild( root, "xDataBody" );

        // trnId is a freshly generated sequence for each request, while insId carries the
        // payment's package id.
        JDomUtils.addChild( xdataBody, "trnId", Sequence.genSequence() );

        JDomUtils.addChild( xdataBody, "insId", paymentInfo.getPackageId() );

        BankAcntService acntService = BankAcntService.getInstance();
        // Expects an account record to exist for the payer's account number; its number and name
        // fill the top-level account fields.
        BankAcnt parentAcc = acntService.selectByAccNo(paymentInfos[0].getAccNo());

        JDomUtils.addChild( xdataBody, "topAcntNo", parentAcc.getAccNo() );
        JDomUtils.addChild( xdataBody, "topAcntName", parentAcc.getAccName() );
        JDomUtils.addChild( xdataBody, "acntNo", paymentInfo.getAccNo());
        JDomUtils.addChild( xdataBody, "acntName", paymentInfo.getAccName() );

        JDomUtils.addChild( xdataBody, "acntToNo", paymentInfo.getIncomeAccNo() );
        JDomUtils.addChild( xdataBody, "acntToName", paymentInfo.getIncomeAccName() );

        // externBank is "0" for a same-bank payee and "1" otherwise.
        String sameBank = paymentInfo.is2SameBank() ? "0" : "1";
        JDomUtils.addChild( xdataBody, "externBank", sameBank );

        String localFlagStr = getLocalFlag4Pay( paymentInfo );
        JDomUtils.addChild( xdataBody, "localFlag", localFlagStr );

        // The payee's CNAPS code is sent only for other-bank transfers.
        if( !paymentInfo.is2SameBank() ) {
            JDomUtils.addChild( xdataBody, "bankCode", paymentInfo.getIncomeCnaps() );
        }

        JDomUtils.addChild( xdataBody, "bankName", paymentInfo.getIncomeBankName() );
        JDomUtils.addChild( xdataBody, "bankAddr", paymentInfo.getIncomeBankAddress() );

        // 金额 两位小数
        BigDecimal amt = paymentInfo.getAmount().setScale( 2, BigDecimal.ROUND_HALF_UP );
        // The amount is rounded half-up to two places, so 12.345 is sent as "12.35".
        JDomUtils.addChild( xdataBody, "amount", amt.toString() );

        JDomUtils.addChild( xdataBody, "explain", ExplanationUtil.getExpOrAbs( paymentInfo ) );

        return JDomUtils.root2String( root, RequestContextUtils.getCharset() );
    }

    private static String getLocalFlag4Pay(PaymentInfo pay) {
        String payerCity = pay.getAccCity();
        String payeeCity = pay.getIncomeCity();
        // The Shanghai case applies only when either city matches and the payment is same-city; it
        // is checked first and yields "4".
        boolean isFreeOfChargeTransferByShanghai = isShangHaiCity( payerCity, payeeCity ) && pay.is2SameCity();

        if( isFreeOfChargeTransferByShanghai ) {
            return "4";
        } else if( pay.is2SameBank() ) {
            // A same-bank payee whose city contains the BEIJING property value always gets "1",
            // whatever the same-city flag says; otherwise it is "0" for same city and "1" for
            // different cities.
            if( -1 != payeeCity.indexOf( PropertiesConstants.getValue( "BEIJING" ) ) ) {
                return "1";
            }
            return pay.is2SameCity() ? "0" : "1";
        } else {
            // An other-bank payee with no CNAPS code gets "1" before the amount is checked.
            if( StringUtils.isEmpty( pay.getIncomeCnaps() ) ) {
                return "1";
            }
            BigDecimal amount = pay.getAmount().setScale( 2, BigDecimal.ROUND_HALF_UP );
            // The threshold uses the rounded amount, so 999999.995 becomes 1000000.00 and gets
            // "3". Below the threshold the result is "5" when the cyber flag is on and "2" when it
            // is off.
            if( BankBusinessConfig.isCyberFlag() ) {
                return amount.compareTo( new BigDecimal( "1000000.00" ) ) < 0 ? "5" : "3";
            }
            return amount.compareTo( new BigDecimal( "1000000.00" ) ) < 0 ? "2" : "3";
        }
    }

    /**
     * True when either city name contains the SHANGHAI property value; both city arguments must be
     * non-null.
     */
    private static boolean isShangHaiCity(String payerCity, String payeeCity) {
        return (-1 != payerCity.indexOf( PropertiesConstants.getValue( "SHANGHAI" ) ) || -1 != payeeCity
                .indexOf( PropertiesConstants.getValue( "SHANGHAI" ) ));
    }

}
