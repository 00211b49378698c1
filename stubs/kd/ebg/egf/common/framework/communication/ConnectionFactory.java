/* Stand-in of the host platform's connection settings: holds the address a request is sent to. */
package kd.ebg.egf.common.framework.communication;

public class ConnectionFactory {
    private String uri;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
