/*
 * Creates follow-up cloud simulation test cases that enlarge one parameter of a copied source
 * input, chosen by the relation number from the rules model. For each of numTC iterations
 * doGenerate duplicates the source and calls the helper for that relation. The helper computes a
 * value scaled up by nFactor and a random factor, which is written back, and the copy is stored
 * with an empty cloud output via generateAndStoreTC. listFU holds only the latest batch for
 * getFUList, and nTotalTcIndex carries numbering across calls unless setInitialTcCounter resets
 * it.
 */
package zenvoVo.random;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;
import zenvoVo.entities.CPU;

import java.util.LinkedList;
import java.util.Random;

public class FUGeneration_Random_cloudsim_reverse implements FollowUpGenerator {
	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
	int nTotalTcIndex = 0;
	
	/**
	 * Scale used by all seven scaling helpers. The additive ones yield x + x·5·f, a multiplier in
	 * about [1.005, 6.0); the multiplicative ones yield x·(5 + f), a multiplier in about [5.001,
	 * 6.0).
	 */
	final int nFactor=5;			// increase a X the parameter
	
	@Override
	public boolean  doGenerate(TestCase testCase, MRulesModel MRmodel, int numTC) {
		this.listFU.clear();
		boolean bRet = true;
		
		
		
		try {

			int nRelation=MRmodel.getnRelation();
			for (int i=0; i< numTC; i++) {
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();			
				
				//select here the appropiate relation
				switch(nRelation) {
					case 1:				
						//increase hosts mips			
						int nHostMips=increaseMips(tcInput);
						tcInput.setHostMips(nHostMips);
						break;				
					case 2:		
						//increase num Hosts			
						int nHostQuantity=increaseNumHosts(tcInput);
						tcInput.setHostQuantity(nHostQuantity);
						break;				
					case 3:		
						//increase hosts mips			
						nHostMips=increaseMips(tcInput);
						tcInput.setHostMips(nHostMips);
						break;				
					case 4: 
						//increase IO performance
						long lIoPerformance = increaseIO(tcInput);					
						tcInput.setIOMaxRate(lIoPerformance);
						break;
					case 5: 
						//increase NET performance
						long nNetPerformance = increaseNET(tcInput);
						// A result below 100000 can occur only when the source bandwidth is under
						// that value, and it is raised to 100000.
						if (nNetPerformance < 100000)
							nNetPerformance = 100000;
						tcInput.setNetBandwidth(nNetPerformance);
						break;
					case 6: 
						//increase Ram performance
						int nRamPerformance = decreaseRAM(tcInput);					
						tcInput.setHostRamSpeed(nRamPerformance);
						break;
					case 7: 
						//increase num VMs
						int nNumVms = decreaseNumVMs(tcInput);					
						tcInput.setVMQuantity(nNumVms);
						break;
					case 8: 
						//increase num traces
						long lNumTraces = decreaseNumTraces(tcInput);					
						tcInput.setWorkNTraces(lNumTraces);
						break;
					default:
						break;
				}
				
				
				// Finally, generate Test Case
				generateAndStoreTC(tcInput);		
				this.nTotalTcIndex++;
			}
				
		}catch(Exception e) {
			// An exception stops generation and returns false; cases stored before it remain.
			bRet=false;
		}
		
		return bRet;
	}

	/**
	 * Returns false whatever input and CPU are passed.
	 */
	private boolean isBetterNewCpu(TcInput_cloud tcInput, CPU cpuElement) {
		return false;
	}

	private long decreaseNumTraces(TcInput_cloud tcInput) {
		long nNumTraces;
		nNumTraces= tcInput.getWorkloadNumTraces();
		nNumTraces=(long) (nNumTraces*(nFactor+randomNumberGenerator()));
	
		if (nNumTraces <= 0)
			nNumTraces = 1L;
		
		return nNumTraces;
	}

	private int decreaseNumVMs(TcInput_cloud tcInput) {
		int nNumVms;
		nNumVms= tcInput.getNumVMs();
		nNumVms=(int) (nNumVms*(nFactor+randomNumberGenerator()));
	
		if (nNumVms <= 0)
			nNumVms = 1;
		
		return nNumVms;
	}

	private int decreaseRAM(TcInput_cloud tcInput) {
		int nRamSpeed;
		nRamSpeed= tcInput.getRamBandwidth();
		nRamSpeed=(int) (nRamSpeed+(nRamSpeed*(nFactor*randomNumberGenerator())));
	
		if (nRamSpeed <= 0)
			nRamSpeed = 1;
		
		return nRamSpeed;
	}

	private long increaseNET(TcInput_cloud tcInput) {
		long nNetPerformance;
		nNetPerformance= tcInput.getNetBandwidth();
		nNetPerformance=(long) (nNetPerformance+(nNetPerformance*( nFactor*randomNumberGenerator())));
		if (nNetPerformance <= 0)
			nNetPerformance = 1;
		
		return nNetPerformance;
	}

	private long increaseIO(TcInput_cloud tcInput) {
		long lIoPerformance;
		lIoPerformance= tcInput.getIoPerformance();
		lIoPerformance=(long) (lIoPerformance+(lIoPerformance*(nFactor*randomNumberGenerator())));
		if (lIoPerformance <= 0)
			lIoPerformance = 1;
		
		return lIoPerformance;
	}

	private int increaseNumHosts(TcInput_cloud tcInput) {
		int nHostQuantity;
		nHostQuantity= tcInput.getHostQuantity();
		// Truncation can hold small counts in place: 1 host with factor 0.1 gives 1 + 0.5 = 1.5,
		// stored as 1. A source of 0 stays 0 and is lifted to 1.
		nHostQuantity=(int)(nHostQuantity+(nHostQuantity*( nFactor*randomNumberGenerator())));
		if (nHostQuantity <= 0)
			nHostQuantity = 1;
		
		return nHostQuantity;
	}

	private int increaseMips(TcInput_cloud tcInput) {
		int nHostMips;
		nHostMips= tcInput.getHostMips();
		// For example, 2000 MIPS with factor 0.5 gives 2000 + 2000 × 2.5 = 7000. A product beyond
		// the int range is narrowed to Integer.MAX_VALUE by the cast.
		nHostMips=(int)(nHostMips+(nHostMips*( nFactor*randomNumberGenerator())));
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
	    // The factor spans about [0.001, 1.0) from nextDouble, using a new Random on every call.
	    createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
	    
	    return createdRanNum;
	}

	@Override
	public void setInitialTcCounter(int nInitialIndex) {
		this.nTotalTcIndex = nInitialIndex;
		
	}
	

}
