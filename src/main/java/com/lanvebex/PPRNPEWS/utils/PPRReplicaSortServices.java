/*
 * Sorts the rows of one named table in a replica by a single attribute and publishes the result as
 * a new replica in the shared holder. Before sorting, sort checks and updates the flag row of the
 * meta-model class built by PPRReplicaServices, and skips the work when the stored flag already
 * matches the requested order. The sorted rows are copied into a fresh replica built by
 * cloneReplica and cloneClassDef. The holder is then switched to it, and only after that is the
 * old replica emptied.
 */
package com.lanvebex.PPRNPEWS.utils;

import com.lanvebex.catjsystem.CATIComparator;
import com.lanvebex.catjsystem.CATSortServices;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDefList;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.ClassDefSet;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.InstanceSet;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import java.text.Collator;
import java.util.Date;

/**
 * Provides replica sort facilities
 * @see ReplicaHolder
 * @see Replica
 * @see ClassDef
 * @see Instance
 */
public class PPRReplicaSortServices {

  private static final String COMPONENT_NAME = "PPRNPEWebServices";
  private static CATIMonitor _trace = CATMonitorManager.get(COMPONENT_NAME);

  /**
   * Holder and table are fixed at construction; each sort replaces the replica inside the holder,
   * not the holder itself.
   */
  private ReplicaHolder _replicaHolder=null;
  private String _tableName=null;


  public PPRReplicaSortServices(ReplicaHolder rh, String tableName) {
	_replicaHolder = rh;
	_tableName = tableName; 
  }
    

  /**
   * Sort replica table rows
   *
   * @param fieldName    name of criteria attribute
   * @param ascending    sort order
   */
  public void sort(String fieldName,boolean ascending) {
    
	// Unlike the model builder, this trace is not gated by a tracing level.
	_trace.traceText("PPRReplicaSortServices sort attributeName="+fieldName);
	
    if (_replicaHolder != null) {
	  Replica replica = null;
	  // Same codes as the model's sort flags: 1 for ascending, 2 for descending.
	  int sortOrder = 2;
	  if (ascending) sortOrder = 1;

	  // ************************************ update Model Sort instance
	  ClassDef classDef = null;
	  replica = _replicaHolder.getValue();
      ClassDefSet classDefSet = replica != null ? replica.getClasses() : null;
	  if (replica != null && classDefSet!=null) {
	    ClassDef modelClassDef = classDefSet.getItem(PPRReplicaServices.META_MODEL);
	    classDef = classDefSet.getItem(_tableName);
	    if (modelClassDef!=null) {
	      // Position 1 is the second instance created by checkReplicaClasses, which holds the sort
	      // flags.
	      Instance instSort = modelClassDef.getInstances().getItem(1);
	      int index = PPRReplicaServices.getAttributeIndex(modelClassDef.getAttributes(),fieldName);
	      if (index!=-1) {
	        Integer order = (Integer)instSort.getValue(index);
	        if (order!=null) {
	          // Only one column keeps a non-zero flag: all are reset to 0, then the requested one
	          // is set. For example, sorting Name descending after Date ascending leaves Date at 0
	          // and Name at 2.
	          if (order.intValue() != sortOrder) {
			    int s = modelClassDef.getAttributes().getCount();
			    for (int i = 0;i<s;i++) {
		          instSort.setValue(i, new Integer(0));
			    }
			    instSort.setValue(index, new Integer(sortOrder));
			  } else {
			    _trace.traceText("PPRReplicaSortServices Already sorted !");
				// Clearing classDef skips the sort below. If the model is missing, the field is
				// absent from it or its flag is null, the sort still runs without touching any
				// flag.
				classDef = null;
			  }
	        }
	      }
	    } 
	  }
	    

	  
      if (classDef != null) {
        // May be -1 when the table lacks the field; the comparator then reports all rows equal.
        int index = PPRReplicaServices.getAttributeIndex(classDef.getAttributes(),fieldName);
	      _trace.traceText("PPRReplicaSortServices attributeIndex="+index);
		  InstanceSet instances = classDef.getInstances();
		  int nbInstances = instances.getCount();
		  if (nbInstances>0) {
	        Instance[] tbl = new Instance[nbInstances];
	        for (int i = 0; i < nbInstances; i++)
		      tbl[i] = instances.getItem(i);
	        // Sorting works on a copied array and leaves the old instance set untouched until
	        // cleanup.
	        CATSortServices.sort(tbl, new ResultSetComparator(index), ascending);

	        // The model flags were updated in place on the old replica before this point, so the
	        // clone carries the new sort flag.
	        Replica newReplica = cloneReplica(replica,_tableName);
	        // The sorted table is rebuilt with its attributes but no rows; rows are added below in
	        // sorted order.
	        ClassDef newClassDef = cloneClassDef(classDef,newReplica,false);
	    		
	        Instance newInstance = null;
	        int attributesCount = classDef.getAttributes().getCount();
	        for (int i = 0; i < nbInstances; i++) {
		      newInstance = newClassDef.createInstance();
		        for (int j = 0; j < attributesCount; j++) {
			      Object value = tbl[i].getValue(j);
			      // Null values are left unset, as in cloneClassDef.
			      if (value!=null)
				    newInstance.setValue(j, value);
		        }
	        }

    		// switches intances in holder
	        _replicaHolder.setValue(newReplica);

			//cleanup old replica after the switch
			PPRReplicaServices.cleanReplicaClasses(replica);
	      }
      }
    }
  }

  /**
   * Private class helper for ResultSet sort
   *
   */
  private class ResultSetComparator implements CATIComparator {
  	private int _index=-1;
  	private Collator _collator = null;

	/**
	 * SECONDARY strength in the default locale ignores case differences but still tells accents
	 * apart, so "abc" and "ABC" compare equal.
	 */
	public ResultSetComparator(int index){
	  _index=index;
	  _collator = Collator.getInstance();
	  _collator.setStrength(Collator.SECONDARY);
	}

	public int compareIntegers(Integer a, Integer b){
	  if(a == null) return b == null ? 0 : -1;
	  if(b == null) return 1;
	  int intA = a.intValue();
	  int intB = b.intValue();
	  return intA < intB ? -1 : intA == intB ? 0 : 1;
	}

	public int compareDates(Date a, Date b){
		if(a == null) return b == null ? 0 : -1;
		if(b == null) return 1;
		return a.before(b) ? -1 : a.equals(b) ? 0 : 1;
	}

	public int compare(Object rs1, Object rs2){
	  // An unresolved column leaves every pair equal.
	  if(_index == -1) return 0;
	  Object a = null;
	   Object b = null;
	  a = ((Instance) rs1).getValue(_index);
	  b = ((Instance) rs2).getValue(_index);

	   // Numeric or date comparison happens only when both values share that type; any other mix
	   // falls back to text. For example, Integer 10 against String "9" compares "10" with "9" and
	   // sorts 10 first.
	   if((a instanceof Integer) && (b instanceof Integer))
		  return compareIntegers((Integer)a, (Integer)b);
	  if((a instanceof Date) && (b instanceof Date))
		  return compareDates((Date)a, (Date)b);

	  // Nulls become empty strings, so they sort before any non-empty text.
	  String a_str = a == null ? "" : a.toString();
	  String b_str = b == null ? "" : b.toString();

	  return _collator.compare(a_str, b_str);
	}
  };

  
  private Replica cloneReplica(Replica replica,String criteriaTable) {
  	String s = replica.getName();
  	Replica newReplica = new Replica(s);
    ClassDefSet classDefSet = replica.getClasses();

    for (int i = 0; i < classDefSet.getCount(); i++) {
	  ClassDef classDef = classDefSet.getItem(i);
	  String className = classDef.getName();
	  // Every class except the sorted table is copied with its rows, including the meta-model
	  // class when present.
	  if (!className.equals(criteriaTable)) {
	  	cloneClassDef(classDef,newReplica,true);
	  }
    }

	return newReplica;
  }

  private ClassDef cloneClassDef(ClassDef classDef,Replica newReplica,boolean instances) {
	String name = classDef.getName();
    ClassDef newClassDef = newReplica.createClassDef(name);

    AttributeDefList attributesList = classDef.getAttributes();
    int attributesCount = attributesList.getCount();
    AttributeDef attributeDef = null;
    for (int i = 0; i < attributesCount; i++) {
		  attributeDef = attributesList.getItem(i);
		  name = attributeDef.getName();
		  AttributeType type = attributeDef.getAttributeType();
		  // Fresh definitions with the same name and type, so the copy shares no definition
		  // objects with the source.
		  AttributeDef newAttrDef = new AttributeDef(name, type);
		  AttributeDefList newAttributeList = newClassDef.getAttributes();
		  newAttributeList.add(newAttrDef);
	}

    if (instances) {

		    InstanceSet instances2 = classDef.getInstances();
		    int nbInstance = instances2.getCount();

		    Instance newInstance = null;
		    Instance instance = null;
		    for (int i = 0; i < nbInstance; i++) {
			  instance = instances2.getItem(i);

			  newInstance = newClassDef.createInstance();
			    // Values are copied by position, which relies on the new class having the
			    // attribute order built above.
			    for (int j = 0; j < attributesCount; j++) {
				  Object value = instance.getValue(j);
				  if (value!=null)
				    newInstance.setValue(j, value);
			    }
		    }
	}

	return newClassDef;
  }
  
}
