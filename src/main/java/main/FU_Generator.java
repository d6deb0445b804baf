/*
 * Builds follow-up test cases from the source test cases of one simulator's dataset and writes
 * them to disk. A fixed metamorphic class selects the dataset folders and the simulator platform.
 * The meta test cases in the meta folder are then scanned, and the input of each one marked as a
 * source test case is parsed into a TestCase with no output. The whole list is passed to
 * FollowUpTcEngine. Paths and file-name patterns are set on the engine only after generation
 * succeeds, just before saving.
 */
package main;

import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import zenvoVo.FollowUpTcEngine;

import java.io.IOException;
import java.util.LinkedList;

public class FU_Generator {

	/**
	 * These defaults are replaced by every non-default switch case before they are read.
	 */
	private static String META_PATH = "/localSpace/cloudEnergy/simGrid/metaInfo";
	private static String INPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcInput";
	private static String OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcOutput";

	/**
	 * Patterns with a five-digit zero-padded index: formatted with 42, the first gives
	 * tc_00042.mtc.
	 */
	private static String META_FILE_PREFIX = "tc_%05d.mtc";
	private static String INPUT_FILE_PREFIX = "input_%05d.tc";
	private static String OUTPUT_FILE_PREFIX = "output_%05d.tc";

	public static void main(String[] args) throws IOException{		

		System.out.println("Starting metamorphic testing follow up generator");
		
		ECloudSimulator platformInfo = null;
		MetamorphicClass eType = MetamorphicClass.eCLOUD_CLOUDSIM;
		
		// Both CloudSim classes share one dataset. The CloudSim+ case has its own folders but uses
		// the same platform value as CloudSim.
		switch (eType){
		
			case eCLOUD_CLOUDSIM:
			case eCLOUD_CLOUDSIM_REVERSE:
				
				//for cloudSim evolutionary dataset
				META_PATH = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/random30/As_w1/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/random30/As_w1/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/random30/As_w1/tcOutput";
				
				//for cloudSim
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
				break;
			
			
			case eCLOUD_CLOUDSIMPLUS:
				//for cloudSim+ dataset
				META_PATH = "/localSpace/teacloud/metaInfo";
				INPUT_PATH = "/localSpace/teacloud/tcInput";
				OUTPUT_PATH = "/localSpace/teacloud/tcOutput/0";
	
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
				break;
					
				
			case eCLOUD_DISSECT:
				
				//for dissect dataset
				META_PATH = "/localSpace/cloudEnergy/dissect/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/dissect/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/dissect/tcOutput";
		
				//for dissect
				platformInfo = ECloudSimulator.eDISSECT;
				break;
			
				
			case eCLOUD_SIMGRID:
				
				//for simgrid evolutionary dataset
				META_PATH = "/localSpace/cloudEnergy/simGrid/evolutionary/random30/Cs_w3/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/simGrid/evolutionary/random30/Cs_w3/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/evolutionary/random30/Cs_w3/tcOutput";
		
				//for simgrid
				platformInfo = ECloudSimulator.eSIMGRID;

		        break;
		        
			
			case eCLOUD_GREENCLOUD:
				
				//for greencloud
				META_PATH = "/localSpace/cloudEnergy/greenCloud/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/greenCloud/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/greenCloud/tcOutput";
		        
				platformInfo = ECloudSimulator.eGREENCLOUD;
				break;
				
				
			default:
				System.out.println("The selected simulator is not already supported, bye!");
				// Ends the JVM with status 0 for any class without a case here, so platformInfo is
				// never read as null further down.
				System.exit(0);
				break;
		}
		
		LinkedList<MetaTestCase> metaTcList = null;

		int 		nTestcaseId = 0;
		
		MetaParser				oParser = new MetaParser();
		FollowUpTcEngine 		oFuGenerator = new FollowUpTcEngine(eType);

		LinkedList<TestCase>	sourceTcList = new LinkedList<TestCase>();

		System.out.println("Analysing meta-testcases");
		
		if (oParser.analyseFolder(META_PATH)){
			
			try {
				metaTcList = oParser.getTcList();
				System.out.printf("Number of MTC: %d\n", metaTcList.size());					
				
				for(MetaTestCase metaTC : metaTcList){
					
					if (metaTC != null){
						
						TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud(platformInfo);
						String strPathInput = metaTC.getTcInput();
						String strPathOutput = metaTC.getTcOutput();
						int nGroupId = metaTC.getGroupId();
						int nMutantId = metaTC.getMutantId();
						
						if (metaTC.isSourceTC()){
							
							TestCaseInput tcInput = oTestCaseParser.doParseInput(strPathInput);
							TestCaseOutput tcOutput = null;
							// The output is left null, because only inputs feed generation. A null
							// parsed input is still wrapped and added.
							TestCase testCase = new TestCase(nTestcaseId, tcInput, tcOutput);
							
							sourceTcList.add(testCase);						
						}
					}
					
					// The counter advances for every entry, including null and non-source ones, so
					// a source TestCase's id equals its position in the meta list: sources at
					// positions 0 and 3 get ids 0 and 3.
					nTestcaseId++;
				}

		
				// When generation returns false, nothing is written and no message is printed.
				if (oFuGenerator.generateFollowUpTCs(sourceTcList, 1800)){
					oFuGenerator.configPath(META_PATH, INPUT_PATH, OUTPUT_PATH);
					oFuGenerator.configFilePrefix(META_FILE_PREFIX, INPUT_FILE_PREFIX, OUTPUT_FILE_PREFIX);
					oFuGenerator.saveToDisk();
				}
				
			}catch (Exception e) {
		        // Any exception during parsing, generation or saving stops work on the whole
		        // folder. The reported id is the counter at that moment: the meta test case being
		        // handled, or the list size if the failure comes after the loop.
		        System.out.printf("Error parsing test cases. Check TC-%d", nTestcaseId);
		    }
			
			
			System.out.printf("End of party\n");	
		}
		else System.out.printf("Error analysing the metaInfo folder\n");
	}

}
