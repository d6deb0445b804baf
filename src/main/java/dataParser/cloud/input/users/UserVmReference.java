/*
 * Links one VirtualMachine type to the number of instances a user asks for and how long they are
 * rented.
 */
package dataParser.cloud.input.users;

public class UserVmReference {
	VirtualMachine vmBase;
	int numInstances;
	int nRentTime;
	
	/** Constructor. */
	public UserVmReference(VirtualMachine vmPtr, int numInstances, int nRentTime) {
		this.numInstances = numInstances;
		this.nRentTime = nRentTime;
		vmBase = vmPtr;
	}

	/**
	 * @return the vmBase
	 */
	public VirtualMachine getVmBase() {
		return vmBase;
	}

	/**
	 * @return the numInstances
	 */
	public int getNumInstances() {
		return numInstances;
	}

	/**
	 * @return the nRentTime
	 */
	public int getRentTime() {
		return nRentTime;
	}
	
	/**
	 * Yields an empty string when no VM is linked. For type small with 2 instances and 10 hours it
	 * gives "small - 2 instances  - 10 renting hours".
	 */
	@Override
	public String toString() {
		String strInfo = "";
		
		if (vmBase != null) {
			strInfo = vmBase.getType() + " - " + numInstances + " instances " + " - " + nRentTime + " renting hours";
		}
		
		return strInfo;
	}
	
	
}
