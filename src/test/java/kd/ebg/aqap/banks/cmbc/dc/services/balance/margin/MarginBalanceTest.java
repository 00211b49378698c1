/*
 * Checks the margin balance query: the today impl matches only an account configured as a margin
 * account, packs a qryEnsuAcct request, and parses the sample reply into one balance, which the
 * history impl reads the same way. The request helper writes that account type into the static
 * PropertyConfigItem store on every call. The second test checks the failure cases: a missing
 * balance becomes an error on the today impl's record, the history impl throws, and a failing
 * header code throws.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.balance.margin;

import static kd.ebg.aqap.banks.cmbc.dc.TestData.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.ebg.aqap.banks.cmbc.dc.TestData;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.exception.EBServiceException;

public class MarginBalanceTest {

    private static BankBalanceRequest request(String accNo, String currency) {
        // Always marks 600000001 as margin, whatever accNo is passed, so a request for 600000002
        // stays unconfigured and must not match.
        PropertyConfigItem.setValue("bank_accType", "600000001", "margin");
        BankBalanceRequest request = new BankBalanceRequest();
        request.setAcnt(TestData.acnt(accNo));
        request.setCurrency(currency);
        return request;
    }

    @Test
    public void marginAccountBalanceTodayAndHistory() throws Exception {
        BankBalanceRequest request = request("600000001", "CNY");
        assertTrue(new MarginBalanceImpl().match(request));
        assertFalse(new MarginBalanceImpl().match(request("600000002", "CNY")));
        String packed = new MarginBalanceImpl().pack(request);
        assertTrue(packed.contains("trnCode=\"qryEnsuAcct\"") && packed.contains("<acntNo>600000001</acntNo>"));
        // Both impls read the same sample file and are expected to give the same 88000.25 balance,
        // which shows today and history share one reply layout.
        BalanceInfo today = new MarginBalanceImpl().parse(request, TestData.file("balance-reply.xml")).getBalances().get(0);
        assertEquals("88000.25", today.getCurrentBalance().toPlainString());
        assertEquals("CNY", today.getBankCurrency());
        BalanceInfo history = new MarginHisBalanceImpl().parse(request, TestData.file("balance-reply.xml")).getBalances().get(0);
        assertEquals("88000.25", history.getCurrentBalance().toPlainString());
    }

    @Test
    public void aMissingBalanceIsAnErrorTodayAndThrowsInHistory() throws Exception {
        BankBalanceRequest usd = request("600000001", "USD");
        // For a currency the file holds no balance for, the today impl returns a record with its
        // error set instead of throwing.
        BalanceInfo today = new MarginBalanceImpl().parse(usd, TestData.file("balance-reply.xml")).getBalances().get(0);
        assertNotNull(today.getError());
        BankBalanceRequest other = request("600000002", "CNY");
        // An account absent from the reply makes the history impl throw rather than return an
        // error record.
        assertThrows(EBServiceException.class, () -> new MarginHisBalanceImpl().parse(other, TestData.file("balance-reply.xml")));
        // A reply whose header code is not 0 and that has no body throws from the today impl too.
        assertThrows(EBServiceException.class, () -> new MarginBalanceImpl().parse(usd, reply("E1", "refused", null)));
    }
}
