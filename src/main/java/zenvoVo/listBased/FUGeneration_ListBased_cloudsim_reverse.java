/*
 * Produces follow-up cloud test cases from one source test case by walking fixed candidate lists
 * of CPUs, disks and networks, keeping only candidates that outperform the source input.
 * doGenerate reads the relation number from the MRulesModel and applies one candidate per pass to
 * the input returned by dupTc(). It hands each accepted input to generateAndStoreTC, which wraps
 * it with a new TcOutput_cloud under the running id counter. The results collect in listFU, which
 * getFUList returns and the next doGenerate call clears. Ids start at zero unless
 * setInitialTcCounter is called before doGenerate.
 */
package zenvoVo.listBased;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;
import zenvoVo.entities.CPU;
import zenvoVo.entities.Disk;
import zenvoVo.entities.Network;

import java.util.LinkedList;

/*****************************************************************************************************************
 * Relations that generate follow-up test cases:
 * 1 - CPU IPS --- HostMips
 * 4 - IO performance  ---  IOCapacity + IOMaxRate
 * 5 - Network bandwidth  --- netBandwidth
 * Relations 2, 3, 6, 7 and 8 generate none.
 *****************************************************************************************************************/

public class FUGeneration_ListBased_cloudsim_reverse implements FollowUpGenerator {

	/**
	 * Follow-ups from the latest doGenerate call; getFUList hands out this same list object, and
	 * every doGenerate call clears it first, so a caller must copy it before generating again.
	 */
	LinkedList<TestCase> listFU;
	
	LinkedList<CPU> listCPUs; //list of modifications to be performed on the CPUS
	LinkedList<Network> listNETs; //list of modifications to be performed on the networks
	LinkedList<Disk> listDISKs; //list of modifications to be performed on the disks

	
	/**
	 * Id for the next stored follow-up; it grows by one per stored test case and doGenerate never
	 * resets it, so ids keep rising across calls.
	 */
	int nTotalTcIndex;
	
	final int nFactor = 5;
	
	/**
	 * The candidate lists are filled once here, and their order decides which candidates are tried
	 * first.
	 */
	public FUGeneration_ListBased_cloudsim_reverse ()
	{
		listCPUs = new LinkedList<CPU> ();
		listNETs = new LinkedList<Network> ();
		listDISKs = new LinkedList<Disk> ();		
		listFU = new LinkedList<TestCase> ();
		nTotalTcIndex = 0;	
		
		createCPUs ();
		createNetworks ();
		createDiskList ();
	}

	/**
	 * Candidate CPUs as (name, cores, MIPS per core); isBetterNewCpu ranks them by MIPS times
	 * cores, e.g. 113401 * 12 = 1360812 for the first entry.
	 */
	public void createCPUs ()
	{
		listCPUs.add(new CPU("Intel i7 3770 - 4 CPU cores (3400-3700 Mhz)", 12, 113401));
		listCPUs.add(new CPU("Xeon_E5-2650L-V2 (25M Cache, 1.70 GHz) Ivy Bridge 10 cores ", 10, 156229));
		listCPUs.add(new CPU("Intel i7 3970 - 6 CPU cores (3500 - 4000 Mhz)", 6, 188502));
		listCPUs.add(new CPU("Intel Pentium G630 - 2 CPU cores (2700 Mhz)", 2, 35027));
		listCPUs.add(new CPU("AMD FX-8350 - 8 CPU cores (4000-4200 Mhz)", 8, 997125));
		listCPUs.add(new CPU("Intel i7 3770 - 4 CPU cores (3400-3700 Mhz)", 4, 106530));
		listCPUs.add(new CPU("Xeon_E5-2650L-V1", 8, 190091));
		listCPUs.add(new CPU("Intel Xeon_E7-4850 6 cores 1.86Ghz", 6, 229430));
		listCPUs.add(new CPU("Intel i7 3770 - 4 CPU cores (3400-3700 Mhz)", 14, 224649));
	}
	/**
	 * Candidate links as (name, latency, bandwidth) in ascending bandwidth, so a source input
	 * skips the lower entries until one exceeds its own bandwidth.
	 */
	public void createNetworks()
	{
		listNETs.add(new Network("100Mbps", 10, 100000));
		listNETs.add(new Network("500Mbps", 10, 500000));
		listNETs.add(new Network("1Gbps", 10, 1000000));
		listNETs.add(new Network("5Gbps", 5, 5000000));
		listNETs.add(new Network("10Gbps", 5, 10000000));
		listNETs.add(new Network("25Gbps", 5, 25000000));
		listNETs.add(new Network("50Gbps", 5, 50000000));
		listNETs.add(new Network("100Gbps", 5, 100000000));
	}
	
	/**
	 * Candidate disks as (name, capacity in MB, read rate, write rate); only the lower rate is
	 * compared and copied, e.g. 115 for the first entry.
	 */
	public void createDiskList()
	{

		listDISKs.add(new Disk("Maxtor 500 GB", 500000, 157, 115));
		listDISKs.add(new Disk("Maxtor 1 TB", 1000000, 164, 109));		
		listDISKs.add(new Disk("Maxtor 2 TB", 2000000, 146, 112));		
		listDISKs.add(new Disk("Maxtor 3 TB", 3000000, 146, 112));		
		listDISKs.add(new Disk("Seagate 1 TB", 1000000, 175, 180));		
		listDISKs.add(new Disk("Seagate 3 TB", 3000000, 175, 180));		
		
	}
	
	
	
	/**
	 * Fills listFU with up to numTC follow-ups for the relation in MRmodel and returns false if
	 * anything throws. Each pass tries the candidate at nIndex; a candidate that does not beat the
	 * source input is skipped but still uses up its index. The loop ends when numTC are stored or
	 * the list runs out, e.g. numTC 3 with 9 CPUs stops after the third accepted CPU, or after all
	 * 9 if fewer qualify. A numTC of zero or less stores nothing and returns true.
	 */
	@Override
	public boolean doGenerate (TestCase testCase, MRulesModel MRmodel, int numTC)
	{
		int nIndex;
		// Cleared before the try, so after a failure the list holds only this call's partial
		// results.
		listFU.clear ();		
		int nRelation;
		
		boolean bRet = true;
		boolean bInsertTcToList = true;
		
		nRelation = -1;
		// Stays -1 in the error message when the failure happens before the first pass reads the
		// source id.
		int nTestCaseId = -1;
		
		try
		{
			nRelation = MRmodel.getnRelation();					
			// inserir casos baseados no vetor CPUs e na TC original
			nIndex = 0;
			int nInserted = 0;
			boolean bContinue = true;
					
			while ((nInserted < numTC) && (bContinue == true))
			{	
				nTestCaseId = testCase.getTestId();
				// The input is fetched through dupTc() again on every pass, and only that result
				// is modified and stored.
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();
				
				bInsertTcToList = true;
				
				switch (nRelation)
				{
					//------------------------------------------------ RULE 1 - CPU IPS ----------------
				case 1:
					// Past the end of the list the loop stops without storing; inside it, a
					// candidate that is null or whose total MIPS does not exceed the input's is
					// skipped.
					if (nIndex < listCPUs.size()) {
						CPU cpuElement = listCPUs.get(nIndex);
						if ((cpuElement != null) && (isBetterNewCpu (tcInput, cpuElement) == true))
						{
							// MIPS is narrowed to int for the setter; all listed values fit in an
							// int.
							tcInput.setHostMips((int) cpuElement.getMips());
							tcInput.setHostPes(cpuElement.getPes());
						}
						else
						{
							bInsertTcToList = false;	
						}
					}
					else
					{
						bContinue = false;
						bInsertTcToList = false;
					}
						
					break;
				
				//------------------------------------------------ RULE 2 ---------------	
				case 2:
					// Relations without a candidate list end the loop on the first pass with
					// nothing stored.
					bContinue = false;						
					bInsertTcToList = false;				
					break;
				//------------------------------------------------ RULE 3 ---------------	
				case 3:
					bContinue = false;						
					bInsertTcToList = false;				
					break;
				//------------------------------------------------ RULE 4 - IO performance ---------------	
				case 4:
					if (nIndex < listDISKs.size()) {
						Disk diskElement = listDISKs.get(nIndex);
						if ( (diskElement != null)  && (isBetterNewDisk (tcInput, diskElement) == true))
						{
							// Capacity and the slower of the read and write rates replace the
							// input's I/O settings together.
							tcInput.setIOCapacity(diskElement.getCapacity());
							tcInput.setIOMaxRate(diskElement.getMinRate());
						}
						else
						{
							bInsertTcToList = false;
						}				
					}
					else
					{
						bContinue = false;						
						bInsertTcToList = false;						
					}
					
					break;					
				//------------------------------------------------ RULE 5 - Network Bandwidth  ---------------	
				case 5:
					if (nIndex < listNETs.size()) {
						Network netElement = listNETs.get(nIndex);
						if ( (netElement != null)  && (isBetterNewNet (tcInput, netElement) == true))
						{
							// Latency is set from getLatency, which gives 0 for every listed link.
							tcInput.setNetBandwidth(netElement.getBandwidth());
							tcInput.setNetLatency(netElement.getLatency());
						}
						else
						{
							bInsertTcToList = false;
						}
					}
					else
					{
						bContinue = false;						
						bInsertTcToList = false;
					}
					
					break;	
					
				//------------------------------------------------ RULE 6 ---------------	
				case 6:
						bContinue = false;
						bInsertTcToList = false;
						
					break;					
				//------------------------------------------------ RULE 7 ---------------	
				case 7:
					bContinue = false;
					bInsertTcToList = false;
					break;					
				//------------------------------------------------ RULE 8 ---------------	
				case 8:
					bContinue = false;						
					bInsertTcToList = false;						
					break;					
				}
				
				// The id is taken before the increment, so after setInitialTcCounter(100) three
				// stored follow-ups get ids 100, 101 and 102.
				if (bInsertTcToList == true)
				{
					nInserted++;
					generateAndStoreTC(tcInput);
						
					nTotalTcIndex++;			
				}			
				// Advances for skipped candidates too, so each list entry is tried at most once
				// per call.
				nIndex++; //increments the current testcase list index
			}
		}
		catch (Exception e)
		{			
			// Entries stored before the exception stay in listFU; the caller learns of the failure
			// only through the false return.
			System.out.printf("FUGeneration_ListBased_cloudsim_reverse - Exception catched, using relation: %d test case id: %d\n", nRelation, nTestCaseId);
			bRet = false;
		}

		return bRet;			
	}

	//we have more mbps in the cloud	
		private boolean isBetterNewNet (TcInput_cloud tcInput, Network netElement) {
			
			// A null input or link gives false, and so does equal bandwidth, because the test is
			// strictly greater.
			boolean bRet = false;
			
			if ((tcInput != null) && (netElement != null))
			{				
				long lNetPerf1 = tcInput.getNetBandwidth();
				long lNetPerf2 = netElement.getBandwidth();
				
				if (lNetPerf2 > lNetPerf1)
					bRet = true;

			}
			return bRet;
		}
	
	//the disk is better when its minimum rate exceeds the input's I/O performance
	private boolean isBetterNewDisk (TcInput_cloud tcInput, Disk diskElement) {
		
		// A null input or disk gives false; e.g. the first disk (minimum rate 115) qualifies only
		// when getIoPerformance returns less than 115.
		boolean bRet = false;
		
		if ((tcInput != null) && (diskElement != null))
		{
			long lIoPerfInput = tcInput.getIoPerformance();
			long lIoPerfDisk = diskElement.getMinRate();
			
			if (lIoPerfDisk > lIoPerfInput)
				bRet = true;

		}
		return bRet;
	}


	//the CPU is better when its total mips (mips * cores) exceed those of the input
	private boolean isBetterNewCpu (TcInput_cloud tcInput, CPU cpuElement) {
		
		boolean bRet = false;
		
		if ((tcInput != null) && (cpuElement != null))
		{
			// Totals are MIPS times cores: an input of 4 * 30000 = 120000 beats the Pentium's 2 *
			// 35027 = 70054 but not the first i7's 1360812.
			long lMipsInput = tcInput.getHostMips() * tcInput.getHostPes();
			long lMipsCPU = cpuElement.getMips() * cpuElement.getPes();
			
			if (lMipsCPU > lMipsInput)
				bRet = true;
		}
		return bRet;
	}	
	
	/**
	 * Wraps the input with a new TcOutput_cloud under the current nTotalTcIndex; doGenerate
	 * increments the counter afterwards.
	 */
	private void generateAndStoreTC (TcInput_cloud tcInput)
	{		

		TestCaseOutput tcOutput = new TcOutput_cloud();
		TestCase tc = new TestCase(nTotalTcIndex, tcInput, tcOutput);

		listFU.add(tc);
	}
	
	
	@Override
	public LinkedList<TestCase> getFUList() {
		return listFU;
	}

	/**
	 * Sets the id for the next stored follow-up, so the caller chooses where ids start.
	 */
	@Override
	public void setInitialTcCounter (int nInitialIndex)
	{
		nTotalTcIndex = nInitialIndex;
	}
}
