/*
 * Reads the total energy and execution time from a simulator's text output through the
 * PG_FullSearch base, and turns the energy into an average power in kW. createObject parses both
 * values, divides them, records the output path, and publishes the object through getLastTC.
 * filterLine and checkEndOfFile answer the base's per-line checks in the same way as in
 * TcOutputParser_cloud_cloudsimplus.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.PG_FullSearch;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud_simgrid extends PG_FullSearch implements ITcOutputParser_cloud {

	TcOutput_cloud tcOutput;

	final private String EXP_SIM_TIME = "Total execution time";
	final private String EXP_TOTAL_POWER = "Total energy consumption";
	final private boolean LOG_ENABLED = false;

	public TcOutputParser_cloud_simgrid() {
		super();
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	protected void initializeParameters() {
		hashMapParameters.put(EXP_TOTAL_POWER, new GenericParameter("int", EXP_TOTAL_POWER, ""));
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
				String strValue = genValue.getValue();

				if ((strKey.equals(EXP_TOTAL_POWER)) && (strValue.isEmpty() == false)) {
					// The number is cut just before " Joules (", so "3600 Joules (x)" gives 3600;
					// without that text the energy stays unset.
					int nSearch = strValue.indexOf(" Joules (");
					if (nSearch != -1) {
						strValue = strValue.substring(0, nSearch);
						double dTotalPower = Double.parseDouble(strValue);
						oTcOutput.setTotalEnergyCons((float) dTotalPower);
					}
				} else if ((strKey.equals(EXP_SIM_TIME)) && (strValue.isEmpty() == false)) {

					strValue = strValue.trim();
					strValue = strValue.replace(" sec", "");
					double dSimTime = Double.parseDouble(strValue);
					oTcOutput.setSimTime((float) dSimTime);
				}
			}
			// usamos el valor de la potencia total en Joules
			double dSimTime = oTcOutput.getSimTime();
			double dTotalPower = oTcOutput.getTotalEnergyCons();

			// Converts only when both values are positive: 3600 J over 10 sec gives 3600 / (10 *
			// 1000) = 0.36 kW, so the stored total is a power, not an energy.
			if ((dSimTime > 0) && (dTotalPower > 0)) {
				// Simgrid muestra todo en Julios.
				// Se convierte a potencia media en kW
				dTotalPower = dTotalPower / (dSimTime * 1000); // kw
				oTcOutput.setTotalEnergyCons((float) dTotalPower);
			}
			// configuración leida desde el fichero de salida
			oTcOutput.setOutputPath(strPath);
			tcOutput = oTcOutput;
		} catch (Exception e) {
			// A number that fails to parse makes the whole result null.
			tcOutput = null;
		}

	}

	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}

	@Override
	public boolean filterLine(String strLine) {
		boolean bRet = false;
		// Returns true for lines containing "host ", "Processing", "Key =" or "listening on".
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
