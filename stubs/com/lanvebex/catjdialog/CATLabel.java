package com.lanvebex.catjdialog;

/* Stand-in for the platform's label widget: keeps its title. */
public class CATLabel extends CATDialog {

    private String _title;

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }
}
