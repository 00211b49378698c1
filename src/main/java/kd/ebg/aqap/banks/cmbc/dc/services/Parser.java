/*
 * Reads the status code and message from the responseHeader of a bank reply. A reply without a
 * status gives an empty code, which every caller treats as a failure.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Parser {

    public static BankResponse parseResponse(Element root) {
        BankResponse response = new BankResponse();
        Element head = root.getChild("responseHeader");
        Element status = head == null ? null : head.getChild("status");
        response.setResponseCode(status == null ? "" : JDomUtils.getChildText(status, "code"));
        response.setResponseMessage(status == null ? "" : JDomUtils.getChildText(status, "message"));
        return response;
    }
}
