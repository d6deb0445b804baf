/*
 * Represents one running copy of an application for one user, with a display ID and a lifecycle
 * state that starts as waiting. AppInstanceCollection creates these in a loop, and toString pairs
 * the ID with a readable state name produced by stateToString.
 */
package dataParser.cloud.input.users;

public class AppInstance {

	// Attributes
	String appInstanceID;
	String appName;
	int instanceNumber;	
	String  userID;
	tApplicationState state;


	/**
	 * The ID shows the zero-based index as one-based: appName "render", userID "u", index 0 of 3
	 * gives "render-u-[1/3]".
	 */
	public AppInstance (String appName, int currentInstanceIndex, int totalAppInstances, String userID) {
		String strId = new StringBuilder(String.valueOf(appName)).
				append("-").append(userID).
				append("-[").append(currentInstanceIndex + 1).
				append("/").append(totalAppInstances).
				append("]").
				toString();
		appInstanceID = strId;
		this.appName=appName;
		// Kept zero-based, unlike the number shown inside the ID.
		this.instanceNumber=currentInstanceIndex;
		this.userID=userID;
		state=tApplicationState.appWaiting;
	}

	public String getAppInstanceId() {
		return appInstanceID;
	}

	public String getAppName() {
		return appName;
	}

	int getInstanceNumber() {
		return instanceNumber;
	}

	tApplicationState getState() {
		return state;
	}

	void setState(tApplicationState state) {
		this.state = state;
	}

	public String getUserId() {
		
		return userID;
	}


	public String toString() {
		String strInfo= new StringBuilder (appInstanceID).
				append("  - State: ").append(stateToString(state)).
				toString();			

		return strInfo;
	}

	private String stateToString(tApplicationState appState) {
		String result;

		switch(appState) {

		case appWaiting:
			result= "waiting";
			break;

		case appRunning:
			result= "running";
			break;

		case appFinishedOK:
			result= "finishedOK";
			break;

		case appFinishedTimeout:
			result= "finishedTimeout";
			break;

		case appFinishedError:
			result= "finishedError";
			break;

		// Reached for any enum value not matched by the cases above.
		default:
			result= "unkown state";
		break;


		}

		return result;
	}
}
