/*
 * Single payment from a virtual account (B2EVirtualAcctTransToEntAcct).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.virtual;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "B2EVirtualAcctTransToEntAcct";
    }
}
