package com.lanvebex.defaultkit.BOEngineImpl;

import com.lanvebex.BOInterfaces.BODataInterfaces.BOObject;
import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;
import com.lanvebex.BOInterfaces.exception.BOException;

import java.util.HashMap;

/* Stand-in for the BO engine's base business object: keeps its uid, type name, description,
 * context, its father in each context and its instance number. */
public abstract class DefaultBOObject implements BOObject {

    private final BOuid _uid;
    protected final String _typeName;
    private String _description;
    private final HashMap _fathers = new HashMap();

    protected BOUserExeContext _context;

    /** instance number given by the context that created this copy */
    public int instanciate;

    public DefaultBOObject(BOuid uid, String typeName) {
        _uid = uid;
        _typeName = typeName;
    }

    public BOuid getBOuid() {
        return _uid;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public void setContext(BOUserExeContext context) {
        _context = context;
    }

    public BOObject getFather(BOUserExeContext context) {
        return (BOObject) _fathers.get(context);
    }

    public void setFather(BOUserExeContext context, BOObject father) throws BOException {
        _fathers.put(context, father);
    }

    /** An object supports the interfaces its class implements. */
    public boolean isInterfaceSupported(String interfaceName) {
        try {
            return Class.forName(interfaceName).isInstance(this);
        } catch (Exception e) {
            return false;
        }
    }
}
