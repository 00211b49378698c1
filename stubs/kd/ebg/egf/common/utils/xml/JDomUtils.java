/* Stand-in of the host platform's XML helper, built on JDOM 2. */
package kd.ebg.egf.common.utils.xml;

import java.io.StringReader;

import kd.ebg.egf.common.exception.EBServiceException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text == null ? "" : text);
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildTextTrim(name);
    }

    public static String root2String(Element root, String charset) {
        Document doc = root.getDocument() == null ? new Document(root) : root.getDocument();
        return new XMLOutputter(Format.getPrettyFormat().setEncoding(charset)).outputString(doc);
    }

    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw new EBServiceException("XML parse error: " + e.getMessage());
        }
    }
}
