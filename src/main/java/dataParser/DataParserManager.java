package dataParser;

import auxiliar.GenParamList;

import dataParser.metadata.EMetaLoadMode;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseComparator;

import java.io.File;
import java.util.LinkedList;
import java.util.function.Predicate;

/**This preprocessor is in charge of reading all TestTaseInputs and TestCaseOutputs, parsing them and
 * generate a TestSuiteResults.
 * 
 * Will perform the three tasks:
 *  - Read all TestCaseInputs and TestCaseOutputs
 *  - Parse them.
 *  - Generate a TestSuiteResults as an output.
 * 
 */
public abstract class DataParserManager {
	protected EMetaLoadMode eMetaLoadMethod; //!< Defines how to load the metaTC files
	protected TestCaseParser testCaseParser = null; //!< Will depend on the test cases type. Have to be specified in the initialize procedure
	protected GlobalTestSuiteResults globalTsResults = null; //!< Will depend on the test cases type. Have to be specified in the initialize procedure
	protected MetaParser oMetaParser;
	protected IPlatformInfo ePlatformInfo;
	protected String strMetaTCPath;					//!< This variable stores the path where the metaTC will be stored
	protected MetaTestCaseComparator metaComp;		//!< This is the comparator used for ordering the execution of the metaTC
	/**
	 * initialize() sets both interval bounds to -1.
	 */
	protected int nMetaIntervalInit;
	protected int nMetaIntervalEnd;
	protected boolean bMetaLoadInDepth;
	protected boolean bMetaLoadRecursive;
	protected boolean bMetaInputFilter;
	protected boolean bMetaDebugOutput;
	protected boolean bMetaFilter;
	protected Predicate<MetaTestCase> metaFilterPredicate; 
	protected Predicate<MetaTestCase> metaInputFilterPredicate;
	
	/** Method to configure the object using the information in GenParams.
	 * 
	 * @param paramsIn configuration parameters for the generator.
	 * @param targetPlatformInfo
	 * @return	true if and only if the configuration info have been correctly parsed and loaded. False otherwise.
	 */
	public abstract boolean doConfigure(GenParamList paramsIn, IPlatformInfo targetPlatformInfo);
	
	/** An abstract method which check wether an MetaTC is filtered or not, depending on the target problem
	 * 
	 * @param metaTC
	 * @return
	 */
	public abstract boolean isMetaTCFiltered(MetaTestCase metaTC);
	
	/**It will generate an output when class have been executed
	 * 
	 * @return
	 */
	public abstract GlobalTestSuiteResults getResults();
	
	/**
	 * A null result makes doParse return false without parsing anything.
	 */
	public abstract LinkedList<MetaTestCase> loadMetaTestCases(String strMetaTcPath);
	
	/**This function will load a single metamorphic test suite. Will be used for manual analyses of the results
	 * 
	 * @param strMetaTcPath
	 * @return
	 */
	public abstract LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(String strMetaTcPath);
	
	
	public void setLoadMode(EMetaLoadMode eMetaLoadMethod){
		this.eMetaLoadMethod = eMetaLoadMethod;
	}
	
	public void setIntervalInfo(int nInitInterval, int nEndInterval){
		nMetaIntervalInit = nInitInterval;
		nMetaIntervalEnd = nEndInterval;
	}
	
	public void setMetaLoadRecursive(boolean bRecursive){
		this.bMetaLoadRecursive = bRecursive;
	}
	
	public void setMetaInputFilter(boolean bMetaInputFilter){
		this.bMetaInputFilter = bMetaInputFilter;
	}
	
	public void setMetaSourcePath(String strMetaTCPath){
		this.strMetaTCPath = strMetaTCPath;
	}
	
	public void setMetaLoadInDepth(boolean bMetaLoadInDepth){
		this.bMetaLoadInDepth = bMetaLoadInDepth;		
	}
	
	public void setPlatformType(IPlatformInfo ePlatformInfo){
		this.ePlatformInfo = ePlatformInfo;
	}
	
	public void setMetaDebugOutput(boolean bMetaDebugOutput){
		this.bMetaDebugOutput = bMetaDebugOutput;
	}	
	
	public void setMetaFilter(boolean bMetaFilter, Predicate<MetaTestCase> metaFilterPredicate){
		this.bMetaFilter = bMetaFilter;
		this.metaFilterPredicate = metaFilterPredicate;		
	}
	
	/**
	 * It will initialize the ParserManger properly.
	 */
	public void initialize(){
		// Resets only the load options. testCaseParser and globalTsResults are not set here, yet
		// doParse needs both.
		this.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
		this.setIntervalInfo(-1, -1);
		this.setMetaLoadRecursive(false);
		this.setMetaInputFilter(false);
		this.setMetaLoadInDepth(false);
		this.setMetaDebugOutput(false);
		this.setMetaFilter(false,null);
	}
	
	/** Main procedure of the ParserManager. It will parser and created the resulting testsuite.
	 * 
	 * @return
	 */
	public boolean doParse(){
		// Null or filtered entries are skipped and consume no id. The first null input stops the
		// rest of the list and returns false, while test cases already added stay in
		// globalTsResults.
		boolean bRet = true;
		LinkedList<MetaTestCase> metaTcList = null;
		int nId = 0;
		
		metaTcList = this.loadMetaTestCases(this.strMetaTCPath);
		try{
			if(metaTcList != null){
				for(int i=0; i < metaTcList.size();i++){					
					int nGroupId;
					int nMutantId;
					MetaTestCase metaTC = metaTcList.get(i);
					if(metaTC != null && !this.isMetaTCFiltered(metaTC)){
						TestCase testCase = null;
						nGroupId = metaTC.getGroupId();
						nMutantId = metaTC.getMutantId();
						boolean isSourceTC = metaTC.isSourceTC();
						//TODO: Perform here the parsing. Depending on the problem, I should use one parser or another.
						TestCaseInput tcInput = this.parseTcInput(metaTC);
						// Only a null input aborts. A null output is stored in the TestCase as is.
						TestCaseOutput tcOutput = this.parseTcOutput(metaTC);
						if(tcInput == null){
							nId++;
							throw new Exception("Error parsing inputdata");
						}
						//creto el testCase
						testCase = new TestCase(nId,tcInput,tcOutput);
						nId++;
						// Test cases are grouped by group id and then by mutant id.
						this.globalTsResults.addTestCase(nGroupId, nMutantId, isSourceTC, testCase);
					}
				}						
			}else{
				bRet = false;
			}
		}catch(Exception e){
			bRet = false;
			e.printStackTrace(System.out);
			System.out.println("Error parsing test cases");
		}
		return bRet;		
	}
	
	/**
	 * If the stored output path is missing, the output file is looked up beside the metaTC
	 * instead. A metaTC at "/runs/metaInfo/m.txt" with output "/old/o_5.txt" resolves to
	 * "/runs/TcOutput/o_5.txt".
	 */
	protected TestCaseOutput parseTcOutput(MetaTestCase metaTC){
		TestCaseOutput tcOutputRet = null;
		if(metaTC != null){
			String strPathOutput = metaTC.getTcOutput();
			File outputPathFile = new File(strPathOutput);
			//TODO: this is possibly wrong
			if(outputPathFile.exists()){
				tcOutputRet = this.testCaseParser.doParseOutput(strPathOutput);				
			}else{
				//We should change the path
				String strMetaPath = metaTC.getFilePath();
				// Only '/' counts as a separator. A path without one makes substring(0, -1) throw
				// StringIndexOutOfBoundsException.
				int nLastSeparator = strMetaPath.lastIndexOf('/');			
				String strBasePath = strMetaPath.substring(0, nLastSeparator);											
				strBasePath = strBasePath.replace("metaInfo", "TcOutput");
				nLastSeparator = strPathOutput.lastIndexOf('/');
				// The kept file name includes its leading '/', so no separator is added when
				// joining.
				String strFilePath = strPathOutput.substring(nLastSeparator);
				strPathOutput = strBasePath + strFilePath;
				tcOutputRet = this.testCaseParser.doParseOutput(strPathOutput);								
			}
		}
		return tcOutputRet;
	}
	
	
	/**
	 * Same relocation rule as parseTcOutput, but into the "TcInput" directory.
	 */
	protected TestCaseInput parseTcInput(MetaTestCase metaTC){
		TestCaseInput tcInputRet = null;
		if(metaTC != null){
			String strPathInput = metaTC.getTcInput();
			File inputPathFile = new File(strPathInput);			
			
			if(inputPathFile.exists()){
				tcInputRet = this.testCaseParser.doParseInput(strPathInput);				
			}else{
				//We should change the path
				String strMetaPath = metaTC.getFilePath();
				int nLastSeparator = strMetaPath.lastIndexOf('/');
				String strBasePath = strMetaPath.substring(0, nLastSeparator);				
				strBasePath = strBasePath.replace("metaInfo", "TcInput");
				nLastSeparator = strPathInput.lastIndexOf('/');
				String strFilePath = strPathInput.substring(nLastSeparator);
				strPathInput = strBasePath + strFilePath;
				tcInputRet = this.testCaseParser.doParseInput(strPathInput);					
			}
		}
		return tcInputRet;
	}
}
