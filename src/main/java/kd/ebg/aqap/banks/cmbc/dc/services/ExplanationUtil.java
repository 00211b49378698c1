/*
 * Builds the purpose text sent with a CMBC_DC payment. convertExplToBank picks a use code by
 * amount, looking the explanation up through UseKeyWordService under the CostReimb interface,
 * starting from a different code for amounts below 50000.00 than for amounts at or above it. The
 * getExplain overloads then put that code in front of the abstract or the explanation, depending
 * on two BankBusinessConfig flags and on whether the payee is an individual.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

import java.math.BigDecimal;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.common.framework.services.usekeyword.UseKeyWordService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.string.StringUtils;

public class ExplanationUtil {
    private static final BigDecimal fiftyThousand = new BigDecimal("50000.00");

    public static String convertExplToBank(String explanation, BigDecimal amt)
    {
        String code = "";
        // compareTo ignores scale, so 49999.99 takes findSmall while 50000 and 50000.00 both take
        // findBig; a null amt throws here.
        if(amt.compareTo(fiftyThousand) < 0)
        {
            code = findSmall(explanation);
        }
        else
        {
            code = findBig(explanation);
        }

        return code;
    }

    private static String findSmall(String explanation)
    {
        if(StringUtils.isEmpty(explanation))
            return "311";

        String use = "311";
        // The customer ID comes from the current EBContext, so the lookup depends on the request
        // context already being set.
        String customId = EBContext.getContext().getCustomID();
        String interfaceName = "CostReimb";
        String bankVersion = "CMBC_DC";

        String useCode = UseKeyWordService.getUseByKey(customId, explanation, interfaceName, use, bankVersion);

        return useCode;
    }

    private static String findBig(String explanation)
    {
        if(StringUtils.isEmpty(explanation))
            return "341";

        String use = "341";
        String customId = EBContext.getContext().getCustomID();
        String interfaceName = "CostReimb";
        String bankVersion = "CMBC_DC";

        String useCode = UseKeyWordService.getUseByKey(customId, explanation, interfaceName, use, bankVersion);

        return useCode;
    }

    public static String getExplain(String useCode, PaymentInfo paymentInfo) {
        // Example: useCode 311, an individual payee and abstract "rent" give "311|rent"; an empty
        // abstract gives just "311". The ZYFY branch is reached only when this one is not, and it
        // does not check the text for emptiness.
        if (BankBusinessConfig.getDSFK_ZYYT_SFCS() && paymentInfo.is2Individual()) {
            if (StringUtils.isEmpty(paymentInfo.getAbstractMsg())) {
                return useCode;
            }
            return String.format("%s|%s", useCode, paymentInfo.getAbstractMsg());
        } else if (BankBusinessConfig.getDSFK_ZYFY_SFCS()) {
            return String.format("%s|%s", useCode, paymentInfo.getExplanation());
        }
        return paymentInfo.getExplanation();
    }

    public static String getExplain(String useCode, String exp, PaymentInfo paymentInfo) {
        if (BankBusinessConfig.getDSFK_ZYYT_SFCS() && paymentInfo.is2Individual()) {
            if (StringUtils.isEmpty(exp)) {
                return useCode;
            }
            return String.format("%s|%s", useCode, exp);
        } else if (BankBusinessConfig.getDSFK_ZYFY_SFCS()) {
            return String.format("%s|%s", useCode, exp);
        }
        return exp;
    }

    /**
     * Takes the code from the payment's own explanation and amount, then formats it by the rules
     * of the two-argument overload.
     */
    public static String getExplain(PaymentInfo paymentInfo) {
        String useCode = ExplanationUtil.convertExplToBank(paymentInfo.getExplanation(), paymentInfo.getAmount());
        return getExplain(useCode, paymentInfo);
    }

    /**
     * Picks the same source text as getExplain's first branch, without a use code.
     */
    public static String getExpOrAbs(PaymentInfo paymentInfo) {
        if (BankBusinessConfig.getDSFK_ZYYT_SFCS() && paymentInfo.is2Individual()) {
            return paymentInfo.getAbstractMsg();
        }
        return paymentInfo.getExplanation();
    }

}
