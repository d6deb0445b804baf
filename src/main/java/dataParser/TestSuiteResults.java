/*
 * Holds the test cases of one suite, identified by its metamorphic group and mutant ids. Every
 * added case goes into the full list, and source cases are also put in a second list, so they can
 * be reached either way.
 */
package dataParser;

import java.util.LinkedList;

/**This Class will store the TestCaseOutput for each TestCaseId obtained during the analysis.
 *
 */
public abstract class TestSuiteResults {
	protected LinkedList<TestCase> sourceTCResults;
	protected LinkedList<TestCase> testSuiteResults;
	int nMTGroupId; //!< Metamorphic test group id
	int nMutantId; //!< Mutant id
	
	
	//create the list
	protected TestSuiteResults() {
		testSuiteResults = new LinkedList<TestCase>();
		sourceTCResults = new LinkedList<TestCase>();
		
	}
	
	public int getnMTGroupId() {
		return nMTGroupId;
	}
	public void setnMTGroupId(int nMTGroupId) {
		this.nMTGroupId = nMTGroupId;
	}
	public int getnMutantId() {
		return nMutantId;
	}
	public void setnMutantId(int nMutantId) {
		this.nMutantId = nMutantId;
	}
	
	/**
	 * A source case is stored in both lists, so getTotalTCs counts it as well.
	 */
	public void addTestCase(TestCase tcIn, boolean bMetaTC) {
		this.testSuiteResults.add(tcIn);
		if(bMetaTC) {
			this.sourceTCResults.add(tcIn);
		}
	}
	
	public int getTotalTCs() {
		int nRet = 0;
		if(testSuiteResults != null) {
			nRet = testSuiteResults.size();
		}
		return nRet;
	}
	
	private int getTotalSTCs() {
		int nRet = 0;
		if(sourceTCResults != null) {
			nRet = sourceTCResults.size();
		}
		return nRet;		
	}
	
	public TestCase getTestCase(int nIndex) {
		TestCase tcRet = null;
		// An index at or past the size returns null instead of throwing.
		if(nIndex < this.getTotalTCs()) {
			tcRet = this.testSuiteResults.get(nIndex);			
		}
		return tcRet;
	}
	
	public TestCase getSourceTestCase(int nIndex) {
		TestCase tcRet = null;
		if(nIndex < this.getTotalSTCs()) {
			tcRet = this.sourceTCResults.get(nIndex);			
		}
		return tcRet;		
	}
	
	public boolean isSourceTCsEmpty() {
		if(this.getTotalSTCs() == 0) {
			return true;
		}
		return false;
	}
	
	
}
