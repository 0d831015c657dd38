package com.lanvebex.catjdialog;

/* Stand-in for the platform's frame: the top widget that the engine opens for a user's session.
 * Layout is the renderer's: nothing is drawn here, so constraints are not kept. */
public class CATFrame extends CATDialog {

    private final CATSession _session;

    public CATFrame(CATSession session) {
        _session = session;
    }

    public CATSession getSession() {
        return _session;
    }

    public void setConstraints(CATDialog dialog, GC constraints) {
    }
}
