/*
 * Checks the replica utilities on the PartsReplica fixture. The meta-model class holds one column
 * per data column, with a type code in its first row and a sort code in its second. It is built
 * for every class or for one class, and an existing meta model is left alone. The tests also check
 * reading and writing instance values by column name, emptying classes and replicas, the numeric
 * column type codes, and the livename test.
 */
package com.lanvebex.PPRNPEWS.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import org.junit.Test;

public class PPRReplicaServicesTest {

    /** @return each meta-model column with its type code and sort code */
    static String metaModel(ReplicaHolder holder) {
        ClassDef model = holder.getValue().getClasses().getItem(PPRReplicaServices.META_MODEL);
        String columns = "";
        for (int i = 0; i < model.getAttributes().getCount(); i++) {
            String name = model.getAttributes().getItem(i).getName();
            columns += name + "=" + PartsReplica.column(holder, PPRReplicaServices.META_MODEL, name) + " ";
        }
        return columns.trim();
    }

    @Test
    public void checkReplicaClassesBuildsTheMetaModel() {
        ReplicaHolder holder = PartsReplica.holder();
        // Sorting by Qty descending is recorded as sort code 2; the ascending sort in
        // PPRReplicaSortServicesTest gives 1, and unsorted columns get 0.
        PPRReplicaServices.checkReplicaClasses(holder, null, new PPRCriteriaSort("Qty", false));
        // With no class named, columns of both Parts and PeopleList appear. String columns give 0,
        // Integer 1 and Date 10, while Owner and ID_User, although String, give 11.
        assertEquals("Name=0 0 Qty=1 2 Created=10 0 Owner=11 0 ID_User=11 0", metaModel(holder));

        ReplicaHolder models = PartsReplica.holder();
        // checkReplicaModels with the same arguments must build the same meta model.
        PPRReplicaServices.checkReplicaModels(models, null, new PPRCriteriaSort("Qty", false));
        assertEquals(metaModel(holder), metaModel(models));
    }

    @Test
    public void metaModelOfOneClassIsBuiltOnce() {
        ReplicaHolder holder = PartsReplica.holder();
        // Naming PeopleList limits the meta model to that class's only column.
        PPRReplicaServices.checkReplicaModels(holder, "PeopleList");
        assertEquals("ID_User=11 0", metaModel(holder));

        // an existing meta model is kept as it is
        PPRReplicaServices.checkReplicaClasses(holder, null, new PPRCriteriaSort("ID", true));
        assertEquals("ID_User=11 0", metaModel(holder));
        // Three classes: Parts, PeopleList and the meta model, so no second meta model was added.
        assertEquals(3, holder.getValue().getClasses().getCount());
    }

    @Test
    public void instanceValuesByColumnNameAndCleaning() {
        Replica replica = PartsReplica.holder().getValue();
        ClassDef parts = replica.getClasses().getItem("Parts");
        Instance bolt = parts.getInstances().getItem(0);

        PPRReplicaServices.setInstanceValue(bolt, "Qty", 5);
        // Price is not a column of Parts, so this write changes nothing: reading it gives null and
        // the slot after Owner (index 4) stays unset.
        PPRReplicaServices.setInstanceValue(bolt, "Price", 9);
        assertEquals(5, PPRReplicaServices.getInstanceValue(bolt, "Qty"));
        assertNull(PPRReplicaServices.getInstanceValue(bolt, "Price"));
        // The write to Qty did not disturb the Name value at index 0.
        assertEquals("bolt", bolt.getValue(0));
        assertNull(bolt.getValue(4));

        // Cleaning a class removes both its rows and its attributes; cleaning the replica then
        // removes every class.
        PPRReplicaServices.cleanReplicaClassDef(parts);
        assertEquals(0, parts.getInstances().getCount());
        assertEquals(0, parts.getAttributes().getCount());
        PPRReplicaServices.cleanReplicaClasses(replica);
        assertEquals(0, replica.getClasses().getCount());
    }

    @Test
    public void columnTypesAndLivenames() {
        ClassDef tasks = new Replica("r").createClassDef("Tasks");
        AttributeDef count = new AttributeDef("OwnerCount", AttributeType.Integer);
        tasks.getAttributes().add(count);
        AttributeDef due = new AttributeDef("Due", AttributeType.Date);
        tasks.getAttributes().add(due);
        AttributeDef id = new AttributeDef("ID_Task", AttributeType.String);
        tasks.getAttributes().add(id);

        // OwnerCount is an Integer yet gives 11 like Owner, Due as a Date gives 10, and ID_Task as
        // a String gives 0.
        assertEquals(11, PPRReplicaServices.getColumnType(count));
        assertEquals(10, PPRReplicaServices.getColumnType(due));
        assertEquals(0, PPRReplicaServices.getColumnType(id));
        // The convertor decides by column and class name: ID_User in PeopleList and any column in
        // USER_ATTRIBUTE give 11, while Task in PeopleList gives 0.
        assertEquals(11, WSDatasConvertor.getColumnType("ID_User", "PeopleList"));
        assertEquals(11, WSDatasConvertor.getColumnType("Task", "USER_ATTRIBUTE"));
        assertEquals(0, WSDatasConvertor.getColumnType("Task", "PeopleList"));

        assertTrue(PPRReplicaServices.isLivename("X_C_LASTMOD_USER"));
        assertTrue(PPRReplicaServices.isLivename("ResponsibleName"));
        // Lowercase "owner" is not a livename, and a null name gives false.
        assertFalse(PPRReplicaServices.isLivename("owner"));
        assertFalse(PPRReplicaServices.isLivename(null));
    }
}
