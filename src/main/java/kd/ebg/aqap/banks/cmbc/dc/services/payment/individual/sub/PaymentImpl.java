/*
 * Single payment from a sub-account or group to an individual (CostReimbGroup).
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.sub;

import kd.ebg.aqap.banks.cmbc.dc.services.payment.SinglePayImpl;

public class PaymentImpl extends SinglePayImpl {

    @Override
    public String getBizCode() {
        return "CostReimbGroup";
    }
}
