/*
 * Checks conversion of a replica into a web-service result. The columns are UID followed by the
 * attribute columns, each with a type code, and there is one row per instance with its UID first.
 * Naming a table converts only that class, while null merges every class into one column list and
 * appends their rows class by class. Unset String cells become "", and other unset cells stay
 * null.
 */
package com.lanvebex.PPRNPEWS.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSColumnDef;
import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSDatasResultSet;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import java.sql.Date;
import java.util.List;
import org.junit.Test;

public class WSDatasConvertorTest {

    @Test
    public void convertsOneTableWithItsColumnDefinitions() {
        WSDatasResultSet result = WSDatasConvertor.convertFrom(PartsReplica.holder(), "Parts");

        DefaultWSColumnDef[] columns = result.getMetaData().getColumns();
        String names = "";
        int[] types = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            names += columns[i].getName() + " ";
            types[i] = columns[i].getValueType();
        }
        // PeopleList's ID_User is absent because only Parts was asked for.
        assertEquals("UID Name Qty Created Owner ", names);
        // The type codes are UID 0, Name 0, Qty 1, Created 10 and Owner 11.
        assertArrayEquals(new int[] {0, 0, 1, 10, 11}, types);
        List<Object[]> rows = result.getResultSet().getRows();
        assertEquals(3, rows.size());
        // Parts has no _WS_UID_ column, so each UID is "".
        assertArrayEquals(new Object[] {"", "bolt", 12, Date.valueOf("2024-03-01"), "ann"}, rows.get(0));
        // cam's unset Owner is a String column, so it becomes "".
        assertArrayEquals(new Object[] {"", "cam", 7, Date.valueOf("2025-01-05"), ""}, rows.get(2));
    }

    @Test
    public void unsetCellsUidAndAllTables() {
        ReplicaHolder holder = PartsReplica.holder();
        ClassDef parts = holder.getValue().getClasses().getItem("Parts");
        // This nut row sets only Name, so its Qty and Created stay null and its Owner becomes "".
        PartsReplica.row(parts, "nut");
        ClassDef orders = holder.getValue().createClassDef("Orders");
        orders.getAttributes().add(new AttributeDef(PPRReplicaServices.ATTRIBUTE_UID, AttributeType.Integer));
        PartsReplica.row(orders, 42);

        List<Object[]> rows = WSDatasConvertor.convertFrom(holder, null).getResultSet().getRows();

        // columns UID Name Qty Created Owner ID_User _WS_UID_: Parts' four rows, then Orders' row,
        // whose UID is its _WS_UID_ value as text
        assertEquals(5, rows.size());
        // ID_User is an unset String and becomes "", while _WS_UID_ is an unset Integer and stays
        // null.
        assertArrayEquals(new Object[] {"", "nut", null, null, "", "", null}, rows.get(3));
        assertArrayEquals(new Object[] {"42", "", null, null, "", "", 42}, rows.get(4));
    }
}
