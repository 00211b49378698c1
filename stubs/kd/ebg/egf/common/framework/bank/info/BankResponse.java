/* Stand-in of the host platform's bank response head: the code and message of a bank reply. */
package kd.ebg.egf.common.framework.bank.info;

public class BankResponse {
    private String responseCode;
    private String responseMessage;

    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseMessage() { return responseMessage; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
}
