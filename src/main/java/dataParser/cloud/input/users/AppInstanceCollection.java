/*
 * Holds every instance of one application for one user. The constructor generates the instances
 * from the base application and the user ID, and toString renders them, optionally followed by the
 * application's parameters.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

public class AppInstanceCollection {

	//Attributes
	Application appBase;
	LinkedList<AppInstance>	appInstanceList;

	public AppInstanceCollection (Application appIn, String strUserID, int numInstances) {

		appBase=appIn;
		appInstanceList = new LinkedList<AppInstance>();
		// Must run after the list is created, because generateInstances appends to it.
		generateInstances(strUserID,numInstances);
	}

	public String toString(boolean includeAppsParameters) {

		String strInfo = new StringBuilder ("# Instances:").
				append(appInstanceList.size()).append(" of ").
				append(appBase.getAppName()).append("(").
				append(appBase.getType()).append(")\n").
				toString();

		for (int i=0;i<appInstanceList.size();i++) {
			strInfo += new StringBuilder("\t\t  - appInstance[").
					append(i).append("]: ").
					append(appInstanceList.get(i).toString()).
					append("\n").
					toString();
		}

		if (includeAppsParameters) {

			strInfo += new StringBuilder("\n").
					toString();

			strInfo += new StringBuilder("\t\t\tParameters: \n").
					toString();

			// A parameter whose lookup throws has its stack trace printed and is left out of the
			// text, and the loop goes on.
			for (int currentParameter=0;currentParameter<appBase.getNumParameters();currentParameter++) {

				try {
					String parameterStr = appBase.getParameter(currentParameter).toString();
					strInfo += new StringBuilder("\t\t\t  > ").append(parameterStr).append("\n").toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		strInfo += new StringBuilder("\n").
				toString();

		return strInfo;
	}

	/**
	 * Creates instances numbered 0 to numInstances-1, each given the total so its ID ends in
	 * "[k/n]". A count of zero or less adds none.
	 */
	void generateInstances(String userID, int numInstances) {

		for (int i=0; i<numInstances;i++) {

			AppInstance newInstance = new AppInstance(appBase.getAppName(), i, numInstances, userID);
			appInstanceList.add(newInstance);
		}	
	}
}
