package com.lanvebex.catjsystem.catjsymonitor;

/* Stand-in for the platform's monitor manager: a named monitor that writes to System.err up to the
 * level set by the system property lanvebex.trace (e.g. -Dlanvebex.trace=1), silent without it. */
public class CATMonitorManager implements CATIMonitor {

    private final String _name;

    private CATMonitorManager(String name) {
        _name = name;
    }

    public static CATIMonitor get(String name) {
        return new CATMonitorManager(name);
    }

    public boolean isTracing(int level) {
        return level <= Integer.getInteger("lanvebex.trace", 0);
    }

    public void traceText(String text) {
        if (isTracing(1))
            System.err.println("[" + _name + "] " + text);
    }

    public void traceException(String text, Exception e) {
        traceText(text + ": " + e);
    }
}
