package main;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.IPlatformInfo;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.ECollectionSort;
import dataParser.metadata.EMetaLoadMode;
import dataParser.metadata.MetaTcCopyAndSaver;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseCollection;
import dataParser.metadata.eMetaElements;

import java.util.LinkedList;

/**
 * Runs one batch operation on stored meta test cases, chosen by nOperation, and saves the
 * resulting collection under strPathOut.
 */
public class Z_TestSuite_operations {
	// OBJECTS
	static DataParserManager oParserManager;

	static GenParamList paramList;
	static IPlatformInfo platformInfo;

	public static void main (String args[]){

		// LOCAL VARIABLES
		LinkedList<MetaTestCaseCollection> collectionList = new LinkedList<MetaTestCaseCollection>();
		LinkedList<MetaTestCaseCollection> collectionListAux = new LinkedList<MetaTestCaseCollection>();
		MetaTcCopyAndSaver 	saver = new MetaTcCopyAndSaver();

		// PARAMETERS
		int nOperation = 6;
		String strPathOut = "/localSpace/teacloud";
		String strPath1 = "/localSpace/metaInfo";
		
		MetaTestCaseCollection metaTcCollection1 = null;

		oParserManager = new DataParserManager_cloud();
		paramList = new GenParamList();
		platformInfo = ECloudSimulator.eCLOUDSIMPLUS;

		if (nOperation == 1){

			// GENERATE MULTIPLE WORKLOAD VERSIONS
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType (platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			metaTcCollection1 = loadCollection(strPath1);
			// Copies are made only when loading succeeded. Eight copies are numbered with %03d, so
			// i=0 gives userSpec_001.ini and i=7 gives userSpec_008.ini.
			for (int i = 0; metaTcCollection1 != null && i < 8; i++){
				MetaTestCaseCollection metaTcCollectionIndex = metaTcCollection1.dup();
				String strNewValue = String.format("/localSpace/teacloud/tcInput/workload/userSpec_%03d.ini", i+1);
				metaTcCollectionIndex.performChanges(eMetaElements.eINPUT, "user.trace", strNewValue);
				collectionList.add(metaTcCollectionIndex);
			}
			
			// MERGE THE COLLECTION GENERATED
			for (int i = 0; i < collectionList.size(); i++){
				MetaTestCaseCollection metaTcCollectionIndex = collectionList.get(i);				
				// Each copy is appended to the loaded collection, which ends up holding the
				// original plus eight copies. If loading failed the list is empty and this loop
				// does not run.
				metaTcCollection1.mergeCollection(metaTcCollectionIndex, ECollectionSort.eAPPEND_AT_END);
			}
		}
		else if (nOperation == 2){
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType (platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			metaTcCollection1 = loadCollection(strPath1);
			// Replaces "tcInput" with "TcInput" inside the user.trace input value of every test
			// case.
			metaTcCollection1.performReplaceChanges(eMetaElements.eINPUT, "user.trace", "tcInput", "TcInput");
		}
		else if (nOperation == 3){

			// GENERATE MULTIPLE SCHEDULING VERSIONS
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(false);
			oParserManager.setMetaFilter(false, null);
			oParserManager.setMetaLoadRecursive(false);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType (platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);
			metaTcCollection1 = loadCollection(strPath1);

			// Builds twelve copies with MutantId 1 to 12, each marked as a non-source test case.
			for (int i = 0; i < 12; i++){
				String strNewValue = String.format("%d", i+1);
				String strNewValuePath = String.format("/localSpace/teacloud/TcOutput/%d/", i+1);
				MetaTestCaseCollection metaTcCollectionIndex = metaTcCollection1.dup();
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA,  "MutantId", strNewValue);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA,  "isSourceTC", "false");
				collectionList.add(metaTcCollectionIndex);
			}
			
			// MERGE THE COLLECTION GENERATED
			for (int i = 0; i < 12; i++){
				MetaTestCaseCollection metaTcCollectionIndex = collectionList.get(i);				
				metaTcCollection1.mergeCollection(metaTcCollectionIndex, ECollectionSort.eAPPEND_AT_END);
			}
		}
		else if (nOperation == 4){

			int nMutantBase = 21;
			int nTcBase     = 159503;

			// GENERATE SCHEDULING VERSION
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			// Only test cases with group id 0 pass the loader filter.
			oParserManager.setMetaFilter(true, mTc -> mTc.getGroupId() == 0);
			oParserManager.setMetaLoadRecursive(false);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType (platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			metaTcCollection1 = loadCollectionWithFilter(strPath1, eMetaElements.eINPUT, "vm.scheduler", "timeshared");

			for (int i = 0; i < 1; i++){
				
				MetaTestCaseCollection metaTcCollectionIndex = metaTcCollection1.dup();
				
				// MutantId is nMutantBase plus the copy index, so the first copy gets 21.
				String strNewValue = String.format("%d", nMutantBase+i);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA,  "MutantId", strNewValue);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA,  "isSourceTC", "false");
				metaTcCollectionIndex.moveTCsFromBaseAbsolute(nTcBase);
				
				collectionList.add(metaTcCollectionIndex);
				
				// nTcBase moves past each copy's test cases. With 100 test cases, a next copy
				// would start at 159603.
				nTcBase += metaTcCollectionIndex.getSize();
			}
	 		
			// MERGE THE COLLECTION GENERATED
			metaTcCollection1 = collectionList.get(0);
			for (int i = 1; i < 1; i++){
				MetaTestCaseCollection metaTcCollectionIndex = collectionList.get(i);				
				metaTcCollection1.mergeCollectionWithoutCompact(metaTcCollectionIndex, ECollectionSort.eNO_CHANGES);
			}
		}	
		else if (nOperation == 5){
 
			/// MODIFY RUNNING AXIS
			strPath1 = "/localSpace/teacloud/test/metaInfo";
			oParserManager.initialize();
			oParserManager.doConfigure(paramList, platformInfo);
			metaTcCollection1 = loadCollection(strPath1);
 			// Removes the "test/" prefix from the OutputSrc meta value.
 			metaTcCollection1.performReplaceChanges(eMetaElements.eMETA, "OutputSrc", "test/", "");
 			saver.setFixedOutput(true);
		}	
		else if (nOperation == 6){
		 
			/// MODIFY RUNNING AXIS
			strPath1 = "/localSpace/teacloud/major_rev/cloud1/metaInfo";
			// The output directory is switched together with the source path, so results are
			// written next to the loaded metaInfo.
			strPathOut = "/localSpace/teacloud/major_rev/cloud1";

			// LOADING FILES
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaInputFilter(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType (platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			collectionListAux = loadCollectionList(strPath1);

			for (int i = 0; collectionListAux != null && i < collectionListAux.size(); i++){
				metaTcCollection1 = collectionListAux.get(i);
				// Groups are numbered from 1 in list order, so the third collection gets GroupId
				// "3". The change is made in place on the loaded collection.
				metaTcCollection1.performChanges(eMetaElements.eMETA, "GroupId", String.format("%d", i+1));			
				collectionList.add(metaTcCollection1);				
			}
		   
			if (collectionList.size() > 0){
			
				// The first collection absorbs the others and becomes the one that is saved.
				metaTcCollection1 = collectionList.get(0);
				for (int i = 1; i < collectionList.size(); i++){
					MetaTestCaseCollection metaTcCollectionIndex = collectionList.get(i);				
					metaTcCollection1.mergeCollectionWithoutCompact(metaTcCollectionIndex, ECollectionSort.eNO_CHANGES);
				}				
	 			
				saver.saveInput(false);
				saver.saveOutput(false);
				saver.setFixedOutput(true);
			}
			else {
				// With no collections, metaTcCollection1 stays null and the save step below is
				// skipped.
				System.out.println("Operation 6: Error renaming groups");			
			}
		}	

		// SAVE
		if ( metaTcCollection1 != null) {

			// The saver options chosen in the branch are already set when it is configured here.
			// Saving happens only if a branch produced a collection.
			saver.configure (strPathOut);
			saver.saveMetaTCList(metaTcCollection1.getMetaList());
		}
	}


	/**
	 * It loads all test cases from the specified path into a meta collection.<br>
	 * It does not perform any filtering by input nor output elements.
	 * 
	 * @param strPath: path where the test cases are located.
	 * 
	 * @return collection with all test cases found and loaded.
	 */
	private static MetaTestCaseCollection loadCollectionWithFilter(String strPath, eMetaElements eMetaElem, String vmScheduler, String strValue) {

		// LOCAL VARIABLES
		LinkedList<MetaTestCase> metaTcList = null;
		MetaTestCaseCollection	 metaTcCollection = null;

		platformInfo	= ECloudSimulator.eCLOUDSIMPLUS;
		metaTcList      = oParserManager.loadMetaTestCases (strPath);

		if (metaTcList != null){
			// A collection is built only when the parser returned a list. Otherwise null is
			// returned and the caller must check it.
			metaTcCollection   = new MetaTestCaseCollection (metaTcList);
		}

		return metaTcCollection;
	}


	
	/**
	 * It loads all test cases from the specified path into a meta collection.<br>
	 * It does not perform any filtering by input nor output elements.
	 * 
	 * @param strPath: path where the test cases are located.
	 * 
	 * @return collection with all test cases found and loaded.
	 */
	private static MetaTestCaseCollection loadCollection(String strPath) {

		// LOCAL VARIABLES
		LinkedList<MetaTestCase> metaTcList = null;
		MetaTestCaseCollection	 metaTcCollection = null;

		metaTcList      = oParserManager.loadMetaTestCases (strPath);

		// Returns null when the parser returned no list.
		if (metaTcList != null)
			metaTcCollection   = new MetaTestCaseCollection (metaTcList);

		return metaTcCollection;
	}

	/**
	 * It loads all test cases from the specified path into a list of meta collections,
	 * one for each list of test cases returned by the parser.<br>
	 * It does not perform any filtering by input nor output elements.
	 * 
	 * @param strPath: path where the test cases are located.
	 * 
	 * @return list of collections with the test cases found and loaded, or null if nothing was loaded.
	 */
	private static	LinkedList<MetaTestCaseCollection> loadCollectionList (String strPath) {

		// LOCAL VARIABLES
		LinkedList<MetaTestCaseCollection>	metaTcCollectionList = null;
		LinkedList<LinkedList<MetaTestCase>> metaTcList = null;
		MetaTestCaseCollection	 			metaTcCollection = null;

		metaTcList      = oParserManager.loadMetaTestCasesMulti (strPath);
		if (metaTcList != null) {
			metaTcCollectionList = new LinkedList<MetaTestCaseCollection>();
			// Keeps the parser's order, one collection per inner list. Operation 6 relies on this
			// order for its GroupId numbering.
			for (LinkedList<MetaTestCase> metaTcListIndex : metaTcList)
				metaTcCollectionList.add(new MetaTestCaseCollection (metaTcListIndex));
		}

		return metaTcCollectionList;
	}

}
