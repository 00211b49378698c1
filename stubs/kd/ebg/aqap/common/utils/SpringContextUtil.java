/* Stand-in of the host platform's bean lookup: one instance per class, made on first use. */
package kd.ebg.aqap.common.utils;

import java.util.HashMap;
import java.util.Map;

public class SpringContextUtil {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static synchronized <T> T getBean(Class<T> cls) {
        return cls.cast(BEANS.computeIfAbsent(cls, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
