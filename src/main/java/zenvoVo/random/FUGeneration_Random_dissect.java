/*
 * Builds follow-up test cases for a relation by copying a cloud test input and shrinking one of
 * its parameters by a random factor. doGenerate reads the relation number from the rules model.
 * For each of numTC iterations it copies the input, shrinks the chosen field and passes the copy
 * to generateAndStoreTC, which pairs it with an empty cloud output and appends it to listFU. The
 * list is emptied at the start of each call, but the id counter keeps counting across calls.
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

public class FUGeneration_Random_dissect implements FollowUpGenerator {

	/**
	 * Holds only the latest call's follow-ups; getFUList returns this same list, so the next
	 * doGenerate empties the caller's reference too.
	 */
	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
	
	/**
	 * Id for the next follow-up; doGenerate never resets it, so only setInitialTcCounter restarts
	 * numbering.
	 */
	int nTotalTcIndex = 0;

	@Override
	public boolean doGenerate(TestCase testCase,
							  MRulesModel MRmodel,
							  int numTC) 
	{
		listFU.clear();
		
		boolean bRet = true;

		try{
			// Get the relation
			int nRelation = MRmodel.getnRelation();

			for(int i = 0; i < numTC; i++){
				// duplicate the test case to generate another follow up
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();

				// Relations 1 and 3 take the same path; any relation outside 1 to 8 stores an
				// unchanged copy.
				switch(nRelation){
				case 1:          // decrease MIPS  
					int nHostMips = decreaseMips(tcInput);
					tcInput.setHostMips(nHostMips);
					break;
				case 2:          // decrease num hosts 
					int nHostQuantity = decreaseNumHosts(tcInput);
					tcInput.setHostQuantity(nHostQuantity);
					break;
				case 3:          // decrease MIPS
					nHostMips = decreaseMips(tcInput);
					tcInput.setHostMips(nHostMips);
					break;
				case 4:			// decrease IO performance
					long lIoPerformance = decreaseIO(tcInput);
					tcInput.setIOMaxRate(lIoPerformance);
					break;
				case 5:			// decrease NET performance
					long nNetPerformance = decreaseNET(tcInput);
					tcInput.setNetBandwidth(nNetPerformance);
					break;
				case 6:			// decrease RAM performance
					int nRamPerformance = decreaseRAM(tcInput);
					tcInput.setHostRamSpeed(nRamPerformance);
					break;
				case 7:			// decrease NroVMs
					// The reduced VM count is also written as the trace count, so the two stay
					// equal in the follow-up.
					int nNumVms = decreaseNumVMs(tcInput);
					tcInput.setVMQuantity(nNumVms);
					tcInput.setWorkNTraces(nNumVms);
					break;
				case 8:			// decrease NroTraces
					long lNumTraces = decreaseNumTraces(tcInput);
					tcInput.setWorkNTraces(lNumTraces);
					break;
				default:
					break;
				}
				
				// create the follow up and insert it to the list
				generateAndStoreTC(tcInput);
				
				nTotalTcIndex++;				
			}
		}catch(Exception e){
			// Any exception, such as a ClassCastException on a non-cloud input, ends the loop;
			// follow-ups stored before it remain in listFU.
			bRet = false;
		}
		
		
		return bRet;
	}

	private long decreaseNumTraces(TcInput_cloud tcInput) {
		long nNumTraces = tcInput.getWorkloadNumTraces();
		// The compound assignment truncates back to a whole number: 1000 traces times 0.4567 gives
		// 456.
		nNumTraces *= randomNumberGenerator();
		// Small values can truncate to 0 (1 times 0.9), so they are raised to 1; every decrease
		// method uses this floor.
		if(nNumTraces <= 0)
			nNumTraces = 1;
		return nNumTraces;
	}

	private int decreaseNumVMs(TcInput_cloud tcInput) {
		int nNumVms = tcInput.getNumVMs();
		nNumVms *= randomNumberGenerator();
		if(nNumVms <= 0)
			nNumVms = 1;
		return nNumVms;
	}

	private int decreaseRAM(TcInput_cloud tcInput) {
		int nRamSpeed = tcInput.getRamBandwidth();
		nRamSpeed *= randomNumberGenerator();
		if(nRamSpeed <= 0)
			nRamSpeed = 1;
		return nRamSpeed;
	}

	private long decreaseNET(TcInput_cloud tcInput) {
		long nNetPerformance = tcInput.getNetBandwidth();
		nNetPerformance *= randomNumberGenerator();
		if(nNetPerformance <= 0)
			nNetPerformance = 1;
		return nNetPerformance;
	}

	private long decreaseIO(TcInput_cloud tcInput) 
	{
		long lIoPerformance = tcInput.getIoPerformance();
		lIoPerformance *= randomNumberGenerator();
		if(lIoPerformance <= 0)
			lIoPerformance = 1;
		return lIoPerformance;
	}

	private int decreaseNumHosts(TcInput_cloud tcInput) 
	{
		int nHostQuantity = tcInput.getHostQuantity();
		nHostQuantity *= randomNumberGenerator();
		if(nHostQuantity <= 0)
			nHostQuantity = 1;
		return nHostQuantity;
	}

	private int decreaseMips(TcInput_cloud tcInput) {
		int nHostMips = tcInput.getHostMips();
		nHostMips *= randomNumberGenerator();
		if(nHostMips <= 0)
			nHostMips = 1;
		return nHostMips;
	}

	private void generateAndStoreTC(TcInput_cloud tcInput) {

		// Create follow up and insert it into the list of follow ups
		TestCaseOutput tcOutput = new TcOutput_cloud();
		TestCase tc = new TestCase(nTotalTcIndex, tcInput, tcOutput);
		listFU.add(tc);
	}

	@Override
	public LinkedList<TestCase> getFUList() {
		return listFU;
	}

	
	/**
	 * nextDouble gives [0, 1), which is scaled and shifted into [0.001, 1.0); for example 0.5 maps
	 * to about 0.5005.
	 */
	public double randomNumberGenerator(){
		
		double rangeMin = 0.001f;
		double rangeMax = 1.0;
		
		Random r = new Random();
		double createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		return createdRanNum;
	}

	@Override
	public void setInitialTcCounter(int nInitialIndex) 
	{
		nTotalTcIndex = nInitialIndex;
	}
}
