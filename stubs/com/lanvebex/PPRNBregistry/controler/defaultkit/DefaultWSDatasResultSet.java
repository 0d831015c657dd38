package com.lanvebex.PPRNBregistry.controler.defaultkit;

import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSDatasResultSet;

/* Stand-in for the platform's web-service result: a name, its columns and its rows. */
public class DefaultWSDatasResultSet implements WSDatasResultSet {

    private final DefaultWSMetaData _metaData;
    private final DefaultWSResultSet _resultSet;

    public DefaultWSDatasResultSet(String name, DefaultWSMetaData metaData, DefaultWSResultSet resultSet) {
        _metaData = metaData;
        _resultSet = resultSet;
    }

    public DefaultWSMetaData getMetaData() {
        return _metaData;
    }

    public DefaultWSResultSet getResultSet() {
        return _resultSet;
    }
}
