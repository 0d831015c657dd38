/*
 * Checks table sorting. A sort writes a new replica into the holder and leaves the old one with no
 * classes; the order is recorded in the meta-model sort row when there is one. Asking again for
 * the order already recorded keeps the current replica, while without a meta model every call
 * sorts again.
 */
package com.lanvebex.PPRNPEWS.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import org.junit.Test;

public class PPRReplicaSortServicesTest {

    @Test
    public void sortsTheTableInANewReplica() {
        ReplicaHolder holder = PartsReplica.holder();
        PPRReplicaServices.checkReplicaClasses(holder, null, new PPRCriteriaSort("Qty", false));
        Replica before = holder.getValue();
        PPRReplicaSortServices sorter = new PPRReplicaSortServices(holder, "Parts");

        // Ascending by Qty 3, 7, 12 gives Axle, cam, bolt, and the recorded sort code of Qty
        // changes from 2 to 1.
        sorter.sort("Qty", true);
        assertNotSame(before, holder.getValue());
        assertEquals(0, before.getClasses().getCount());
        assertEquals("Axle cam bolt", PartsReplica.column(holder, "Parts", "Name"));
        assertEquals("Name=0 0 Qty=1 1 Created=10 0 Owner=11 0 ID_User=11 0",
                PPRReplicaServicesTest.metaModel(holder));

        // Rows move whole: after sorting by Name descending, the Owner column follows as cam's
        // unset value, then bolt's ann, then Axle's bob.
        sorter.sort("Name", false);
        assertEquals("cam bolt Axle", PartsReplica.column(holder, "Parts", "Name"));
        assertEquals("null ann bob", PartsReplica.column(holder, "Parts", "Owner"));
        Replica sorted = holder.getValue();
        // Name descending is already recorded, so the holder keeps the same replica.
        sorter.sort("Name", false);
        assertSame(sorted, holder.getValue());
    }

    @Test
    public void sortsWithoutMetaModelAndComparesByType() {
        ReplicaHolder holder = PartsReplica.holder();
        PPRReplicaSortServices sorter = new PPRReplicaSortServices(holder, "Parts");

        // Descending by date: cam 2025, bolt 2024, Axle 2023.
        sorter.sort("Created", false);
        assertEquals("cam bolt Axle", PartsReplica.column(holder, "Parts", "Name"));
        // without a meta model the same order is asked again and sorted again
        Replica sorted = holder.getValue();
        sorter.sort("Created", false);
        assertNotSame(sorted, holder.getValue());

        // text ignores case, an unset value sorts first
        sorter.sort("Name", true);
        assertEquals("Axle bolt cam", PartsReplica.column(holder, "Parts", "Name"));
        // Owner ascending puts cam (unset) first, then bolt (ann) and Axle (bob).
        sorter.sort("Owner", true);
        assertEquals("cam bolt Axle", PartsReplica.column(holder, "Parts", "Name"));
    }
}
