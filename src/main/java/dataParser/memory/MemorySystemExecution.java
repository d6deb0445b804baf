/*
 * Collects everything parsed for one memory configuration under one scheduler and mutant: the
 * MemorySystemSpec plus, for each of the ten synthetic benchmarks, a Benchmark holding up to five
 * run results. The constructor creates one Benchmark per name in advance, so addTestExecution can
 * file results by benchmark index and run index while counting stored and null results. The spec
 * accessors return 0 when no spec is present, and getResult returns null for any out-of-range or
 * missing entry.
 */
package dataParser.memory;

import dataParser.TestCaseOutput;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MemorySystemExecution {
    
	MemorySystemSpec memSpec;
	
	int nScheduler;
	int nMutant;
	int nMemoryIndex;
	
	//Uno por cada benchmark sintético = [f,fe,fa,fr,b,c1,c2,s,st,z]
	//y por cada ejecución = [0,4]
	//FORMAT: o_mem_%04d_s_%d_m_%d_%s_%d
	//mem_0000/o_mem_0000_s_0_m_64_b_1
	int nTotalTests;
	/**
	 * Counts the results that arrived as null, such as output files that could not be read.
	 */
	int nNullTests = 0;
	/**
	 * Indexed by benchmark position; the order matches the names list in MemoryParser, which
	 * supplies the indices.
	 */
	LinkedList<Benchmark> benchList;
	
	List<String> benchMarkNames;
        
	public MemorySystemExecution(int nScheduler, int nMutant, 
			int nMemoryIndex, MemorySystemSpec oMemSpec) {
		super();
		
		nTotalTests = 0;
		
		memSpec = oMemSpec;
		this.nScheduler = nScheduler;
		this.nMutant = nMutant;
		this.nMemoryIndex = nMemoryIndex;
		
		//Init benchlist
		benchList = new LinkedList<Benchmark>();
		benchMarkNames = Arrays.asList("f","fe","fa","fr","b","c1","c2","s","st","z");
		for(int i=0;i<benchMarkNames.size();i++){
			benchList.add(i, new Benchmark(benchMarkNames.get(i)));
		}
	}
        
	//*****************************************************
	///It returns the index value for the memory. NOT THE VALUE
	public int getId(){
		return nMemoryIndex;
	}
	
	public int getNumChannels(){
		int nRet = 0;
		
		if(memSpec != null){
			nRet = memSpec.getnNumChannels();
		}
		
		return nRet;
	}
	
	/**
	 * Uses the spec's RCD value as the latency figure; returns 0 without a spec.
	 */
	public int getLatency(){
		int nRet = 0;
		if(memSpec != null){
			nRet = memSpec.getnRCD();			
		}
		return nRet;
	}
	
	public long getSize(){
		long lRet = 0;
		if(memSpec != null){
			lRet = memSpec.getnTotalSize();			
		}
		return lRet;
	}
	
	//*****************************************************
	
	public void addTestExecution(int nBenchMark, int nIndexBenchmark, SingleTestMem oSingleTest){
	
		// Every non-null result counts in nTotalTests, even when nBenchMark is past the list and
		// nothing is stored; null results only increment nNullTests.
		if(oSingleTest != null){
			if(nBenchMark < benchList.size()){
				Benchmark bench = benchList.get(nBenchMark);
				if(bench != null){
					bench.setTest(nIndexBenchmark, oSingleTest);
				}
			}
			nTotalTests++;
		}else{
			nNullTests++;
		}
	}
	
	public void printStats(){
		System.out.printf("> Scheduler[%d].Mutant[%d].Memory[%d] - Total tests: %d - Null tests: %d\n", nScheduler, nMutant, nMemoryIndex, nTotalTests, nNullTests);
		// Unlike the getters above, this reads memSpec directly, so a spec must be present.
		System.out.printf("\u00b7 \u00b7 <C: %d, R: %d , C: %d, B: %d, C: %d, R: %d, LAT: %d | Size: %d>\n",memSpec.getnNumChannels(), memSpec.getnRanks(), memSpec.getnChips(), memSpec.getnBanks(), memSpec.getnColumns(), memSpec.getnRows(), memSpec.getnRCD(), memSpec.getnTotalSize());
	}

	public int getTotalBench(){
		int nRet = 0;

		if(benchList != null){
			nRet = benchList.size();
		}else{
			System.out.println("================> PANIC!! MemorySystem - bench list empty");
		}
		
		return nRet;
	}
	
	/**
	 * Gives null when nBench is out of range, and Benchmark.getTest gives null for a run index
	 * past its list or for a padded empty slot.
	 */
	public TestCaseOutput getResult(int nBench, int nSubBench){
		TestCaseOutput singleRet = null;
		
		if(benchList != null){
			if(benchList.size() > nBench){
				Benchmark bench = benchList.get(nBench);
				if(bench != null){
					singleRet = bench.getTest(nSubBench);
				}
			}
		}
		
		return singleRet;
	}
}
