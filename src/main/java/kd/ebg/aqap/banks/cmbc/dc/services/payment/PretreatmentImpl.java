/*
 * Chooses, before a payment is sent, which bank-specific PaymentImpl will handle it, and writes
 * that class name onto the PaymentInfo. appendData makes the choice first and then records the
 * route trace. The choice branches first on business type (allocation, salary, link pay, ordinary
 * pay), and ordinary pay can be redirected into the salary or allocation logic by its usage. Later
 * steps read business config, account config and account properties. PaymentParser afterwards
 * relies on the chosen class name to pick its status table.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.AcntHelp;
import kd.ebg.aqap.banks.cmbc.dc.services.payment.company.PaymentImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.route.MatchTypeEnum;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {
    /**
     * The route is chosen first and the trace is written afterwards. The BusiImplInfo returned by
     * getBusiImplInfo is not used here.
     */
    public void appendData(PaymentInfo paymentInfo) {
        getBusiImplInfo(paymentInfo);
        setPayRouteTrace(paymentInfo);
    }

    /**
     * The result is carried by side effect: the chosen class name goes onto paymentInfo, while the
     * returned BusiImplInfo is a new, empty object. Checks run in order, so a payment matching
     * both allocation and salary is routed as allocation. An unmatched type throws a service
     * exception naming subBizType.
     */
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        String subBizType = paymentInfo.getSubBizType();
        if (isPay_for_capital_allocation(paymentInfo)) {
            setSubBizType4Allocation(paymentInfo);
        } else if (isPay_for_salary(paymentInfo)) {
            setSubBizType4Salary(paymentInfo);
        } else if (isPay_for_linkPay(paymentInfo)) {
            // Link pay goes straight to the company PaymentImpl, without the account-city check
            // and without changing the individual flag.
            setImplClassName(paymentInfo, PaymentImpl.class.getName());
        } else if (isPay(paymentInfo)) {
            setSubBizType4Pay(paymentInfo);
        } else {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("未实现该种业务类型%s。请检查该业务类型是否正确。", "PretreatmentImpl_2", "ebg-aqap-banks-cmbc-dc", new Object[0]), subBizType));
        }
        return busiImplInfo;
    }

    /**
     * Allocation transfers are company payments: the account city is checked and individual is set
     * to false before a class is chosen. Upward transfers go to the transup impl when
     * cmbc_transup_i is Enxfer and to the individual impl otherwise. All other allocation
     * transfers use the company PaymentImpl.
     */
    private void setSubBizType4Allocation(PaymentInfo paymentInfo) {
        AcntHelp.checkAccCity(paymentInfo);
        paymentInfo.setIndividual(false);
        if (isTransferUpUseCN(paymentInfo)) {
            if (isTransferUp2Enxfer()) {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.allocation.transup.PaymentImpl");
            } else {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl");
            }
        } else {
            setImplClassName(paymentInfo, PaymentImpl.class.getName());
        }
    }

    /**
     * Ordinary payments take the first matching rule in this order: salary or reimbursement usage
     * goes to the salary logic, then transfer usage to the allocation logic, then virtual
     * accounts, then the online switch, then company payees, and finally individuals by same or
     * different bank.
     */
    private void setSubBizType4Pay(PaymentInfo paymentInfo) {
        if (isSalaryUseCN(paymentInfo) || isReimUseCN(paymentInfo)) {
            setSubBizType4Salary(paymentInfo);
        } else if (isTransferUseCN(paymentInfo)) {
            setSubBizType4Allocation(paymentInfo);
        } else if (isVirtualAccount(paymentInfo)) {
            if (isMerge(paymentInfo)) {
                // A merged virtual-account payment uses the virtual batch impl; a single one uses
                // the plain virtual impl.
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.virtual.batch.PaymentImpl");
            } else {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.virtual.PaymentImpl");
            }
        } else if (isUseOnlinePay()) {
            // With cmbc_dc_useOnline set to true, every remaining payment, company or individual,
            // takes the online impl and skips the account-city check.
            setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.online.PaymentImpl");
        } else if (!isIndividual(paymentInfo)) {
            // For company payees the account city is checked before the class is chosen, and
            // cmbc_dc_is2BatchPay set to true sends them to the batch impl instead of the company
            // one.
            AcntHelp.checkAccCity(paymentInfo);
            paymentInfo.setIndividual(false);
            if (isCompany2Batch()) {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.PaymentImpl");
            } else {
                setImplClassName(paymentInfo, PaymentImpl.class.getName());
            }
        } else if (isSameBank(paymentInfo)) {
            // Same-bank individual payments try sub-accounts first, then the inner impl when
            // cmbc_intrbank_individual_i is CostReimb, and otherwise the individual impl.
            if (isCompanySubAc(paymentInfo)) {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.sub.PaymentImpl");
            } else if (isSameBankIndividual2CostReimb()) {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.inner.PaymentImpl");
            } else {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl");
            }
        } else if (isDiffBankIndividual2Batch()) {
            // Different-bank individual payments go to the batch impl only when
            // cmbc_dc_isDiffBankIndividual2BatchPay is true.
            setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.PaymentImpl");
        } else {
            setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl");
        }
    }

    /**
     * Marks the payment as individual. Same-bank salary prefers the sub-account impl, then the new
     * or old salary batch according to cmbc_dc_isSalary2NewInterface. Same-bank reimbursement adds
     * two more choices before the individual impl: merged payments use the old salary batch, and
     * CMBC_SINGLE_AGENCY_PAY_SELECT set to CostReimb selects the inner impl. Different-bank salary
     * or reimbursement uses a salary batch only when merged. Any other usage has no impl and
     * throws a service exception naming subBizType.
     */
    private void setSubBizType4Salary(PaymentInfo paymentInfo) throws EBServiceException {
        if (!isSalaryUseCN(paymentInfo) && !isReimUseCN(paymentInfo)) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("未实现该种业务类型%s。请检查该业务类型是否正确。", "PretreatmentImpl_2", "ebg-aqap-banks-cmbc-dc", new Object[0]), paymentInfo.getSubBizType()));
        }
        paymentInfo.setIndividual(true);
        if (isSameBank(paymentInfo)) {
            if (isSalaryUseCN(paymentInfo)) {
                if (isCompanySubAc(paymentInfo)) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.sub.PaymentImpl");
                } else if (isSalary2NewInterface()) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salarynew.PaymentImpl");
                } else {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary.PaymentImpl");
                }
            } else if (isReimUseCN(paymentInfo)) {
                if (isCompanySubAc(paymentInfo)) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.sub.PaymentImpl");
                } else if (isSalary2NewInterface()) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salarynew.PaymentImpl");
                } else if (isMerge(paymentInfo)) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary.PaymentImpl");
                } else if (isCostReimbToSingleAgencyPay()) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.inner.PaymentImpl");
                } else {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl");
                }
            }
        } else if (isSalaryUseCN(paymentInfo) || isReimUseCN(paymentInfo)) {
            if (isMerge(paymentInfo)) {
                if (isSalary2NewInterface()) {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salarynew.PaymentImpl");
                } else {
                    setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salary.PaymentImpl");
                }
            } else {
                setImplClassName(paymentInfo, "kd.ebg.aqap.banks.cmbc.dc.services.payment.individual.PaymentImpl");
            }
        }
    }

    /**
     * Each switch below checks one business config key against a fixed value.
     */
    private boolean isUseOnlinePay() {
        return assertBusinessConfig("cmbc_dc_useOnline", "true");
    }

    private boolean isDiffBankIndividual2Batch() {
        return assertBusinessConfig("cmbc_dc_isDiffBankIndividual2BatchPay", "true");
    }

    private boolean isCompany2Batch() {
        return assertBusinessConfig("cmbc_dc_is2BatchPay", "true");
    }

    private boolean isCostReimbToSingleAgencyPay() {
        return assertBusinessConfig("CMBC_SINGLE_AGENCY_PAY_SELECT", "CostReimb");
    }

    private boolean isSalary2NewInterface() {
        return assertBusinessConfig("cmbc_dc_isSalary2NewInterface", "true");
    }

    private boolean isVirtualAccount(PaymentInfo paymentInfo) {
        // Virtual accounts are detected per payer account through the bank_accType account config
        // being virtual.
        return assertAccountConfig("bank_accType", "virtual", paymentInfo.getAccNo());
    }

    private boolean isCompanySubAc(PaymentInfo paymentInfo) {
        // An account in BankBusinessConfig's company sub-account list matches first and adds an
        // inner_bank_subac_list EXIST entry to the route trace. Otherwise the is_sub_account
        // account config decides, with no trace entry added here.
        boolean result = BankBusinessConfig.isCompanySubAc(paymentInfo.getAccNo());
        if (result) {
            addRoute(true, "inner_bank_subac_list", MatchTypeEnum.EXIST.getDesc(), paymentInfo.getAccNo());
            return true;
        }
        return isSubAccount(paymentInfo);
    }

    private boolean isSubAccount(PaymentInfo paymentInfo) {
        return assertAccountConfig("is_sub_account", "true", paymentInfo.getAccNo());
    }

    // whether same-bank individual payments use the inner (CostReimb) interface
    private boolean isSameBankIndividual2CostReimb() {
        return assertBusinessConfig("cmbc_intrbank_individual_i", "CostReimb");
    }

    // whether upward allocation transfers use the transup interface
    private boolean isTransferUp2Enxfer() {
        return assertBusinessConfig("cmbc_transup_i", "Enxfer");
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return null;
    }

    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
