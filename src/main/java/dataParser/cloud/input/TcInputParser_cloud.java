/*
 * Turns the key/value parameters of a cloud test-case file into a TcInput_cloud.
 * initializeParameters registers every recognised key in hashMapParameters. createObject then
 * walks those entries, cleans each value, converts it to int, long or text by key, and calls the
 * matching setter. A cloud model path that does not exist as written is looked for again next to
 * the test-case file. getLastTC returns the object from the latest createObject call, or null once
 * any value in that call failed to convert.
 */
package dataParser.cloud.input;

import auxiliar.AuxFunctions;
import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseInput;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

public class TcInputParser_cloud extends ParserGeneric implements ITcInputParser_cloud{

	/**
	 * Result of the latest createObject call. It is replaced at the start of each call and set to
	 * null when a value fails to convert.
	 */
	TcInput_cloud tcRet;

	// Log info control
	private final boolean LOG_ENABLED = false;
	private final boolean AUTO_REPAIR = true;
	
	public TcInputParser_cloud() {
		super();
		tcRet = new TcInput_cloud();
		
		// Separator between key and value in the parameter lines, as in "vm.ram = 512".
		strSeparator = " = ";
		strExitWord = "";
	}



	/**
	 * Registers each key createObject recognises, with a type tag and an empty default. A key left
	 * empty is skipped by createObject, so its setter is never called and the field keeps its
	 * default.
	 */
	@Override
	protected void initializeParameters() {
		hashMapParameters.put("vm.quantity", new GenericParameter("int", "vm.quantity", ""));
		hashMapParameters.put("vm.mips", new GenericParameter("int", "vm.mips", ""));
		hashMapParameters.put("vm.ram", new GenericParameter("int", "vm.ram", ""));
		hashMapParameters.put("vm.pes", new GenericParameter("int", "vm.pes", ""));
		hashMapParameters.put("vm.bw", new GenericParameter("int", "vm.bw", ""));
		hashMapParameters.put("vm.size", new GenericParameter("int", "vm.size", ""));
		hashMapParameters.put("vm.priority", new GenericParameter("int", "vm.priority", ""));
		hashMapParameters.put("vm.schedulingInterval", new GenericParameter("int", "vm.schedulingInterval", ""));
		hashMapParameters.put("vm.quantity", new GenericParameter("int", "vm.quantity", ""));
		hashMapParameters.put("vm.scheduler", new GenericParameter("string", "vm.scheduler", ""));

		hashMapParameters.put("cloud.model", new GenericParameter("string", "cloud.model", ""));
		hashMapParameters.put("cloud.description", new GenericParameter("string", "cloud.description", ""));
		hashMapParameters.put("cloud.scheduler", new GenericParameter("string", "cloud.scheduler", ""));
		hashMapParameters.put("user.trace", new GenericParameter("string", "user.trace", ""));
		
		hashMapParameters.put("host.quantity", new GenericParameter("int", "host.quantity", ""));
		hashMapParameters.put("host.ram", new GenericParameter("int", "host.ram", ""));
		hashMapParameters.put("host.ramspeed", new GenericParameter("int", "host.ramspeed", ""));
		hashMapParameters.put("host.bw", new GenericParameter("int", "host.bw", ""));
		hashMapParameters.put("host.sto", new GenericParameter("int", "host.sto", ""));
		hashMapParameters.put("host.mips", new GenericParameter("int", "host.mips", ""));
		hashMapParameters.put("host.pes", new GenericParameter("int", "host.pes", ""));

		
		hashMapParameters.put("sto.type", new GenericParameter("int", "sto.type", ""));
		hashMapParameters.put("sto.maxTransferRate", new GenericParameter("int", "sto.maxTransferRate", ""));
		hashMapParameters.put("sto.latency", new GenericParameter("int", "sto.latency", ""));

		hashMapParameters.put("work.path", new GenericParameter("string", "work.path", ""));
		hashMapParameters.put("work.name", new GenericParameter("string", "work.name", ""));
		hashMapParameters.put("work.volume", new GenericParameter("int", "work.volume", ""));
		hashMapParameters.put("work.numTraces", new GenericParameter("int", "work.numTraces", ""));
		
		hashMapParameters.put("net.bandwidth", new GenericParameter("string", "net.bandwidth", ""));
		hashMapParameters.put("net.latency", new GenericParameter("string", "net.latency", ""));
		hashMapParameters.put("net.switches", new GenericParameter("string", "net.switches", ""));
	}

	/**
	 * Builds a fresh TcInput_cloud from the current parameter values. strPath is the test-case
	 * file path and is used only to resolve a cloud model that is not found as written.
	 */
	@Override
	protected void createObject(String strPath) {
		TcInput_cloud oTcInput = new TcInput_cloud();  
		// Assigned before the loop, so an earlier result is dropped even when every value is
		// empty.
		tcRet = oTcInput;
		
		Iterator<?> it = hashMapParameters.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<?, ?> pairs = (Map.Entry<?, ?>)it.next();
			String strKey = (String) pairs.getKey();
	        GenericParameter genValue = (GenericParameter) pairs.getValue();
	        String strValue = genValue.getValue();
	        
	        // Each entry has its own try, so one bad value only stops that entry. tcRet then stays
	        // null for the rest of the loop because nothing assigns it again.
	        try {
	        	// Outer whitespace is trimmed first and inner tabs are removed next, so a value of
	        	// 5, a tab and 12 becomes 512.
	        	strValue = strValue.trim();
	        	strValue = strValue.replace("\t", "");
	        	
				// A path that exists as written is stored unchanged, and no XML is opened for it.
				if (strKey.equals("cloud.model")&&!strValue.isEmpty()) {
					File cloudModel = new File (strValue);
					if (cloudModel.exists()) {
						oTcInput.setCloudModelPath(strValue);
					}
					else if (!strValue.equals("null")&&!strValue.isEmpty()) {
						// Look for the model in the "cloudModels" folder next to the test case file
						int nLastSeparator = Math.max(strPath.lastIndexOf('/'), strPath.lastIndexOf('\\'));
						// Folder of the test-case file, or the current directory when the path has
						// no separator. Both slash styles count as separators.
						String strBasePath = (nLastSeparator < 0) ? "." : strPath.substring(0,nLastSeparator);
						// Only the file name of the configured model is kept and looked up in a
						// cloudModels folder beside the test case. For example, strPath
						// tests/tc1.txt with value models/m.xml gives tests/cloudModels/m.xml.
						nLastSeparator = Math.max(strValue.lastIndexOf('/'), strValue.lastIndexOf('\\'));
						String strFilePath = "/" + strValue.substring(nLastSeparator + 1);
						strValue = strBasePath +"/cloudModels"+ strFilePath;
						cloudModel = new File(strValue);
						// The XML document is loaded only if the rebuilt path exists.
						if (cloudModel.exists()){
							Document xmlFile = AuxFunctions.openXmlFile(strValue);
							oTcInput.setCloudModelXml(xmlFile);
						}
						// The rebuilt path is stored whether or not the file exists. The literal
						// value null never reaches this branch, so it leaves both path and XML
						// unset.
						oTcInput.setCloudModelPath(strValue);
					}
				}
				else if(strKey.equals("vm.quantity")&&!strValue.isEmpty()) {
					// Integer.parseInt throws on decimals, stray text or values outside the int
					// range, which sends control to the catch below.
					int nVmQuantity = Integer.parseInt(strValue);
					oTcInput.setVMQuantity(nVmQuantity);
				}
				else if(strKey.equals("vm.mips")&&!strValue.isEmpty()) {
					int nVmMips = Integer.parseInt(strValue);
					oTcInput.setVmMips(nVmMips);
				}
				else if(strKey.equals("vm.pes")&&!strValue.isEmpty()) {
					int nVmPes = Integer.parseInt(strValue);
					oTcInput.setVmPes(nVmPes);
				}
				else if(strKey.equals("vm.ram")&&!strValue.isEmpty()) {
					int nVmRam = Integer.parseInt(strValue);
					oTcInput.setVmRam(nVmRam);
				}
				else if(strKey.equals("vm.bw")&&!strValue.isEmpty()) {
					int nVmBw = Integer.parseInt(strValue);
					oTcInput.setVmBw(nVmBw);
				}
				else if(strKey.equals("vm.size")&&!strValue.isEmpty()) {
					int nVmSize = Integer.parseInt(strValue);
					oTcInput.setVmSize(nVmSize);
				}
				else if(strKey.equals("vm.priority")&&!strValue.isEmpty()) {
					int nVmPrior = Integer.parseInt(strValue);
					oTcInput.setVmPrior(nVmPrior);
				}
				else if(strKey.equals("vm.schedulingInterval")&&!strValue.isEmpty()) {
					int nVmInterval = Integer.parseInt(strValue);
					oTcInput.setVmInterval(nVmInterval);
				}
				else if(strKey.equals("vm.scheduler")&&!strValue.isEmpty()) {
					oTcInput.setVMScheduler(strValue);
				}
				else if(strKey.equals("user.trace")&&!strValue.isEmpty()) {
					oTcInput.setUserTrace(strValue);
				}
				else if(strKey.equals("cloud.description")&&!strValue.isEmpty()) {
					oTcInput.setCloudDescription(strValue);
				}
				else if(strKey.equals("cloud.scheduler")&&!strValue.isEmpty()) {
					oTcInput.setCloudScheduler(strValue);
				}
				else if(strKey.equals("host.quantity")&&!strValue.isEmpty()) {
					int nHostQuantity = Integer.parseInt(strValue);
					oTcInput.setHostQuantity(nHostQuantity);
				}
				else if(strKey.equals("host.ram")&&!strValue.isEmpty()) {
					// Host RAM, host bandwidth, host storage and the trace count are parsed as
					// long, so they accept values above the int range.
					long lHostRam = Long.parseLong(strValue);
					oTcInput.setHostRam(lHostRam);
				}
				else if(strKey.equals("host.ramspeed")&&!strValue.isEmpty()) {
					int nHostRamSpeed = Integer.parseInt(strValue);
					oTcInput.setHostRamSpeed(nHostRamSpeed);
				}				
				else if(strKey.equals("host.bw")&&!strValue.isEmpty()) {
					long lHostBw = Long.parseLong(strValue);
					oTcInput.setHostBw(lHostBw);
				}
				else if(strKey.equals("host.sto")&&!strValue.isEmpty()) {
					long lHostStorage = Long.parseLong(strValue);
					// The host storage value is stored as the IO capacity, beside the sto.*
					// settings.
					oTcInput.setIOCapacity(lHostStorage);
				}
				else if(strKey.equals("host.mips")&&!strValue.isEmpty()) {
					int nHostMips = Integer.parseInt(strValue);
					oTcInput.setHostMips(nHostMips);
				}
				else if(strKey.equals("host.pes")&&!strValue.isEmpty()) {
					int nHostPes = Integer.parseInt(strValue);
					oTcInput.setHostPes(nHostPes);
				}				
				else if(strKey.equals("work.path")&&!strValue.isEmpty()) {
					String strWorkloadPath = strValue;
					oTcInput.setWorkloadPath(strWorkloadPath);
				}
				else if(strKey.equals("work.name")&&!strValue.isEmpty()) {
					String strWorkloadName = strValue;
					oTcInput.setWorkloadName(strWorkloadName);
				}
				else if(strKey.equals("work.volume")&&!strValue.isEmpty()) {
					int nWorkVol = Integer.parseInt(strValue);
					oTcInput.setWorkVol(nWorkVol);
				}
				else if(strKey.equals("work.numTraces")&&!strValue.isEmpty()) {
					long lWorkNumTraces = Long.parseLong(strValue);
					oTcInput.setWorkNTraces(lWorkNumTraces);
				}				
				else if(strKey.equals("net.bandwidth")&&!strValue.isEmpty()) {
					int nNetBandwidth = Integer.parseInt(strValue);
					oTcInput.setNetBandwidth(nNetBandwidth);
				}
				else if(strKey.equals("net.latency")&&!strValue.isEmpty()) {
					int nLatency = Integer.parseInt(strValue);
					oTcInput.setNetLatency(nLatency);
				}
				else if(strKey.equals("net.switches")&&!strValue.isEmpty()) {
					int nNetSwitches = Integer.parseInt(strValue);
					oTcInput.setNetSwitches(nNetSwitches);
				}
				else if(strKey.equals("sto.maxTransferRate")&&!strValue.isEmpty()) {
					// The maximum transfer rate and the storage latency go to the IO setters as
					// ints.
					int nMaxRate = Integer.parseInt(strValue);
					oTcInput.setIOMaxRate(nMaxRate);
				}
				else if(strKey.equals("sto.type")&&!strValue.isEmpty()) {
					// Kept as text, unlike the other sto.* values.
					oTcInput.setStoType(strValue);
				}
				else if(strKey.equals("sto.latency")&&!strValue.isEmpty()) {
					int nStoLatency = Integer.parseInt(strValue);
					oTcInput.setIOLatency(nStoLatency);
				}
	        } catch(Exception e) {
	        	// Only a fixed message is printed. The exception itself is discarded, and the loop
	        	// carries on with the next key.
	        	System.out.println("Error parsing TC");
	        	tcRet = null;
	        }
		}
	}

	@Override
	public TestCaseInput getLastTC() {
		// Null when the last createObject hit a conversion error. Before any createObject call, it
		// is the empty object made by the constructor.
		return tcRet;
	}
}
