package main;

import auxiliar.Iterations;

import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTcCopyAndSaver;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseCollection;

import java.io.File;
import java.util.LinkedList;

/**
 * Builds one test set from the best individuals of three result folders plus the initial
 * population, then saves their meta test cases under strPathOut.
 */
public class Z_TestCase_EA_Extraction 
{

	public static void main(String[] args) 
	{
		MetaTestCaseCollection metaTcCollection1;
		MetaTestCaseCollection metaTcCollection2;
		MetaTestCaseCollection metaTcCollection3;
		MetaTestCaseCollection sourceMetaTc;
		String strPathOut;		
		MetaTcCopyAndSaver saver = new MetaTcCopyAndSaver();
		
		
		
		strPathOut="/localSpace/cloudEnergy/cloudsimStorage/evolutionary/intelligentTS/Cs_w3";
		String strPath1="/localSpace/cloudEnergy/cloudsimStorage/evolutionary/z_results/Cs_w3/6";
		String strPath2="/localSpace/cloudEnergy/cloudsimStorage/evolutionary/z_results/Cs_w3/7";
		String strPath3="/localSpace/cloudEnergy/cloudsimStorage/evolutionary/z_results/Cs_w3/8";
		String strPath4="/localSpace/cloudEnergy/cloudsimStorage/evolutionary/initialPopulation/Cs_w3";
		
		// DATA SET 1
		metaTcCollection1 = getCollectionBestN(strPath1, 50, true); // Best 50 individuals of the 6th, compacted
		metaTcCollection2 = getCollectionBestN(strPath2, 50, false); // Best 50 individuals of the 7th
		metaTcCollection3 = getCollectionBestN(strPath3, 50, false); // Best 50 individuals of the 8th
		sourceMetaTc = getCollectionBestN(strPath4, 10, false);
		
		// The 7th, the 8th and then the source population are merged, in that order, into the
		// first collection.
		metaTcCollection1.mergeCollection(metaTcCollection2, true);
		metaTcCollection1.mergeCollection(metaTcCollection3, true);
		metaTcCollection1.mergeCollection(sourceMetaTc, true);

		saver.configure(strPathOut);
		// Save all the TS selected
		saver.saveMetaTCList(metaTcCollection1.getMetaList());
		
	}
	
	/**
	 * Loads the selected meta test cases of strPath and compacts them only when asked. A folder
	 * that cannot be analysed yields an empty collection.
	 */
	private static MetaTestCaseCollection getCollectionBestN (String strPath, int nIndividuals, boolean bCompact)
	{
		LinkedList<MetaTestCase> metaTcList;
		MetaTestCaseCollection metaTcCollection;
		
		metaTcList = loadMetaTCsFromFolderRecursive(strPath, nIndividuals);
		metaTcCollection = new MetaTestCaseCollection (metaTcList);
		
		if (bCompact)
		{
			metaTcCollection.compactCollection();
		}
		
		return metaTcCollection;
	}	
	
	
	/*****************************************************************
	 * Generate a meta-tc list from a folder recursively
	 *****************************************************************/
	public static LinkedList<MetaTestCase> loadMetaTCsFromFolderRecursive(String strPathFolder, int nIndividuals)
	{		
		LinkedList<MetaTestCase> metaTcList = null;
		Iterations iterations = new Iterations();
		LinkedList<MetaTestCase> metaRet = new LinkedList<MetaTestCase>();
		TestCaseInput tcInput; 
		TestCaseOutput tcOutput;
		
		
		MetaParser oMetaParser = new MetaParser();

		// Analyse the folder with a filter selecting only the test cases to parse
		if (oMetaParser.analyseFolderTreeWithExtension(strPathFolder, "*.mtc") == true)
		{
			// Get the list of meta-testCases					
			metaTcList = oMetaParser.getTcList();
			
			// Parse the iterations of the folder
			iterations.parseIterationList(strPathFolder);
			
			// Select the best N individuals
			if(nIndividuals >0)
			{
				iterations.buildCacheBestNIndividuals(nIndividuals);				
			}
			
			TestCase tc;
			
			// Keep the selected and source test cases and attach their parsed input and output
			for(MetaTestCase mTc: metaTcList )
			{					
				// Null entries are skipped.
				if (mTc != null && (iterations.isIterationInCache(mTc.getTcId()) == true || mTc.isSourceTC() ==true) )
				{
					metaRet.add(mTc);
					tcInput = parseTcInput(mTc);						
					tcOutput = parseTcOutput(mTc);						
					
					tc = new TestCase(mTc.getTcId(), tcInput, tcOutput);
					mTc.setTestCase(tc);
				}
			}			

			return metaRet;
		}
		else
		{
			return metaRet;
		}	
	}
	
	/*****************************************************************
	 * Parse the TcOutput associated to a meta-test case
	 *****************************************************************/
	public static TestCaseOutput parseTcOutput (MetaTestCase metaTC)
	{
		TestCaseOutput tcOutputRet = null;
		TestCaseParser testCaseParser = new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE);
		
		if (metaTC != null)
		{
			// Get the output test case path
			String strPathOutput = metaTC.getTcOutput();					
			
			// Create the file
			File outputPathFile= new File(strPathOutput);
				
			// Use the stored path if it still exists
			if (outputPathFile.exists()==true)
			{
				tcOutputRet = testCaseParser.doParseOutput(strPathOutput);						
			}
			else
			{
				// Correct the path given the new directory of test cases
				String strMetaPath = metaTC.getFilePath();
				int nLastSeparator = strMetaPath.lastIndexOf('/');
				String strBasePath = strMetaPath.substring(0, nLastSeparator);
				// Every "metaInfo" in the directory path is replaced, not only the last folder.
				strBasePath = strBasePath.replace( "metaInfo", "TcOutput");				
					
				// Get the real path of the output
				nLastSeparator = strPathOutput.lastIndexOf('/');
				// The kept file name starts with '/', so no separator is added. The stored path
				// must contain a '/'.
				String strFilePath = strPathOutput.substring(nLastSeparator);
				
				// Create the new path
				strPathOutput = strBasePath +strFilePath;				
					
				// Parse Test Output file
				tcOutputRet = testCaseParser.doParseOutput(strPathOutput);						
			}
		}		
		
		return tcOutputRet;		
	}
	
	/*****************************************************************
	 * Parse the TcInput associated with a metaTestCase
	 *****************************************************************/
	protected static TestCaseInput parseTcInput (MetaTestCase metaTC)
	{
		TestCaseParser testCaseParser = new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE);
		TestCaseInput tcInputRet = null;
		
		if (metaTC != null)
		{
			// Get the input test case path
			String strPathInput = metaTC.getTcInput();					
				
				// Create the file
				File inputPathFile= new File(strPathInput);
				
				// Use the stored path if it still exists
				if (inputPathFile.exists()==true)
				{
					tcInputRet = testCaseParser.doParseInput(strPathInput);						
				}
				else
				{
					// Correct the path given the new directory of test cases
					String strMetaPath = metaTC.getFilePath();
					int nLastSeparator = strMetaPath.lastIndexOf('/');
					String strBasePath = strMetaPath.substring(0, nLastSeparator);
					strBasePath = strBasePath.replace( "metaInfo", "TcInput");				
					
					// Get the real path of the input
					nLastSeparator = strPathInput.lastIndexOf('/');
					String strFilePath = strPathInput.substring(nLastSeparator);
					
					// Create the new path
					strPathInput = strBasePath +strFilePath;
					
					// Parse the input of the test case
					tcInputRet = testCaseParser.doParseInput(strPathInput);
				}			
		}
		
		return tcInputRet;
	}	

}
