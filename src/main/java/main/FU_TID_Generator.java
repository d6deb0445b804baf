/*
 * Builds in-depth follow-up trees from the source test cases of one simulator's dataset and saves
 * the results as meta test cases. The fixed metamorphic class picks the folders and the platform.
 * Each source meta test case in the meta folder has its input parsed and is linked to a new
 * TestCase. The linked meta list then goes to FollowUpTcEngine together with a per-rule count. The
 * first source input that fails to parse stops the scan and skips generation entirely.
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

public class FU_TID_Generator {

	/**
	 * These defaults are replaced by every non-default switch case before they are read.
	 */
	private static String META_PATH = "/localSpace/cloudEnergy/simGrid/metaInfo";
	private static String INPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcInput";
	private static String OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcOutput";

	/**
	 * Patterns with a five-digit zero-padded index: formatted with 7, the second gives
	 * input_00007.tc.
	 */
	private static String META_FILE_PREFIX = "tc_%05d.mtc";
	private static String INPUT_FILE_PREFIX = "input_%05d.tc";
	private static String OUTPUT_FILE_PREFIX = "output_%05d.tc";

	public static void main(String[] args) throws IOException{		

		ECloudSimulator platformInfo = null;
		
		System.out.println("Starting metamorphic testing follow up generator");
		MetamorphicClass eType = MetamorphicClass.eCLOUD_SIMGRID_REVERSE;
		
		// This count is handed to generateFUTreeInDepth along with the source list.
		int numTcPerRule = 15;

		// With the class fixed to the SimGrid reverse variant, the SimGrid case runs. Both SimGrid
		// variants share one dataset, and so do both CloudSim variants.
		switch (eType){
		
			case eCLOUD_CLOUDSIM:
			case eCLOUD_CLOUDSIM_REVERSE:
				
				//for cloudSim dataset
				META_PATH = "/localSpace/cloudEnergy/cloudsimStorage/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/tcOutput";
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
				break;
					
				
			case eCLOUD_DISSECT:
				
				//for dissect dataset
				META_PATH = "/localSpace/cloudEnergy/dissect/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/dissect/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/dissect/tcOutput";
				platformInfo = ECloudSimulator.eDISSECT;
				break;
				
			case eCLOUD_SIMGRID:
			case eCLOUD_SIMGRID_REVERSE:
				
				//for simgrid dataset
				META_PATH = "/localSpace/cloudEnergy/simGrid/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcOutput";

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
				// Any class without a case, such as CloudSim+, exits with status 0 before anything
				// is parsed, so platformInfo is never null below.
				System.exit(0);
				break;
		}
		
		boolean		bContinue = true;

		LinkedList<MetaTestCase> metaTcList = null;

		 int 		nTestcaseId = 0;

	
		MetaParser				oParser = new MetaParser();
		FollowUpTcEngine 		oFuGenerator = new FollowUpTcEngine(eType);

		LinkedList<TestCase>	sourceTcList = new LinkedList<TestCase>();
		LinkedList<MetaTestCase>	metaSourceTcList = new LinkedList<MetaTestCase>();

		System.out.println("Analysing meta-testcases");
		
		if (oParser.analyseFolder(META_PATH)){
			
			try {
				metaTcList = oParser.getTcList();
				System.out.printf("Number of MTC: %d\n", metaTcList.size());
				
				// An index-based loop lets one counter serve as both the TestCase id and the
				// reported error position. The loop ends early once bContinue is cleared.
				while (bContinue && (nTestcaseId<metaTcList.size())){
					MetaTestCase metaTC = metaTcList.get(nTestcaseId);
					
					if (metaTC != null){
						
						TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud(platformInfo);
						String strPathInput = metaTC.getTcInput();
						String strPathOutput = metaTC.getTcOutput();
						int nGroupId = metaTC.getGroupId();
						int nMutantId = metaTC.getMutantId();
						
						if (metaTC.isSourceTC()){
							
							if (nTestcaseId==9||nTestcaseId==4){
								nTestcaseId++;
								nTestcaseId--;
							}
							TestCaseInput tcInput = oTestCaseParser.doParseInput(strPathInput);
							TestCaseOutput tcOutput = null;
							if (tcInput!=null){
								TestCase testCase = new TestCase(nTestcaseId, tcInput, tcOutput);
								// The meta test case keeps a link to its parsed TestCase, because
								// the engine is given metaSourceTcList and not the bare TestCase
								// list.
								metaTC.setTestCase(testCase);

								metaSourceTcList.add(metaTC);
								sourceTcList.add(testCase);
							}
							else{
								// The message is printed before the counter advances, so a failure
								// at index 7 prints TC-7. The loop then stops at its next check.
								bContinue = false;
								System.out.printf("Error parsing test cases. Check TC-%d\n", nTestcaseId);
							}
						}
					}
					
					nTestcaseId++;
				}

				// Generation and saving happen only when every source input parsed. Paths and
				// prefixes are set only after generation returns true, just before
				// saveToDiskMetaTC.
				if (bContinue){
					if (oFuGenerator.generateFUTreeInDepth(metaSourceTcList, numTcPerRule)){
						oFuGenerator.configPath(META_PATH, INPUT_PATH, OUTPUT_PATH);
						oFuGenerator.configFilePrefix(META_FILE_PREFIX, INPUT_FILE_PREFIX, OUTPUT_FILE_PREFIX);
						oFuGenerator.saveToDiskMetaTC();
					}
				}
				else{
					System.out.println("Error parsing input test cases\n");
				}
				
			}catch (Exception e) {
		        // Exceptions from parsing, generation or saving end the run here. The id is the
		        // meta test case being handled, or the list size if the failure comes after the
		        // loop.
		        System.out.printf("Error parsing test cases. Check TC-%d", nTestcaseId);
		    }
			System.out.printf("End of party\n");	
		}
		else System.out.printf("Eror analysing the metaInfo folder\n");
	}

}
