/*
 * Checks how PretreatmentImpl.appendData routes a payment to an impl class: by sub-business type,
 * useCN, individual and sameBank flags, merge flag, account type and the online, batch and salary
 * switches. route also loads the chosen class, so a name that points to no class fails the test
 * with ClassNotFoundException. Switches live in the static PropertyConfigItem store, so the first
 * test sets every one it depends on and puts useOnline back at the end. The second test expects
 * EBServiceException for routes that are not known and for a company payment with no payee city.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import kd.ebg.aqap.banks.cmbc.dc.TestData;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBServiceException;

public class PretreatmentImplTest {
    private static final String P = "kd.ebg.aqap.banks.cmbc.dc.services.payment.";

    private static String route(PaymentInfo info) throws ClassNotFoundException {
        new PretreatmentImpl().appendData(info);
        Class.forName(info.getImplClassName());
        return info.getImplClassName();
    }

    private static PaymentInfo payment(String subBizType, String useCN, boolean individual, boolean sameBank) {
        PaymentInfo info = TestData.payment(subBizType, "D1");
        info.setUseCN(useCN);
        info.setIndividual(individual);
        info.setSameBank(sameBank);
        return info;
    }

    @Test
    public void routesEachKindOfPaymentToAnExistingImpl() throws Exception {
        // Every switch the routes depend on is set first, since other tests may have changed the
        // shared values.
        PropertyConfigItem.setValue("cmbc_dc_useOnline", null, "false");
        PropertyConfigItem.setValue("cmbc_dc_is2BatchPay", null, "false");
        PropertyConfigItem.setValue("cmbc_dc_isSalary2NewInterface", null, "false");
        PropertyConfigItem.setValue("cmbc_intrbank_individual_i", null, "CostReimb");
        PropertyConfigItem.setValue("cmbc_transup_i", null, "Enxfer");
        assertEquals(P + "company.PaymentImpl", route(payment("pay", null, false, false)));
        assertEquals(P + "company.PaymentImpl", route(payment("pay_for_linkPay", null, false, false)));
        assertEquals(P + "individual.inner.PaymentImpl", route(payment("pay", null, true, true)));
        // A same-bank individual salary payment with useCN "salary" goes to the batch salary impl.
        assertEquals(P + "batch.salary.PaymentImpl", route(payment("pay_for_salary", "salary", true, true)));
        assertEquals(P + "allocation.transup.PaymentImpl", route(payment("pay_for_capital_allocation", "transferUp", false, false)));
        // With the new salary interface on, a merged cross-bank individual payment with useCN
        // "reim" goes to batch.salarynew.
        PropertyConfigItem.setValue("cmbc_dc_isSalary2NewInterface", null, "true");
        PaymentInfo merged = payment("pay", "reim", true, false);
        merged.setMerge(true);
        assertEquals(P + "batch.salarynew.PaymentImpl", route(merged));
        // The virtual account type alone sends a plain payment to the virtual impl.
        PropertyConfigItem.setValue("bank_accType", "600000009", "virtual");
        PaymentInfo virtual = payment("pay", null, false, false);
        virtual.setAccNo("600000009");
        assertEquals(P + "virtual.PaymentImpl", route(virtual));
        // useOnline sends a plain company payment to the online impl; it is turned off again so
        // later tests route as before.
        PropertyConfigItem.setValue("cmbc_dc_useOnline", null, "true");
        assertEquals(P + "online.PaymentImpl", route(payment("pay", null, false, false)));
        PropertyConfigItem.setValue("cmbc_dc_useOnline", null, "false");
    }

    @Test
    public void refusesAnUnknownRouteAndACompanyPaymentWithoutCity() {
        // refund is not a known route, and a salary payment with useCN "goods" is refused whether
        // or not payer and payee share a bank.
        assertThrows(EBServiceException.class, () -> route(payment("refund", null, false, false)));
        assertThrows(EBServiceException.class, () -> route(payment("pay_for_salary", "goods", true, true)));
        assertThrows(EBServiceException.class, () -> route(payment("pay_for_salary", "goods", true, false)));
        PaymentInfo noCity = payment("pay", null, false, false);
        // An empty income city is enough to refuse an otherwise valid company payment.
        noCity.setIncomeCity("");
        assertThrows(EBServiceException.class, () -> route(noCity));
    }
}
