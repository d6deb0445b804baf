/*
 * Reads the total energy of servers plus switches from a simulator's text output, split at ':',
 * into a TcOutput_cloud that getLastTC returns. Each parameter is echoed to standard output, and
 * no output path or unit conversion is applied.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud_GreenCloud extends ParserGeneric implements ITcOutputParser_cloud {

	TcOutput_cloud tcOutput;

	final private String EXP_TOTAL_POWER = "Total energy consumed (servers + switches)";
	final private boolean LOG_ENABLED = true;

	public TcOutputParser_cloud_GreenCloud() {
		super();
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	protected void initializeParameters() {
		hashMapParameters.put(EXP_TOTAL_POWER, new GenericParameter("int", EXP_TOTAL_POWER, ""));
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

				System.out.println("Key = " + strName + ", Value = " + strValue);

				// pasar los datos de output al objeto
				if ((strKey.equals(EXP_TOTAL_POWER)) && (strValue.isEmpty() == false)) {
					strValue = strValue.trim();
					// Strips the " W*h" suffix, so "42.5 W*h" is stored as 42.5; an empty value
					// leaves the total at its default.
					strValue = strValue.replace(" W*h", "");
					float fTotalPower = Float.parseFloat(strValue);
					oTcOutput.setTotalEnergyCons(fTotalPower);
				}
			}
			tcOutput = oTcOutput;

		} catch (Exception e) {
			// Any parse failure discards the partial result, so getLastTC returns null.
			tcOutput = null;
		}

	}

	public TestCaseOutput getLastTC() {
		return tcOutput;
	}
}
// End of file
