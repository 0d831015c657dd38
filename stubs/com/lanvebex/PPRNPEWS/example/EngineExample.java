package com.lanvebex.PPRNPEWS.example;

import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSColumnDef;
import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSDatasResultSet;
import com.lanvebex.PPRNPEWS.process.form.EnvironmentForm;
import com.lanvebex.PPRNPEWS.process.form.JDialogRendererForm;
import com.lanvebex.PPRNPEWS.utils.PPRReplicaServices;
import com.lanvebex.PPRNPEWS.utils.PPRReplicaSortServices;
import com.lanvebex.PPRNPEWS.utils.WSDatasConvertor;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATSession;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;
import com.lanvebex.defaultkit.BOEngineImpl.DefaultBOUserExeContext;
import com.lanvebex.defaultkit.BOEngineImpl.type.DefaultBOuid;
import com.lanvebex.defaultkit.BOEngineImpl.type.StringBOuid;

import java.sql.Date;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/* Plays the part of the platform's process engine (the engine's side, not the module): renders the
 * two forms on a user's frame, and calls the replica utilities as a web-service action would. */
public class EngineExample {

    public static void main(String[] args) throws Exception {
        DefaultBOUserExeContext context = new DefaultBOUserExeContext();
        CATSession session = new CATSession("jdoe");

        // environment info page
        Replica environments = new Replica("EnvironmentList");
        table(environments, "Roles", NAME, TEXT, new Object[][] {{"Designer"}, {"Reviewer"}, {"Admin"}});
        table(environments, "Projects", NAME, TEXT, new Object[][] {{"Alpha"}, {"Beta"}});
        EnvironmentForm envForm = new EnvironmentForm(new DefaultBOuid(), "EnvironmentInfo");
        envForm.setAttributeValue(context, new StringBOuid(null, "EnvironmentList"), holder(environments));
        CATFrame frame = new CATFrame(session);
        envForm.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", frame);
        CATComboBox roles = (CATComboBox) widget(frame, "ComboRole");
        CATComboBox projects = (CATComboBox) widget(frame, "ComboProject");
        System.out.println(((CATLabel) widget(frame, "LabelWelcome")).getTitle());
        System.out.println("roles " + Arrays.toString(roles.getItems()) + ", projects " + Arrays.toString(projects.getItems()));
        roles.setSelection(1);
        projects.setSelection(1);
        System.out.println("Environment=" + envForm.getAttributeValue(new StringBOuid(null, "Environment"))
                + " Project=" + envForm.getAttributeValue(new StringBOuid(null, "Project")));

        // a run page copied from its model form
        JDialogRendererForm model = new JDialogRendererForm(new DefaultBOuid(), "TitlePageForm");
        model.setAttributeDefinition(new StringBOuid(null, "Title"), () -> "java.lang.String");
        JDialogRendererForm page = (JDialogRendererForm) model.newInstance(context, null, "TitlePageForm");
        page.setAttributeValue(context, new StringBOuid(null, "XMLDlgFile"), "TitlePage");
        page.setAttributeValue(context, new StringBOuid(null, "Title"), "Hello");
        Hashtable renderingInfos = new Hashtable();
        renderingInfos.put("CATFrame", new CATFrame(session));
        page.getRenderer().getRepresentation("JDIALOG_DESCRIPTION", renderingInfos);
        System.out.println("page #" + page.instanciate + " Title=" + page.getAttributeValue(new StringBOuid(null, "Title"))
                + " onNext=" + page.onNext());

        // a web-service action on a replica
        Replica replica = new Replica("Parts");
        table(replica, "Parts", new String[] {"Name", "Qty", "Created"},
                new AttributeType[] {AttributeType.String, AttributeType.Integer, AttributeType.Date},
                new Object[][] {{"bolt", 12, Date.valueOf("2024-03-01")}, {"Axle", 3, Date.valueOf("2023-11-20")},
                        {"cam", 7, Date.valueOf("2025-01-05")}});
        ReplicaHolder parts = holder(replica);
        PPRReplicaServices.checkReplicaClasses(parts, null);
        new PPRReplicaSortServices(parts, "Parts").sort("Qty", true);
        WSDatasResultSet result = WSDatasConvertor.convertFrom(parts, "Parts");
        for (DefaultWSColumnDef column : result.getMetaData().getColumns())
            System.out.print(column.getName() + "(" + column.getValueType() + ") ");
        System.out.println();
        for (Object[] row : result.getResultSet().getRows())
            System.out.println(Arrays.toString(row));
    }

    private static final String[] NAME = {"Name"};
    private static final AttributeType[] TEXT = {AttributeType.String};

    /** Adds a class to the replica: its columns, each of the type at the same place, and its rows. */
    private static void table(Replica replica, String name, String[] columns, AttributeType[] types, Object[][] rows) {
        ClassDef classDef = replica.createClassDef(name);
        for (int i = 0; i < columns.length; i++)
            classDef.getAttributes().add(new AttributeDef(columns[i], types[i]));
        for (Object[] row : rows) {
            Instance instance = classDef.createInstance();
            for (int i = 0; i < row.length; i++)
                instance.setValue(i, row[i]);
        }
    }

    private static ReplicaHolder holder(Replica replica) {
        ReplicaHolder holder = new ReplicaHolder();
        holder.setValue(replica);
        return holder;
    }

    /** @return the widget of that name below parent, or null */
    public static CATDialog widget(CATDialog parent, String name) {
        Enumeration children = parent.getChildren();
        while (children != null && children.hasMoreElements()) {
            CATDialog child = (CATDialog) children.nextElement();
            CATDialog found = name.equals(child.getName()) ? child : widget(child, name);
            if (found != null)
                return found;
        }
        return null;
    }
}
