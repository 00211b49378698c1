/*
 * Single payment to an individual at another bank or by default (Xfer).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.individual;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "Xfer";
    }
}
