/*
 * Builds follow-up test cases by shrinking one parameter of a copied cloud input, and writes Tcl
 * files that map generated cloud names to the shrunk values. doGenerate loops up to numTC times.
 * Relations 1, 2, 5 and 8 change the CPU description and PE count, host count, bandwidth or trace
 * count, record the value under a cloud_NNNN key in one of four maps and advance nTotalCloudIndex;
 * relations 3, 4, 6 and 7 store no follow-ups. After the loop the relation's map is written to its
 * file, and relation 8 also writes a run script. The maps and cloud counter are never reset, so
 * later files also hold entries from earlier calls.
 */
package zenvoVo.random;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class FUGeneration_Random_greenCloud implements FollowUpGenerator {

	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
    /**
     * CPU names tried by relation 1 in list order; its size caps how many follow-ups that relation
     * makes.
     */
    LinkedList<String> listCPUs = new LinkedList<String>();
    /**
     * Cloud name to value, one map per file-writing relation; HashMap iteration order sets the
     * line order in each file.
     */
    Map<String, String> mapCPUs;
    Map<String, String> mapNodes;
    Map<String, String> mapTraces;
    Map<String, String> mapNet;

    
	int nTotalTcIndex = 0;
	/**
	 * Starts at 1, so the first key written is cloud_0001.
	 */
	int nTotalCloudIndex = 1;
	
	public FUGeneration_Random_greenCloud(){
		mapCPUs = new HashMap<String, String>();
		mapNodes = new HashMap<String, String>();
		mapTraces = new HashMap<String, String>();
		mapNet = new HashMap<String, String>();
		createCPUs();
	}
	
	
	public void createCPUs(){
		listCPUs.add("Nominal processor");
		listCPUs.add("Nominal processor 2");
		listCPUs.add("Commodity processor 4 cores");
	}
	
	@Override
	public boolean doGenerate(	TestCase testCase,
								MRulesModel MRmodel,
								int numTC) 
	{
		listFU.clear();
		
		boolean bRet = true;

		try{
			// Get the relation
			int nRelation = MRmodel.getnRelation();
			boolean bContinue = true;
			// Once set false it stays false for the rest of the call.
			boolean bInsertTcToList = true;
			
			for(int nIndex = 0; nIndex < numTC && bContinue; nIndex++){
				// duplicate the test case to generate another follow up
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();

				switch(nRelation){
				case 1:          // decrease CPU  
					// With three CPU entries and numTC of 5, iterations 0 to 2 store follow-ups
					// and iteration 3 ends the loop without storing.
					if(nIndex < listCPUs.size()){
						String strElement = listCPUs.get(nIndex);
						String strCloud = String.format("cloud_%04d", nTotalCloudIndex);
		
						// nIndex picks both the CPU name and the PE divisor, so each name pairs
						// with one PE count.
						int nHostPes = decreaseHostPES(nIndex, tcInput);
						tcInput.setHostPes(nHostPes);
						
						// store the value
						tcInput.setCloudDescription(strElement);
						mapCPUs.put(strCloud, strElement);
						nTotalCloudIndex++;
					}
					else
					{
						bContinue = false;
						bInsertTcToList = false;
					}
										
					break;
					
				case 2:         			 // decrease num hosts 
					int nHostQuantity = decreaseNumHosts(tcInput);
					tcInput.setHostQuantity(nHostQuantity);
					
					String strCloud = String.format("cloud_%04d", nTotalCloudIndex);
					String strElement = String.format("%d", nHostQuantity);

					mapNodes.put(strCloud, strElement);
					nTotalCloudIndex++;
					break;
					
				case 3:         			 // decrease num PEs
					// The loop still runs numTC times for relations 3, 4, 6 and 7 but stores
					// nothing and leaves the input unchanged.
					bInsertTcToList = false;
					break;

				case 4:			// decrease IO performance
					bInsertTcToList = false;
					break;

				case 5:			// decrease NET performance
					long nNetPerformance = decreaseNET(tcInput);
					
					// The floor is applied after the random cut: 150000 times 0.2 gives 30000,
					// which is raised to 100000.
					if(nNetPerformance < 100000)
						nNetPerformance = 100000;
					
					tcInput.setNetBandwidth(nNetPerformance);
					strCloud = String.format("cloud_%04d", nTotalCloudIndex);
					strElement = String.format("%d", nNetPerformance);

					mapNet.put(strCloud, strElement);
					nTotalCloudIndex++;
					break;

				case 6:					 // decrease RAM performance
					bInsertTcToList = false;
					break;

				case 7:
					bInsertTcToList = false;
					break;

				case 8:
					long lNumTraces = decreaseNumTraces(tcInput);
					tcInput.setWorkNTraces(lNumTraces);
					strCloud = String.format("cloud_%04d", nTotalCloudIndex);
					strElement = String.format("%d", lNumTraces);

					mapTraces.put(strCloud, strElement);
					nTotalCloudIndex++;
					break;

				default:
					// An unknown relation stores an unchanged copy and records no cloud key.
					break;
				}
				
				if(bInsertTcToList){
					// create the follow up and insert it to the list
					generateAndStoreTC(tcInput);
					nTotalTcIndex++;				
				}
			}
			
			// save the generated values to disk
			switch(nRelation){
			case 1:          // decrease CPU  
				saveCpuToDisk();
				break;
				
			case 2:         			 // decrease num hosts 
				saveHostToDisk();
				break;
			
			case 5:			// decrease NET performance
				saveBwToDisk();
				break;
			
			case 8:
				saveTracesToDisk();
				// The script is written after the trace file and covers every cloud index counted
				// so far.
				generateScript();
				break;
			}
			
		}catch(Exception e){
			bRet = false;
		}
		
		
		return bRet;
	}

	private void generateScript() 
	{
		try {
			PrintWriter writer = new PrintWriter("/localSpace/cloudEnergy/greenCloud/tcInput/models/scriptExecution.sh", "UTF-8");

			// After three recorded clouds the counter is 4, so this writes runs for cloud_0000 to
			// cloud_0003 into output_00000 to output_00003.
			for(int i = 0; i < nTotalCloudIndex; i++){
				writer.printf("./run --topology=cloud_%04d > /localSpace/cloudEnergy/greenCloud/tcOutput/output_%05d \n", i, i);
			}

			writer.close();
		} catch (FileNotFoundException e) {
			// File errors are printed and swallowed, so doGenerate still returns true; the other
			// save methods do the same.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	private void saveBwToDisk() 
	{
		try {
			PrintWriter writer = new PrintWriter("/localSpace/cloudEnergy/greenCloud/tcInput/models/topo_bw_met.tcl", "UTF-8");
			writer.println("switch $sim(dc_type) {");

			for (Map.Entry<String, String> item : mapNet.entrySet()) {
				String key = item.getKey();
				String value = item.getValue();

				// Each entry becomes a Tcl switch case keyed by cloud name; any other dc_type
				// falls through to the default bandwidth line below.
				writer.printf("\"%s\" {set top(bw_C1C2) %s;}\n", key, value);
			}			

			writer.println("default {set top(bw_C1C2)\t100000000000\t;}");
			writer.println("}");
			writer.println("set top(bw_C2C3) \t10000000000\t;#10Gb");
			writer.println("set top(bw_C3H)\t 1000000000\t;#1Gb");
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void saveTracesToDisk() 
	{
		try {
			PrintWriter writer = new PrintWriter("/localSpace/cloudEnergy/greenCloud/tcInput/models/user_num_met.tcl", "UTF-8");

			writer.println("switch $sim(dc_type) {");

			for (Map.Entry<String, String> item : mapTraces.entrySet()) {
				String key = item.getKey();
				String value = item.getValue();

				// Each recorded trace count becomes the task generation rate for its cloud; other
				// clouds get the default 5000.
				writer.printf("\"%s\" {set task(genrate) %s;}\n", key, value);
			}

			writer.println("");
			writer.println("default {set task(genrate) 5000\t;}");
			writer.println("}");
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	private void saveHostToDisk() 
	{
		try {
			PrintWriter writer = new PrintWriter("/localSpace/cloudEnergy/greenCloud/tcInput/models/topo_numhosts_met.tcl", "UTF-8");
			
			writer.println("switch $sim(dc_type) {  ");

			for (Map.Entry<String, String> item : mapNodes.entrySet()) {
				  String key = item.getKey();
				  String value = item.getValue();
				  
				  // Writes one case per recorded host count; a cloud name that is not listed falls
				  // through to the default of 64 hosts per rack.
				  writer.printf("\"%s\" {set top(NRackHosts) %s;}\n", key, value);
			}			

			writer.println("# three-tier");
			writer.println("default {set top(NRackHosts)\t\t64\t\t\t;# Number of Hosts on a rack");
			writer.println("}");
			
			writer.println("}");
			writer.println("");
			writer.println("set top(NCore)\t\t2\t\t\t;# Number of L3 Switches in the CORE network");
			writer.println("set top(NAggr)\t\t[expr 2*$top(NCore)]\t;# Number of Switches in AGGREGATION network");
			writer.println("set top(NAccess)\t\t8\t\t\t;# Number switches in ACCESS network per pod");
			writer.close();
			
			writer.println("");
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	private void saveCpuToDisk() 
	{
		try {
			PrintWriter writer = new PrintWriter("/localSpace/cloudEnergy/greenCloud/tcInput/models/dc_cpu_met.tcl", "UTF-8");
			
			// With -regexp, Tcl matches dc_type against each cloud key as a pattern, not as an
			// exact string.
			writer.println("switch -regexp $sim(dc_type) {");
			
			for (Map.Entry<String, String> item : mapCPUs.entrySet()) {
				  String key = item.getKey();
				  String value = item.getValue();
				  
				  // The $k in the text is written literally for Tcl to expand; only the cloud key
				  // and CPU name are filled in here.
				  writer.printf("\"%s\" {$DCenter configure-resource $DCResCPU($k) \"%s\"}\n", key, value);
			}			

			writer.println("default\t{$DCenter configure-resource $DCResCPU($k) \"High-end processor 8 cores\"}");
			writer.println("}");
			writer.println("");
			writer.println("#Memory");
			writer.println("set DCResMem($k) [new DcResource]");
			writer.println("$DCenter configure-resource $DCResMem($k) \"Nominal 16GB memory\"");
			writer.println("$hosts_($k) add-resource $DCResMem($k)");
			writer.println("");
			writer.println("#Storage");
			writer.println("set DCResStor($k) [new DcResource]");
			writer.println("$DCenter configure-resource $DCResStor($k) \"Nominal 500GB disk\"");
			writer.println("$hosts_($k) add-resource $DCResStor($k)");

			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	private long decreaseNumTraces(TcInput_cloud tcInput) {
		long nNumTraces = tcInput.getWorkloadNumTraces();
		// The product is truncated to a whole count: 5000 traces times 0.3 gives 1500.
		nNumTraces *= randomNumberGenerator();
		if(nNumTraces <= 0)
			nNumTraces = 1;
		return nNumTraces;
	}

	private int decreaseNumVMs(TcInput_cloud tcInput) {
		int nNumVms = tcInput.getNumVMs();
		nNumVms *= randomNumberGenerator();
		if(nNumVms <= 0)
			nNumVms = 1;
		return nNumVms;
	}

	private long decreaseNET(TcInput_cloud tcInput) {
		long dNetPerformance = tcInput.getNetBandwidth();
		dNetPerformance *= randomNumberGenerator();
		// The cut value can fall below 1 only for tiny inputs; doGenerate then raises it to its
		// 100000 floor.
		if(dNetPerformance <= 0)
			dNetPerformance = 1;
		return dNetPerformance;
	}

	private int decreaseNumHosts(TcInput_cloud tcInput) 
	{
		int nHostQuantity = tcInput.getHostQuantity();
		// Integer division runs before the random factor: 100 hosts gives 100/16 = 6, times 0.5
		// gives 3; fewer than 16 hosts gives 0, which is raised to 1.
		nHostQuantity = (int) (nHostQuantity / 16 * randomNumberGenerator());
		if(nHostQuantity <= 0)
			nHostQuantity = 1;
		
		return nHostQuantity;
	}

	private int decreaseHostPES(int nIndex, TcInput_cloud tcInput) {
		int nHostPes = tcInput.getHostPes();
		// nHostPes * 1 stays an int and is then divided by 8, 4 and 2 for nIndex 0, 1 and 2, so 16
		// PEs become 2, 4 and 8.
		nHostPes = (int) (nHostPes * 1/(8.0 / Math.pow(2, nIndex)));
		if(nHostPes <= 0)
			nHostPes = 1;
		return nHostPes;
	}

	private void generateAndStoreTC(TcInput_cloud tcInput) {

		// Create follow up and insert it into the list of follow ups
		TestCaseOutput tcOutput = new TcOutput_cloud();
		// Uses the current id; doGenerate increments it only after this call, and only for stored
		// follow-ups.
		TestCase tc = new TestCase(nTotalTcIndex, tcInput, tcOutput);
		listFU.add(tc);
	}

	@Override
	public LinkedList<TestCase> getFUList() {
		return listFU;
	}

	
	public double randomNumberGenerator(){
		
		double rangeMin = 0.001f;
		double rangeMax = 1.0;
		
		Random r = new Random();
		// Gives a factor in [0.001, 1.0) from a new Random created on each call.
		double createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		return createdRanNum;
	}

	@Override
	public void setInitialTcCounter(int nInitialIndex) 
	{
		// Sets the id given to the first follow-up stored by the next doGenerate call.
		nTotalTcIndex = nInitialIndex;
	}
}
