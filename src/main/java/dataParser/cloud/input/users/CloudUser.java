/*
 * Describes a user type: how many users of that type exist, and which VM types and applications
 * they use, with instance counts. The insert methods append references and add the counts to
 * running totals, which areEquals and getSimpleId read instead of walking the lists. UserInstance
 * reads the application references by index to expand them into concrete instances.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

public class CloudUser {

	LinkedList<UserVmReference>virtualMachineList;	// Vm type used by the user along with the number of instances used
	LinkedList<UserAppReference>applicationList;		// Application type used by the user along with the number of instances used
	String strId;	
	String strType;
	/**
	 * Number of users of this type, as passed to the constructor.
	 */
	int numInstances;
	/**
	 * Sum of the instance counts passed to insertVirtualMachine; numAppInstances does the same for
	 * insertApplication.
	 */
	int numVmInstances;
	int numAppInstances;

	public CloudUser(String userTypeStr, int numUserInstances) {

		strType=userTypeStr;
		numInstances=numUserInstances;
		numAppInstances=0;
		numVmInstances=0;
		virtualMachineList = new LinkedList<UserVmReference> ();
		applicationList = new LinkedList<UserAppReference>();
	}
		
	public String getType() {
		return strType;
	}

	public int getNumInstances() {
		return numInstances;
	}
	
	public int getNumVirtualMachines() {
		return (virtualMachineList == null) ? 0 : virtualMachineList.size();
	}
	
	public int getNumVMInstances() {
		return (numVmInstances);
	}

	public int getNumAppInstances() {
		return (numAppInstances);
	}

	public int getNumApplications() {		
		return (applicationList == null) ? 0 : applicationList.size() ;
	} 
	
	/**
	 * Unlike getVm, an out-of-range index throws a checked Exception that the caller must handle.
	 */
	public UserAppReference getApplication(int nIndexApp) throws Exception {

		UserAppReference element=null;
		if (nIndexApp>=0 && nIndexApp< applicationList.size()) {
			
				element = applicationList.get(nIndexApp);
				return element;
		}
		else {
			throw new Exception ( 
					String.format ("Index out of bounds while accessing application (Element) %d in User:%s",nIndexApp,strType));
		}
	}	

	/**
	 * The parameter shadows the field of the same name, so the total is updated through this.
	 */
	public void insertVirtualMachine(VirtualMachine vmPtr, int numVmInstances, int nRentTime) {

		UserVmReference newElement = new UserVmReference(vmPtr, numVmInstances, nRentTime);
		virtualMachineList.add(newElement);
		this.numVmInstances+=numVmInstances;
	}

	public void insertApplication(Application appPtr, int numAppInstances) {

		UserAppReference newElement = new UserAppReference(appPtr, numAppInstances);
		applicationList.add(newElement);
		this.numAppInstances+=numAppInstances;
	}

	public String toString() {

		String strInfo=new StringBuilder("Type:").append(strType).
				append("  -  #Instances:").append(numInstances).
				toString();		
		int i;		
			
		// Entries are appended without line breaks, each starting with a tab.
		for (i=0;i<applicationList.size();i++) {

			strInfo +=new StringBuilder("\t  + App["). 
					append (i).append("] -> ").
					append(applicationList.get(i).toString()).
					toString();
		}

		for (i=0;i<virtualMachineList.size();i++) {	

			UserVmReference vmIndex = virtualMachineList.get(i);
			if (vmIndex!=null)
				strInfo +=new StringBuilder("\t  + VM[").
					append (i).append("] -> ").
					append(vmIndex.toString()).
					toString();
		}		

		return strInfo;
	}

	/**
	 * An out-of-range index prints a stack trace and returns null instead of throwing.
	 */
	public UserVmReference getVm(int nIndexVm) {

		UserVmReference element=null;
		if (nIndexVm>=0 && nIndexVm< virtualMachineList.size())
			element = virtualMachineList.get(nIndexVm);
		else {
			try {
				throw new Exception ( 
						String.format ("Index out of bounds while accessing vm (Element) %d in User:%s",nIndexVm,strType));
			} catch (Exception e) {
				e.printStackTrace();				
			}
		}

		return element;
	}

	/**
	 * Compares only the type and the two instance totals, not the user count or the list contents.
	 * For example, two "basic" users, each with 2 VM and 3 app instances, are equal even if their
	 * VM types differ.
	 */
	public boolean areEquals(CloudUser cloudUserIn) {		

		boolean bRet = false;

		if (this.numAppInstances==cloudUserIn.getNumAppInstances() &&
				this.numVmInstances==cloudUserIn.getNumVMInstances() &&
				this.strType.equals(cloudUserIn.getType()))
			bRet = true;

		return bRet;
	}

	public String getSimpleId() {
		
		// Type "basic" with 2 VM instances, 3 app instances and 5 users gives "basic(2/3/5)".
		return String.format("%s(%d/%d/%d)", this.strType, this.numVmInstances, this.numAppInstances, this.numInstances);

	}
}
