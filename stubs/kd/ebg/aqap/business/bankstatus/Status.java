/* Stand-in of the host platform's bank status entry: a bank code and the payment state it means. */
package kd.ebg.aqap.business.bankstatus;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class Status {
    private final String code;
    private final PaymentState ebgState;

    private Status(String code, PaymentState ebgState) {
        this.code = code;
        this.ebgState = ebgState;
    }

    public static Status newStatus(String code, String msg, PaymentState ebgState) {
        return new Status(code, ebgState);
    }

    public String getCode() { return code; }
    public PaymentState getEbgState() { return ebgState; }
}
