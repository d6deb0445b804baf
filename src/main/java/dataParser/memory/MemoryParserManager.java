package dataParser.memory;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.TestSuiteResults;
import dataParser.metadata.MetaTestCase;

import java.util.LinkedList;

import talraRex.memory.MTGroup_ResInfo_memory;

/**
 * For one scheduler, this parses every mutant across nMemories memory configurations. Results come
 * from two directories: single-workload results and parallel multi-workload results.
 */
public class MemoryParserManager extends DataParserManager {

	String strMemRepo, strMemPath, strMemPath2, strOutput;
	int nMemories, nMutants;
	
	int nMTGroupId;
	
	public MemoryParserManager(String strMemRepo, String strMemPath, String strMemPath2, String strOutput, int nMutants, int nMemories, int nScheduler){
		//Create specialized objects first
		super();
		// These replace the defaults left by super(). processMutantSchedulerMT casts
		// testCaseParser to MemoryParser, so it must be set here.
		globalTsResults 	= 	new GlobalTestSuiteResults_memory();
		testCaseParser 		= 	new MemoryParser();
		
		//Configure the memory parser
		configureMemoryParser(strMemRepo, strMemPath, strMemPath2, strOutput, nMutants, nMemories, nScheduler);
	}
	
	public void configureMemoryParser(String strMemRepo, String strMemPath, String strMemPath2, String strOutput, int nMutants, int nMemories, int nScheduler){
		this.strMemRepo = strMemRepo;
		this.strMemPath = strMemPath;
		this.strMemPath2 = strMemPath2;
		
		this.strOutput  = strOutput;
		
		this.nMemories = nMemories;
		this.nMutants = nMutants;
		
		// The scheduler number is used both as the scheduler index in file names and as the group
		// key in the global results.
		nMTGroupId = nScheduler;
	}

	@Override
	public boolean doParse() {
		
		System.out.println("doParse - Init");
		System.out.printf("Repo: %s | Save: %s| Parsing from: %s | TotalMemories: %d\n", strMemRepo, strOutput, strMemPath, nMemories);
		// This value is never changed. Unreadable files show up as null entries, not as a false
		// return.
		boolean bRet = true;

		//Fill each memory object and each benchmark for every mutant
		for(int nMutant=0; nMutant<nMutants; nMutant++){
			TestSuiteResults tsResults = new TestSuiteResults_memory();
	
			
			//Load the results to memory
			//Fill each memory object
			System.out.printf("doParse - Parsing scheduler[%d].Mutant[%d]\n", nMTGroupId, nMutant);
			// Both passes read configs from the same repo. Only the results directory differs:
			// strMemPath here, strMemPath2 below.
			MTGroup_ResInfo_memory oScheduler = processMutantSchedulerMT(strMemRepo, strMemPath, nMemories, nMTGroupId, nMutant);

			//Add the object to the test suite
			((TestSuiteResults_memory)tsResults).AddGroup(nMutant, oScheduler);

                        
			//Now, again for the parallel execution of workloads
			System.out.printf("doParse - Parsing multi-workload scheduler[%d].Mutant[%d]\n", nMTGroupId, nMutant);
			MTGroup_ResInfo_memory oSchedulerMulti = processMutantSchedulerMT(strMemRepo, strMemPath2, nMemories, nMTGroupId, nMutant);
			
			//Add plural object
			((TestSuiteResults_memory)tsResults).AddGroupW(nMutant, oSchedulerMulti);
			
			//Now for the scheduler(MT)
			globalTsResults.addTestSuite(nMTGroupId, nMutant, tsResults);
		}
		
		return bRet;
	}
        
        /**
         * Memory i goes into slot i. If its config could not be read, null is passed to addMemory.
         */
        public MTGroup_ResInfo_memory processMutantSchedulerMT(String strMemRepo, String strMemPath, int nMemories, int nScheduler, int nMutant){
	
		//Fill with the MT objects
		MemorySystemExecution oMemSystem;
		MTGroup_ResInfo_memory oScheduler;
		
		oScheduler = new MTGroup_ResInfo_memory(nScheduler, nMutant, nMemories);
		
		for(int i=0; i<nMemories; i++){
			//For each memory, we have to load the data from each benchmark (f-z)
			//and each iteration (0-4)
			oMemSystem = ((MemoryParser)testCaseParser).parseMemoryExecution(i, strMemRepo, strMemPath, nScheduler, nMutant);
			
			oScheduler.addMemory(i, oMemSystem);
		}
		
		return oScheduler;
	}

	@Override
	public GlobalTestSuiteResults getResults() {
		return globalTsResults;
	}

	@Override
	public boolean doConfigure(GenParamList paramList,
			IPlatformInfo ePlatformInfo) {
		// Memory runs are configured through the constructor, not through a parameter list.
		throw new UnsupportedOperationException("Not supported yet.");
	}
        
        //The memory is not configured by metaTCs, but I need to implement
    //this function inherited from dataParser
    @Override
    public LinkedList<MetaTestCase> loadMetaTestCases(String strPath) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

    @Override
    public boolean isMetaTCFiltered(MetaTestCase metaTC) {
		//so far no filter available
		return false;
	}

	@Override
	public LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(
			String strPath) {
		// Returns null, not an empty list.
		return null;
	}
}
