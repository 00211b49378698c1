/* Stand-in of the host platform's KD flag helper: joins an id and a text as id_KD_text and splits them again. */
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {
    private static final String FLAG = "_KD_";

    public static String cont(String id, String msg) {
        return id + FLAG + (msg == null ? "" : msg);
    }

    public static String getId(String text) {
        int at = text.indexOf(FLAG);
        return at < 0 ? "" : text.substring(0, at);
    }

    public static String getMsg(String text) {
        int at = text.indexOf(FLAG);
        return at < 0 ? text : text.substring(at + FLAG.length());
    }

    public static String getIdNullAsBlank(String text) {
        return text == null ? "" : getId(text);
    }

    public static String getMsgNullAsBlank(String text) {
        return text == null ? "" : getMsg(text);
    }
}
