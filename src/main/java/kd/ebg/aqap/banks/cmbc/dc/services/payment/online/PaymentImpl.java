/*
 * Single payment through the online transfer interface (TransferXfer).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.online;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "TransferXfer";
    }
}
