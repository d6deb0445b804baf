/*
 * Builds one energy series for plotting from randomly generated cloud test cases. main picks the
 * simulator and the root folder from the arguments or from fixed defaults. It finds each
 * input_00001.tc below the root and processes the folder two levels above it, or the root itself
 * when none is found. generateGraphInFolder parses the input and output of every .mtc meta test
 * case, since no iteration list is read, and keys the results by test-case id. saveGraph then
 * writes time.dat with one energy value per id.
 */
package main;

import auxiliar.FileCreator;

import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.output.TcOutput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Graph_Generator_random {
	public static void main(String args[]) {
		System.out.println("Starting MeT graph generator from random TCs");		
		ECloudSimulator platformInfo = null;	
		MetamorphicClass eType = MetamorphicClass.eCLOUD_SIMGRID;				
		String strPath = "/localSpace/cloudEnergy/simGrid/metaInfo";
		
		if (args.length >= 2) {
			String strSim = args[0];		
			
			// Matching is a case-sensitive substring search on args[0]. Unmatched text, including
			// one naming cloudsimplus or greencloud, falls back to eCLOUDSIMSTORAGE.
			if (strSim.indexOf("cloudsimstorage") != -1)
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
			else if (strSim.indexOf("simgrid") != -1)
				platformInfo = ECloudSimulator.eSIMGRID;
			else if (strSim.indexOf("dissect") != -1)
				platformInfo = ECloudSimulator.eDISSECT;
			else
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
			
			strPath = args[1];	
		} else {	
			// With eType fixed to eCLOUD_SIMGRID, a run without two arguments uses the simgrid
			// random30 folder. The default branch ends the program.
			switch(eType)
	      	{
		      	case eCLOUD_CLOUDSIM:
		      	case eCLOUD_CLOUDSIM_REVERSE:
		      		strPath = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/random30/As_w2";
		      		platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
		      		break;
		      		
		      	case eCLOUD_DISSECT:
		      		strPath = "/localSpace/cloudEnergy/dissect/metaInfo";
		      		platformInfo = ECloudSimulator.eDISSECT;
		      		break;
		      		
		      	case eCLOUD_SIMGRID:	      		
		      		strPath = "/localSpace/cloudEnergy/simGrid/evolutionary/random30/Cs_w3";
		      		platformInfo = ECloudSimulator.eSIMGRID;
		      		break;
		      		
		      	case eCLOUD_GREENCLOUD:
		      		strPath = "/localSpace/cloudEnergy/greenCloud/metaInfo";
		      		platformInfo = ECloudSimulator.eGREENCLOUD;
		      		break;
		      		
		      	default:	      		
		      		System.out.println("The selected simulator is not already supported, bye!");
		      		System.exit(0);
		      		break;
	      	}			
		}
		
		// Each input_00001.tc is taken to lie one folder below a run folder, so
		// getParentFile().getParent() climbs two levels. A null or empty result falls back to the
		// root.
		List<File> fileList = FileCreator.exploreDirectory(strPath, "input_00001.tc");		
		if (fileList != null && fileList.size() > 0) {
			for (File fileIndex: fileList) {
				String strPathFolder = fileIndex.getParentFile().getParent();
				generateGraphInFolder(platformInfo, strPathFolder);
			}			
		} else
			generateGraphInFolder(platformInfo, strPath);
	}	

	private static void generateGraphInFolder(ECloudSimulator platformInfo, String strPath) {
		LinkedList<MetaTestCase> metaTcList = null;	
		int nTestcaseId = 0;
		MetaParser oParser = new MetaParser();		
		LinkedList<Integer> nIterList = new LinkedList<>();			
		HashMap<Integer, TestCase> iterationTcMap = new HashMap<>();
		
		System.out.println("Analysing meta-testcases");
		
		if (oParser.analyseFolderTreeWithExtension(strPath, "*.mtc")) {
			try {
				metaTcList = oParser.getTcList();
				
				System.out.printf("Number of MTC: %d\n", metaTcList.size());			
				nTestcaseId = 0;				
				for (MetaTestCase metaTC: metaTcList) {
					// Each test case has its own try block, so one failed parse is logged and the
					// loop carries on. nTestcaseId still advances, which keeps it equal to the
					// entry's position.
					try {
						if(metaTC != null) {
							TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud(platformInfo);
						    String strPathInput = metaTC.getTcInput();
						    String strPathOutput = metaTC.getTcOutput();
						    int nGroupId = metaTC.getGroupId();
						    int nMutantId = metaTC.getMutantId();
						    int nTcId = metaTC.getTcId();
						    
						    	    
							    File pathInputFile = new File(strPathInput);
							    File pathOutputFile = new File(strPathOutput);
		
						      	TestCaseInput tcInput = null;
						      	TestCaseOutput tcOutput = null;
						      	TestCase testCase = null;
								
						      	if (pathInputFile.exists())
						      		tcInput = oTestCaseParser.doParseInput(strPathInput);
						      	else {
						      		// If the recorded input path is missing, its file name is
						      		// placed in a TcInput folder beside the .mtc file. For
						      		// example, /r/metaInfo/b.mtc with /x/input_00003.tc gives
						      		// /r/TcInput/input_00003.tc.
						      		String strMetaPath = metaTC.getFilePath();
						      		int nLastSeparator = strMetaPath.lastIndexOf('/');
						      		String strBasePath = strMetaPath.substring(0, nLastSeparator);					      		
						      		strBasePath = strBasePath.replace("metaInfo", "TcInput");
						      		nLastSeparator = strPathInput.lastIndexOf('/');					      		
						      		String strFilePath = strPathInput.substring(nLastSeparator);					      		
						      		strPathInput = strBasePath + strFilePath;
						      		tcInput = oTestCaseParser.doParseInput(strPathInput);					      	
						      	}
						      							      	
						      	if (pathOutputFile.exists())
						      		tcOutput = oTestCaseParser.doParseOutput(strPathOutput);
						      	else {
						      		String strMetaPath = metaTC.getFilePath();
						      		int nLastSeparator = strMetaPath.lastIndexOf('/');
						      		String strBasePath = strMetaPath.substring(0, nLastSeparator);
						      		strBasePath = strBasePath.replace("metaInfo", "TcOutput");
						      		nLastSeparator = strPathOutput.lastIndexOf('/');					      		
						      		String strFilePath = strPathOutput.substring(nLastSeparator);					      		
						      		strPathOutput = strBasePath + strFilePath;
						      		tcOutput = oTestCaseParser.doParseOutput(strPathOutput);					      	
						      	}			            
				
						      	testCase = new TestCase(nTestcaseId, tcInput, tcOutput);	
						      	// The key is the meta test case id. saveGraph later reads keys
						      	// from 0 upward, so these ids must run from 0 without gaps to be
						      	// written.
						      	iterationTcMap.put(nTcId, testCase);
						    
						}					
					}
					catch (Exception e) {
						System.out.printf("Error parsing test cases. Check TC-%d\n", nTestcaseId);
					}
					
					nTestcaseId++;					
				}										
				
				saveGraph(iterationTcMap, strPath);					
							
			}			
			catch(Exception ex) {
				System.out.printf("Error parsing test cases. Check TC-%d\n", nTestcaseId);				
			}
			System.out.printf("End of party\n");			
		} else
			System.out.printf("Error analysing the metaInfo folder\n");		
	}
	
	
	/**
	 * Writes time.dat with one value per line by looking up keys 0 to size-1. With keys {0,1,5},
	 * keys 0, 1 and 2 are read: 2 yields nothing and 5 is never written.
	 */
	private static void saveGraph(HashMap<Integer, TestCase> iterationTcMap, String strPath) {
		try {
			System.out.printf("Saving graph of %d components on folder %s\n", iterationTcMap.size(), strPath);
			
			// The value starts at 0.0, so a -1 in the first entry is written as 0.0000.
			Double dLastValue = 0.0;
			BufferedWriter bufWriter = new BufferedWriter(new FileWriter(strPath+File.separatorChar+"time.dat"));
			
			if (iterationTcMap != null) {				
				for (int i=0; i < iterationTcMap.size(); i++) {
					TestCase tcIndex = iterationTcMap.get(i);					
					if (tcIndex != null) {
						TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
						if (tcOutput != null) {
				    		Double dEnergyCons = tcOutput.getTotalEnergyCons();
				    		// -1 marks a missing value: repeat the last valid one
				    		if (dEnergyCons != -1) {
				    			dLastValue = dEnergyCons;
				    			bufWriter.write(String.format("%.4f\n", dEnergyCons));
				    		} else
				    			bufWriter.write(String.format("%.4f\n", dLastValue));	
						}						
					}				
				}			
			}
			
			// Closing the writer flushes the buffered lines to time.dat.
			bufWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
}
