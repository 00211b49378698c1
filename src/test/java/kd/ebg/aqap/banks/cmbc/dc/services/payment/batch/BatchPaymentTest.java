/*
 * Runs each batch impl and its QueryPayImpl from one table: the packed trnCode, every row's detail
 * id, SUBMITED after the sample reply, and the queried states. query gives two payments its query
 * class name and returns the payments its parse updated. rows builds a fileContent with rows split
 * by ^ and fields by |. The remaining tests check which reply codes fail or stay unknown per impl,
 * rows that are short or missing, and the same-bank salary layout.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch;

import static kd.ebg.aqap.banks.cmbc.dc.TestData.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.ebg.aqap.banks.cmbc.dc.TestData;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class BatchPaymentTest {
    private static final String P = "kd.ebg.aqap.banks.cmbc.dc.services.payment.";

    private static Object impl(String name) throws Exception {
        return Class.forName(P + name).getDeclaredConstructor().newInstance();
    }

    private static List<PaymentInfo> query(String impl, String response) throws Exception {
        // Two payments, D0000 and D0001, both in batch B0001.
        BankPayRequest request = TestData.payments("pay", 2);
        request.getPaymentInfos().forEach(info -> info.setQueryImplClassName(P + impl));
        return ((AbstractQueryPayImpl) impl(impl)).parse(request, response).getPaymentInfos();
    }

    private static String rows(String row0, String row1) {
        // rows("a", "b") yields a fileContent of "a^b" after a success statusCode of 0.
        return "<statusId><statusCode>0</statusCode></statusId><batchTransfers><fileContent>" + row0 + "^" + row1 + "</fileContent></batchTransfers>";
    }

    @Test
    public void eachBatchPacksAllRowsIsSubmittedAndQueriesEachRow() throws Exception {
        // Columns: sub-package, pay trnCode, query trnCode and the sample query reply.
        String[][] batches = {{"batch", "batchXfer", "qryBatchXfer", "batch-query-reply.xml"},
                {"batch.salary", "batchCostReimb", "qryBatchCostReimb", "batch-salary-query-reply.xml"},
                {"batch.salarynew", "batchCostReimbNew", "qryBatchCostReimbNew", "batch-salarynew-query-reply.xml"},
                {"virtual.batch", "B2EVirtualBatchXfer", "B2EVirtualBatchXferQry", "virtual-batch-query-reply.xml"}};
        for (String[] batch : batches) {
            BankPayRequest request = TestData.payments("pay", 2);
            AbstractPayImpl pay = (AbstractPayImpl) impl(batch[0] + ".PaymentImpl");
            String packed = pay.pack(request);
            // Every payment must appear in the packed body as its detail id between pipes.
            assertTrue(batch[0], packed.contains("trnCode=\"" + batch[1] + "\"") && packed.contains("|D0000|") && packed.contains("|D0001|"));
            for (PaymentInfo info : pay.parse(request, TestData.file("pay-reply.xml")).getPaymentInfos()) {
                assertEquals(batch[0], PaymentState.SUBMITED.getId(), info.getStatus());
            }
            String queried = ((AbstractQueryPayImpl) impl(batch[0] + ".QueryPayImpl")).pack(request);
            // A batch query sends the batch sequence id B0001 as insId, where the single query
            // sends packageId.
            assertTrue(batch[0], queried.contains("trnCode=\"" + batch[2] + "\"") && queried.contains("<insId>B0001</insId>"));
            List<PaymentInfo> infos = query(batch[0] + ".QueryPayImpl", TestData.file(batch[3]));
            // Each sample query reply is expected to have its first payment succeed and its second
            // fail.
            assertEquals(batch[0], PaymentState.SUCCESS.getId(), infos.get(0).getStatus());
            assertEquals(batch[0], PaymentState.FAIL.getId(), infos.get(1).getStatus());
        }
    }

    @Test
    public void batchPayCodesFailOrStayUnknown() throws Exception {
        // Columns: sub-package, header code and the state expected for the second payment.
        String[][] codes = {{"batch", "b2e.operate.too.frequently", "FAIL"}, {"batch", "10109", "FAIL"}, {"batch.salary", "W3076", "FAIL"},
                {"batch.salary", "WYHL01", "SUBMITED"}, {"batch.salary", "E9999", "UNKNOWN"}};
        for (String[] code : codes) {
            List<PaymentInfo> infos = ((AbstractPayImpl) impl(code[0] + ".PaymentImpl")).parse(TestData.payments("pay", 2), reply(code[1], "", null)).getPaymentInfos();
            assertEquals(code[1], PaymentState.valueOf(code[2]).getId(), infos.get(1).getStatus());
        }
    }

    @Test
    public void onlySalaryQueryKnowsB2005AndE1602FailsEveryBatch() throws Exception {
        // B2005 fails only in the salary query; the plain batch query leaves it UNKNOWN, while
        // E1602 fails both salarynew and virtual batch.
        assertEquals(PaymentState.FAIL.getId(), query("batch.salary.QueryPayImpl", reply("B2005", "", null)).get(0).getStatus());
        assertEquals(PaymentState.UNKNOWN.getId(), query("batch.QueryPayImpl", reply("B2005", "", null)).get(0).getStatus());
        assertEquals(PaymentState.FAIL.getId(), query("batch.salarynew.QueryPayImpl", reply("E1602", "", null)).get(1).getStatus());
        assertEquals(PaymentState.FAIL.getId(), query("virtual.batch.QueryPayImpl", reply("E1602", "", null)).get(1).getStatus());
    }

    @Test
    public void queryRowsThatAreShortOrAbsentStayUnknown() throws Exception {
        // The two-field row leaves D0000 UNKNOWN, while the ten-field row for D0001 is read as
        // failed.
        List<PaymentInfo> infos = query("batch.QueryPayImpl", reply("0", "ok", rows("D0000|short", "D0001|a|b|c|d|e|f|g|2|no")));
        assertEquals(PaymentState.UNKNOWN.getId(), infos.get(0).getStatus());
        assertEquals(PaymentState.FAIL.getId(), infos.get(1).getStatus());
        infos = query("batch.QueryPayImpl", reply("0", "ok", "<statusId><statusCode>E1</statusCode><statusSeverity>W</statusSeverity><statusErrMsg>busy</statusErrMsg></statusId>"));
        assertEquals(PaymentState.UNKNOWN.getId(), infos.get(0).getStatus());
        // A warning status is not final: the payment stays UNKNOWN and bankMsg is the severity
        // followed by the message, W and busy giving "Wbusy".
        assertEquals("Wbusy", infos.get(0).getBankMsg());
    }

    @Test
    public void salaryQueryReadsTheSameBankLayout() throws Exception {
        BankPayRequest request = TestData.payments("pay", 2);
        // With sameBank set, the salary query reads the layout whose last, seventh field is the
        // detail id; D0000's row gives SUCCESS and D0001's gives FAIL.
        request.getPaymentInfos().forEach(info -> info.setSameBank(true));
        List<PaymentInfo> infos = ((AbstractQueryPayImpl) impl("batch.salary.QueryPayImpl")).parse(request, reply("0", "ok", rows("x|y|z|w|10|paid|D0000", "x|y|z|w|20|no|D0001"))).getPaymentInfos();
        assertEquals(PaymentState.SUCCESS.getId(), infos.get(0).getStatus());
        assertEquals(PaymentState.FAIL.getId(), infos.get(1).getStatus());
    }
}
