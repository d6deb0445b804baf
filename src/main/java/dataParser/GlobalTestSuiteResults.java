/*
 * Groups test suite results by metamorphic group id, and each group holds a list of suites told
 * apart by mutant id. addTestCase sends a test case to the suite for its group and mutant pair,
 * creating the group list or the suite when it is missing. It remembers the last suite used, so a
 * run of cases for the same pair skips the search. Subclasses supply new suites through createTS.
 * resetIndex, hasNextGroup and getNextGroupKey walk the group keys.
 */
package dataParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**This class will stored all testSuites performed during the Metamorphic Test Analysis
 *
 */
public abstract class GlobalTestSuiteResults {

	HashMap<Integer,LinkedList<TestSuiteResults>> groupMap = new HashMap<Integer,LinkedList<TestSuiteResults>>(); //<! Key is MTGroup identifier
	TestSuiteResults lastTestSuite; //<! Will store the last testSuite stored, just to avoid searching.
	private Iterator iteratorIndex;
	
	public abstract TestSuiteResults createTS();
	
	public GlobalTestSuiteResults(){
		// This iterator is taken over the empty map, so hasNextGroup reports no groups until
		// resetIndex is called after filling.
		iteratorIndex = groupMap.entrySet().iterator();
		lastTestSuite = null;
	}
	
	/**
	 * The suite is appended without checking for an existing suite with the same mutant id, and
	 * the arguments overwrite its group and mutant ids.
	 */
	public void addTestSuite(int nMTGroupId, int nMutant, TestSuiteResults tsResults){
		LinkedList<TestSuiteResults> testSuiteList;
		if(groupMap.containsKey(nMTGroupId)){
			testSuiteList = groupMap.get(nMTGroupId);
		}else{
			testSuiteList = new LinkedList<TestSuiteResults>();
		}
		tsResults.setnMTGroupId(nMTGroupId);
		tsResults.setnMutantId(nMutant);
		testSuiteList.add(tsResults); 
		groupMap.put(nMTGroupId, testSuiteList);
	}
	
	public LinkedList<TestSuiteResults> getGroup(int nMTGroupId){
		LinkedList<TestSuiteResults> retList = null;
		if(groupMap.containsKey(nMTGroupId)){
			retList = groupMap.get(nMTGroupId);
		}
		return retList;
	}
	
	public int getNumGroups(){
		int nRet = 0;
		if(groupMap != null){
			nRet = groupMap.size();
		}
		return nRet;
	}
	
	public void addTestCase(int nGroupId, int nMutantId, boolean bSourceTC, TestCase testCase) {
		boolean bFound = false;
		//1) I search if for this testCase there is a TS
		//optimization. This will acelerate the process.
		if(lastTestSuite != null && lastTestSuite.getnMTGroupId() == nGroupId && lastTestSuite.getnMutantId() == nMutantId) {
			lastTestSuite.addTestCase(testCase, bSourceTC);
		}else {
			if(this.groupMap.containsKey(nGroupId)) {
				LinkedList<TestSuiteResults> lastTsList;
				lastTsList = this.groupMap.get(nGroupId);
				if(lastTsList != null) {
					//I search for the mutantId
					for(int nIndex=0; !bFound && nIndex < lastTsList.size(); nIndex++) {
						TestSuiteResults tsAux = lastTsList.get(nIndex);
						if(tsAux.getnMutantId() == nMutantId) {
							//I add the TestCase to the test suite
							bFound = true;
							lastTestSuite = tsAux;
						}
					}
					if(!bFound) {
						TestSuiteResults tsRes = this.createTS();
						tsRes.setnMTGroupId(nGroupId);
						tsRes.setnMutantId(nMutantId);
						tsRes.addTestCase(testCase, bSourceTC);
						lastTsList.add(tsRes);
						lastTestSuite = tsRes;						
					}else {
						lastTestSuite.addTestCase(testCase, bSourceTC);
					}
				}else {
					//Here I should never be.
					lastTsList = new LinkedList<TestSuiteResults>();
				}			
			}else {
				LinkedList<TestSuiteResults> lastTsList = new LinkedList<TestSuiteResults>();
				TestSuiteResults tsRes = this.createTS();
				tsRes.setnMTGroupId(nGroupId);
				tsRes.setnMutantId(nMutantId);
				tsRes.addTestCase(testCase, bSourceTC);
				lastTestSuite = tsRes;
				lastTsList.add(tsRes);
				this.groupMap.put(nGroupId, lastTsList);					
			}
		}
	}
	
	
	//iterator procedures
	public void resetIndex(){
		iteratorIndex = groupMap.entrySet().iterator();
	}
	
	public boolean hasNextGroup(){
		return (iteratorIndex != null) ? iteratorIndex.hasNext() : false;
	}
	
	@SuppressWarnings("rawtypes")
	public int getNextGroupKey(){
		int nRet = 0;
		if(iteratorIndex != null){		
			Map.Entry entry = (Map.Entry)iteratorIndex.next();
			if(entry != null){
				nRet = (Integer)entry.getKey();
			}
		}
		return nRet;		
	}
	
}
