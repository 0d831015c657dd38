package com.lanvebex.PPRNBregistry.controler.defaultkit;

/* Stand-in for the platform's web-service meta data: the columns of a result. */
public class DefaultWSMetaData {

    private final DefaultWSColumnDef[] _columns;

    /** columns known by name only, of value type 0 */
    public DefaultWSMetaData(String[] names) {
        _columns = new DefaultWSColumnDef[names.length];
        for (int i = 0; i < names.length; i++) {
            _columns[i] = new DefaultWSColumnDef(0);
            _columns[i].setName(names[i]);
        }
    }

    public DefaultWSMetaData(String[] names, DefaultWSColumnDef[] columns) {
        _columns = columns;
    }

    public DefaultWSColumnDef[] getColumns() {
        return _columns;
    }
}
