/* Stand-in of the host platform's mark of a today's-balance query. */
package kd.ebg.aqap.business.balance.atomic;

public interface IBalance {
}
