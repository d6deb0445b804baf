/*
 * Holds one parsed application parameter as its name, type, unit and value text. AppParser builds
 * these, and Application looks them up by name.
 */
package dataParser.cloud.input.users;

public class AppParameter {

	String paramNameStr;
	tParameterType eParamType;
	String paramUnitStr;
	String paramValueStr;


	public AppParameter(String paramNameStr, tParameterType eParamType, String paramUnitStr, String paramValueStr) {
		this.paramNameStr = paramNameStr;
		this.eParamType = eParamType;
		this.paramUnitStr = paramUnitStr;
		this.paramValueStr = paramValueStr;
	}

	public String getName() {		
		return paramNameStr;
	}

}
