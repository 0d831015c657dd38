/*
 * Checks the environment page form end to end. An EnvironmentList replica is built with a Roles
 * table and, when asked, a Projects table, and the form receives it as its EnvironmentList
 * attribute. The form is then rendered as "JDIALOG_DESCRIPTION" onto a user's frame, the widgets
 * are found by name, and combo selections are read back as the Environment and Project attribute
 * values. The render parent may be the frame itself or a Hashtable holding it under "CATFrame",
 * and both ways must return that frame.
 */
package com.lanvebex.PPRNPEWS.process.form;

import static com.lanvebex.PPRNPEWS.example.EngineExample.widget;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATSession;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;
import com.lanvebex.defaultkit.BOEngineImpl.type.DefaultBOuid;
import com.lanvebex.defaultkit.BOEngineImpl.type.StringBOuid;

import java.util.Hashtable;
import org.junit.Test;

public class EnvironmentFormTest {

    /**
     * Attribute ids here are made from the name alone, with a null first argument;
     * JDialogRendererFormTest imports this helper, so it must stay non-private.
     */
    static StringBOuid uid(String name) {
        return new StringBOuid(null, name);
    }

    /** @return a form whose EnvironmentList has the roles, and the projects when given */
    private static EnvironmentForm form(ReplicaHolder list, String... projects) throws Exception {
        // The holder's value is replaced by a fresh replica each time, so one holder never mixes
        // tables from earlier calls.
        list.setValue(new Replica("EnvironmentList"));
        names(list.getValue(), "Roles", "Designer", "Reviewer", "Admin");
        // Projects is optional so that a list without that table can be tested; the second test
        // relies on it to hide the project widgets.
        if (projects.length > 0)
            names(list.getValue(), "Projects", projects);
        EnvironmentForm form = new EnvironmentForm(new DefaultBOuid(), "EnvironmentInfo");
        form.setAttributeValue(null, uid("EnvironmentList"), list);
        return form;
    }

    private static void names(Replica replica, String className, String... names) {
        ClassDef classDef = replica.createClassDef(className);
        classDef.getAttributes().add(new AttributeDef("Name", AttributeType.String));
        for (String name : names)
            classDef.createInstance().setValue(0, name);
    }

    @Test
    public void rendersTheEnvironmentPageAndReturnsTheChoice() throws Exception {
        ReplicaHolder list = new ReplicaHolder();
        EnvironmentForm form = form(list, "Alpha", "Beta");
        CATFrame frame = new CATFrame(new CATSession("jdoe"));

        assertSame(frame, form.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", frame));
        assertEquals("PPREnvInfoForm", ((CATDialog) frame.getChildren().nextElement()).getName());
        // The greeting is built from the session's user name, so "jdoe" gives "Welcome jdoe".
        assertEquals("Welcome jdoe", ((CATLabel) widget(frame, "LabelWelcome")).getTitle());
        CATComboBox roles = (CATComboBox) widget(frame, "ComboRole");
        CATComboBox projects = (CATComboBox) widget(frame, "ComboProject");
        assertArrayEquals(new String[] {"Designer", "Reviewer", "Admin"}, roles.getItems());
        assertArrayEquals(new String[] {"Alpha", "Beta"}, projects.getItems());

        // Index 1 selects the second item of each combo, so the form must report "Reviewer" and
        // "Beta".
        roles.setSelection(1);
        projects.setSelection(1);
        assertEquals("Reviewer", form.getAttributeValue(uid("Environment")));
        assertEquals("Beta", form.getAttributeValue(uid("Project")));
        assertSame(list, form.getAttributeValue(uid("EnvironmentList")));
    }

    @Test
    public void hidesProjectsAndGreetsAnonymousUsers() throws Exception {
        EnvironmentForm form = form(new ReplicaHolder());
        // Before any rendering both choices read as null.
        assertNull(form.getAttributeValue(uid("Environment")));
        assertNull(form.getAttributeValue(uid("Project")));

        Hashtable renderingInfos = new Hashtable();
        CATFrame frame = new CATFrame(new CATSession("Anonymous"));
        renderingInfos.put("CATFrame", frame);
        assertSame(frame, form.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", renderingInfos));
        // A session named "Anonymous" gets an empty name after "Welcome ", unlike "jdoe" in the
        // first test.
        assertEquals("Welcome ", ((CATLabel) widget(frame, "LabelWelcome")).getTitle());
        // Without a Projects table both the project label and the project combo are hidden.
        assertFalse(widget(frame, "LabelProject").getVisibility());
        assertFalse(widget(frame, "ComboProject").getVisibility());
        ((CATComboBox) widget(frame, "ComboRole")).setSelection(2);
        assertEquals("Admin", form.getAttributeValue(uid("Environment")));
        // Project stays null even after a role is chosen, because there is no project combo to
        // read.
        assertNull(form.getAttributeValue(uid("Project")));

        // A session with a null user name also gives the empty greeting; rendering again onto a
        // second frame must work as well.
        CATFrame nameless = new CATFrame(new CATSession(null));
        form.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", nameless);
        assertEquals("Welcome ", ((CATLabel) widget(nameless, "LabelWelcome")).getTitle());
    }
}
