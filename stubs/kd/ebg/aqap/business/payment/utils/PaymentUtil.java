/* Stand-in of the host platform's payment helpers for booked payments and the KD flag. */
package kd.ebg.aqap.business.payment.utils;

import java.time.LocalDateTime;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentUtil {
    public static void setBookPayFlag(PaymentInfo info) {
        info.setBookPay(info.getBookingTime() != null && info.getBookingTime().isAfter(LocalDateTime.now()));
    }

    public static void setKdFlagIDByBankDetailSeqID(PaymentInfo info) {
        info.setKdFlagID(info.getBankDetailSeqId());
    }
}
