/* Stand-in of the host platform's resource manager: it has no translations, so the given text is returned. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... params) {
        return text;
    }
}
