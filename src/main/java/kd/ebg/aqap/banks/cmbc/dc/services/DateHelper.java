/*
 * Date conversions of the bank messages: reply times are read with the pattern the caller gives,
 * request dates are written as yyyy-MM-dd.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateHelper {

    public static LocalDateTime parse(String text, String pattern) {
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatDate(LocalDate date) {
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
