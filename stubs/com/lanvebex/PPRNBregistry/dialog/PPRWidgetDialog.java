package com.lanvebex.PPRNBregistry.dialog;

import com.lanvebex.catjdialog.CATDialog;

/* Stand-in for the platform's widget dialog: the dialog class that run pages extend. */
public class PPRWidgetDialog extends CATDialog {
}
