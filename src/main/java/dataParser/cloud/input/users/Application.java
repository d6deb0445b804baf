/*
 * Describes an application type by its type string, its name and an ordered list of parameters.
 * The list is filled by insertParameter during parsing and read by index or by name.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

public class Application {

	String strType;
	String strAppName;
	LinkedList <AppParameter> appInstanceParameterList;

	/**
	 * This constructor creates no parameter list; only the two-argument one does.
	 */
	public Application() {
		strType="";
		strAppName="";
	}
	
	public Application(String strType, String strAppName) {

		appInstanceParameterList= new LinkedList <AppParameter>();
		this.strType = strType;
		this.strAppName = strAppName;
	}
	
	String getAppName() {
		return strAppName;
	}

	/**
	 * Throws a checked Exception naming the index, application name and type when the index lies
	 * outside 0 to size-1.
	 */
	AppParameter getParameter(int nIndex) throws Exception {

		if (nIndex>=0 && nIndex< appInstanceParameterList.size()) {
			AppParameter param = appInstanceParameterList.get(nIndex);
			return param;
		}
		else {
			throw new Exception ( 
					String.format ("Index out of bounds while accessing parameter %d in application %s:%s",nIndex,strAppName,strType));
		}
	}
	
	/**
	 * Returns the first parameter whose name matches while ignoring case, or null when none does.
	 */
	AppParameter getParameterByName(String strParameterName) {

		AppParameter param = null;
		boolean bFound=false;

		for (int nIndex=0;nIndex<appInstanceParameterList.size() && !bFound;nIndex++) {

			param= appInstanceParameterList.get(nIndex);
			if (strParameterName.equalsIgnoreCase(param.getName())) {

				bFound = true;
			}
		}
		
		if (!bFound)		
			param=null;
			
		return param;
	}

	int getNumParameters() {
		return appInstanceParameterList.size();
	}
	
	void insertParameter(AppParameter param) {
		appInstanceParameterList.add(param);
	}
	
	public String getType() {
		return strType;
	}

}
