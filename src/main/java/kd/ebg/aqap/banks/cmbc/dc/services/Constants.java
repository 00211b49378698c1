/*
 * Shared mark of the CMBC_DC packers and parsers. They take no values from it yet.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

public interface Constants {
}
