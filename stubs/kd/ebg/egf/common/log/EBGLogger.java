/* Stand-in of the host platform's logger, writing through java.util.logging. */
package kd.ebg.egf.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(Logger logger) { this.logger = logger; }

    public static EBGLogger getInstance() { return new EBGLogger(Logger.getGlobal()); }
    public EBGLogger getLogger(Class<?> cls) { return new EBGLogger(Logger.getLogger(cls.getName())); }
    public void info(String msg) { logger.info(msg); }
    public void error(String msg) { logger.severe(msg); }
    public void error(String msg, Throwable e) { logger.log(Level.SEVERE, msg, e); }
}
