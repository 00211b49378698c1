/* Stand-in of the host platform's payment states. */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    UNKNOWN(0), SUBMITED(1), SUCCESS(2), FAIL(3);

    private final int id;

    PaymentState(int id) { this.id = id; }

    public int getId() { return id; }
}
