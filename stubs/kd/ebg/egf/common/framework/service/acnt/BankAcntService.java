/* Stand-in of the host platform's account service: the accounts the host has saved, by number. */
package kd.ebg.egf.common.framework.service.acnt;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankAcntService {
    private static final BankAcntService INSTANCE = new BankAcntService();
    private final Map<String, BankAcnt> accounts = new HashMap<>();

    public static BankAcntService getInstance() { return INSTANCE; }
    public BankAcnt selectByAccNo(String accNo) { return accounts.get(accNo); }
    public void save(BankAcnt acnt) { accounts.put(acnt.getAccNo(), acnt); }
}
