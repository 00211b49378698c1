/*
 * Covers the single-payment impls and the single query. Impls are loaded by name under the package
 * prefix, so a table row can name each sub-package. pay builds a one-payment request, parses a
 * reply with the named impl and returns that payment, whose status the parse sets in place. The
 * tests check the trnCode each impl packs, the status each reply code maps to for each impl, the
 * link-pay switch, and how the query maps a status code to a PaymentState.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import static kd.ebg.aqap.banks.cmbc.dc.TestData.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.ebg.aqap.banks.cmbc.dc.TestData;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class PaymentTest {
    /**
     * Impl names in the tests are relative to this package.
     */
    private static final String P = "kd.ebg.aqap.banks.cmbc.dc.services.payment.";

    private static PaymentInfo pay(String impl, String response) throws Exception {
        BankPayRequest request = TestData.payments("pay", 1);
        // The payment carries the class name it is parsed by, as the routing step leaves it in
        // real use.
        request.getPaymentInfos().get(0).setImplClassName(P + impl);
        ((AbstractPayImpl) Class.forName(P + impl).getDeclaredConstructor().newInstance()).parse(request, response);
        return request.getPaymentInfos().get(0);
    }

    private static PaymentInfo query(String response) {
        BankPayRequest request = TestData.payments("pay", 1);
        // The returned response is ignored; the status is read from the request's own payment,
        // which parse updates.
        new QueryPayImpl().parse(request, response);
        return request.getPaymentInfos().get(0);
    }

    @Test
    public void eachSinglePaymentPacksItsCodeAndIsSubmitted() throws Exception {
        // Each row pairs a sub-package with the trnCode its PaymentImpl must pack; company and
        // individual share Xfer.
        String[][] impls = {{"company", "Xfer"}, {"individual", "Xfer"}, {"individual.inner", "CostReimb"},
                {"individual.sub", "CostReimbGroup"}, {"online", "TransferXfer"}, {"allocation.transup", "Enxfer"},
                {"virtual", "B2EVirtualAcctTransToEntAcct"}};
        for (String[] impl : impls) {
            AbstractPayImpl payImpl = (AbstractPayImpl) Class.forName(P + impl[0] + ".PaymentImpl").getDeclaredConstructor().newInstance();
            String packed = payImpl.pack(TestData.payments("pay", 1));
            assertTrue(impl[0], packed.contains("trnCode=\"" + impl[1] + "\"") && packed.contains("<amount>1250.50</amount>"));
            // The same sample reply is expected to leave every impl's payment in SUBMITED.
            assertEquals(PaymentState.SUBMITED.getId(), pay(impl[0] + ".PaymentImpl", TestData.file("pay-reply.xml")).getStatus());
        }
    }

    @Test
    public void linkPayPacksTopXferUnlessSentAsCompanyPay() {
        BankAcnt parent = TestData.acnt("600000001");
        parent.setAccName("Payer Group");
        // The parent account is saved in the BankAcntService singleton so the link-pay pack can
        // read its name into topAcntName.
        BankAcntService.getInstance().save(parent);
        PropertyConfigItem.setValue("cmbc_dc_isLinkpayToCompany", null, "linkpay");
        String packed = new kd.ebg.aqap.banks.cmbc.dc.services.payment.company.PaymentImpl().pack(TestData.payments("pay_for_linkPay", 1));
        assertTrue(packed.contains("trnCode=\"topXfer\"") && packed.contains("<topAcntName>Payer Group</topAcntName>"));
        // With linkpayToCompany, the same link payment packs a plain Xfer instead of topXfer.
        PropertyConfigItem.setValue("cmbc_dc_isLinkpayToCompany", null, "linkpayToCompany");
        packed = new kd.ebg.aqap.banks.cmbc.dc.services.payment.company.PaymentImpl().pack(TestData.payments("pay_for_linkPay", 1));
        assertTrue(packed.contains("trnCode=\"Xfer\""));
        // Put back because the setting is static and shared with other tests.
        PropertyConfigItem.setValue("cmbc_dc_isLinkpayToCompany", null, "linkpay");
    }

    @Test
    public void payErrorCodesFailOnlyWhereTheImplKnowsThem() throws Exception {
        // Each impl has its own code table: VE001 fails a company payment but leaves an online one
        // UNKNOWN.
        assertEquals(PaymentState.FAIL.getId(), pay("company.PaymentImpl", reply("VE001", "bad", null)).getStatus());
        assertEquals(PaymentState.UNKNOWN.getId(), pay("online.PaymentImpl", reply("VE001", "bad", null)).getStatus());
        assertEquals(PaymentState.FAIL.getId(), pay("individual.sub.PaymentImpl", reply("validation.ob.fk.remark.not.require", "", null)).getStatus());
        assertEquals(PaymentState.FAIL.getId(), pay("online.PaymentImpl", reply("W3076", "", null)).getStatus());
        assertEquals(PaymentState.SUBMITED.getId(), pay("online.PaymentImpl", reply("WYHL01", "", null)).getStatus());
        // A reply that is not XML gives UNKNOWN rather than throwing.
        assertEquals(PaymentState.UNKNOWN.getId(), pay("online.PaymentImpl", "not xml").getStatus());
    }

    @Test
    public void queryPacksInsIdAndMapsTheStatusCode() throws Exception {
        String packed = new QueryPayImpl().pack(TestData.payments("pay", 1));
        assertTrue(packed.contains("trnCode=\"qryXfer\"") && packed.contains("<insId>P0001</insId>"));
        PaymentInfo done = query(TestData.file("query-reply.xml"));
        assertEquals(PaymentState.SUCCESS.getId(), done.getStatus());
        assertEquals("okdone", done.getBankMsg());
        // Worked mapping of statusCode to state: 2 gives FAIL, 4 SUBMITED and 7 UNKNOWN; the code
        // doubles as the assertion message.
        String[][] codes = {{"2", "FAIL"}, {"4", "SUBMITED"}, {"7", "UNKNOWN"}};
        for (String[] code : codes) {
            String body = "<statusId><statusCode>" + code[0] + "</statusCode><statusSeverity>W</statusSeverity><statusErrMsg>x</statusErrMsg></statusId>";
            assertEquals(code[0], PaymentState.valueOf(code[1]).getId(), query(reply("0", "ok", body)).getStatus());
        }
        // A header code of E1602 fails the payment, while a success header whose body has no
        // statusId leaves it UNKNOWN.
        assertEquals(PaymentState.FAIL.getId(), query(reply("E1602", "none", null)).getStatus());
        assertEquals(PaymentState.UNKNOWN.getId(), query(reply("0", "ok", "<other/>")).getStatus());
    }
}
