/*
 * Parses a simulator's text output, split at ':', into a TcOutput_cloud with the experiment name,
 * host and VM counts, total, storage and CPU energy, and simulation time. createObject reads each
 * registered label from the base ParserGeneric's map, skips empty values, and stores the converted
 * numbers as floats. getLastTC then returns that object, or null if any conversion threw. Unlike
 * TcOutputParser_cloud, no exit word is set, the total is stored as read without scaling by time,
 * and no output path is recorded.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud_dissect extends ParserGeneric implements ITcOutputParser_cloud {

	/**
	 * Holds the last parsed result that getLastTC returns.
	 */
	TcOutput_cloud tcOutput;

	final private String EXP_NAME = "Experiment name";
	final private String EXP_HOST_Q = "Number of hosts";
	final private String EXP_VM_Q = "Number of VMs";
	final private String EXP_SIM_TIME = "Total simulation time";
	final private String EXP_REAL_TIME = "Total simulation time";
	final private String EXP_TOTAL_POWER = "Total power consumption";
	final private String EXP_STO_POWER = "Storage Energy consumption";
	final private String EXP_CPU_POWER = "Energy consumption";

	final private boolean LOG_ENABLED = true;

	public TcOutputParser_cloud_dissect() {
		super();
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	protected void initializeParameters() {
		hashMapParameters.put(EXP_NAME, new GenericParameter("int", EXP_NAME, ""));
		hashMapParameters.put(EXP_HOST_Q, new GenericParameter("int", EXP_HOST_Q, ""));
		hashMapParameters.put(EXP_VM_Q, new GenericParameter("int", EXP_VM_Q, ""));
		// The total is read under "Total power consumption", not under the energy label used by
		// TcOutputParser_cloud.
		hashMapParameters.put(EXP_TOTAL_POWER, new GenericParameter("int", EXP_TOTAL_POWER, ""));
		hashMapParameters.put(EXP_STO_POWER, new GenericParameter("int", EXP_STO_POWER, ""));
		hashMapParameters.put(EXP_CPU_POWER, new GenericParameter("int", EXP_CPU_POWER, ""));
		hashMapParameters.put(EXP_SIM_TIME, new GenericParameter("int", EXP_SIM_TIME, ""));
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
				String strName = genValue.getName();
				String strValue = genValue.getValue();

				// Echoes every parameter to standard output, empty ones included.
				System.out.println("Key = " + strName + ", Value = " + strValue);

				// pasar los datos de output al objeto
				if ((strKey.equals(EXP_NAME)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					String strWorkName = strValue;
					oTcOutput.setStrExperimentName(strWorkName);
				} else if ((strKey.equals(EXP_VM_Q)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					int nVmQuantity = Integer.parseInt(strValue);
					oTcOutput.setnVMs(nVmQuantity);
				} else if ((strKey.equals(EXP_HOST_Q)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					int nHostQuantity = Integer.parseInt(strValue);
					oTcOutput.setnHosts(nHostQuantity);
				} else if ((strKey.equals(EXP_TOTAL_POWER)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					// Unit suffixes are removed before parsing, so "3.2 kWh" becomes 3.2f and "60
					// sec" becomes 60f.
					strValue = strValue.replace(" kWh", "");
					float fTotalPower = Float.parseFloat(strValue);
					oTcOutput.setTotalEnergyCons(fTotalPower);
				} else if ((strKey.equals(EXP_STO_POWER)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" kWh", "");
					float fStoPower = Float.parseFloat(strValue);
					oTcOutput.setStorageEnergyCons(fStoPower);
				} else if ((strKey.equals(EXP_CPU_POWER)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" kWh", "");
					float fCpuPower = Float.parseFloat(strValue);
					oTcOutput.setCpuEnergyCons(fCpuPower);
				} else if ((strKey.equals(EXP_SIM_TIME)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" sec", "");
					float fSimTime = Float.parseFloat(strValue);
					oTcOutput.setSimTime(fSimTime);
				}
			}
			tcOutput = oTcOutput;

		} catch (Exception e) {
			// Any parse exception drops the partial object, so getLastTC returns null.
			tcOutput = null;
		}

	}

	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}
}
// End of file
