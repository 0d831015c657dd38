package com.lanvebex.PPRNPEWS.process.form;

import com.lanvebex.BOInterfaces.BODataInterfaces.BOAttributeDefinition;
import com.lanvebex.BOInterfaces.BODataInterfaces.BOObject;
import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BORenderer;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;
import com.lanvebex.BOInterfaces.exception.BOException;
import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNPEWS.process.form.interfaces.ValidateFormItf;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOForm;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOObject;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOUserExeContext;
import com.lanvebex.defaultkit.BOEngineImpl.type.DefaultBOuid;
import com.lanvebex.defaultkit.BOEngineImpl.type.StringBOuid;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/*
Form associée à une Page du Run
Constructeur, appel à newInstance, getAttributeValue et setAttributeValue, getType, getRepresentation, getRenderer, isRepTypeSupported, getRepresentation(String repType, Object parent)). 
*/
public class JDialogRendererForm extends DefaultBOForm implements BORenderer {
   
    /**
     * Monitor name used for the trace below.
     */
    public static String COMPONENT_NAME = "PPRWServiceEngine";

    /** trace monitor */
    private static CATIMonitor _trace = CATMonitorManager.get(COMPONENT_NAME);

    /**
     * xmlFile comes from the XMLDlgFile attribute. widgetProperties buffers every other attribute
     * until rendering. form stays null until getRepresentation instantiates the dialog.
     */
    String xmlFile = null;
    Hashtable widgetProperties = null;
    
    CATDialog form = null;

    /**
     * @param uuid object uuid
     * @param typeName type name
     * */
    public JDialogRendererForm(BOuid uuid, String typeName) {
        super(uuid, typeName);
    }


    @Override
    public boolean isInterfaceSupported(String interfaceName) {
        // Before rendering, no interface is reported. Afterwards only BOCheckFormItf is supported,
        // and only when the dialog implements ValidateFormItf.
        if (form == null)
            return false;
        if (interfaceName != null && interfaceName.equals("com.lanvebex.BOInterfaces.BODataInterfaces.BOCheckFormItf")) {
            if (form instanceof ValidateFormItf)
                return true;
            return false;
        }
        
        return false;
    }
    
    /**
     * Navigation checks delegate to the dialog when it implements ValidateFormItf. Otherwise,
     * including before rendering, navigation is allowed.
     */
    public boolean onNext() {
        boolean lValidation = true;
        if (form instanceof ValidateFormItf) {
            lValidation = ((ValidateFormItf)form).onNextButton();
        }
        return lValidation;
    }
    
    public boolean onCancel() {
        boolean lValidation = true;
        if (form instanceof ValidateFormItf) {
            lValidation = ((ValidateFormItf)form).onCancelButton();
        }
        return lValidation;
    }
    
    public boolean onPrevious() {
        boolean lValidation = true;
        if (form instanceof ValidateFormItf) {
            lValidation = ((ValidateFormItf)form).onPreviousButton();
        }
        return lValidation;
    }

    /**
     * Copie
     * @param ctx the BO context
     * @param boUid object uuid
     * @param objectType type name
     * */
    public BOObject newInstance(BOUserExeContext ctx, BOuid boUid, String objectType) throws BOException {

        BOObject boObject = null;

        // A null uid gets a fresh DefaultBOuid, so the copy always has an identifier.
        if (boUid != null) {
            boObject = new JDialogRendererForm(boUid, objectType);
        } else {
            boObject = new JDialogRendererForm(new DefaultBOuid(), objectType);
        }

        try {
            ((DefaultBOObject) boObject).setDescription(getDescription());

            if (ctx != null) {
                ((DefaultBOObject) boObject).setContext(ctx);
                ((DefaultBOObject) boObject).setFather(ctx, getFather(ctx));
                ((DefaultBOObject) boObject).instanciate = ((DefaultBOUserExeContext) ctx).getNewInstanceNumber(
                        getBOuid(), getFather(ctx));
            } else {
                ((DefaultBOObject) boObject).setContext(this._context);
                ((DefaultBOObject) boObject).setFather(this._context, getFather(_context));
            }
        } catch (BOException e) {
            e.printStackTrace();
            // On failure the caller gets the exception.
            throw e;
        }
        return boObject;
    }


    /**
     * Returns the value of the attribute identified by attrName in this Object.
     * @param attrName the name of the searched attribute
     * @return the attribute value
     * @exception BOException if the getter cannot be invoked on the dialog
     */
    public Object getAttributeValue(BOuid attrName) throws BOException {
        // Before rendering, every attribute reads as null, including values stored by
        // setAttributeValue.
        if (form == null)
            return null;
        
        if (attrName != null) {
            _trace.traceText(">>>JDialogRendererForm<< getAttributeValue uuid=" + attrName.getAsString());
            String methodname = null;
            try {
                // on invoque la méthode directement sur la dialog
                _trace.traceText("get Property name="+attrName.getAsString());
                // Attribute "X" calls a no-argument getX declared directly on the dialog's class;
                // inherited getters are not found. Any failure becomes a BOException.
                methodname = "get"+attrName.getAsString();
                _trace.traceText("find "+methodname+" on "+form.getClass());
                return form.getClass().getDeclaredMethod(methodname).invoke(form);
            } catch (Exception e) {
                throw new BOException("Impossible to invoke the method ["+methodname+"] on "+form.getName());
            }
        }
        // Reached only with a null name.
        return super.getAttributeValue(attrName);
    }


    /**
     * Sets an attribute value.
     *
     * @param context  the current context
     * @param attrName the name of the attribute to set
     * @param value    the value to affect to this attriute
     * @exception BOException  in case of error
     */
    public void setAttributeValue(BOUserExeContext context, BOuid attrName, Object value) throws BOException {
        // set the BO attribute value
        if (attrName == null)
            return;
        
        // Null values are ignored, so a buffered property cannot be cleared.
        if (value == null)
            return;

        _trace.traceText(">>>JDialogRendererForm<< setAttributeValue uuid=" + attrName.getAsString());
        // Every other attribute is kept by name, and a later value replaces an earlier one. Each
        // is applied as a setter call on the dialog at every rendering.
        if (attrName.getAsString().equals("XMLDlgFile")) {
            // the name of the file containing the XML definition of the dialog
            xmlFile = (String) value;
        } else {
            if (widgetProperties == null) {
                widgetProperties = new Hashtable();
            }

            // conservation des parametres dans une table
            if (value != null) {
                widgetProperties.put(attrName.getAsString(), value);
            }
        }

    }

    /**
     * Get the type of the object. Some types are defined as static field of this interface :
     * FUNCTION, ASSERTION, ACTION and FORM.
     * @return the BO type
     */
    public int getType() {
        return 3;
    }

    /**
     * Get the representation of the object. This method must return a string for BO which type is
     * different than FORM. For more details, see the {@link BORenderer} interface.
     * <p>
     * This implementation returns an empty string.
     * @return the Representation of the BO
     */
    public String getRepresentation() {
        return "";
    }

    // Form supports Renderer behavior
    protected boolean isExtendedRendererClass() {
        return true;
    }

    /** Return the class implementing the Renderer interface
     * @return the associated renderer
     */
    public BORenderer getRenderer() {
        return this;
    }

    /**
     * Check if the requested rep type is supported by this Form.
     * This Form will only support the "JDIALOG_DESCRIPTION" rep type.
     * @param repType the requested rep type
     * @return true of false depending on the supported rep type
     */
    public boolean isRepTypeSupported(String repType) {
        return "JDIALOG_DESCRIPTION".equals(repType);
    }


    /**
     * Instanciate the dialog described by the XML file inside the frame
     * 
     * @param repType of the output representation
     * @param parent the frame or a table holding it under "CATFrame"
     * @return the frame
     * */
    public Object getRepresentation(String repType, Object parent) {
        CATFrame catFrame = null;
        Hashtable renderingInfos = null;

        if (parent instanceof Hashtable)
        {
            renderingInfos = (Hashtable) parent;
            catFrame = (CATFrame) renderingInfos.get("CATFrame");
        } else if (parent instanceof CATFrame) {
            catFrame = (CATFrame) parent;
        }
        
        if ("JDIALOG_DESCRIPTION".equals(repType)) {
            if (xmlFile != null) {
                // Each call builds a new dialog that replaces the previous form. Without an
                // XMLDlgFile no dialog is built.
                form = catFrame.instanciate(xmlFile, xmlFile);
                if (widgetProperties != null) {
                    // initialisation des propriétés de la vue
                    Enumeration en = widgetProperties.keys();
                    while (en.hasMoreElements()) {
                        String name  = (String)en.nextElement();
                        // Hashtable order is unspecified, so the dialog's setters must not depend
                        // on each other's order.
                        setProperty(form,name, widgetProperties.get(name));
                    }
                }

                // Activation runs only after all buffered properties have been set.
                if(form instanceof PPRActivateIF)
                    ((PPRActivateIF) form).activate();

                // si le visu sont une pprwidgetdialog
                // stocker l'instance dans la repInfos
                if (form instanceof PPRWidgetDialog && renderingInfos != null) {
                    renderingInfos.put("PPRWidgetDialog", form);
                }
            }
            catFrame.setConstraints(form, new GC(0, 0, 1, 1, 5, 3));
        }
                
        return catFrame;
    }


    protected void setProperty(Object currentForm, String name, Object value) {
        if(currentForm == null) return;
        Class<?> parameterClass = null;
    try {
        _trace.traceText("set Property name="+name);
        // Attributes without a definition are skipped silently. The definition's data type must be
        // a fully qualified class name for Class.forName.
        BOAttributeDefinition def = getAttributeDefinition(new StringBOuid("XML",name));
        if(def!= null){
            _trace.traceText("DataType="+def.getDataType());
        Method method = null;
        String methodname = "set" + name;
        parameterClass =Class.forName(def.getDataType());
        Class<?> parameterClasses [] = new Class[] {
            parameterClass
        };
        _trace.traceText("find "+methodname+" params="+parameterClasses[0]+" on "+currentForm.getClass());
        // The parameter type must match exactly; a setter taking a supertype or a primitive is not
        // found. For example, data type "java.lang.String" for name "Title" calls
        // setTitle(String).
        method = currentForm.getClass().getDeclaredMethod(methodname, parameterClasses );
        Object arguments[] = new Object[] { value };
        method.invoke(currentForm, arguments);
    }
    }catch (Exception e) { 
        // Errors are printed, not thrown, so one failing property does not stop the others.
        e.printStackTrace();
    }
    }

}
