/* Stand-in of the host platform's receipt number rule: the date and the bank's detail number from the JSON. */
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson.JSON;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() { return INSTANCE; }

    public String getReceiptNo(String accNo, String transDate, String json) {
        return transDate + "-" + JSON.parseObject(json).getString("bankDetailNo");
    }
}
