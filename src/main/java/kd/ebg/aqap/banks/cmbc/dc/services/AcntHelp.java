/*
 * Account checks made before a payment is routed. The packers compare the payer's and the
 * payee's city names, so both must be present.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.string.StringUtils;

public class AcntHelp {

    public static void checkAccCity(PaymentInfo paymentInfo) {
        if (StringUtils.isEmpty(paymentInfo.getAccCity()) || StringUtils.isEmpty(paymentInfo.getIncomeCity())) {
            throw new EBServiceException(String.format(ResManager.loadKDString("付款账号%s的付款城市或收款城市为空。",
                    "AcntHelp_0", "ebg-aqap-banks-cmbc-dc", new Object[0]), paymentInfo.getAccNo()));
        }
    }
}
