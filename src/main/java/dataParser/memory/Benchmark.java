/*
 * Groups the per-run results of one named benchmark in a list indexed by run number, where a run
 * that was never stored reads back as null.
 */
package dataParser.memory;

import dataParser.TestCaseOutput;

import java.util.LinkedList;

public class Benchmark {
	String strBenchName;

	LinkedList<TestCaseOutput> testList;
	
	public Benchmark(){
		testList = new LinkedList<TestCaseOutput>();
	}

	public Benchmark(String strName){
		strBenchName = strName;
			
		testList = new LinkedList<TestCaseOutput>();
	}

	public void setTest(int nIndexBenchmark, TestCaseOutput oSingleTest){
		//Missing earlier executions leave empty slots
		while(testList.size() < nIndexBenchmark){
			testList.add(null);
		}
		// This inserts rather than replaces, so an index that is already filled pushes the later
		// runs up by one.
		testList.add(nIndexBenchmark, oSingleTest);		
	}
	
	public TestCaseOutput getTest(int nSubBench){
		TestCaseOutput testRet = null;
		
		// An index past the end gives null, the same as a padded empty slot.
		if(testList.size()> nSubBench){
			testRet = testList.get(nSubBench);
		}	
		return testRet;
	}
}
