/*
 * Turns a whitespace-separated user specification into CloudUser objects. Each application and VM
 * name is resolved against lists handed in beforehand through setAppList and setVmList.
 * parseUsersList consumes tokens in a fixed order and calls findApplication and findVirtualMachine
 * to turn names into the listed objects. It appends each built user to userTypeList, which
 * getUserList returns. The constructor creates only the user list, so both lookup lists must be
 * set before parsing. A false result from any step ends the parse.
 */
package dataParser.cloud.input.users;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class UserParser {
	
	//Lista de aplicaciones disponibles
	LinkedList<Application> appTypeList;
	//Lista de tipos de VM disponibles
	LinkedList<VirtualMachine> vmTypeList;
	/**
	 * Accumulates across calls: each parse appends to this list and nothing clears it.
	 */
	LinkedList<CloudUser> userTypeList;
	
	/** Default constructor. */
	public UserParser() {
		userTypeList = new LinkedList<CloudUser>();
	}
	
	/**
	 * Token order is the user count, then for each user its type, instance count and application
	 * count, that many name/instance pairs, a VM count, and that many name/instances/rent-time
	 * triples. For example, "1 u 2 1 a 4 1 m 3 24" builds one user u with 2 instances, application
	 * a with 4 instances, and VM m with 3 instances rented for 24. Returns false on a missing
	 * token or an unknown name; a non-numeric count throws NumberFormatException out of the
	 * method.
	 */
	public boolean parseUsersList(String strUserList) {
		boolean bRet = true;
			
		int numUserInstances = 0;
		int currentUser = 0;
		int numUsers = 0;
		
		int numAppInstances = 0;	
		int currentApp = 0;
		int numApps = 0;
		
		int nRentTime = 0;
		int numVmInstances = 0;	
		int currentVM = 0;
		int numVMs = 0;
		
		String vmNameStr = "";
		String appNameStr = "";
		String userTypeStr = "";
		CloudUser currentUserObject = null;
		
		// Double quotes are removed so that quoted values from the ini file tokenize the same as
		// bare ones.
		strUserList = strUserList.replace("\"", "");

		StringTokenizer tokenizer = new StringTokenizer(strUserList);
							
		if (tokenizer.hasMoreTokens()) {
			String numUsersChr = tokenizer.nextToken();
			numUsers = Integer.parseInt(numUsersChr);
		} else {
			System.out.println("Cannot read the first token (number of users)");
			bRet = false;
		}
		
		// If tokens run out before numUsers users are read, the loop simply stops and the result
		// stays true.
		while (tokenizer.hasMoreTokens() && 
			   (currentUser < numUsers) && bRet) {
			if (tokenizer.hasMoreTokens() && bRet) {
				String userTypeChr = tokenizer.nextToken();		
				userTypeStr = userTypeChr;		
			} else{
				System.out.println("Cannot read the user name for user:" + currentUser);
				bRet = false;
			}
						
			if (tokenizer.hasMoreTokens() && bRet) {
				String numUserInstancesChr = tokenizer.nextToken();	
				numUserInstances = Integer.parseInt(numUserInstancesChr);	
			} else{
				System.out.println("Cannot read the number of user instances for user:" + userTypeStr);
				bRet = false;
			}
			
			//Applications
			if (tokenizer.hasMoreTokens() && bRet) {
				String numAppsChr = tokenizer.nextToken();
				numApps = Integer.parseInt(numAppsChr);
			} else{
				System.out.println("Cannot read the number of applications for user:" + userTypeStr);
				bRet = false;
			}
			
			if (bRet) {
				currentApp = 0;
				currentUserObject = new CloudUser(userTypeStr,numUserInstances);	
				
				while ((currentApp < numApps) && bRet) {
					if (tokenizer.hasMoreTokens() && bRet) {
						String appNameChr = tokenizer.nextToken();		
						appNameStr = appNameChr;
					} else{
						System.out.println("Cannot read the app name[" + currentApp + "] for user:" + userTypeStr);
						bRet = false;
					}
								
					if (tokenizer.hasMoreTokens() && bRet) {
						String numAppInstancesChr = tokenizer.nextToken();	
						numAppInstances = Integer.parseInt(numAppInstancesChr);	
					} else{
						System.out.println("Cannot read the number of instances for app [" + currentApp + "] in user:" + userTypeStr);
						bRet = false;
					}
					
					// The lookup hands back the element of appTypeList itself, so users built in
					// the same parse share those objects.
					Application appPtr = findApplication(appNameStr);
					if (appPtr != null) {
						currentUserObject.insertApplication(appPtr,numAppInstances);
					} else {
						System.out.println("Application not found [" + appNameStr + "] in user:" + userTypeStr);
						bRet = false;
					}
					// The counter advances even after a failure; the bRet test in the loop
					// condition then ends the loop.
					currentApp++;
				}
			}
							
			//VirtualMachines		
			if (tokenizer.hasMoreTokens() && bRet) {
				String numVMsChr = tokenizer.nextToken();
				numVMs = Integer.parseInt(numVMsChr);
			} else{
				System.out.println("Cannot read the number of VMs for user:" + userTypeStr);
				bRet = false;
			}
							
			if (bRet) {
				currentVM = 0;				
				while ((currentVM < numVMs) && bRet) {
					if (tokenizer.hasMoreTokens() && bRet) {
						String vmNameChr = tokenizer.nextToken();		
						vmNameStr = vmNameChr;
					} else{
						System.out.println("Cannot read the VM name[" + currentVM + "] for user:" + userTypeStr);
						bRet = false;
					}
									
					if (tokenizer.hasMoreTokens() && bRet) {
						String numVmInstancesChr = tokenizer.nextToken();		
						numVmInstances = Integer.parseInt(numVmInstancesChr);
					} else{
						System.out.println("Cannot read the number of instances for VM [" + currentVM + "] in user:" + userTypeStr);
						bRet = false;
					}
					
					//Rental time
					if (tokenizer.hasMoreTokens() && bRet) {
						String nRentTimeChr = tokenizer.nextToken();		
						nRentTime = Integer.parseInt(nRentTimeChr);
					} else{
						System.out.println("Cannot read the rental time of instances for VM [" + currentVM + "] in user:" + userTypeStr);
						bRet = false;
					}	
							
					VirtualMachine vmPtr = findVirtualMachine(vmNameStr);
					if (vmPtr != null) {
						currentUserObject.insertVirtualMachine(vmPtr,numVmInstances,nRentTime);
					} else {
						System.out.println("Application not found [" + appNameStr + "] in user:" + userTypeStr);
						bRet = false;
					}
					currentVM++;
				}
			}
			if (userTypeList != null) {
				userTypeList.add(currentUserObject);
			}
			currentUser++;
		}
			
		return bRet;
	}
	
	/**
	 * Linear scan for the first non-null entry whose getType equals vmType exactly
	 * (case-sensitive). Returns null when nothing matches, and throws NullPointerException if
	 * setVmList was never called.
	 */
	VirtualMachine findVirtualMachine(String vmType) {
		boolean found = false;
		VirtualMachine result = null;
		
		for (Iterator<VirtualMachine> it = vmTypeList.iterator(); (!found) && it.hasNext(); ) {
			VirtualMachine vmIt = it.next();
			
			if ((vmIt != null) && vmIt.getType().equals(vmType)) {
				found = true;
				result = vmIt;
			}
		}
		return result;
	}
	
	/**
	 * Same first-match scan as findVirtualMachine, comparing getAppName against appName.
	 */
	Application findApplication(String appName) {
		boolean found = false;
		Application result = null;
		
		for (Iterator<Application> it = appTypeList.iterator(); (!found) && it.hasNext(); ) {
			Application appIndex = it.next();
			if ((appIndex != null) && appIndex.getAppName().equals(appName)) {
				found = true;
				result = appIndex;
			}
		}
		return result;
	}
	
	/**
	 * @param vmList the vmTypeList to set
	 */
	public void setVmList(LinkedList<VirtualMachine> vmList) {
		this.vmTypeList = vmList;
	}

	/**
	 * @param appTypeList the appTypeList to set
	 */
	public void setAppList(LinkedList<Application> appTypeList) {
		this.appTypeList = appTypeList;
	}

	public LinkedList<CloudUser> getUserList() {
		return userTypeList;
	}
	
}
