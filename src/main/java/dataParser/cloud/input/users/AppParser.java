/*
 * Parses a whitespace-separated text description of application types into Application objects
 * with their parameters, which are read back through getAppList. Quotes are stripped first. The
 * text is then read as a count followed by that many application records. Each record is type,
 * name and parameter count, then four tokens per parameter: name, type keyword, unit and value.
 * Parsing stops at the first problem after printing a message, and the returned flag tells whether
 * every read succeeded.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;
import java.util.StringTokenizer;

public class AppParser {

	LinkedList<Application> appTypeList;

	public AppParser() {

		appTypeList = new LinkedList<Application> ();	
	}

	/**
	 * Example: "1 web shop 1 cores int n 4" yields one Application of type "web" named "shop" with
	 * parameter cores, Int_type, unit "n", value "4", and returns true. A non-numeric count token
	 * makes Integer.parseInt throw NumberFormatException out of this method. Applications parsed
	 * before a failure stay in the list.
	 */
	public boolean parseAppList (String strApps) {

		boolean bRet=true;

		int numParams=0;
		int numApplications=0;
		int currentParam=0;
		int currentApp=0;

		String instanceNameStr = "";
		String instanceTypeStr = "";
		String paramValueStr = "";
		String paramUnitStr = "";

		String paramNameStr = "";
		tParameterType eParamType= tParameterType.Unset_type; 

		// Quoted tokens then read the same as bare ones, but a value containing spaces is still
		// split into several tokens.
		strApps = strApps.replace("\"", "");

		StringTokenizer tokenizer = new StringTokenizer (strApps);

		if (tokenizer.hasMoreTokens()) {
			String numAppsChr = tokenizer.nextToken();
			numApplications = Integer.parseInt(numAppsChr);
		}
		else {
			System.out.println("Cannot read the first token (number of applications)");
			bRet = false;

		}


		// Stops when the declared count is reached, when tokens run out, or after an error.
		// Running out of tokens between applications ends the loop with bRet still true.
		while (tokenizer.hasMoreTokens() && currentApp < numApplications && bRet ) {

			if (tokenizer.hasMoreTokens() && bRet) {	
				String instanceTypeChr = tokenizer.nextToken();
				instanceTypeStr=instanceTypeChr;
			}
			else {
				System.out.println("Cannot read instance type for application:"+currentApp);
				bRet = false;
			}

			if (tokenizer.hasMoreTokens() && bRet) {	
				String instanceNameChr = tokenizer.nextToken();
				instanceNameStr=instanceNameChr;
			}
			else {
				System.out.println("Cannot read instance name for application:"+currentApp);
				bRet = false;
			}


			if (tokenizer.hasMoreTokens() && bRet) {	
				String numParamsChr = tokenizer.nextToken();
				numParams = Integer.parseInt(numParamsChr);
			}
			else {
				System.out.println("Cannot read number of parameters for application:"+currentApp);
				bRet = false;
			}

			if (bRet) {

				Application currentAppObj= new Application(instanceTypeStr, instanceNameStr);

				// The four reads below each run even after an earlier one failed, so an unknown
				// type still consumes the unit and value tokens. The parameter is stored only if
				// all four succeeded.
				for (currentParam =0;currentParam< numParams && bRet;currentParam++) {

					if (tokenizer.hasMoreTokens()) {
						String paramNameChr = tokenizer.nextToken();
						paramNameStr=paramNameChr;
					}
					else {
						System.out.println(new StringBuilder (
								"Cannot read parameter name[").
								append(currentParam).
								append("] for application:").
								append(currentApp).
								toString());
						bRet = false;
					}


					if (tokenizer.hasMoreTokens()) {
						String paramTypeChr = tokenizer.nextToken();
						String paramTypeStr = paramTypeChr;

						// Type keywords are matched exactly and case-sensitively; any other word
						// fails the parse.
						if (paramTypeStr.compareTo("int")==0) {
							eParamType=tParameterType.Int_type; 
						}
						else if (paramTypeStr.compareTo("double")==0) {
							eParamType=tParameterType.Double_type; 
						}
						else if (paramTypeStr.compareTo("bool")==0) {
							eParamType=tParameterType.Bool_type; 
						}
						else if (paramTypeStr.compareTo("string")==0) {
							eParamType=tParameterType.String_type; 
						}
						else {
							System.out.println(new StringBuilder (
									"Unknown parameter type[").
									append(currentParam).
									append("] for application:").
									append(currentApp).									
									toString());
							bRet = false;
						}


					}
					else {
						System.out.println(new StringBuilder (
								"Cannot read parameter type[").
								append(currentParam).
								append("] for application:").
								append(currentApp).
								toString());
						bRet = false;
					}


					if (tokenizer.hasMoreTokens()) {
						String paramUnitChr = tokenizer.nextToken();
						paramUnitStr = paramUnitChr; 
					}
					else {
						System.out.println(new StringBuilder (
								"Cannot read parameter unit[").
								append(currentParam).
								append("] for application:").
								append(currentApp).
								toString());
						bRet = false;
					}

					if (tokenizer.hasMoreTokens()) {
						String paramValueChr = tokenizer.nextToken();
						paramValueStr = paramValueChr;
					}
					else {
						System.out.println(new StringBuilder (
								"Cannot read parameter value[").
								append(currentParam).
								append("] for application:").
								append(currentApp).
								toString());
						bRet = false;
					}

					if (bRet) {
						AppParameter currentParameterObj = new AppParameter(paramNameStr, eParamType, paramUnitStr, paramValueStr ) ;
						currentAppObj.insertParameter(currentParameterObj);
					}

				}//  for Parameters                              LOOP

				// An application is added only when all of its parameters parsed.
				if (bRet) {
					appTypeList.add(currentAppObj);
				}
			}// if parsing true
			currentApp++;

		}// while all applications


		return bRet;

	}

	public LinkedList<Application> getAppList() {

		return appTypeList;
	}

}
