/* Stand-in of the host platform's parsing helper. */
package kd.ebg.aqap.common.framework.utils;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.jdom2.Element;

public class ParserUtils {
    public static String checkUnNullableElement(Element parent, String name) {
        Element child = parent.getChild(name);
        if (child == null) {
            throw new EBServiceException("missing element " + name + " under " + parent.getName());
        }
        return child.getTextTrim();
    }

    public static void checkRspCode(BankAcnt acnt, String bizName, BankResponse response, String successCode) {
        if (!successCode.equalsIgnoreCase(response.getResponseCode())) {
            throw new EBServiceException(String.format("%s %s: %s %s", acnt.getAccNo(), bizName,
                    response.getResponseCode(), response.getResponseMessage()));
        }
    }
}
