package dataParser.cloud.input.users;

//Estado de una peticion
public enum tApplicationState{
	/**
	 * The finished states differ by outcome: normal, timeout or error.
	 */
	appWaiting, appRunning, appFinishedOK, appFinishedTimeout, appFinishedError	
};
