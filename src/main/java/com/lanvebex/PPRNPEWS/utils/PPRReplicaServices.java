/*
 * Builds and maintains a meta-model class, named by META_MODEL, in a replica. Its attributes
 * mirror the attribute names of the other classes, and its two instances hold each column's
 * numeric type code and its sort flag. Name lookups all go through getAttributeIndex, which the
 * value accessors and the model builder share. getColumnType turns an attribute definition, a
 * class name or a header into the code 0, 1, 10 or 11. The model is built once:
 * checkReplicaClasses does nothing when a class with that name already exists, so later attribute
 * changes are not reflected. The clean methods empty a replica class by class.
 */
package com.lanvebex.PPRNPEWS.utils;

import com.lanvebex.PPRNBbase.query.PPRCriteriaSort;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDefList;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.ClassDefSet;
import com.lanvebex.catjsystem.catjsyreplica.Element;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import java.util.Enumeration;
import java.util.Hashtable;

public class PPRReplicaServices
{
	private static final String COMPONENT_NAME = "PPRNPEWebServices";
	/**
	 * Shared monitor; every trace in this class is guarded by tracing level 1.
	 */
	private static CATIMonitor _trace = CATMonitorManager.get(COMPONENT_NAME);

	/**
	 * Name of the meta-model class; the sort service also uses it to find the stored sort flags.
	 */
	public static final String META_MODEL = "_AllModel_";
	/**
	 * Name of the attribute that WSDatasConvertor falls back to when a row has no value for its
	 * UID column.
	 */
	public static final String ATTRIBUTE_UID = "_WS_UID_";

  public static final int getAttributeIndex(AttributeDefList attrList,String field)
  {
    // Linear scan that returns the first position whose name equals field exactly, case-sensitive;
    // it gives -1 for a null list, a null field or no match, so callers must test for -1 before
    // indexing.
    int idx = -1;
    if (attrList == null || field==null) return idx;

    int elementSize = attrList.getCount();
    for (int i = 0; i < elementSize; i++) {
      Element item = attrList.getItem(i);
      if (field.equals(item.getName())) {
        idx = i;
        break;
      }
    }
    return idx;
  }
    
  public static final Object getInstanceValue(Instance inst, String columnName)
  {
  	Object o = null;
  	// Resolves the column by name through the instance's own class definition on each call, so a
  	// name missing from that class yields null rather than an error.
  	int idx = getAttributeIndex(inst.getClassDef().getAttributes(),columnName);
  	if (idx!=-1)
  		o = inst.getValue(idx);
    return o;
  }
    
    
    public static final void setInstanceValue(Instance inst, String columnName,Object value)
    {
      // An unknown column name is silently ignored and no attribute is added.
      int idx = getAttributeIndex(inst.getClassDef().getAttributes(),columnName);
      if (idx!=-1)
              inst.setValue( idx, value);
    }

 /**
 * Create a specific ClassDef for meta-model in the passed replica.<br>
 * in the replica (template), check if "_AllModel_" class is present <br>
 * if it's not, create it <br>
 * go through  all other classes, and retrieve attributes names (AttributeDef) <br>
 * in AllModel, check if existing attributes, if not exist add it <br>
 * in AllModel fill value column with column type(see getColumnType)
 */

  public static final void checkReplicaClasses (ReplicaHolder selectedRep, String env) {
	    checkReplicaClasses(selectedRep, env, null);
    }
 	  
    
  public static final void checkReplicaClasses (ReplicaHolder selectedRep, String env,PPRCriteriaSort sort) {
    // Nothing happens unless the holder, its replica and its class set are non-null and no
    // META_MODEL class exists yet; an existing model is never rebuilt or updated.
    if (selectedRep != null) {

      Replica basedeDonnee = null;

      basedeDonnee = selectedRep.getValue();
      AttributeDef attrDef = null;
      if (basedeDonnee != null) {
	      ClassDefSet classDefSet = basedeDonnee.getClasses();
	      if (classDefSet != null && classDefSet.getItem(META_MODEL) == null) {
			           
		    // The model class is created before the scan, so the loop below skips it by name if
		    // the set now contains it.
		    ClassDef envClassDefModel = basedeDonnee.createClassDef(META_MODEL);
	
	        AttributeDefList attListModel = envClassDefModel.getAttributes();
	        
	        ClassDef currentClassDef = null;

	        // collect attributes informations
	        Hashtable colInfo = new Hashtable();
	  
	        for (int i = 0; i < classDefSet.getCount(); i++) {
	          currentClassDef = classDefSet.getItem(i);

	          String currentEnv = currentClassDef.getName();

	          // With env given, only the class of that exact name contributes columns; with env
	          // null, every class except the model does.
	          if (META_MODEL.equals(currentEnv) || (env!=null && !env.equals(currentEnv)))
	        	  continue;

	          if (_trace.isTracing(1)) 
	        	  _trace.traceText("PPRReplicaServices.checkReplicaClasses" + " className="+currentEnv);
	
	          AttributeDefList oneAttributeList = currentClassDef.getAttributes();
	          int elementSize2 = oneAttributeList.getCount();
	
	          if (_trace.isTracing(1)) 
	        	  _trace.traceText("PPRReplicaServices.checkReplicaClasses" + " # attributeDefList="+elementSize2);
	
	          if (elementSize2>0) {
	            try {
		              for (int k = 0; k < elementSize2; k++) {
		                attrDef = oneAttributeList.getItem(k);
		                String attrName = attrDef.getName();
		                // A name already added from an earlier class is skipped, so for duplicate
		                // names the first class's type wins. Every model column is Integer because
		                // it stores a type code or a sort flag, not data.
		                if (getAttributeIndex(attListModel,attrName)==-1) {
		              	  attListModel.add(new AttributeDef(attrName, com.lanvebex.catjsystem.catjsyreplica.AttributeType.Integer));
		              	  colInfo.put(attrName,new Integer(getColumnType(attrDef)));
		                }
		              }
	            }catch (Exception e) {e.printStackTrace();}
	          }
	        }

	        // first entry holds the column types, second one the sort order
	        Instance instModel = envClassDefModel.createInstance();
	        // The second instance created holds the sort flags; the sort service reads it at
	        // position 1.
	        Instance instSort = envClassDefModel.createInstance();
	
	        // set attributes types
	        Enumeration iter = colInfo.keys();
	        while (iter.hasMoreElements()) {
	          String key = (String)iter.nextElement();
	          
	          // Each key is written through its own resolved index, so the unordered Hashtable
	          // enumeration does not matter.
	          instModel.setValue(getAttributeIndex(attListModel,key),colInfo.get(key));
	          
	          // This is a prefix match, so a sort on "Owner" also flags "OwnerName". Flag 1 means
	          // ascending, 2 descending and 0 unsorted, the same codes PPRReplicaSortServices
	          // compares against.
	          if (sort!=null && key.startsWith(sort.getAttributeName())) {
	        	  int order = sort.getAscending()?1:2;
	        	  instSort.setValue(getAttributeIndex(attListModel,key),new Integer(order));
	          } else {
	        	  instSort.setValue(getAttributeIndex(attListModel,key),new Integer(0));
	          }
	        }
			
	      }
      }
    }
  }

  
  /**
   * Alias of checkReplicaClasses with no sort.
   */
  public static final void checkReplicaModels (ReplicaHolder selectedRep, String env) {
	    checkReplicaClasses(selectedRep, env);
	  }
 	  
  public static final void checkReplicaModels (ReplicaHolder selectedRep, String env,PPRCriteriaSort sort) {
	    checkReplicaClasses(selectedRep, env, sort);
  }

 
  /**
   * Looks for contained ClassDef in Replica
   * read each instances and remove it
   *
   **/
  public static final void cleanReplicaClasses (Replica replica) {
	if (replica != null) {
	  ClassDefSet classDefSet = replica.getClasses();
	  for(int i=0;i<classDefSet.getCount();i++)
	  {
	    ClassDef classDef = classDefSet.getItem(i);
	
	    cleanReplicaClassDef(classDef);
	
	    // remove(i--) keeps i at 0, so each pass clears and drops the current first class until
	    // the set is empty; the class set must be non-null.
	    classDefSet.remove(i--);
	  }
	}
  }
  
  /**
   * Removes all instances and attribute definitions of a ClassDef
   *
   **/
  public static final void cleanReplicaClassDef (ClassDef classDef) {
	if (classDef != null) {
	  com.lanvebex.catjsystem.catjsyreplica.InstanceSet instSet = classDef.getInstances();
	  if(instSet!=null)
	  {
	    // Attributes are only dropped when the class has an instance set; the same remove(i--)
	    // loop removes position 0 until none remain.
	    instSet.removeAll();
	    AttributeDefList attrSet = classDef.getAttributes();
	    for(int i=0;i<attrSet.getCount();i++)
	    {
	      attrSet.remove(i--);
	    }
	  }
	}
  }
  

  public static final int getColumnType(AttributeDef attrDef){
    // Delegates with no forced type and no name, so the type comes from the definition and its
    // owning class name.
    return getColumnType(attrDef, null, null);
  }
  
  /**
   * Get column type from an attribute definition
   * (1: integer, 10: date, 11: livename)
   *
   **/
  protected static final int getColumnType(AttributeDef attrDef,Object typeO,String name){
    int columnType = 0;

    // An Integer typeO is returned as is, skipping every rule below.
    if (typeO instanceof Integer)
    	columnType = ((Integer)typeO).intValue();
    else {
	    if (attrDef!=null) {
		    // A given definition overrides the passed name with its own.
		    name = attrDef.getName();
		    com.lanvebex.catjsystem.catjsyreplica.AttributeType	type = attrDef.getAttributeType();

		    // Without an explicit type, the owning class name becomes the hint for the PEOPLE test
		    // below.
		    if (typeO == null) {
		    	Element classDef = attrDef.getClassDef();
				if (classDef != null)
					typeO = classDef.getName();
		    }
		    // Base code: Integer gives 1, Date gives 10, anything else stays 0.
		    if (type.equals(com.lanvebex.catjsystem.catjsyreplica.AttributeType.Integer)) {
		      columnType = 1;
		    } else if (type.equals(com.lanvebex.catjsystem.catjsyreplica.AttributeType.Date)) {
	  	        columnType = 10;
		    }
    	}

    	// Code 11 overrides any base code. For example, an Integer attribute named OwnerName first
    	// gets 1, then isLivename matches the Owner prefix and the result is 11. With hint
    	// "PeopleList" and name "id_ref", the third test matches because both are compared in
    	// upper case.
    	if ("USER_ATTRIBUTE".equals(typeO)) // liste utilisateur
    	{
    		columnType = 11;
    	} else if (isLivename(name)) { // liste liens directs
    		columnType = 11;
		} else if (typeO!=null && typeO instanceof String && -1!=((String)typeO).toUpperCase().indexOf("PEOPLE") && name!=null && name.toUpperCase().startsWith("ID")) {
			columnType = 11;
		}
    }

    if (_trace.isTracing(1)) 
    	_trace.traceText("getColumnType Type="+typeO+" name="+name+" valueType="+columnType);

    return columnType;
  }

  /**
   * Indicates if a name correspond to a people livename
   *
   **/
  public static final boolean isLivename(String columnName) {
    // Prefix tests are case-sensitive: "owner" does not match but "OwnerId" does, and null gives
    // false.
    boolean flag = false;
    if (columnName != null) {
	    flag = (columnName.startsWith("Responsible")) ||
	           (columnName.startsWith("Creator")) ||
	           (columnName.startsWith("Owner")) ||
	           (columnName.startsWith("User")) ||
				columnName.endsWith("C_LASTMOD_USER") ||
				columnName.endsWith("C_RESPONSIBLE");
    }

    return flag;
  }
}
