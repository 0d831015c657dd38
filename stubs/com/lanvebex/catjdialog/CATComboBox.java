package com.lanvebex.catjdialog;

/* Stand-in for the platform's combo box widget: keeps the items offered and the one chosen. */
public class CATComboBox extends CATDialog {

    private String[] _items = new String[0];
    private String _selection;

    public void setItems(String[] items) {
        _items = items;
        _selection = null;
    }

    public String[] getItems() {
        return _items;
    }

    /** the person's choice: the item at index */
    public void setSelection(int index) {
        _selection = _items[index];
    }

    /** @return the chosen item, or null when none is chosen */
    public String getSelection() {
        return _selection;
    }
}
