/* Stand-in of the host platform's mark of a history-balance query. */
package kd.ebg.aqap.business.balance.atomic;

public interface IHisBalance {
}
