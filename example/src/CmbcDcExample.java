/*
 * The host's part of the CMBC_DC jobs, and no more: reads the settings, bank parameters and one
 * request from a properties file, calls this plug-in's class named by "impl", prints the bank
 * request it packs, reads the bank's reply from the file given second and prints what the parse
 * gave back. The bank's server is not reached.
 * Usage: CmbcDcExample <input.properties> [reply.xml]
 */
import com.alibaba.fastjson.JSON;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * Runs one impl against a local reply. The bank is never reached, so pack output is only printed
 * and parse gets whatever the second file holds.
 */
public class CmbcDcExample {

    /**
     * args[0] is required. args[1] is optional; without it the reply stays null and is still
     * handed to every parse call below.
     */
    public static void main(String[] args) throws Exception {
        Properties in = new Properties();
        // Properties.load(Reader) decodes with the reader's charset, so opening it as UTF-8 keeps
        // non-ASCII values such as names and cities intact.
        try (FileReader reader = new FileReader(args[0], java.nio.charset.StandardCharsets.UTF_8)) {
            in.load(reader);
        }
        String reply = args.length > 1 ? Files.readString(Paths.get(args[1])) : null;
        BankBusinessConfig config = new BankBusinessConfig();
        // Only "set." and "param." keys are applied here; all other keys are read later by the
        // branch that needs them.
        for (String key : in.stringPropertyNames()) {
            if (key.startsWith("set.")) {
                // "set.bank_accType@CFG1" gives name ["bank_accType", "CFG1"], so the value is
                // bound to account CFG1. Without "@" the object id passed on is null. Parts after
                // a second "@" are dropped.
                String[] name = key.substring(4).split("@");
                // The value is split on plain commas, so "a,b" sets two values. A key with no "@"
                // (example "set.cmbc_detail_select=detailLoad") sets ["detailLoad"] with a null
                // object id.
                PropertyConfigItem.setValue(name[0], name.length > 1 ? name[1] : null, in.getProperty(key).split(","));
            } else if (key.startsWith("param.")) {
                // substring(6) strips "param.", so "param.ip" sets the bank parameter "ip" that
                // Packer.getURL reads.
                RequestContextUtils.setBankParameterValue(key.substring(6), in.getProperty(key));
            }
        }
        // The class named by "impl" needs a no-argument constructor. Without an "impl" key the run
        // only lists settings.
        Object impl = in.containsKey("impl") ? Class.forName(in.getProperty("impl")).getDeclaredConstructor().newInstance() : null;
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(in.getProperty("accNo"));
        acnt.setAccName(in.getProperty("accName"));
        // The account is saved through BankAcntService only when accNo is given.
        if (acnt.getAccNo() != null) {
            BankAcntService.getInstance().save(acnt);
        }
        // With no impl, each config item is printed. Account-bound items show the value for accNo;
        // the rest show their plain current values.
        if (impl == null) {
            for (PropertyConfigItem item : config.getAllPropertyConfigItems()) {
                System.out.println(item.getKey() + " = " + (item.isAccNo()
                        ? item.getCurrentValueWithObjectID(acnt.getAccNo()) : item.getCurrentValues()));
            }
        } else if (impl instanceof PretreatmentImpl) {
            // The pretreatment gets a single payment built from row 0.
            PaymentInfo info = payment(in, 0);
            ((PretreatmentImpl) impl).appendData(info);
            // Class.forName never returns null; it throws when the class is absent. So this line
            // either prints true or stops the run.
            System.out.println(info.getImplClassName() + " exists: " + (Class.forName(info.getImplClassName()) != null));
        } else if (impl instanceof AbstractPayImpl || impl instanceof AbstractQueryPayImpl) {
            List<PaymentInfo> infos = new ArrayList<>();
            // "count" defaults to 1 and gives rows 0 to count-1. It is re-parsed on each pass but
            // always yields the same number.
            for (int i = 0; i < Integer.parseInt(in.getProperty("count", "1")); i++) {
                infos.add(payment(in, i));
            }
            BankPayRequest request = new BankPayRequest(infos);
            // pay picks which of the two casts is used for both pack and parse.
            boolean pay = impl instanceof AbstractPayImpl;
            System.out.println(pay ? ((AbstractPayImpl) impl).pack(request) : ((AbstractQueryPayImpl) impl).pack(request));
            // parse gets the same request that was packed, so it can write results into those
            // PaymentInfo objects.
            Object parsed = pay ? ((AbstractPayImpl) impl).parse(request, reply) : ((AbstractQueryPayImpl) impl).parse(request, reply);
            System.out.println(JSON.toJSONString(parsed));
        } else if (impl instanceof AbstractDetailImpl) {
            AbstractDetailImpl detail = (AbstractDetailImpl) impl;
            BankDetailRequest request = new BankDetailRequest();
            request.setAcnt(acnt);
            request.setBankCurrency(in.getProperty("currency"));
            request.setStartDate(LocalDate.parse(in.getProperty("startDate")));
            request.setEndDate(LocalDate.parse(in.getProperty("endDate")));
            // pack is printed only when match accepts the request, but parse below runs either
            // way.
            System.out.println(detail.match(request) ? detail.pack(request) : "not matched");
            // The lastPage flag is appended only when the impl reports paging support.
            System.out.println(JSON.toJSONString(detail.parse(request, reply)) + (detail.isSupportPage() ? " lastPage=" + detail.isLastPage() : ""));
        } else {
            // Any impl not caught above is cast to AbstractBalanceImpl. A class of another kind
            // ends in ClassCastException here.
            AbstractBalanceImpl balance = (AbstractBalanceImpl) impl;
            BankBalanceRequest request = new BankBalanceRequest();
            request.setAcnt(acnt);
            request.setCurrency(in.getProperty("currency"));
            System.out.println(balance.match(request) ? balance.pack(request) : "not matched");
            System.out.println(JSON.toJSONString(balance.parse(request, reply)));
        }
    }

    /** Fills a payment from the "pay." keys through its setters; ids get the row number appended. */
    static PaymentInfo payment(Properties in, int row) throws Exception {
        // Each "pay.<Name>" key is applied through setName.
        PaymentInfo info = new PaymentInfo();
        // getMethods returns every public method, getters included. "pay.Amount" is looked up for
        // both getAmount and setAmount, and the startsWith check lets only the setter through.
        for (Method setter : PaymentInfo.class.getMethods()) {
            String value = in.getProperty("pay." + setter.getName().substring(3));
            if (value == null || !setter.getName().startsWith("set")) {
                continue;
            }
            // Setters are taken to have one parameter, and the value is converted to its type.
            Class<?> type = setter.getParameterTypes()[0];
            // boolean, BigDecimal, ISO LocalDateTime and int are parsed. Any other type gets the
            // text itself. For a setter ending in DetailSeqId the row is appended:
            // "pay.DetailSeqId=D7" on row 2 gives "D72", which keeps ids of a batch distinct.
            setter.invoke(info, type == boolean.class ? Boolean.valueOf(value) : type == BigDecimal.class ? new BigDecimal(value)
                    : type == LocalDateTime.class ? LocalDateTime.parse(value) : type == int.class ? Integer.valueOf(value)
                    : setter.getName().endsWith("DetailSeqId") ? value + row : value);
        }
        // Properties with no matching setter leave their fields at PaymentInfo's defaults.
        return info;
    }
}
