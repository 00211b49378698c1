/*
 * Builds the common part of every bank request: the CMBC root carrying the transaction code and
 * the requestHeader with the client's time and the sign-in values from the bank parameters. Also
 * gives the bank front-end URL built from the ip and port bank parameters.
 */
package kd.ebg.aqap.banks.cmbc.dc.services;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    public static Element createMessageWithHead(String tranCode) {
        Element root = new Element("CMBC");
        root.setAttribute("header", "100");
        root.setAttribute("version", "100");
        root.setAttribute("security", "none");
        root.setAttribute("lang", "chs");
        root.setAttribute("trnCode", tranCode);
        Element head = JDomUtils.addChild(root, "requestHeader");
        JDomUtils.addChild(head, "dtClient", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JDomUtils.addChild(head, "clientId", RequestContextUtils.getBankParameterValue("clientId"));
        JDomUtils.addChild(head, "userId", RequestContextUtils.getBankParameterValue("userId"));
        JDomUtils.addChild(head, "userPswd", RequestContextUtils.getBankParameterValue("userPswd"));
        JDomUtils.addChild(head, "language", "chs");
        return root;
    }

    public static String getURL() {
        return "http://" + RequestContextUtils.getBankParameterValue("ip") + ":"
                + RequestContextUtils.getBankParameterValue("port") + "/";
    }
}
