/* Stand-in of the host platform's request context: the customer the request runs for. */
package kd.ebg.egf.common.context;

public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private String customID;

    public static EBContext getContext() { return CONTEXT; }
    public String getCustomID() { return customID; }
    public void setCustomID(String customID) { this.customID = customID; }
}
