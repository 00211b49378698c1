/*
 * Exercises both detail query paths, which the cmbc_detail_select setting picks between:
 * NewDetailImpl's paged trsDtlDownLoad, and DetailImpl, which packs detailLoad for an ordinary
 * account and B2EVirtualAcctDtlQry for a virtual one. Settings live in the static
 * PropertyConfigItem store, so the paged test puts detailLoad back when it ends, and the
 * detailLoad test sets it again itself. Parsing is checked against sample files and against inline
 * pipe-separated data streams, including the no-record and error codes and duplicate rows.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail;

import static kd.ebg.aqap.banks.cmbc.dc.TestData.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;

import kd.ebg.aqap.banks.cmbc.dc.TestData;
import kd.ebg.aqap.banks.cmbc.dc.services.detail.newimpl.NewDetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBServiceException;

public class DetailTest {

    /**
     * A fixed two-day range in CNY; the pack tests expect the start date in ISO form inside
     * dateFrom.
     */
    private static BankDetailRequest request(String accNo) {
        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(TestData.acnt(accNo));
        request.setBankCurrency("CNY");
        request.setStartDate(LocalDate.of(2026, 12, 1));
        request.setEndDate(LocalDate.of(2026, 12, 2));
        return request;
    }

    /**
     * Always parses with DetailImpl, whatever the current selection.
     */
    private static List<DetailInfo> load(String accNo, String response) {
        return new DetailImpl().parse(request(accNo), response).getDetails();
    }

    /**
     * A success reply whose body holds nothing but the record total.
     */
    private static String total(String totalNum) {
        return reply("0", "ok", "<totalNum>" + totalNum + "</totalNum>");
    }

    @Test
    public void pagedDownloadPacksEachPageAndParsesTheRecords() throws Exception {
        // Once the selection is trsDtlDownLoad, the paged impl matches and DetailImpl does not.
        PropertyConfigItem.setValue("cmbc_detail_select", null, "trsDtlDownLoad");
        NewDetailImpl impl = new NewDetailImpl();
        BankDetailRequest request = request("600000001");
        assertTrue(impl.match(request) && !new DetailImpl().match(request));
        String packed = impl.pack(request);
        assertTrue(packed.contains("trnCode=\"trsDtlDownLoad\"") && packed.contains("<pageNo>1</pageNo>") && packed.contains("<dateFrom>2026-12-01</dateFrom>"));
        List<DetailInfo> details = impl.parse(request, TestData.file("detail-page-reply.xml")).getDetails();
        assertEquals(2, details.size());
        assertEquals(LocalDateTime.of(2026, 12, 1, 10, 15, 0), details.get(1).getTransTime());
        assertEquals("620000003", details.get(1).getOppAccNo());
        // After one parse the page counts as the last, yet a second pack on the same instance
        // carries pageNo 2, so the instance keeps its page position between calls.
        assertTrue(impl.isLastPage());
        assertTrue(impl.pack(request).contains("<pageNo>2</pageNo>"));
        // Put back so later tests see the detailLoad selection whatever order they run in.
        PropertyConfigItem.setValue("cmbc_detail_select", null, "detailLoad");
    }

    @Test
    public void lastPageComesOnceTheTotalIsRead() {
        // With 250 records, page "3" is not the last and page "4" is; an empty total and an error
        // reply both count as the last page, which ends the paging.
        assertFalse(NewDetailPage.isLastPage(total("250"), "3"));
        assertTrue(NewDetailPage.isLastPage(total("250"), "4"));
        assertTrue(NewDetailPage.isLastPage(total(""), "2"));
        assertTrue(NewDetailPage.isLastPage(reply("E1", "x", null), "2"));
    }

    @Test
    public void detailLoadReadsOrdinaryAndVirtualAccounts() throws Exception {
        PropertyConfigItem.setValue("cmbc_detail_select", null, "detailLoad");
        assertTrue(new DetailImpl().pack(request("600000001")).contains("trnCode=\"detailLoad\""));
        List<DetailInfo> details = load("600000001", TestData.file("detail-reply.xml"));
        assertEquals(2, details.size());
        // A record with no debit is expected to read as 0.00, not null.
        assertEquals("0.00", details.get(0).getDebitAmount().toPlainString());
        assertEquals(LocalDateTime.of(2026, 12, 1, 9, 30, 15), details.get(0).getTransTime());
        // Marks 700000009 as virtual and maps it to parent 600000001; the packed request then
        // sends the parent as acntNo and the virtual account as virtualAcctNo.
        PropertyConfigItem.setValue("bank_accType", "700000009", "virtual");
        PropertyConfigItem.setValue("CMBC_DC_UPACCNO", "700000009", "600000001");
        String packed = new DetailImpl().pack(request("700000009"));
        assertTrue(packed.contains("trnCode=\"B2EVirtualAcctDtlQry\"") && packed.contains("<acntNo>600000001</acntNo>")
                && packed.contains("<virtualAcctNo>700000009</virtualAcctNo>"));
        details = load("700000009", TestData.file("detail-virtual-reply.xml"));
        assertEquals(LocalDateTime.of(2026, 12, 1, 9, 30, 15), details.get(0).getTransTime());
        assertEquals("100.00", details.get(1).getDebitAmount().toPlainString());
    }

    @Test
    public void noRecordIsEmptyAndOtherErrorsThrow() {
        // E4014 gives an empty list only together with the message ERROR_NOT_RECORD; the same code
        // with another message throws below.
        assertTrue(load("600000001", reply("E4014", "ERROR_NOT_RECORD", null)).isEmpty());
        assertTrue(load("600000001", reply("0", "ok", "<totalNum>0</totalNum><dataStream/>")).isEmpty());
        // Any other failing code throws, and the exception text carries both the code and the
        // message.
        Exception e = assertThrows(EBServiceException.class, () -> load("600000001", reply("E6002", "mixed", null)));
        assertTrue(e.getMessage().contains("E6002") && e.getMessage().contains("mixed"));
        assertThrows(EBServiceException.class, () -> load("600000001", reply("E4014", "other", null)));
        assertThrows(EBServiceException.class, () -> new NewDetailImpl().parse(request("600000001"), reply("E4015", "x", null)));
        PropertyConfigItem.setValue("bank_accType", "700000008", "virtual");
        // A virtual-account reply with recordNumber 2 and a list holding one empty Map is expected
        // to throw.
        assertThrows(EBServiceException.class, () -> load("700000008", reply("0", "ok", "<recordNumber>2</recordNumber><List><Map/></List>")));
    }

    @Test
    public void headedFourteenFieldLayoutAndRepeatedReceipts() {
        // The stream holds a 14-field head, then each row as 14 fields, all joined and ended by
        // pipes; the parser must skip the head and read two rows.
        String head = "DEAL|a|b|c|d|e|f|g|h|i|j|k|l|时间";
        String row = "0|202612010000000001|5.00|0.00|9.00||||x|y|620000002|Payee Co|Other Bank|20261201093015";
        List<DetailInfo> details = load("600000001", reply("0", "ok", "<totalNum>2</totalNum><dataStream>" + head + "|" + row + "|" + row + "|</dataStream>"));
        assertEquals(2, details.size());
        assertEquals("Payee Co", details.get(0).getOppAccName());
        // Two identical rows share one receipt number, so the second gets "-0001" appended to keep
        // the numbers apart.
        assertEquals(details.get(0).getReceiptNo() + "-0001", details.get(1).getReceiptNo());
    }
}
