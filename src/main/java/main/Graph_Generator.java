/*
 * Builds plain-text data files for plotting from the metamorphic test-case results of a cloud
 * simulator. main picks the simulator and a root folder, either from the arguments or from fixed
 * defaults. It then runs generateGraphInFolder on each folder that holds an iterationlist.txt, or
 * on the root itself when the search returns null. generateGraphInFolder loads the .mtc meta test
 * cases and the iteration list, then parses the input and output of each test case whose id is a
 * cached iteration, and stores the results in a map keyed by test-case id. That map and the
 * Iterations object go to three writers, which emit evolution.dat, evolution_three.dat and
 * histogram.dat in the same folder.
 */
package main;

import auxiliar.FileCreator;
import auxiliar.Iteration;
import auxiliar.Iterations;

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

public class Graph_Generator {
	public static void main(String args[]) {
		System.out.println("Starting metamorphic testing follow up generator");		
		ECloudSimulator platformInfo = null;	
		MetamorphicClass eType = MetamorphicClass.eCLOUD_SIMGRID;				
		String strPath = "/localSpace/cloudEnergy/simGrid/metaInfo";
		
		if (args.length >= 2) {
			String strSim = args[0];		
			
			// Matching is a case-sensitive substring search on args[0]. Any other text, including
			// one naming dissect or greencloud, falls back to eCLOUDSIMSTORAGE.
			if (strSim.indexOf("cloudsimstorage") != -1)
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
			else if (strSim.indexOf("simgrid") != -1)
				platformInfo = ECloudSimulator.eSIMGRID;
			else if (strSim.indexOf("cloudsimplus") != -1)
				platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
			else
				platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
			
			// args[1] replaces the default root, and any further arguments are ignored.
			strPath = args[1];	
		} else {	
			// eType is fixed to eCLOUD_SIMGRID above, so a run without two arguments takes the
			// eCLOUD_SIMGRID case. The default branch ends the program.
			switch(eType)
	      	{
		      	case eCLOUD_CLOUDSIM:
		      	case eCLOUD_CLOUDSIM_REVERSE:
		      		strPath = "/localSpace/cloudEnergy/simGrid/evolutionary/2019-03-08_20:25:34";
		      		platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
		      		break;
		      		
		      	case eCLOUD_CLOUDSIMPLUS:
		      		strPath = "/localSpace/teacloud/metaInfo";
		      		platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
		      		break;
		      		
		      	case eCLOUD_DISSECT:
		      		strPath = "/localSpace/cloudEnergy/dissect/metaInfo";
		      		platformInfo = ECloudSimulator.eDISSECT;
		      		break;
		      		
		      	case eCLOUD_SIMGRID:	      		
		      		strPath = "/localSpace/cloudEnergy/simGrid/evolutionary/2019-03-08_20:25:34";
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
		
		// Each iterationlist.txt returned marks a result folder, and its parent directory is
		// processed on its own, so the graphs are written next to each list.
		List<File> fileList = FileCreator.exploreDirectory(strPath, "iterationlist.txt");		
		if (fileList != null) {
			for (File fileIndex: fileList) {
				String strPathFolder = fileIndex.getParent();
				generateGraphInFolder(platformInfo, strPathFolder);
			}			
		} else
			generateGraphInFolder(platformInfo, strPath);
	}	

	/**
	 * Only test cases listed as iterations are parsed; the others are passed over without their
	 * files being read.
	 */
	private static void generateGraphInFolder(ECloudSimulator platformInfo, String strPath) {
		LinkedList<MetaTestCase> metaTcList = null;	
		int nTestcaseId = 0;
		MetaParser oParser = new MetaParser();		
		LinkedList<Integer> nIterList = new LinkedList<>();			
		HashMap<Integer, TestCase> iterationTcMap = new HashMap<>();
		Iterations iterations = new Iterations();
		
		System.out.println("Analysing meta-testcases");
		
		if (oParser.analyseFolderTreeWithExtension(strPath, "*.mtc")) {
			try {
				// The iteration list has to be loaded before the loop, because isIterationInCache
				// answers from it.
				iterations.parseIterationList(strPath);

				metaTcList = oParser.getTcList();
				
				System.out.printf("Number of MTC: %d\n", metaTcList.size());			
				// nTestcaseId counts every entry of metaTcList, null and skipped ones included. It
				// therefore equals the entry's position, and that position is what the error
				// message reports.
				nTestcaseId = 0;				
				for (MetaTestCase metaTC: metaTcList) {
					if(metaTC != null) {
						TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud(platformInfo);
					    String strPathInput = metaTC.getTcInput();
					    String strPathOutput = metaTC.getTcOutput();
					    int nGroupId = metaTC.getGroupId();
					    int nMutantId = metaTC.getMutantId();
					    int nTcId = metaTC.getTcId();
					    
					    // Check if test case is an iteration
					    if (iterations.isIterationInCache(nTcId)) {
					    
						    File pathInputFile = new File(strPathInput);
						    File pathOutputFile = new File(strPathOutput);
	
					      	TestCaseInput tcInput = null;
					      	TestCaseOutput tcOutput = null;
					      	TestCase testCase = null;
							
					      	if (pathInputFile.exists())
					      		tcInput = oTestCaseParser.doParseInput(strPathInput);
					      	else {
					      		// When the recorded input path does not exist, its file name is
					      		// looked up in a TcInput folder beside the .mtc file. For example,
					      		// meta file /r/metaInfo/a.mtc with input /old/in_7.tc gives
					      		// /r/TcInput/in_7.tc. replace swaps every occurrence of metaInfo
					      		// in the base path.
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
					      		// The same rebuild is done for the output file, under a TcOutput
					      		// folder.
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
					      	
					      	// The key is the meta test case's id, not nTestcaseId, so a repeated
					      	// id replaces the earlier entry.
					      	iterationTcMap.put(nTcId, testCase);
					    }
					}					
					
					nTestcaseId++;					
				}										
				
				// The three writers run only when the whole loop finished. Any exception inside
				// the loop skips them and goes straight to the catch below.
				saveGraph(iterations, iterationTcMap, strPath);
				
				saveGraphMaxElems(iterations, iterationTcMap, 3, strPath);
				
				saveHistogramGraph(iterations, iterationTcMap, strPath);
			}			
			catch(Exception ex) {
				System.out.printf("Error parsing test cases. Check TC-%d\n", nTestcaseId);				
			}
			System.out.printf("End of party\n");			
		} else
			System.out.printf("Eror analysing the metaInfo folder\n");		
	}

	/**
	 * Sorts the total energy of each cached iteration into 100 integer buckets and writes one
	 * count per line, 100 lines in all, provided both arguments are non-null.
	 */
	private static void saveHistogramGraph(Iterations iterations, HashMap<Integer, TestCase> iterationTcMap, String strPath) {		
		int[] histogram = new int[100];
		try (BufferedWriter bufWriter = new BufferedWriter(new FileWriter(strPath+File.separatorChar+"histogram.dat"))) {
			
			// Count iterations per integer energy consumption value
			if (iterations != null && iterationTcMap != null) {
				for (int nIterIndex : iterations.getCacheIterationList()) {
					TestCase tcIndex = iterationTcMap.get(nIterIndex);
					
					if (tcIndex != null) {
						TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
						if (tcOutput != null) {
				    		Double dEnergyCons = tcOutput.getTotalEnergyCons();
				    		int nEnergyCons = dEnergyCons.intValue();				    		
				    		// Values are truncated toward zero and clamped to 0..99, so 37.8 lands
				    		// in bin 37, -1 in bin 0 and 150.2 in bin 99.
				    		histogram[Math.min(Math.max(nEnergyCons, 0), histogram.length - 1)]++;
						}						
					}				
				}			
			
				// Save histogram graph
				for (int nHistIndex: histogram) {
					bufWriter.write(String.format("%d\n", nHistIndex));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Writes one energy value per line, in the order of the cached iteration list, and skips ids
	 * that have no parsed test case or no output. String.format uses the default locale, so the
	 * decimal separator depends on it.
	 */
	private static void saveGraph(Iterations iterations, HashMap<Integer, TestCase> iterationTcMap, String strPath) {
		try (BufferedWriter bufWriter = new BufferedWriter(new FileWriter(strPath+File.separatorChar+"evolution.dat"))) {			
			
			if (iterations != null && iterationTcMap != null) {				
				for (int nIterIndex : iterations.getCacheIterationList()) {
					TestCase tcIndex = iterationTcMap.get(nIterIndex);
					
					if (tcIndex != null) {
						TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
						if (tcOutput != null) {
					    		Double dEnergyCons = tcOutput.getTotalEnergyCons();
					    		
					    		bufWriter.write(String.format("%.4f\n", dEnergyCons));
						}						
					}				
				}			
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Writes one tab-separated row per Iteration, holding at most nMaxElements energy values taken
	 * from the start of that iteration.
	 */
	private static void saveGraphMaxElems(Iterations iterations, HashMap<Integer, TestCase> iterationTcMap, int nMaxElements, String strPath) {
		// vectorCons keeps the last value seen in each column and carries it across rows. Its
		// length of 3 limits nMaxElements to 3.
		double[] vectorCons = {0, 0, 0};
		
		try (BufferedWriter bufWriter = new BufferedWriter(new FileWriter(strPath+File.separatorChar+"evolution_three.dat"))) {
			
			if (iterations != null && iterationTcMap != null) {				
				for (Iteration iterationIndex: iterations.getIterationList()) {
					
					int nIndex = 0;
										
					// The cursor is reset so that each row starts from the iteration's first
					// element, even if the iteration was read before.
					iterationIndex.resetIndex();
					while (iterationIndex.hasNext() && nIndex < nMaxElements) {
						int nIterIndex = iterationIndex.getNext();
						// A missing test case or output reuses that column's previous value. While
						// the column still holds 0, nothing is written, so the row has one field
						// fewer.
						TestCase tcIndex = iterationTcMap.get(nIterIndex);
						
						if (tcIndex != null) {
							TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
							if (tcOutput != null) {
						    		Double dEnergyCons = tcOutput.getTotalEnergyCons();					    		
						    		bufWriter.write(String.format("%.4f\t", dEnergyCons));
						    		vectorCons[nIndex] = dEnergyCons;
							} else
								if (vectorCons[nIndex] != 0)
									bufWriter.write(String.format("%.4f\t", vectorCons[nIndex]));								
						} else
							if (vectorCons[nIndex] != 0)
								bufWriter.write(String.format("%.4f\t", vectorCons[nIndex]));
						
						nIndex++;
					}
					
					// Short iterations are padded with the stored column values. With two elements
					// 10.5 and 12.0, and 9.0 stored in the third column, the row is 10.5000,
					// 12.0000 and 9.0000, each followed by a tab.
					while (nIndex < nMaxElements) {
						bufWriter.write(String.format("%.4f\t", vectorCons[nIndex]));
						nIndex++;
					}
					 
					bufWriter.write(String.format("\n"));
				}			
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}	
	
}
