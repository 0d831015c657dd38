package com.lanvebex.defaultkit.BOEngineImpl;

import com.lanvebex.BOInterfaces.BODataInterfaces.BOAttributeDefinition;
import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;
import com.lanvebex.BOInterfaces.exception.BOException;

import java.util.HashMap;

/* Stand-in for the BO engine's base form: keeps the attribute values set on this form, and the
 * attribute definitions that the engine declares for each form type. */
public abstract class DefaultBOForm extends DefaultBOObject {

    /** definitions by type name, then by attribute name */
    private static final HashMap _definitions = new HashMap();

    private final HashMap _values = new HashMap();

    public DefaultBOForm(BOuid uid, String typeName) {
        super(uid, typeName);
    }

    public Object getAttributeValue(BOuid attrName) throws BOException {
        return _values.get(attrName.getAsString());
    }

    public void setAttributeValue(BOUserExeContext context, BOuid attrName, Object value) throws BOException {
        _values.put(attrName.getAsString(), value);
    }

    public BOAttributeDefinition getAttributeDefinition(BOuid attrName) {
        HashMap definitions = (HashMap) _definitions.get(_typeName);
        return definitions == null ? null : (BOAttributeDefinition) definitions.get(attrName.getAsString());
    }

    /** Declares an attribute of this form's type, for every form of that type. */
    public void setAttributeDefinition(BOuid attrName, BOAttributeDefinition definition) {
        HashMap definitions = (HashMap) _definitions.computeIfAbsent(_typeName, type -> new HashMap());
        definitions.put(attrName.getAsString(), definition);
    }
}
