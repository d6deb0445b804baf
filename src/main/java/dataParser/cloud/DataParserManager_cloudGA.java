/*
 * Loads meta test cases from results folders marked by an iterationlist.txt file. Each such
 * folder's tree is scanned for .mtc files, keeping only cases whose id is in that folder's
 * iteration list or that are marked as source test cases. Each folder's cases are sorted with the
 * comparator from doConfigure and then appended in the order the folders were found. If the
 * directory search returns null, the whole given path is loaded the same way, so doConfigure must
 * run first to create the parser and comparator.
 */
package dataParser.cloud;

import auxiliar.FileCreator;
import auxiliar.GenParamList;
import auxiliar.Iterations;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.TestSuiteResults;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseComparator;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class DataParserManager_cloudGA extends DataParserManager {
	boolean bLoadRecursive;
	HashMap<Integer,LinkedList<TestSuiteResults>> groupMap;
	TestSuiteResults lastTestSuite;

	@Override
	public boolean doConfigure(GenParamList paramList, IPlatformInfo ePlatformInfo) {
		boolean bRet = false;
		this.bLoadRecursive = true;

		// This fixed default is overwritten nowhere here; loadMetaTestCases works from its own
		// argument.
		strMetaTCPath = "/localSpace/cloudEnergy/simGrid/evolutionary/z_results/As_w1/0";


		oMetaParser = new MetaParser();
		testCaseParser = new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		globalTsResults = new GlobalTestSuiteResults_cloud();
		this.ePlatformInfo = ePlatformInfo;
		metaComp = new MetaTestCaseComparator();

		return bRet;
	}



	@Override
	public LinkedList<MetaTestCase> loadMetaTestCases(String strPath) {
		LinkedList<MetaTestCase>  metaList = null;
		//Load the iterations files
		List<File> fileList =  FileCreator.exploreDirectory(strPath, "iterationlist.txt");

		//for each folder, load MetaTC that is compatible with the iterations file
		if(fileList!=null) {
			metaList = new LinkedList<MetaTestCase>();
			for(File fileIndex : fileList) {
				// The iteration file's parent folder is the root both for the .mtc scan and for
				// reading the iteration list.
				String strPathFolder = fileIndex.getParent();
				LinkedList<MetaTestCase> partialList = loadMetaTCsFromFolderRecursive(strPathFolder);
				if(partialList!=null) {
					partialList.sort(metaComp);
					metaList.addAll(partialList);
				}
			}
		} else {//in this case, there is no iteration file --> load the whole TC base
			metaList = loadMetaTCsFromFolderRecursive(strPath);
		}

		return metaList;
	}


	public LinkedList<MetaTestCase> loadMetaTCsFromFolderRecursive(String strPathFolder) {
		LinkedList<MetaTestCase>  metaTcList = null;
		Iterations iterations = new Iterations();
		LinkedList<MetaTestCase>  metaRet = new LinkedList<MetaTestCase>();

		// The shared meta parser is cleared so that this folder's result does not include cases
		// loaded for earlier folders.
		oMetaParser.resetTcList();
		if (oMetaParser.analyseFolderTreeWithExtension(strPathFolder, "*.mtc")) {
			metaTcList = oMetaParser.getTcList();
			iterations.parseIterationList(strPathFolder);

			for(MetaTestCase mTc : metaTcList) {
				if(mTc!=null) {
					// A case is kept when its id is in the iteration list or it is flagged as a
					// source test case; null entries are skipped.
					if(iterations.isIterationInCache(mTc.getTcId()) || mTc.isSourceTC() )
							metaRet.add(mTc);
				}
			}
			return metaRet;
		} else {
			// A failed scan returns an empty list, never null.
			return metaRet; //return empty
		}
	}

	@Override
	public GlobalTestSuiteResults getResults() {
		return globalTsResults;
	}

	@Override
	public boolean isMetaTCFiltered(MetaTestCase metaTC) {
		return false;
	}

	@Override
	public LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(String strPath) {
		return null;
	}
}
