/*
 * Represents one concrete user of a CloudUser type. It expands each of that type's application
 * references into an AppInstanceCollection whose instances carry this user's ID. toString lists
 * those collections after the ID.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

public class UserInstance {

	String strUserID;					// UserName + Instance number  	Id
	private String strType;						// User type string
	int nUserNumber;
	private int nInstanceNumber;						// Instance number
	LinkedList<AppInstanceCollection>applicationList;
	
	public int getInstanceNumber() {
		return nInstanceNumber;
	}

	public String getType() {
		return strType;
	}

	public String getUserID() {
		return strUserID;
	}

	public int getUserNumber() {
		return nUserNumber;
	}

	/**
	 * With user number 3, type "basic" and index 0 of 2, the ID is "(3)basic[1/2]". An application
	 * "shop" with 2 instances then yields instance IDs such as "shop-(3)basic[1/2]-[1/2]".
	 */
	public UserInstance(CloudUser cloudUserIn, int nUserNumber,  int nCurrentInstanceIndex, int totalUserInstances) {

		strType=cloudUserIn.getType();
		this.nUserNumber=nUserNumber;
		this.nInstanceNumber=nCurrentInstanceIndex;
		
		// strUserID has to be set before the loop, because each collection builds its instance IDs
		// from it.
		strUserID = String.format("(%d)%s[%d/%d]",
				nUserNumber,
				strType,
				nCurrentInstanceIndex+1,
				totalUserInstances);
		
		applicationList = new LinkedList<AppInstanceCollection>();

		for (int currentApp=0; currentApp<cloudUserIn.getNumApplications(); currentApp++) {
			try {
				UserAppReference appReference = cloudUserIn.getApplication(currentApp);
				
				insertNewApplicationInstances(appReference.getAppBase(),appReference.getNumInstances());
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
	}
	
	void insertNewApplicationInstances(Application appPtr, int numInstances) {
	
		AppInstanceCollection newAppCollection = new AppInstanceCollection(appPtr, this.strUserID, numInstances);		
		applicationList.add(newAppCollection);
	}

	String toString(boolean includeAppsParameters) {
		
		String strInfo = String.format("Name: %s",  strUserID);
		
		if (applicationList!=null && applicationList.size()>0 ) {

			for (int i=0;i<applicationList.size();i++) {
				
				AppInstanceCollection appIndex = applicationList.get(i);
				
				if (appIndex!=null) {
					
					strInfo += String.format("[%d] -> %s", i, appIndex.toString(includeAppsParameters));
					
				}
			}
		}	
		
		return strInfo;					
	}

}
