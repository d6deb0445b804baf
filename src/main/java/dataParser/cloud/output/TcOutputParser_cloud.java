/*
 * Parses a cloud simulator's text output, split at the ':' separator, into a TcOutput_cloud
 * holding the experiment name, host and VM counts, energy figures and simulation time. The
 * constructor configures the base ParserGeneric, and initializeParameters registers the labels to
 * look up. createObject converts the collected values into the result that getLastTC returns. Any
 * parse exception leaves that result null.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud extends ParserGeneric implements ITcOutputParser_cloud {

	/**
	 * Result of the last createObject call; it starts as an empty TcOutput_cloud and becomes null
	 * if parsing throws.
	 */
	TcOutput_cloud tcOutput;

	final private String EXP_NAME = "Experiment name";
	final private String EXP_HOST_Q = "Number of hosts";
	final private String EXP_VM_Q = "Number of VMs";
	final private String EXP_SIM_TIME = "Total simulation time";
	final private String EXP_TOTAL_POWER = "total Energy consumption (CPU+storage)";
	final private String EXP_STO_POWER = "Storage Energy consumption";
	final private String EXP_CPU_POWER = "Energy consumption";
	final private String EXP_EXIT = "failed in Datacenter";

	final private boolean LOG_ENABLED = false;

	public TcOutputParser_cloud() {
		super();
		// EXP_EXIT is handed to the base parser as its exit word.
		strExitWord = EXP_EXIT;
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	protected void initializeParameters() {
		// Each label is both the map key and the parameter name; createObject matches on the key.
		hashMapParameters.put(EXP_NAME, new GenericParameter("int", EXP_NAME, ""));
		hashMapParameters.put(EXP_HOST_Q, new GenericParameter("int", EXP_HOST_Q, ""));
		hashMapParameters.put(EXP_VM_Q, new GenericParameter("int", EXP_VM_Q, ""));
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
			boolean bFail = false;
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				String strKey = (String) entry.getKey();
				GenericParameter genValue = (GenericParameter) entry.getValue();
				String strName = genValue.getName();
				String strValue = genValue.getValue();
				// pasar los datos de output al objeto
				if (strKey.equals(EXP_NAME)) {
					strValue = strValue.trim();
					String strWorkName = strValue;
					oTcOutput.setStrExperimentName(strWorkName);
				} else if (strKey.equals(EXP_VM_Q)) {
					strValue = strValue.trim();
					int nVmQuantity = Integer.parseInt(strValue);
					oTcOutput.setnVMs(nVmQuantity);
				} else if (strKey.equals(EXP_HOST_Q)) {
					strValue = strValue.trim();
					int nHostQuantity = Integer.parseInt(strValue);
					oTcOutput.setnHosts(nHostQuantity);
				} else if ((strKey.equals(EXP_TOTAL_POWER)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					// Drops the unit suffix before parsing, so "12.5 kWh" becomes 12.5. Only the
					// total branch is skipped when its value is empty; an empty storage, CPU or
					// time value throws.
					strValue = strValue.replace(" kWh", "");
					double dTotalPower = Double.parseDouble(strValue);
					oTcOutput.setTotalEnergyCons(dTotalPower);
				} else if (strKey.equals(EXP_STO_POWER)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" kWh", "");
					double dStoPower = Double.parseDouble(strValue);
					oTcOutput.setStorageEnergyCons(dStoPower);
				} else if (strKey.equals(EXP_CPU_POWER)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" kWh", "");
					double dCpuPower = Double.parseDouble(strValue);
					oTcOutput.setCpuEnergyCons(dCpuPower);
				} else if (strKey.equals(EXP_SIM_TIME)) {
					strValue = strValue.trim();
					strValue = strValue.replace(" sec", "");
					double dSimTime = Double.parseDouble(strValue);
					oTcOutput.setSimTime(dSimTime);
				}
			}

			if (bFail == false) {
				double dSimTime = oTcOutput.getSimTime();
				double dTotalPower = oTcOutput.getTotalEnergyCons();
				// Scales the total energy by the run length in hours, and only when both values
				// are positive: 7200 sec gives 2 h, so a total of 0.5 becomes 1.0.
				if ((dSimTime > 0) && (dTotalPower > 0)) {
					dSimTime = dSimTime / (60 * 60); // horas
					dTotalPower = dTotalPower * dSimTime;
					oTcOutput.setTotalEnergyCons(dTotalPower);
				}
			} else {
				double dSimTime = -1;
				oTcOutput.setTotalEnergyCons(-1);

			}

			// configuración leida desde el fichero de salida
			oTcOutput.setOutputPath(strPath);
			// The result replaces tcOutput only after every value has parsed and the output path
			// has been recorded.
			tcOutput = oTcOutput;
		} catch (Exception e) {
			tcOutput = null;
		}
	}

	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}

}
