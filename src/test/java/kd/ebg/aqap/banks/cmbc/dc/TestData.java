/* Test helper: payments, requests and bank replies shared by the tests. */
package kd.ebg.aqap.banks.cmbc.dc;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * Helpers build payments, requests, accounts and XML replies, so the tests need not repeat them;
 * every value but the ones passed in is fixed.
 */
public class TestData {

    static {
        // Runs once, when the class is first initialised, so the ip and port values are handed to
        // RequestContextUtils before any test that goes through a TestData member packs or parses.
        RequestContextUtils.setBankParameterValue("ip", "localhost");
        RequestContextUtils.setBankParameterValue("port", "8088");
    }

    /**
     * Only the sub-business type and detail sequence id vary; tests rely on the rest, such as
     * packageId P0001 as a single query's insId and bankBatchSeqId B0001 as a batch query's insId.
     */
    public static PaymentInfo payment(String subBizType, String detailSeqId) {
        PaymentInfo info = new PaymentInfo();
        info.setAccNo("600000001");
        info.setAccName("Payer Co");
        info.setAccCity("Beijing");
        info.setIncomeAccNo("620000002");
        info.setIncomeAccName("Payee Co");
        info.setIncomeCity("Shanghai");
        info.setIncomeBankName("Other Bank");
        info.setIncomeCnaps("102100000001");
        // Built from a string so the scale of 2 is kept and toPlainString gives "1250.50", the
        // text the pack tests look for inside the amount element.
        info.setAmount(new BigDecimal("1250.50"));
        info.setExplanation("goods");
        info.setPackageId("P0001");
        info.setBankBatchSeqId("B0001");
        info.setBankDetailSeqId(detailSeqId);
        info.setSubBizType(subBizType);
        return info;
    }

    /** A request of payments D0000, D0001, ... */
    public static BankPayRequest payments(String subBizType, int count) {
        List<PaymentInfo> infos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ids come from plain concatenation: i = 0 gives D0000 and i = 1 gives D0001, but i =
            // 10 would give D00010, so the four-digit form holds only for counts up to 10.
            infos.add(payment(subBizType, "D000" + i));
        }
        // A count of zero yields a request with an empty payment list.
        return new BankPayRequest(infos);
    }

    public static BankAcnt acnt(String accNo) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setAccName("Payer Co");
        return acnt;
    }

    /**
     * Code, message and body go in as raw text, so a body may carry nested elements; a null body
     * leaves out the xDataBody element entirely, while an empty string gives an empty one.
     */
    public static String reply(String code, String message, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CMBC><responseHeader><status><code>" + code + "</code><message>"
                + message + "</message></status></responseHeader>" + (body == null ? "" : "<xDataBody>" + body + "</xDataBody>") + "</CMBC>";
    }

    /** A reply of the example's data in example/data. */
    public static String file(String name) throws IOException {
        // The path is resolved against the working directory, and readString decodes UTF-8 and
        // throws IOException when the file is absent.
        return Files.readString(Paths.get("example/data", name));
    }
}
