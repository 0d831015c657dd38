package com.lanvebex.catjsystem.catjsymonitor;

/* Stand-in for the platform's monitor type: a named trace. */
public interface CATIMonitor {

    boolean isTracing(int level);

    void traceText(String text);

    void traceException(String text, Exception e);
}
