/* Stand-in of the host platform's payment helpers: set a payment's state, find a payment in a batch. */
package kd.ebg.aqap.business.payment.utils;

import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo info, PaymentState state, String msg, String bankStatus, String bankMsg) {
        info.setStatus(state.getId());
        info.setStatusMsg(msg);
        info.setBankStatus(bankStatus);
        info.setBankMsg(bankMsg);
    }

    public static void setPaymentState(PaymentInfo[] infos, PaymentState state, String msg, String bankStatus, String bankMsg) {
        setPaymentState(Arrays.asList(infos), state, msg, bankStatus, bankMsg);
    }

    public static void setPaymentState(List<PaymentInfo> infos, PaymentState state, String msg, String bankStatus, String bankMsg) {
        for (PaymentInfo info : infos) {
            setPaymentState(info, state, msg, bankStatus, bankMsg);
        }
    }

    public static PaymentInfo selectPaymentInfo(PaymentInfo[] infos, String bankDetailSeqId) {
        return selectPaymentInfo(Arrays.asList(infos), bankDetailSeqId);
    }

    public static PaymentInfo selectPaymentInfo(List<PaymentInfo> infos, String bankDetailSeqId) {
        for (PaymentInfo info : infos) {
            if (info.getBankDetailSeqId() != null && info.getBankDetailSeqId().equals(bankDetailSeqId)) {
                return info;
            }
        }
        return null;
    }
}
