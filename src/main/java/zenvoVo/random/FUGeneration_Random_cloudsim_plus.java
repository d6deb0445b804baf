/*
 * Creates follow-up cloud simulation test cases by rescaling host or network parameters of a
 * copied source input, according to the relation number in the rules model. doGenerate loops numTC
 * times. Each pass duplicates the source, applies the change for that relation (MIPS, switch
 * count, bandwidth plus cores, or more cores), and stores the copy with an empty cloud output via
 * generateAndStoreTC. listFU keeps only the latest batch for getFUList, and nTotalTcIndex
 * continues across calls unless setInitialTcCounter resets it.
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

public class FUGeneration_Random_cloudsim_plus implements FollowUpGenerator {
	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
	int nTotalTcIndex = 0;
	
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
						//decrease hosts mips			
						int nHostMips=decreaseMips(tcInput);
						tcInput.setHostMips(nHostMips);
						break;				
					case 2:		
						//decrease num switches			
						int nSwitchQuantity=decreaseSwitchQuantity(tcInput);
						tcInput.setNetSwitches(nSwitchQuantity);
						break;				
					case 3:		
						//decrease hosts mips			
						nHostMips=decreaseMips(tcInput);
						tcInput.setHostMips(nHostMips);
						break;				
					// Changes two fields at once: bandwidth and core count each drop by their own
					// independent random factor, and bandwidth is then floored at 100000.
					case 4: 
						//decrease NET performance
						int nNetPerformance = decreaseNET(tcInput);
						//decrease num cores
						int nHostPes = decreaseCores(tcInput);
						if (nNetPerformance < 100000)
							nNetPerformance = 100000;
						if (nHostPes==0)
							nHostPes=1;
						tcInput.setHostPes(nHostPes);
						tcInput.setNetBandwidth(nNetPerformance);
						break;
					// Relations 5, 6 and 7 all apply the same change, a larger core count.
					case 5: 
					case 6: 
					case 7:
						//increase num cores
						nHostPes = increaseCores(tcInput);
						
						tcInput.setHostPes(nHostPes);
						break;
					default:
						break;
				}				
				
				
				// Finally, generate Test Case				
				generateAndStoreTC(tcInput);		
				this.nTotalTcIndex++;
			}
				
		}catch(Exception e) {
			// Any exception ends the loop and returns false; cases stored before it remain in
			// listFU.
			bRet=false;
		}
		
		return bRet;
	}

	private int increaseCores(TcInput_cloud tcInput) {
		int nHostPes;
		nHostPes= tcInput.getHostPes();
		// The multiplier 1.0 + factor lies in about [1.001, 2.0). For example, 4 cores with factor
		// 0.6 become (int)6.4 = 6, while 1 core stays at 1 because the product is below 2.
		nHostPes=(int)(nHostPes*(1.0+randomNumberGenerator()));
	
		if (nHostPes <= 0)
			nHostPes = 1;
		
		return nHostPes;
	}

	private int decreaseCores(TcInput_cloud tcInput) {
		int nHostPes;
		nHostPes= tcInput.getHostPes();
		nHostPes=(int)(nHostPes*(randomNumberGenerator()));
	
		if (nHostPes <= 0)
			nHostPes = 1;
		
		return nHostPes;
	}

	private int decreaseSwitchQuantity(TcInput_cloud tcInput) {
		int nNetSwitches;
		nNetSwitches= tcInput.getNetSwitches();
		// Truncation can drop a small count to 0, for example 1 switch × 0.4; the check lifts it
		// to 1.
		nNetSwitches=(int)(nNetSwitches*randomNumberGenerator());
		
		
		if (nNetSwitches <= 0)
			nNetSwitches = 1;
		
		return nNetSwitches;
	}

	private long decreaseNumTraces(TcInput_cloud tcInput) {
		long nNumTraces;
		nNumTraces= tcInput.getWorkloadNumTraces();
		nNumTraces=(long) (nNumTraces*randomNumberGenerator());
	
		if (nNumTraces <= 0)
			nNumTraces = 1L;
		
		return nNumTraces;
	}

	private int decreaseNET(TcInput_cloud tcInput) {
		int nNetPerformance;
		nNetPerformance= (int) tcInput.getNetBandwidth();
		nNetPerformance=(int) (nNetPerformance*randomNumberGenerator());
		
		if (nNetPerformance <= 0)
			nNetPerformance = 1;
		
		return nNetPerformance;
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
		
		
		// MIPS is floored at 1000: 1800 × 0.5 = 900 becomes 1000.
		if (nHostMips <= 1000)
			nHostMips = 1000;
		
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
	    // nextDouble is in [0,1), so the factor spans about [0.001, 1.0); a new Random is built
	    // per call.
	    createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
	    
	    return createdRanNum;
	}

	@Override
	public void setInitialTcCounter(int nInitialIndex) {
		this.nTotalTcIndex = nInitialIndex;
		
	}
	

}
