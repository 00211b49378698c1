/* Stand-in of the host platform's kinds of route match, as written into a route trace. */
package kd.ebg.aqap.business.payment.route;

public enum MatchTypeEnum {
    EXIST("exist"), EQUALS("equals");

    private final String desc;

    MatchTypeEnum(String desc) { this.desc = desc; }

    public String getDesc() { return desc; }
}
