/*
 * Single payment to an individual at this bank (CostReimb).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.inner;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "CostReimb";
    }
}
