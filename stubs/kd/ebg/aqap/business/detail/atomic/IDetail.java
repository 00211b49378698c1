/* Stand-in of the host platform's mark of a today's-detail query. */
package kd.ebg.aqap.business.detail.atomic;

public interface IDetail {
}
