/*
 * Page cursor of the trsDtlDownLoad detail download: the next page follows the one just read, and
 * the download ends once the pages read hold totalNum records, or when a reply carries no count.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail;

import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class NewDetailPage {

    /**
     * Records asked for in one page.
     */
    public static final int PAGE_SIZE = 100;

    public static String getNextPageTag(String response, String page) {
        return String.valueOf(Integer.parseInt(page) + 1);
    }

    public static boolean isLastPage(String response, String nextPageTag) {
        Element root = JDomUtils.string2Root(response, RequestContextUtils.getCharset());
        Element xDataBody = root.getChild("xDataBody");
        if (!"0".equals(Parser.parseResponse(root).getResponseCode()) || xDataBody == null) {
            return true;
        }
        String totalNum = JDomUtils.getChildText(xDataBody, "totalNum");
        if (StringUtils.isEmpty(totalNum)) {
            return true;
        }
        return (long) (Integer.parseInt(nextPageTag) - 1) * PAGE_SIZE >= Long.parseLong(totalNum);
    }
}
