/* Stand-in of the host platform's base of a detail query: pack a request, parse the reply, keep the page cursor. */
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractDetailImpl {
    private String currentPage = "0";
    private boolean lastPage;

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public abstract boolean match(BankDetailRequest request);

    public abstract String getBizCode();

    public String getDeveloper() { return null; }

    public String getBizDesc() { return null; }

    public boolean isSupportPage() { return false; }

    public void configFactory(ConnectionFactory factory) { }

    public String getCurrentPage() { return currentPage; }
    public void setCurrentPage(String currentPage) { this.currentPage = currentPage; }
    public boolean isLastPage() { return lastPage; }
    public void setLastPage(boolean lastPage) { this.lastPage = lastPage; }
}
