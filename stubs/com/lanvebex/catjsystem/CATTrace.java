package com.lanvebex.catjsystem;

import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

/* Stand-in for the platform's trace: prints through the monitor of the same name, so it is silent
 * unless lanvebex.trace is set. */
public class CATTrace {

    private final CATIMonitor _monitor;

    private CATTrace(String name) {
        _monitor = CATMonitorManager.get(name);
    }

    public static CATTrace getTrace(String name) {
        return new CATTrace(name);
    }

    public void println(String text) {
        _monitor.traceText(text);
    }
}
