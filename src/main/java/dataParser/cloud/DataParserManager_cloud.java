/*
 * Loads meta test cases for the cloud simulators and can attach parsed input and output data to
 * each one. The .mtc files are found either by scanning a folder, or its whole tree when recursive
 * loading is on, or by walking a numeric range of tc_NNNNN.mtc names. The loaded list may then be
 * filtered by a predicate and, in depth mode, each entry gets a TestCase built from its input and
 * output files. doConfigure must run before loading, because it creates the meta parser, the
 * simulator-specific test case parser and the results container that the other methods use.
 */
package dataParser.cloud;

import auxiliar.AuxFunctions;
import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;
import dataParser.TestSuiteResults;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.EMetaLoadMode;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.stream.Collectors;

public class DataParserManager_cloud extends DataParserManager {
	HashMap<Integer,LinkedList<TestSuiteResults>> groupMap;
	TestSuiteResults lastTestSuite;
	
	@Override
	public boolean doConfigure(GenParamList paramList, IPlatformInfo ePlatformInfo) {
		boolean bRet = false;
		this.ePlatformInfo = ePlatformInfo;
		oMetaParser = new MetaParser();
		// The platform info must be an ECloudSimulator, or this cast throws ClassCastException.
		testCaseParser = new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		globalTsResults = new GlobalTestSuiteResults_cloud();
		
		return bRet;
	}
	
	@Override
	public GlobalTestSuiteResults getResults() {
		return globalTsResults;
	}	

	@Override
	public LinkedList<MetaTestCase> loadMetaTestCases(String strPath) {
		System.out.println("DataParserManager_cloud::loadMetaTestCases - Init");
		LinkedList<MetaTestCase> metaTcList = null;
		boolean bLoadOk;
		strMetaTCPath = strPath;
		LinkedList<MetaTestCase> metaAux = null;
		System.out.printf("DataParserManager_cloud::loadMetaTestCases - Loading path: %s\n",strMetaTCPath);
		
		// Any load mode other than the two handled here leaves bLoadOk false, so the method
		// returns null.
		switch(eMetaLoadMethod) {
			case eFULLPATHMODE:
				System.out.println("DataParserManager_cloud::loadMetaTestCases - eFULLPATHMODE activated");
				if(bMetaLoadRecursive) {
					System.out.println("DataParserManager_cloud::loadMetaTestCases - Meta load recursive activated");
					bLoadOk = oMetaParser.analyseFolderTreeWithExtension(strMetaTCPath, "*.mtc");
				} else {
					bLoadOk = oMetaParser.analyseFolder(strMetaTCPath);
				}
				break;
			case eINTERVALMODE:
				System.out.println("DataParserManager_cloud::loadMetaTestCases - eINTERVALMODE activated");
				bLoadOk = loadFromInterval(strMetaTCPath,nMetaIntervalInit,nMetaIntervalEnd);
				break;
			default:
				bLoadOk = false;
				break;
		}
		
		// If loading failed, metaTcList stays null, so callers get null rather than an empty list.
		if(bLoadOk) {		
			metaAux = oMetaParser.getTcList(); //List with all the meta test cases
			// The predicate filter runs only when the flag is set and a predicate exists; either
			// one alone does nothing.
			if(bMetaFilter && metaFilterPredicate!=null) {
				System.out.println("DataParserManager_cloud::loadMetaTestCases - Meta filter activated");
				metaTcList = metaAux.stream().filter(metaFilterPredicate).collect(Collectors.toCollection(LinkedList::new));
				metaAux = metaTcList;
			}
			
			if(bMetaLoadInDepth) {
				System.out.println("DataParserManager_cloud::loadMetaTestCases - Loading in depth");
				metaTcList = loadInDepth(metaAux);
			} else {
				metaTcList = metaAux;
			}

			// Keeps only cases whose input uses the "firstfit" cloud scheduler with the
			// "timeshared" VM scheduler. Filtering metaAux works because loadInDepth attached the
			// TestCase to these same objects, and the input must be a TcInput_cloud for the cast
			// to succeed.
			if(bMetaLoadInDepth && bMetaInputFilter && metaTcList!=null) {
				metaTcList = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared"))).collect(Collectors.toCollection(LinkedList::new));
			}
		}
		System.out.println("DataParserManager_cloud::loadMetaTestCases - End");
		return metaTcList;
	}

	/**
	 * Loads tc_NNNNN.mtc files for i from nIntervalInit up to but not including nIntervalEnd. It
	 * returns true if at least one file loaded, and false when the range is empty because init >=
	 * end.
	 */
	private boolean loadFromInterval(String strMetaTCPath, int nIntervalInit, int nIntervalEnd) {
		boolean bRet = false;

		for(int i=nIntervalInit; i<nIntervalEnd ; i++) {
			// The path is built in two steps: first the folder is joined to the pattern, then the
			// number is filled in with five zero-padded digits, so folder "/data/meta" with i=7
			// gives "/data/meta/tc_00007.mtc".
			String strPath = String.format("%s/%s",strMetaTCPath,"tc_%05d.mtc");
			strPath = String.format(strPath,i);
			bRet |= oMetaParser.loadSingleMetaTC(strPath);
			// Progress is reported as steps done out of the range size, so with init 10 and end 20
			// the call at i=15 reports 5 of 10.
			AuxFunctions.progressPercentage(i-nIntervalInit, nIntervalEnd-nIntervalInit);
		}
		return bRet;
	}

	/**
	 * Parses the input and output of each meta test case, wraps them in a TestCase with the same
	 * id, and stores it back on that meta object. The returned list holds the same objects. Any
	 * exception discards the whole result and returns null, though objects handled before the
	 * failure keep their TestCase.
	 */
	private LinkedList<MetaTestCase> loadInDepth(LinkedList<MetaTestCase> metaAux) {
		LinkedList<MetaTestCase> metaRet = null;
		try {
			metaRet = new LinkedList<MetaTestCase>();
			for(MetaTestCase mTc : metaAux) {
				TestCaseInput tcInput = parseTcInput(mTc);
				TestCaseOutput tcOutput = parseTcOutput(mTc);

				// A null output is kept in the TestCase; it is only reported when debug output is
				// on.
				if(bMetaDebugOutput  && tcOutput == null) {
					System.out.printf("The metaTc %d has empty output\n",mTc.getTcId());
				}

				TestCase tc = new TestCase(mTc.getTcId(), tcInput, tcOutput);
				mTc.setTestCase(tc);
				metaRet.add(mTc);
			}
		} catch (Exception e){
			metaRet=null;
			System.out.println("Error loading meta test cases in depth: " + e);
		}
		return metaRet;
	}
	
	@Override
	public boolean isMetaTCFiltered(MetaTestCase metaTC) {
		boolean bRet = false;
		return bRet;
	}	

	@Override
	public TestCaseInput parseTcInput(MetaTestCase metaTC) {
		// Builds a fresh parser on each call instead of using the one created in doConfigure.
		TestCaseParser testCaseParser = new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		TestCaseInput tcInputRet = null;
					
		if(metaTC!=null) {
			String strPathInput = metaTC.getTcInput();
			File  inputPathFile= new File(strPathInput);		
			// If the recorded input path is missing on disk, the path is rebuilt from the meta
			// file's own location.
			if(inputPathFile.exists()) {
				tcInputRet = testCaseParser.doParseInput(strPathInput);		
			} else {
				//try to load from meta path
				String strMetaPath = metaTC.getFilePath();
				// Example: meta file "/r/metaInfo/tc_1.mtc" and input "/old/x/in_1.txt" give base
				// "/r/TcInput" plus "/in_1.txt". The meta path must contain a '/', or substring(0,
				// -1) throws. replace changes every "metaInfo" found in the folder path.
				int nLastSeparator = strMetaPath.lastIndexOf('/');
				String strBasePath = strMetaPath.substring(0, nLastSeparator);
				strBasePath = strBasePath.replace("metaInfo", "TcInput");
					
				nLastSeparator = strPathInput.lastIndexOf('/');
				// substring keeps the leading '/', so joining base and file name needs no extra
				// separator.
				String strFilePath = strPathInput.substring(nLastSeparator);
				strPathInput = strBasePath + strFilePath;
				tcInputRet = testCaseParser.doParseInput(strPathInput);
			}
		}
		return tcInputRet;
	}
	
	@Override
	public TestCaseOutput parseTcOutput(MetaTestCase metaTC) {
		TestCaseOutput tcOutputRet = null;

		if(metaTC!=null) {
			String strPathOutput = metaTC.getTcOutput();
			File  outputPathFile= new File(strPathOutput);
			if(outputPathFile.exists()) {
				tcOutputRet = testCaseParser.doParseOutput(strPathOutput);					
			}else {
				//try to load from meta path
				String strMetaPath = metaTC.getFilePath();
				int nLastSeparator = strMetaPath.lastIndexOf('/');
				String strBasePath = strMetaPath.substring(0, nLastSeparator);
				strBasePath = strBasePath.replace("metaInfo", "TcOutput");
					
				nLastSeparator = strPathOutput.lastIndexOf('/');
				String strFilePath = strPathOutput.substring(nLastSeparator);
				strPathOutput = strBasePath + strFilePath;
				tcOutputRet = testCaseParser.doParseOutput(strPathOutput);				
			}
		}
		
		return tcOutputRet;			
	}

	@Override
	public LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(String strPath) {
		LinkedList<LinkedList<MetaTestCase>> metaCollection = new LinkedList<LinkedList<MetaTestCase>>();
		LinkedList<MetaTestCase> metaTcList=null, metaTcList1=null,metaTcList2=null,metaTcList3=null,metaTcList4=null,metaTcList5=null,metaTcList6=null,metaTcList7=null,metaTcList8=null;
		boolean bLoadOk;
		strMetaTCPath = strPath;
		LinkedList<MetaTestCase> metaAux = null;
		
		switch(eMetaLoadMethod) {
			case eFULLPATHMODE:
				if(bMetaLoadRecursive) {
					bLoadOk = oMetaParser.analyseFolderTreeWithExtension(strMetaTCPath, "*.mtc");
				} else {
					bLoadOk = oMetaParser.analyseFolder(strMetaTCPath);
				}
				break;
			case eINTERVALMODE:
				bLoadOk = loadFromInterval(strMetaTCPath, nMetaIntervalInit,nMetaIntervalEnd);
				break;
			default:
				bLoadOk = false;
				break;
		}
		
		if(bLoadOk) {		
			metaAux = oMetaParser.getTcList(); //List with all the meta test cases
			if(bMetaLoadInDepth) {
				metaTcList = loadInDepth(metaAux);
			} else {
				metaTcList = metaAux;
			}

			// With the input filter on, cases are split into eight groups by cloud scheduler and
			// VM scheduler pair. A case whose pair matches none of them lands in no group, and
			// because the pairs are distinct, no case lands in two.
			if(bMetaLoadInDepth && bMetaInputFilter && metaTcList!=null) {
				metaTcList1 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList2 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList3 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("bestfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList4 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList5 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared"))).collect(Collectors.toCollection(LinkedList::new));
				
				metaTcList6 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("bestfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList7 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub"))).collect(Collectors.toCollection(LinkedList::new));
				metaTcList8 = metaAux.stream().filter(met -> (((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") && 
						((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub"))).collect(Collectors.toCollection(LinkedList::new));

				// The add order fixes the group positions: 0 firstfit/timeshared, 1
				// simple/timeshared, 2 bestfit/spaceshared, 3 firstfit/spaceshared, 4
				// simple/spaceshared, 5 bestfit/timesharedoversub, 6 firstfit/timesharedoversub, 7
				// simple/timesharedoversub.
				metaCollection.add(metaTcList1);
				metaCollection.add(metaTcList2);				
				metaCollection.add(metaTcList3);				
				metaCollection.add(metaTcList4);				
				metaCollection.add(metaTcList5);				
				metaCollection.add(metaTcList6);				
				metaCollection.add(metaTcList7);				
				metaCollection.add(metaTcList8);				
			} else if (metaTcList != null) {
				// Without the input filter the collection holds a single list of all loaded cases.
				metaCollection.add(metaTcList);
			}
		}
		
		return metaCollection;
	}

}
