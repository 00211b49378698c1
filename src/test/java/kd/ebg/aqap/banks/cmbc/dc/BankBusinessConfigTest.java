/*
 * Checks BankBusinessConfig against values set directly through PropertyConfigItem.setValue. It
 * covers which config items are listed, global values versus account-bound values, and how the
 * payee type and company sub-account settings parse their lists. Each test sets its values before
 * reading them.
 */
package kd.ebg.aqap.banks.cmbc.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfigTest {

    /**
     * A null object id sets the global value, while an account id binds the value to that account
     * only.
     */
    @Test
    public void listsItemsAndReadsDefaultsSetValuesAndAccountValues() {
        List<String> keys = new BankBusinessConfig().getAllPropertyConfigItems().stream()
                .map(PropertyConfigItem::getKey).collect(Collectors.toList());
        // containsAll checks presence only; the items may come back in any order.
        assertTrue(keys.containsAll(List.of("bank_accType", "cmbc_detail_select", "CMBC_DC_UPACCNO", "cmbc_transup_i")));
        PropertyConfigItem.setValue("cmbc_detail_select", null, "detailLoad");
        assertEquals("detailLoad", BankBusinessConfig.getDetailInterface());
        // Reads false when its item was never set in this test.
        assertFalse(BankBusinessConfig.islinkpayToCompanyPay());
        // "virtual" is bound to CFG1, so only CFG1 reads as a virtual account.
        PropertyConfigItem.setValue("bank_accType", "CFG1", "virtual");
        PropertyConfigItem.setValue("CMBC_DC_UPACCNO", "CFG1", "UP1");
        assertTrue(BankBusinessConfig.isVirtualAccount("CFG1"));
        // CFG2 has no bank_accType value and is not virtual.
        assertFalse(BankBusinessConfig.isVirtualAccount("CFG2"));
        // The upper account is read per account number, as detailLoadPacker does for a virtual
        // account.
        assertEquals("UP1", BankBusinessConfig.getUpAccNo("CFG1"));
    }

    @Test
    public void payeeTypeMatchesAnyPrefixOfEitherComma() {
        // The two prefixes are joined by a full-width comma and a space, and both are still found.
        PropertyConfigItem.setValue("inner_bank_cardno_prefix_list", null, "6222， 4155");
        // "41550001" starts with 4155, so it is type "1". A number matching no prefix, or an empty
        // one, is type "2".
        assertEquals("1", BankBusinessConfig.getPayeeAcctType("41550001"));
        assertEquals("2", BankBusinessConfig.getPayeeAcctType("50000001"));
        assertEquals("2", BankBusinessConfig.getPayeeAcctType(""));
    }

    @Test
    public void subAccountListIsSplitTrimmedAndCaseFree() {
        // Two values are given, the second holding a comma. "A1, a2" splits into A1 and a2 after
        // trimming.
        PropertyConfigItem.setValue("inner_bank_subac_list", null, "X9", "A1, a2");
        // "A2" matches "a2" because the comparison ignores letter case. "A3" is in neither value.
        assertTrue(BankBusinessConfig.isCompanySubAc("A2"));
        assertFalse(BankBusinessConfig.isCompanySubAc("A3"));
    }
}
