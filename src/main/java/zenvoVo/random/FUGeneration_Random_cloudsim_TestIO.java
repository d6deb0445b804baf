/*
 * Produces follow-up test cases that differ from the source only in workload trace count, stepping
 * it down by one per case. doGenerate does not consult the relation model. For each case it
 * duplicates the source input, sets the trace count from a countdown starting at 99, and stores
 * the copy with an empty cloud output through generateAndStoreTC. listFU holds the latest batch
 * for getFUList, while nTotalTcIndex carries numbering across calls.
 */
package zenvoVo.random;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;

import java.util.LinkedList;
import java.util.Random;

public class FUGeneration_Random_cloudsim_TestIO implements FollowUpGenerator {
	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
	int nTotalTcIndex = 0;
	
	@Override
	public boolean  doGenerate(TestCase testCase, MRulesModel MRmodel, int numTC) {
		this.listFU.clear();
		boolean bRet = true;
		
		
		
		try {

			// Countdown for the trace count; with numTC it bounds the loop to at most 99
			// follow-ups. With numTC 5 the traces are 99 to 95, and with numTC 200 the loop stops
			// after the case with 1 trace.
			int nIO = 99;
			for (int i=0; i< numTC && nIO > 0; i++) {
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();			
				
				// each follow-up gets one trace less than the previous one
				tcInput.setWorkNTraces(nIO);					
				nIO--;
				
				
				// Finally, generate Test Case				
				generateAndStoreTC(tcInput);		
				this.nTotalTcIndex++;
			}
				
		}catch(Exception e) {
			// An exception stops the loop and returns false; cases already stored remain in
			// listFU.
			bRet=false;
		}
		
		return bRet;
	}

	private long decreaseNumTraces(TcInput_cloud tcInput) {
		long nNumTraces;
		nNumTraces= tcInput.getWorkloadNumTraces();
		// Scales the trace count by a factor in about [0.001, 1.0) and lifts a truncated 0 to 1.
		nNumTraces=(long) (nNumTraces*randomNumberGenerator());
	
		if (nNumTraces <= 0)
			nNumTraces = 1L;
		
		return nNumTraces;
	}

	private int decreaseNumVMs(TcInput_cloud tcInput) {
		int nNumVms;
		nNumVms= tcInput.getNumVMs();
		nNumVms=(int) (nNumVms*randomNumberGenerator());
	
		if (nNumVms <= 0)
			nNumVms = 1;
		
		return nNumVms;
	}

	private int decreaseRAM(TcInput_cloud tcInput) {
		int nRamSpeed;
		nRamSpeed= tcInput.getRamBandwidth();
		nRamSpeed=(int) (nRamSpeed*randomNumberGenerator());
	
		if (nRamSpeed <= 0)
			nRamSpeed = 1;
		
		return nRamSpeed;
	}

	private int decreaseNET(TcInput_cloud tcInput) {
		int nNetPerformance;
		nNetPerformance= (int) tcInput.getNetBandwidth();
		nNetPerformance=(int) (nNetPerformance*randomNumberGenerator());
		
		if (nNetPerformance <= 0)
			nNetPerformance = 1;
		
		return nNetPerformance;
	}

	private long decreaseIO(TcInput_cloud tcInput) {
		long lIoPerformance;
		lIoPerformance= tcInput.getIoPerformance();
		lIoPerformance=(long) (lIoPerformance*randomNumberGenerator());
		
		if (lIoPerformance <= 0)
			lIoPerformance = 1;
		
		return lIoPerformance;
	}

	private int decreaseNumHosts(TcInput_cloud tcInput) {
		int nHostQuantity;
		nHostQuantity= tcInput.getHostQuantity();
		nHostQuantity=(int)(nHostQuantity*randomNumberGenerator());
		
		
		if (nHostQuantity <= 0)
			nHostQuantity = 1;
		
		return nHostQuantity;
	}

	private int decreaseMips(TcInput_cloud tcInput) {
		int nHostMips;
		nHostMips= tcInput.getHostMips();
		nHostMips=(int)(nHostMips*randomNumberGenerator());
		
		
		// A product below 1 truncates to 0 and is lifted to 1.
		if (nHostMips <= 0)
			nHostMips = 1;
		
		return nHostMips;
	}

	private void generateAndStoreTC(TcInput_cloud tcInput) {
		TestCaseOutput tcOutput = new TcOutput_cloud();
		
		TestCase tc = new TestCase(this.nTotalTcIndex, tcInput, tcOutput);			
		this.listFU.add(tc);		
	}


	@Override
	public LinkedList<TestCase> getFUList() {

		return this.listFU;
	}
	
	
	public double randomNumberGenerator() {
		double createdRanNum;
	    double rangeMin = 0.001f;
	    double rangeMax = 1.0;
	 
	    Random r = new Random();
	    // A fresh Random is used per call, and the factor spans about [0.001, 1.0) because
	    // nextDouble is in [0,1).
	    createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
	    
	    return createdRanNum;
	}

	@Override
	public void setInitialTcCounter(int nInitialIndex) {
		// Sets the index the next stored case receives; doGenerate never resets it.
		this.nTotalTcIndex = nInitialIndex;
		
	}
	

}
