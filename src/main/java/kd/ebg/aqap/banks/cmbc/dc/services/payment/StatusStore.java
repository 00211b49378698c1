/*
 * Holds fixed tables that map bank response codes to payment states, each exposed as a shared
 * static instance. PaymentParser checks XferStatus for the company and individual routes and
 * CostReimbGroupStatus for the sub-account route, and both turn a listed code into FAIL.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.business.bankstatus.IBankStatus;
import kd.ebg.aqap.business.bankstatus.Status;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class StatusStore {
    public static final XferStatus XferStatus = new XferStatus();

    public static final CostReimbGroupStatus CostReimbGroupStatus = new CostReimbGroupStatus();

    public static final QryBatchCostReimbStatus QryBatchCostReimbStatus = new QryBatchCostReimbStatus();


    public static class XferStatus implements IBankStatus {
        /**
         * Builds a fresh list on each call; each entry pairs a code with an empty message and
         * FAIL.
         */
        public List<Status> getStatusList() {
            return Lists.newArrayList(
                    Status.newStatus("VE001", "", PaymentState.FAIL)
                    , Status.newStatus("validation.payeeAcNo.error.style", "", PaymentState.FAIL)
                    , Status.newStatus("vali.B2CUsage.is.error", "", PaymentState.FAIL)
                    , Status.newStatus("NP10000", "", PaymentState.FAIL)
            );
        }
    }


    public static class CostReimbGroupStatus implements IBankStatus {
        public List<Status> getStatusList() {
            return Lists.newArrayList(
                    Status.newStatus("validation.ob.fk.remark.not.require", "", PaymentState.FAIL)
            );
        }
    }


    public static class QryBatchCostReimbStatus implements IBankStatus {
        /**
         * Holds a single code, B2005, mapped to FAIL.
         */
        public List<Status> getStatusList() {
            return Lists.newArrayList(
                    Status.newStatus("B2005", "", PaymentState.FAIL)
            );
        }
    }
}
