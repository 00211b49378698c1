/*
 * Upward allocation transfer (Enxfer).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.allocation.transup;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

/**
 * Packing and parsing come from SinglePayImpl; only the transaction code differs.
 */
public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "Enxfer";
    }
}
