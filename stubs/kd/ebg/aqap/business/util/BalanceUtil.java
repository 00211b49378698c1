/* Stand-in of the host platform's balance helper: fills a BalanceInfo from reply text. */
package kd.ebg.aqap.business.util;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;

public class BalanceUtil {
    public static void setBalanceDateTime(BalanceInfo info, LocalDateTime time) { info.setBalanceDateTime(time); }

    public static void setCurrentBalance(BalanceInfo info, String balance) { info.setCurrentBalance(new BigDecimal(balance.trim())); }

    public static void setBankCurrency(BalanceInfo info, String currency) { info.setBankCurrency(currency); }
}
