/*
 * Flattens one table, or every table, of a replica into a web-service result set whose columns are
 * the union of the tables' attribute names. A first pass collects column definitions in order of
 * first appearance, each typed by PPRReplicaServices.getColumnType. A synthetic UID column is
 * added when a table lacks one. A second pass builds one row per instance, matching each column by
 * name against that instance's own class. Missing values are filled according to the column type,
 * so tables with different attributes share one row layout.
 */
package com.lanvebex.PPRNPEWS.utils;

import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSColumnDef;
import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSDatasResultSet;
import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSMetaData;
import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSResultSet;
import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSColumnDefinition;
import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSDatasResultSet;
import com.lanvebex.catjsystem.CATTrace;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDefList;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.ClassDefSet;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Data conversion tools from Replica to WSDatasResultSet
 */
public class WSDatasConvertor {
    static CATTrace _trace = CATTrace.getTrace("PPRWSDatasConvertor");
    
    /**
	 *   
	 * Retrieves a Replica and convert into a WSDatasResultSet
	 * The dataset is provided by an action indicating the name of the table to be read
	 * <br>
	 * NB: we create associated column definition at the same time
	 * 
     * @param h          An holder containing the replica
     * @param table0     The table's name
     * @return           The returned data
     */
	  public static WSDatasResultSet convertFrom(ReplicaHolder h,String table0){
		  _trace.println(">>>>>>>>>>> convertFrom table0="+table0);
		  String[] mytables = null;
		  DefaultWSMetaData meta = new DefaultWSMetaData(new String[0]);
		  // Returned unchanged, with no columns and no rows, when there is no replica or no class
		  // set.
		  WSDatasResultSet rs = new DefaultWSDatasResultSet("",meta,new DefaultWSResultSet(0));

		  Replica replica = h.getValue();
		  _trace.println(">>>>>>>>>>> query base="+replica);
		  if(replica==null)
		    return rs;

		  ClassDefSet environmentList = replica.getClasses(); // get the classes
		  _trace.println(">>>>>>>>>>> environmentList tables="+environmentList);
		  if(environmentList==null) return rs;
	    
		  ClassDef table = null;
		  Vector tmpCol = new Vector();
		  
		  // create list of tables from name
		  if(table0==null) {
		    // With no table name, every class in the replica is exported in set order; otherwise
		    // only the named one is, and it may not exist.
		    mytables = new String[environmentList.getCount()];
		    for(int i=0;i<mytables.length;i++)
		  	  mytables[i] = environmentList.getItem(i).getName();
		  } else
		      mytables = new String[]{table0};

	      String currentTable = null;
		    AttributeDefList attrList = null;
		    AttributeDef attrDef=null;
	    
		    int attrCount = 0;
		    String[] cols=null;
		    DefaultWSColumnDef[] dwsCols=null;
	    
		    // determination des colonnes
		    // itere sur les tables
		    for(int j=0;j<mytables.length;j++) {
			  currentTable = mytables[j];
				  _trace.println(">>>>>>>>>>> looking for : "+currentTable);

			  table = environmentList.getItem(currentTable);
			  _trace.println(">>>>>>>>>>> environmentList table="+table);

			  if(table!=null) {
			    attrList = table.getAttributes();// get value list
				  
			    _trace.println(">>>>>>>>>>> query rows = "+attrList+" number="+attrList.getCount());

			    attrCount = attrList.getCount();
			    // Classes with no attributes add no columns, but their rows are still emitted in
			    // the second pass.
			    if(attrCount>0) {
			      // *********************************************************
			      try {
				        // columns info
				        int s = attrList.getCount();
				        int index = -1;
				        for(int k=0;k<s;k++)
				          if ("UID".equals(attrList.getItem(k).getName())) {
				      	    index = k;
						    break;
				          }
					  
						  // A UID column is added once, at the position reached when the first
						  // table without its own UID attribute is met. Its type is computed from
						  // the name alone and comes out 0.
						  if (index==-1 && null == getColumnFromName(tmpCol,"UID")) {
			  				  _trace.println("adding replica uid");
				            int columnType = PPRReplicaServices.getColumnType(null,null,"UID");
							DefaultWSColumnDef col = new DefaultWSColumnDef(columnType);
				  			col.setName("UID");
				  			tmpCol.addElement(col);
						  } 
					  
				        for(int k=0;k<attrCount;k++) {
				            attrDef = attrList.getItem(k);
				            // Columns are deduplicated by name across tables, so the first table
				            // defines a shared column's type.
				            if(null == getColumnFromName(tmpCol,attrDef.getName())) {
				              int columnType = PPRReplicaServices.getColumnType(attrDef);
							  DefaultWSColumnDef col = new DefaultWSColumnDef(columnType);
				              col.setName(attrDef.getName());
				              tmpCol.addElement(col);
				            }
				        }
			      } catch (Exception e) {e.printStackTrace();}
			    }
			  }
		    }
		    
	    
		    cols=new String[tmpCol.size()];
		    dwsCols=new DefaultWSColumnDef[tmpCol.size()];
		    // cols and dwsCols keep the same order, so index j addresses the same column in both
		    // and in each row array.
		    for(int i=0;i<cols.length;i++) {
		  	dwsCols[i]=(DefaultWSColumnDef)tmpCol.elementAt(i);
		  	cols[i]=dwsCols[i].getName();
		    }
	    
		    meta = new DefaultWSMetaData(cols,dwsCols);
		    // utilisation du DefaulatResultSet
		    DefaultWSResultSet ws = new DefaultWSResultSet(0);
	    
		    // alimentation du resultSet
		    for(int k=0;k<mytables.length;k++){
			  currentTable = mytables[k];
			  _trace.println(">>>>>>>>>>> looking for (2eme passe): "+currentTable);
			  
			  table = environmentList.getItem(currentTable);
				_trace.println(">>>>>>>>>>> environmentList table="+table);

			  if(table!=null) {
			    try {
				          com.lanvebex.catjsystem.catjsyreplica.InstanceSet rows = table.getInstances(); // get the values
				          _trace.println(">>>>>>>>>>> query rows = "+rows+" number="+rows.getCount());
				        for(int i=0;i<rows.getCount();i++) {
				            Object[] ligne = new Object[cols.length];
				            com.lanvebex.catjsystem.catjsyreplica.Instance inst2 = rows.getItem(i);
				            for(int j=0;j<cols.length;j++) {
					        _trace.println(">>>>>>>>>>> "+cols[j]);
							Object item = null;
				            int instIndex = -1;
				            // Resolved per cell against the instance's class, so a column the
				            // table lacks leaves instIndex at -1 and the cell falls to the
				            // defaults below.
				            AttributeDefList defList2 = inst2.getClassDef().getAttributes();
				            int s2 = defList2.getCount();
				            for (int n = 0;n<s2;n++)
				      	      if (cols[j].equals(defList2.getItem(n).getName())) {
				      		    instIndex = n;
						  	    break;
				      	      }
					  	    _trace.println(">>>>>>>>>>> "+instIndex);
				            if (instIndex>=0)
				      	      item = inst2.getValue(instIndex);
					
					        if (item!=null) {
					            ligne[j] = item;
							} else {
				      	        // populate with null values if not set until this point
				      	        if (cols[j].equals("UID")) {
				      		      int index = -1;
				      		      for (int n = 0;n<s2;n++)
				      			    if (PPRReplicaServices.ATTRIBUTE_UID.equals(defList2.getItem(n).getName())) {
				      				  index = n;
						  		      break;
				      	          }
					              Object value = inst2.getValue(index);
				      		      ligne[j] = value==null?"":value.toString();
				      		} else {
				      	    // Integer and date columns get null, and every other column gets an
				      	    // empty string. For example, a table without a Date column Created
				      	    // gets null there, and without a type-0 column Label gets "".
				      	    switch(dwsCols[j].getValueType()){
				      	      case 1: // integer
					        	ligne[j]=null;
								break;
				              case 10: // date
					        	ligne[j]=null;
								break;
				               default:
					        	ligne[j]="";
								break;
				      	    }
				              }
							}
					
						  }
					
				          ws.addRow(ligne);
				        }
			    } catch (Exception e) {e.printStackTrace(); throw new RuntimeException(e);}
			    // ***********************************
			  }
		    }
	    
		    WSDatasResultSet set = new DefaultWSDatasResultSet("",meta,ws);
		    return set;
	  }

	  private static final WSColumnDefinition getColumnFromName(Vector vector,String columnName){
		WSColumnDefinition col = null;
		// Linear search by exact name; the first match wins and null means absent. columnName must
		// be non-null.
		for(Enumeration e=vector.elements();e.hasMoreElements();){
		  col=(WSColumnDefinition)e.nextElement();
		  if(columnName.equals(col.getName())) return col;
		}
	    return null;
	  }
    
  
  /**
   * Get column type from a column name and header name.
   *
   **/
  public static final int getColumnType(String columnName,String header){
	// header serves as the class-name hint, so without a definition only the rules for code 11 can
	// fire. Header "PEOPLE" with column "ID_OWNER" gives 11, header "USER_ATTRIBUTE" gives 11, and
	// names matching no rule give 0.
	return PPRReplicaServices.getColumnType(null,header,columnName);
  }
}
