package com.lanvebex.PPRNPEWS.process.form;

import com.lanvebex.BOInterfaces.BODataInterfaces.BOObject;
import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BORenderer;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;
import com.lanvebex.BOInterfaces.exception.BOException;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.ClassDefSet;
import com.lanvebex.catjsystem.catjsyreplica.InstanceSet;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOForm;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOObject;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOUserExeContext;
import com.lanvebex.defaultkit.BOEngineImpl.type.DefaultBOuid;
import com.lanvebex.defaultkit.BOEngineImpl.type.StringBOuid;

import java.util.Enumeration;
import java.util.Hashtable;

/* Représentation attacher à EnvironmentInfo permettant de spécifié les valeurs des informations demandées dans une validation metier.
 * Cette représentation est en principe restreinte à la création de "Environment Info"
 * 
 */
public class EnvironmentForm extends DefaultBOForm implements BORenderer {

    /** monitoring */
    private static CATIMonitor _trace = CATMonitorManager.get("PPRNPEWebServices");

    // Comboboxes (choix des champs)
    private CATLabel _label_welcome;
    /**
     * These widgets are bound by lookupTextFields from the rendered dialog. They stay null until
     * getRepresentation has run, so every reader must check them for null.
     */
    private CATComboBox _comboRole;
    private CATLabel _labelProject;
    private CATComboBox _comboProject;
    
    /**
     * Constructeur
     * @param uuid l'ouid de l'objet
     * @param name du type de l'objet
     */
    public EnvironmentForm(BOuid uuid, String name) {
        super(uuid, name);
    }

    /**
     * Recopie
     * */
    @Override
    public BOObject newInstance(BOUserExeContext pContext, BOuid pBoUid, String pBoTypeName) throws BOException {

        BOObject newInstance = null;
        // A null uid gets a fresh DefaultBOuid, so the copy always has an identifier.
        if (pBoUid != null) {
            newInstance = new EnvironmentForm(pBoUid, pBoTypeName);
        } else {
            newInstance = new EnvironmentForm(new DefaultBOuid(), pBoTypeName);
        }

        try {
            ((DefaultBOObject) newInstance).setDescription(getDescription());

            // The copy joins the given context, or this form's own context when none is given.
            // Only the given-context branch assigns a new instance number.
            if (pContext != null) {
                ((DefaultBOObject) newInstance).setContext(pContext);
                ((DefaultBOObject) newInstance).setFather(pContext, getFather(pContext));
                ((DefaultBOObject) newInstance).instanciate = ((DefaultBOUserExeContext) pContext).getNewInstanceNumber(
                        getBOuid(), getFather(pContext));
            } else {
                ((DefaultBOObject) newInstance).setContext(this._context);
                ((DefaultBOObject) newInstance).setFather(this._context, getFather(_context));
            }
        } catch (BOException e) {
            e.printStackTrace();
            // On failure the half-configured copy is dropped and the caller gets the exception.
            throw e;
        }
        return newInstance;
    }

    /**
     * Retourner l'Environment sélectionnée
     * */
    public String getEnvironment() {

        String environment = null;
        // Null before rendering, or when no role is selected.
        if (_comboRole != null)
            environment = _comboRole.getSelection();
        return environment;
    }

    /**
     * Retourner le projet sélectionné
     * */
    public String getProject() {

        String project = null;
        // The project counts only while its combo is shown. getRepresentation hides it when the
        // environment list has no Projects class, so a hidden selection is never returned.
        if ((_comboProject != null) && _comboProject.getVisibility()) {
            project = _comboProject.getSelection();
        }
        return project;
    }

    /**
     * Contrairement aux autres, cette méthode n'est appelé uniquement dans le cas ou les champs sont valorisés.
     * @param attributeName the name of the searched attribute
     */
    public Object getAttributeValue(BOuid attributeName) throws BOException {

        if (_trace.isTracing(1)) {
            _trace.traceText("getAttributeValue[EnvironmentForm]=" + attributeName.getAsString());
        }

        Object atvalue = null;

        // A null name, or a name without a string form, yields null rather than the superclass
        // value.
        if (attributeName == null || attributeName.getAsString() == null) {
            return atvalue;
        }

        // Environment and Project are read from the on-screen combos. Every other name, including
        // EnvironmentList, falls through to the superclass.
        if (attributeName.getAsString().equals("Environment")) {
            atvalue = getEnvironment();
        } else if (attributeName.getAsString().equals("Project")) {
            atvalue = getProject();
        } else {
            atvalue = super.getAttributeValue(attributeName);
        }
        return atvalue;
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
        // The form is its own renderer, so getRepresentation(String, Object) below does the
        // rendering.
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
     * Return an object according to the requested rep type
     * The frame containing the instanciated Dialog is returned
     * @param repType of the output representation
     * @param parent widget used as a parent for the rendered data
     * @return the description
     */
    public Object getRepresentation(String repType, Object parent) {
        // Dialog definition instantiated into the frame. The same value is passed as both name
        // arguments.
        String currentFormClassName = "PPREnvInfoForm";
        CATFrame catFrame = null;
        // The parent is either the frame itself or a rendering table holding it under the
        // "CATFrame" key. Any other parent leaves catFrame null.
        if (parent instanceof Hashtable)
        {
            Hashtable renderingInfos = (Hashtable) parent;
            catFrame = (CATFrame) renderingInfos.get("CATFrame");
        } else if (parent instanceof CATFrame) {
            catFrame = (CATFrame) parent;
        }

        // Only JDIALOG_DESCRIPTION builds the dialog. Other rep types return the frame as
        // received.
        if ("JDIALOG_DESCRIPTION".equals(repType)) {
            // Récupérer l'attribut en input: EnvironmentList
            ReplicaHolder environmentList = null;
            try {
                // A lookup failure is logged and leaves the list null. The dialog is still built,
                // but its combos are not filled.
                environmentList =  (ReplicaHolder) getAttributeValue(new StringBOuid(null,"EnvironmentList"));
            } catch (BOException bof) {
                System.err.println("EnvironmentForm.getRepresentation EnvironmentList" + bof.getMessage());
                _trace.traceException("EnvironmentForm.getRepresentation EnvironmentList", bof);
            }
            if (_trace.isTracing(1)) {
                _trace.traceText(">>>>>>>>>>> environmentList value=" + environmentList);
            }

            // Create the dialog
            CATDialog dialogRendered = catFrame.instanciate(currentFormClassName, currentFormClassName);

            // Add the dialog inside the frame
            catFrame.setConstraints(dialogRendered, new GC(0, 0, 1, 1, 4, 0));

            // Mandatory since the dialog isn't stored inside a dialog attribute
            lookupTextFields(dialogRendered);

            // The welcome label is optional in the dialog definition. The greeting is skipped when
            // it is absent.
            if (_label_welcome != null) {
                // Récupérer le nom de l'utilisateur
                String userName = catFrame.getSession().getUser().getName();
                // A null or "Anonymous" user name becomes empty, so the title shows only the
                // localized text and a trailing space.
                if ((userName==null) || userName.equals("Anonymous")) {
                    userName = "";
                }

                // Change le Titre et ajouter le nom d'utilisateur
                _label_welcome.setTitle(_label_welcome.getNLS("Title", "") + " " + userName);
            }

            if (environmentList != null) {
                Replica envList = environmentList.getValue();
                if (envList != null) {
                    // Each instance of the "Roles" and "Projects" classes gives one combo entry,
                    // taken from its first value. For example, 3 role instances give a 3-entry
                    // array.
                    ClassDefSet classDefSet = envList.getClasses();
                    ClassDef roles = classDefSet.getItem("Roles");
                    if (_trace.isTracing(1)) {
                        _trace.traceText(">>>>>>>>>>> environmentList roles=" + roles);
                    }
                    // Projects is optional. Without it the project label and combo are hidden
                    // below, and getProject then returns null.
                    ClassDef projects = classDefSet.getItem("Projects");
                    if (_trace.isTracing(1)) {
                        _trace.traceText(">>>>>>>>>>> environmentList projects=" + projects);
                    }
                    
                    // Les rôles
                    if (roles != null) {
                        InstanceSet roleInstances = roles.getInstances();
                        // A null instance set counts as zero, which gives an empty combo.
                        int nbrole = roleInstances == null ? 0 : roleInstances.getCount();
                        if (_trace.isTracing(1)) {
                            _trace.traceText(">>>>>>>>>>> environmentList # roles=" + nbrole);
                        }
                        String list_roles[] = new String[nbrole];
                        // An exception stops the loop. Entries not yet read stay null in the array
                        // still handed to the combo.
                        try {
                            for (int i = 0; i < nbrole; i++) {
                                list_roles[i] = roleInstances.getItem(i).getValue(0).toString(); 
                            }
                        } catch (Exception e) {
                            System.err.println("EnvironmentForm.getRepresentation list_roles" + e.getMessage());
                            _trace.traceException("EnvironmentForm.getRepresentation list_roles", e);
                        }
                        // Valoriser les valeurs possibles
                        _comboRole.setItems(list_roles);
                    }
                    
                    // Les projets
                    if (projects == null) {
                        // Masquer les références au niveau du projet
                        _labelProject.setVisibility(false);
                        _comboProject.setVisibility(false);
                    } else {
                        InstanceSet projectInstances = projects.getInstances();
                        int nbprojects = projectInstances == null ? 0 : projectInstances.getCount();
                        if (_trace.isTracing(1)) {
                            _trace.traceText(">>>>>>>>>>> environmentList # projects=" + nbprojects);
                        }
                        String list_projects[] = new String[nbprojects];
                        try {
                            for (int i = 0; i < nbprojects; i++) {
                                list_projects[i] = projectInstances.getItem(i).getValue(0).toString(); 
                            }
                        } catch (Exception pe) {
                            System.err.println("EnvironmentForm.getRepresentation list_projects" + pe.getMessage());
                            _trace.traceException("EnvironmentForm.getRepresentation list_projects", pe);
                        }
                        // Valoriser les valeurs possibles
                        _comboProject.setItems(list_projects);
                    }
                }
            }
        }
        // The frame is returned, not the dialog, whatever the rep type.
        return catFrame;
    }

    /**
     * Parcour le dialog récursivement
     * Initialise les widgets
     * */
    private void lookupTextFields(CATDialog parent) {
        // iterate on children:
        Enumeration e = parent.getChildren();
        // A widget without children ends this branch of the search.
        if (e == null)
            return;

        while (e.hasMoreElements()) {
            CATDialog current = (CATDialog) e.nextElement();

            // combo boxes
            if (current instanceof CATComboBox) {

                // Combos and labels are matched by their name in the dialog definition. Unmatched
                // ones are ignored. If two widgets share a name, the last one visited wins.
                if (current.getName().equals("ComboRole")) {
                    this._comboRole = (CATComboBox) current;
                } else if (current.getName().equals("ComboProject")) {
                    this._comboProject = (CATComboBox) current;
                }

                // Combos and labels are treated as leaves, so their children are never searched.
                continue;
            } else if (current instanceof CATLabel) {

                if (current.getName().equals("LabelWelcome")) {
                    this._label_welcome = (CATLabel) current;
                } else if (current.getName().equals("LabelProject")) {
                    this._labelProject = (CATLabel) current;
                }

                continue;
            }

            // if it's not a combo box and not a label, look up its children recursively.
            lookupTextFields(current);
        }
    }

}
