/*
 * Holds cloud test suite results. The second constructor stores the given test case list itself,
 * without copying, and sets the group and mutant ids.
 */
package dataParser.cloud;

import dataParser.TestCase;
import dataParser.TestSuiteResults;

import java.util.LinkedList;

public class TestSuiteResults_cloud extends TestSuiteResults{
	
	public TestSuiteResults_cloud() {
		super();
	}
	
	/**
	 * The arguments run group id then mutant id, while the body sets the mutant first; both are
	 * set through the superclass setters.
	 */
	public TestSuiteResults_cloud( LinkedList<TestCase> tcList, int nGroupId, int nMutantId) {
		super();
		this.testSuiteResults = tcList;
		setnMutantId(nMutantId);
		setnMTGroupId(nGroupId);
	}
	
	
}
