/* Stand-in of the host platform's mark of a history-detail query. */
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail {
}
