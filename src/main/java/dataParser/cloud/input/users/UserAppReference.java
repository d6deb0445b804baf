/*
 * Pairs an application with the number of its instances a user runs. CloudUser stores these pairs,
 * and UserInstance reads both values to create the instances.
 */
package dataParser.cloud.input.users;

public class UserAppReference {

	Application appBase;
	int numInstances;

	public UserAppReference(Application appPtr, int numInstances) {
		appBase=appPtr;
		this.numInstances= numInstances;
	}

	
	Application getAppBase() {
		return appBase;
	}

	public int getNumInstances() {
		return numInstances;
	}
	
	public String toString() {
		
		String strRet=new StringBuilder(String.valueOf(appBase.getAppName())).
				append(":").append(appBase.getType()).
				append(" - ").append(numInstances).
				append(" instances").
				toString();
		return strRet;
		
	}
}
