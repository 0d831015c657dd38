/*
 * Builds a fresh replica fixture on each call, so tests never share rows. Parts has four columns
 * and three rows, PeopleList one column and no rows. A helper joins one column's values by name in
 * row order for assertions.
 */
package com.lanvebex.PPRNPEWS.utils;

import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import java.sql.Date;

/** A holder of a replica with the tables Parts (Name, Qty, Created, Owner) and PeopleList (ID_User). */
class PartsReplica {

    static ReplicaHolder holder() {
        Replica replica = new Replica("Parts");
        ClassDef parts = replica.createClassDef("Parts");
        parts.getAttributes().add(new AttributeDef("Name", AttributeType.String));
        parts.getAttributes().add(new AttributeDef("Qty", AttributeType.Integer));
        parts.getAttributes().add(new AttributeDef("Created", AttributeType.Date));
        parts.getAttributes().add(new AttributeDef("Owner", AttributeType.String));
        // Values are given in attribute order: name, quantity, date, owner.
        row(parts, "bolt", 12, Date.valueOf("2024-03-01"), "ann");
        row(parts, "Axle", 3, Date.valueOf("2023-11-20"), "bob");
        // cam has no owner, so its Owner cell stays unset; several sort and convertor tests depend
        // on that.
        row(parts, "cam", 7, Date.valueOf("2025-01-05"));
        replica.createClassDef("PeopleList").getAttributes().add(new AttributeDef("ID_User", AttributeType.String));
        ReplicaHolder holder = new ReplicaHolder();
        holder.setValue(replica);
        return holder;
    }

    /**
     * Sets values by position, so they must follow the attribute order; a shorter list leaves the
     * remaining cells unset.
     */
    static Instance row(ClassDef classDef, Object... values) {
        Instance instance = classDef.createInstance();
        for (int i = 0; i < values.length; i++)
            instance.setValue(i, values[i]);
        return instance;
    }

    /** @return the values of column in the rows of table, in order */
    static String column(ReplicaHolder holder, String table, String column) {
        StringBuilder values = new StringBuilder();
        ClassDef classDef = holder.getValue().getClasses().getItem(table);
        for (int i = 0; i < classDef.getInstances().getCount(); i++)
            values.append(PPRReplicaServices.getInstanceValue(classDef.getInstances().getItem(i), column)).append(' ');
        return values.toString().trim();
    }
}
