package com.lanvebex.PPRNPEWS.example;

import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNPEWS.process.form.interfaces.ValidateFormItf;

/* A run page of the kind a process designer supplies (the engine's side, for the example and the
 * tests): its definition is TitlePage.xml. It asks for a title; the run goes on only once the page
 * is activated and the title is not empty. It is the first page: there is no going back. */
public class TitlePage extends PPRWidgetDialog implements ValidateFormItf, PPRActivateIF {

    private String _title;
    private boolean _activated = false;

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }

    public void activate() {
        _activated = true;
    }

    public boolean onNextButton() {
        return _activated && _title != null && !_title.isEmpty();
    }

    public boolean onCancelButton() {
        return true;
    }

    public boolean onPreviousButton() {
        return false;
    }
}
