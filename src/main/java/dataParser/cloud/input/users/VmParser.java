/*
 * Parses a whitespace-separated list of VM type descriptions into VirtualMachine objects kept in
 * vmTypeList. getVmList returns that list for UserParser to search by type name.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;
import java.util.StringTokenizer;

public class VmParser {
	
	//Lista de tipos de VM disponibles
	LinkedList<VirtualMachine> vmTypeList;
	
	/** Default constructor. */
	public VmParser(){
		vmTypeList = new LinkedList<VirtualMachine>();
	}
	
	/**
	 * Token order is the VM count, then for each VM its type, cost, core count, SCU, disk GB and
	 * memory GB. For example, "1 small 0.5 2 4 20 8" adds type small costing 0.5 with 2 cores, 4
	 * SCU, 20 GB disk and 8 GB memory. Returns false if a token is missing; malformed numbers
	 * throw NumberFormatException.
	 */
	public boolean parseVmsList(String strVmInput) {
		boolean bRet = true;
			
		int currentVm = 0;
		int numCores = 0;	
		int numVMs = 0;
		double memoryGB = 0;
		double diskGB = 0;
		double scu = 0;
		double cost = 0;
		
		String instanceTypeStr = "";
		
		strVmInput = strVmInput.replace("\"", "");

		StringTokenizer tokenizer = new StringTokenizer(strVmInput);
							
		if (tokenizer.hasMoreTokens()) {
			String strNumVMs = tokenizer.nextToken();
			numVMs = Integer.parseInt(strNumVMs);
		} else {
			System.out.println("Cannot read the first token (number of VMs)");
			bRet = false;
		}
		
		// Stops with a true result if tokens run out before numVMs entries are read.
		while ((tokenizer.hasMoreTokens()) && 
			   (currentVm < numVMs) && bRet) {
			if (tokenizer.hasMoreTokens() && bRet) {
				String vmTypeChr = tokenizer.nextToken();		
				instanceTypeStr = vmTypeChr;		
			} else{
				System.out.println("Cannot read the type of VM:" + currentVm);
				bRet = false;
			}
						
			if (tokenizer.hasMoreTokens() && bRet) {
				String costChr = tokenizer.nextToken();		
				// Parsed as float and widened to double, so cost, SCU, disk and memory carry only
				// float precision.
				cost = Float.parseFloat(costChr);
			} else {
				System.out.println("Cannot read the cost of VM:" + currentVm);
				bRet = false;
			}
								
			if (tokenizer.hasMoreTokens() && bRet) {
				String numCoresChr = tokenizer.nextToken();
				numCores = Integer.parseInt(numCoresChr);
			} else {
				System.out.println("Cannot read the number of cores of VM:" + currentVm);
				bRet = false;
			}
							
			if (tokenizer.hasMoreTokens() && bRet) {
				String scuChr = tokenizer.nextToken();
				scu = Float.parseFloat(scuChr);
			} else {
				System.out.println("Cannot read the SCU of VM:" + currentVm);
				bRet = false;
			}
							
			if (tokenizer.hasMoreTokens() && bRet) {
				String diskChr = tokenizer.nextToken();
				diskGB = Float.parseFloat(diskChr);
			} else {
				System.out.println("Cannot read the amount of disk space of VM" + currentVm);
				bRet = false;
			}
							
			if (tokenizer.hasMoreTokens() && bRet) {
				String memChr = tokenizer.nextToken();
				memoryGB = Float.parseFloat(memChr);
			} else {
				System.out.println("Cannot read the amount of memory space of VM:" + currentVm);
				bRet = false;
			}
			
			//Generamos el Objeto
			VirtualMachine currentVmObj = new VirtualMachine(instanceTypeStr, cost, numCores, scu, diskGB, memoryGB);
			// Repeated calls append to the same list; duplicate type names are all kept, and
			// findVirtualMachine returns the first of them.
			vmTypeList.add(currentVmObj);
			currentVm++;
		}
		
		return bRet;
	}

	/**
	 * @return the vmList
	 */
	public LinkedList<VirtualMachine> getVmList() {
		return vmTypeList;
	}

}
