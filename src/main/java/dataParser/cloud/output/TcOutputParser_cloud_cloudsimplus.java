/*
 * Extracts the simulation time, total cost, host count and the accomplished apps and users ratios
 * from a simulator's text output into a TcOutput_cloud. It builds on the PG_FullSearch base:
 * initializeParameters registers the labels split at ':', and filterLine and checkEndOfFile answer
 * the base's per-line checks. createObject converts the collected strings into the result that
 * getLastTC returns, or into null if any conversion throws.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.PG_FullSearch;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud_cloudsimplus extends PG_FullSearch implements ITcOutputParser_cloud {

	/**
	 * Last result; it is null after a createObject call that threw.
	 */
	TcOutput_cloud tcOutput;

	final private String EXP_SIM_TIME = "Simulation finished at time";
	final private String EXP_COST = "Total Cost";
	final private String EXP_APPS_OK = "Accomplished apps";
	final private String EXP_USERS_OK = "Accomplished users";
	final private String EXP_HOSTS = "Total hosts";
	final private boolean LOG_ENABLED = false;

	public TcOutputParser_cloud_cloudsimplus() {
		super();
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	protected void initializeParameters() {
		hashMapParameters.put(EXP_COST, new GenericParameter("int", EXP_COST, ""));
		hashMapParameters.put(EXP_SIM_TIME, new GenericParameter("int", EXP_SIM_TIME, ""));
		hashMapParameters.put(EXP_APPS_OK, new GenericParameter("string", EXP_APPS_OK, ""));
		hashMapParameters.put(EXP_USERS_OK, new GenericParameter("string", EXP_USERS_OK, ""));
		hashMapParameters.put(EXP_HOSTS, new GenericParameter("string", EXP_HOSTS, ""));
	}

	@Override
	protected void createObject(String strPath) {
		TcOutput_cloud oTcOutput = new TcOutput_cloud();
		try {

			// recupera cada uno de los parametros
			Iterator entries = hashMapParameters.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				String strKey = (String) entry.getKey();
				GenericParameter genValue = (GenericParameter) entry.getValue();
				String strValue = genValue.getValue();

				// The time is cut just before the run of '=' signs that follows it, so "12.5
				// ==================" gives 12.5; without that marker the time stays unset.
				if ((strKey.equals(EXP_SIM_TIME)) && (strValue.isEmpty() == false)) {
					int nSearch = strValue.indexOf(" ==================");
					if (nSearch != -1) {
						strValue = strValue.substring(0, nSearch);
						double dSimTime = Double.parseDouble(strValue);
						oTcOutput.setSimTime(dSimTime);
					}
				} else if ((strKey.equals(EXP_COST)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					double dCost = Double.parseDouble(strValue);
					// The cost is parsed as a double and narrowed to float for the setter.
					oTcOutput.setCost((float) dCost);
				} else if ((strKey.equals(EXP_HOSTS)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					int nHosts = Integer.parseInt(strValue);
					oTcOutput.setnHosts(nHosts);
				} else if ((strKey.equals(EXP_APPS_OK)) && (strValue.isEmpty() == false)) {
					// Values have the form ok/total and are split at the first '/', so "7/10"
					// stores 7 accomplished out of 10. With no '/', indexOf returns -1, substring
					// throws, and the whole result becomes null.
					strValue = strValue.trim();
					int nFind = strValue.indexOf("/");
					int nAppsOk = Integer.parseInt(strValue.substring(0, nFind));
					int nAppsTotal = Integer.parseInt(strValue.substring(nFind + 1));
					oTcOutput.setApps(nAppsOk, nAppsTotal);
				} else if ((strKey.equals(EXP_USERS_OK)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					int nFind = strValue.indexOf("/");
					int nUsersOk = Integer.parseInt(strValue.substring(0, nFind));
					int nUsersTotal = Integer.parseInt(strValue.substring(nFind + 1));
					oTcOutput.setUsers(nUsersOk, nUsersTotal);
				}
			}

			// configuración leida desde el fichero de salida
			oTcOutput.setOutputPath(strPath);
			tcOutput = oTcOutput;
		} catch (Exception e) {
			tcOutput = null;
		}
	}

	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}

	@Override
	public boolean filterLine(String strLine) {
		// Returns true for lines containing "host ", "Processing", "Key =" or "listening on".
		boolean bRet = false;
		if (strLine.contains("host ") || strLine.contains("Processing") || strLine.contains("Key =")
				|| strLine.contains("listening on")) {
			bRet = true;
		}
		return bRet;
	}

	@Override
	public boolean checkEndOfFile(String strLine) {
		boolean bRet = false;
		// Returns true on any line containing "End of party".
		if (strLine.contains("End of party")) {
			bRet = true;
		}
		return bRet;
	}

}
