/*
 * Checks metamorphic relations between pairs of cloud-simulation test cases and counts the outcome
 * of each relation. checkRelations walks every ordered pair of distinct test cases and hands each
 * pair to checkMR1 through checkMR8. Each checker first asks its satisfiesMR predicate whether the
 * two inputs differ only in the way its relation needs. It then compares the outputs' total energy
 * consumption and records satisfied, pass, fail or inconclusive in the shared statsRet field,
 * often allowing a ratio of up to 1.01. The other helpers group a suite into a source test case
 * plus its metadata descendants, and summarize a group's energy use into a data file.
 */
package talraRex.cloud;

import auxiliar.AuxFunctions;

import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.LinkedList;

import talraRex.MRChecker;

import statistics.MRStatistics;

/**
 * Class used to check the different MR
 */

public class MRChecker_cloud_reverse extends MRChecker{

	/**
	 * Size handed to MRStatistics at the start of each run; the checkers record under the relation
	 * numbers 1 to 8.
	 */
	public static int NUM_RELATIONS = 9;
	
	/**
	 * Tolerance ratio used by checkMR1 and checkMR2. It is static, so each construction resets it
	 * for all instances to the float nearest 1.01; the other checks write 1.01 as a double
	 * literal.
	 */
	private static float fFactor;
	/**
	 * Counters of the current run. checkRelations replaces it at the start of each call and every
	 * checkMR method writes to it, so the checkers can only run after it is set.
	 */
	MRStatistics statsRet;
	
	/**
	 * Only sets the shared tolerance; statsRet stays null until checkRelations runs.
	 */
	public MRChecker_cloud_reverse(){		
		// Set the factor to use
		fFactor = (float)1.01;
	}
	
	 /** Checks the metamorphic relations defined in this class on every pair of test cases
	 * of the given test suite
	 * @param testSuiteResults
	 * @return the statistics of the checked relations
	 */
	@Override
	public MRStatistics checkRelations(TestSuiteResults testSuiteResults){
		
		TestSuiteResults_cloud tsResults;
		TestSuiteResults_cloud initialTsResults;
		TestCase tc1;
		TestCase tc2;
		int nTotalTestCases;
		int nInit;
		int nEnd;
		int i;
		int j;
		
		// The cast requires the cloud subtype; any other TestSuiteResults throws
		// ClassCastException here, before statsRet is replaced.
		tsResults = (TestSuiteResults_cloud)testSuiteResults;
		
		// Init the relation checking
		
		statsRet = new MRStatistics(NUM_RELATIONS);
		// Check whether the test results satisfies the relation		
		// Get Test case and group tests
		nTotalTestCases = tsResults.getTotalTCs();		
		// nInit and nEnd span the whole suite, so every test case acts once as the first member of
		// its pairs.
		System.out.println("Analysing MRs");
		initialTsResults = tsResults; 
		nInit = 0;
		nEnd = nTotalTestCases;
		
		tsResults = initialTsResults;
		// Ordered pairs: with 4 test cases the loops visit 4 * 3 = 12 pairs, each unordered pair
		// twice with the roles swapped. Each relation's condition is one-sided, for example a
		// smaller value on tc1, so the swap lets a pair match in whichever order fits.
		for(i = nInit; i < nEnd; i++){
			// Get the first element	
			tc1 = tsResults.getTestCase(i);
			
			for(j = 0; j < nTotalTestCases; j++){
				// Skipping i == j keeps a test case from being compared with itself.
				if (i != j){				
					// Each checker catches its own exceptions and counts them inconclusive, so one
					// failing relation stops neither the other relations nor the loop.
					tc2 = tsResults.getTestCase(j);
					
					// Check all the relations
					checkMR1(tc1, tc2);			
					checkMR2(tc1, tc2);
					checkMR3(tc1, tc2);
					checkMR4(tc1, tc2);
					checkMR5(tc1, tc2);
					checkMR6(tc1, tc2);					
					checkMR7(tc1, tc2);
					checkMR8(tc1, tc2);		
					
				}
			}				
		}
		
		// The returned object stays in statsRet until the next call replaces it.
		return statsRet;
	}
	
	/*
	 * Function used to generate the list of list which have 
	 * to be compared
	 */
	private LinkedList<TestSuiteResults_cloud> generateConsumptionLists(TestSuiteResults_cloud tsResults){
		
		// Builds one suite per source test case listed in the metadata. Each suite holds the
		// source first, then every descendant found by getChildTestCasesList, and is tagged with
		// the group and mutant ids of the input suite. An empty list comes back when the folder
		// cannot be analysed.
		LinkedList<TestSuiteResults_cloud> retList = new LinkedList<TestSuiteResults_cloud>();
		MetaParser oParser = new MetaParser();
		TestCase sourceTestCase;
		LinkedList<TestCase> tcList;
		LinkedList<MetaTestCase> metaList;
		LinkedList<MetaTestCase> fullMetaList;
		boolean bRet;
		int i;
		int nGroupId;
		int nMutantId;
		int nSourceId;
		MetaTestCase sourceTc;
		TestSuiteResults_cloud tsResultIndex;
		
		// Get metafolder
		bRet = oParser.analyseFolder("/localSpace/cloudEnergy/simGrid/evolutionary/z_results/As_w1/0/metaInfo");
		
		// Only a successful parse fills the list; otherwise the empty list created above is
		// returned.
		if (bRet == true){
			
			retList = new LinkedList<TestSuiteResults_cloud>();			
			nGroupId = tsResults.getnMTGroupId();
			nMutantId = tsResults.getnMutantId();
			
			// Any exception ends the loop without a message, so the caller gets the suites built
			// up to that point.
			try{
				metaList = oParser.getSourceTcList();
				fullMetaList = oParser.getTcList();
				
				if ((metaList != null) && (fullMetaList != null)){
					for(i = 0; i < metaList.size(); i++){
										
						sourceTc = metaList.get(i);
						// The metadata id is used directly as the position in the suite, so ids
						// and positions must agree.
						nSourceId = sourceTc.getTcId();					
						sourceTestCase = tsResults.getTestCase(nSourceId);
						
						// Sources that have no test case in the suite are skipped and produce no
						// entry.
						if (sourceTestCase != null){						
							tcList = getChildTestCasesList(sourceTc, fullMetaList, tsResults);
							// addFirst puts the source at index 0, the position
							// analyseEnergyConsumption reads as the source.
							tcList.addFirst(sourceTestCase);
							tsResultIndex = new TestSuiteResults_cloud(tcList, nGroupId, nMutantId);
							retList.add(tsResultIndex);
						}
					}
					
				}
				
			}catch (Exception e){
				// Do nothing...
			}				
		}
		
		return retList;
	}
	
	/**
	 * Turns the descendant ids of sourceTc into test cases from tsResults, in the order
	 * getChildTcList returns them. Returns null if that id list is null or anything throws, and an
	 * empty list if no descendant is found.
	 */
	private LinkedList<TestCase> getChildTestCasesList(MetaTestCase sourceTc, LinkedList<MetaTestCase> fullMetaList, TestSuiteResults_cloud tsResults){
		
		LinkedList<TestCase> tcRet;
		int nTcChild;
		LinkedList<Integer> childCompleteList;
		int nTcIndex;
		int i;
		TestCase tcIndex;
		
		try{
			
			tcRet = null;
			childCompleteList = new LinkedList<Integer>();
			nTcIndex = sourceTc.getTcId();
			
			// Get a list of all the childs (+ their childs) for this test case
			childCompleteList = getChildTcList(fullMetaList, nTcIndex);		
			
			if (childCompleteList != null){
			
				// Create the illustrative list
				tcRet = new LinkedList<TestCase>();
				
				for (i = 0; i < childCompleteList.size(); i++){
					
					nTcChild = childCompleteList.get(i);
					// Skips id -1 and any id at or past the metadata size; ids that pass but have
					// no test case in the suite are dropped by the null check below.
					if ((nTcChild != -1) && (nTcChild < fullMetaList.size())){
						tcIndex = tsResults.getTestCase(nTcChild);
						if (tcIndex != null){
							tcRet.add(tcIndex);
						}
					}										
				}			
			} 				
			
		}catch (Exception e){
			tcRet = null;
		}		
		
		return tcRet;
	}
	

	/**
	 * Collects descendant ids depth-first: all direct children of nTestCaseId come first, then,
	 * for each child in turn, that child's own descendants. Example: if 0 has children [1, 2] and
	 * 1 has child [3], the result for 0 is [1, 2, 3]. The id doubles as the index into
	 * fullMetaList; an id at or past its size gives null and a negative id throws from get.
	 * Duplicates are kept, and the metadata must contain no cycle or the recursion never ends.
	 */
	LinkedList<Integer> getChildTcList(LinkedList<MetaTestCase> fullMetaList, int nTestCaseId){
		
		LinkedList<Integer> tcRet = null;
		MetaTestCase metaTC = null;
		LinkedList<Integer> tcChildList;
		LinkedList<Integer> tcChildRet;
		int i;
		int nChildIndex;
		
		if ((fullMetaList != null) && (nTestCaseId < fullMetaList.size())){
			
			tcRet = new LinkedList<Integer>();
			metaTC = fullMetaList.get(nTestCaseId);
			
			// A test case without children yields an empty list, not null.
			if (metaTC.hasChilds() == true){
				
				tcChildList = metaTC.getAllFollowUpChilds();
				// Add all childs
				tcRet.addAll(tcChildList);
				
				for(i = 0; i < tcChildList.size(); i++){
					
					nChildIndex = tcChildList.get(i);
					tcChildRet = getChildTcList(fullMetaList, nChildIndex);
					
					// A child whose id is out of range returns null and adds nothing.
					if (tcChildRet != null){
						tcRet.addAll(tcChildRet);
					}			
				}				
			}		
		}
		
		return tcRet;
	}
	
	/**
	 * Treats test case 0 as the source and compares every later test case's total energy with it.
	 * Prints how often the source used no more energy, within 1%, which follow-up used least, and
	 * the average. Writes one line per follow-up to a data file numbered by nSubsystem.
	 */
	private void analyseEnergyConsumption(TestSuiteResults_cloud tsResults, int nSubsystem){
		
		int i;
		int nBestTc = 0;
		int nBestTcReal = -1;
		int nTotalTestCases = 0;
		int nTotalEfficient = 0;
		// Overwritten by the source's consumption before any comparison, so this start value is
		// never printed.
		double fBest = 400000000000000l;
		double dTotalCons = 0;
		double dAverage;
		double fTotal;
		TestCase tcN;
		TestCase tc0;
		TcInput_cloud tcIn0;
		TcOutput_cloud tcOut0;
		TcInput_cloud tcInN;
		TcOutput_cloud tcOutN;
		double fEnergyCons0;
		double fEnergyConsN;
		double fTime0;
		double fTimeN;
		double fDiff;
		StringBuffer writer = new StringBuffer();
		// %04d pads the subsystem number to four digits: 7 gives test_0007.dat.
		String strOutput = String.format("/localSpace/cloudEnergy/simGrid/graphs/test_%04d.dat", nSubsystem);
		
		try{
			
			// A null or empty suite skips the analysis, but the save after this block still runs
			// and writes an empty data file.
			if (tsResults != null){
				nTotalTestCases = tsResults.getTotalTCs();
				
				if (nTotalTestCases > 0){
					
					tc0 = tsResults.getTestCase(0);
					tcIn0 = (TcInput_cloud)tc0.getTcInput();
					tcOut0 = (TcOutput_cloud)tc0.getTcOutput();
					
					fEnergyCons0 = tcOut0.getTotalEnergyCons();
					fTime0 = tcOut0.getSimTime();
					
					// The source is the starting best, so a follow-up must beat it to be chosen;
					// if none does, the ratio printed later is 1.
					fBest = fEnergyCons0;
					nBestTc = 0;
					nBestTcReal = tc0.getTestId();
					
					System.out.printf("The source test case has consumed: %f kWh\n", fEnergyCons0);
					
					for(i = 1; i < nTotalTestCases; i++){
						
						tcN = tsResults.getTestCase(i);
						tcInN = (TcInput_cloud)tcN.getTcInput();
						tcOutN = (TcOutput_cloud)tcN.getTcOutput();
						
						fEnergyConsN = tcOutN.getTotalEnergyCons();
						fTimeN = tcOutN.getSimTime();
						
						// A follow-up becomes the best only if it uses less than the best so far
						// and at least 1% less than the source, with the source's host RAM and
						// host count. Example: with a source of 100, 99.5 is not enough but 98 is.
						if ((fEnergyConsN < fBest) && (fEnergyConsN < (fEnergyCons0*0.99)) && 
								(tcInN.getHostRam() == tcIn0.getHostRam()) && 
								(tcInN.getHostQuantity() == tcIn0.getHostQuantity())){
										
							fBest = fEnergyConsN;
							nBestTc = i;
							nBestTcReal = tcN.getTestId();
						}
						
						// The source counts as at least as efficient when the follow-up uses as
						// much or more, or less by a ratio of at most 1.01: source 100.5 against
						// follow-up 100 gives 1.005 and still counts.
						if (fEnergyCons0 <= fEnergyConsN){
							// Save as valid
							nTotalEfficient += 1;
						}else{
							fDiff = fEnergyCons0 / fEnergyConsN;						
							if (fDiff <= 1.01){
								nTotalEfficient += 1;
							}
						}
						
						dTotalCons += fEnergyConsN;
						
						// Each line holds the index written as a float (1.0, 2.0, ...), the
						// consumption, nSubsystem modulo 3 and the constant 2, separated by
						// spaces.
						writer.append(Float.toString(i)).append(" ");
						writer.append(Double.toString(fEnergyConsN)).append(" ");
						writer.append(Integer.toString(nSubsystem % 3)).append(" ");
						writer.append(Integer.toString(2)).append("\n");						
						
					}
					
					dAverage = dTotalCons/nTotalTestCases; 					
					// Divides by the number of follow-ups: 3 efficient out of 5 test cases gives 3
					// / 4 = 0.75. With only the source this is 0 / 0 in float, which prints NaN
					// instead of throwing.
					fTotal = nTotalEfficient/((float)nTotalTestCases-1);
					System.out.printf("The source test case case has been equal or more efficient than: %d tests of %d -> %f\n", 
							nTotalEfficient, tsResults.getTotalTCs(), fTotal);
										
					// Source energy over best energy: a source of 120 and a best of 100 give 1.2.
					fTotal = fEnergyCons0 / fBest;
					System.out.printf("The best test case: [%d - %d] has consumed -> %f | Times more efficient: %f\n", 
							nBestTc, nBestTcReal, fBest, fTotal);
					
					System.out.printf("Average energy consumption: %f\n", dAverage);
				}
			}			
			
			// Save the file
			AuxFunctions.saveToFile(strOutput, writer.toString());
			
		}catch (Exception e){
			// An exception anywhere in the try, including a failed cast to the cloud input or
			// output types, skips the file write and only prints this line.
			System.out.println("Error analysing energy consumption");
		}		
	}

	/** MR: #HostsA<#HostsB -> EcA<=EcB, where EcX is the total Energy Consumption of X
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR1(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		double fEnergyCons1;
		double fEnergyCons2;
		double fTime1;
		double fTime2;
		int nRelation;
		
		tcOut2 = null;
		tcOut1 = null;
		nRelation = 1;
		
		// Pairs the predicate rejects touch no counter. Exceptions, such as a failed cast or an
		// error inside satisfiesMR1, are counted inconclusive instead of propagating.
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR1(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput(); 
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();				
				
				// Assign the corresponding values
				fEnergyCons1 = tcOut1.getTotalEnergyCons();
				fEnergyCons2 = tcOut2.getTotalEnergyCons();				
				fTime1 = tcOut1.getSimTime();
				fTime2 = tcOut2.getSimTime();				
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// MR of #hosts statement
				if (fEnergyCons1 <= fEnergyCons2){
					statsRet.incrementPass(nRelation);
				}else{
					// Reached when Ec1 exceeds Ec2: a ratio within fFactor still passes. 100.5
					// against 100 gives 1.005 and passes; 103 against 100 gives 1.03, fails, and
					// is saved with both test ids. Ec2 of zero gives a ratio of Infinity, which
					// fails.
					double fRatio = fEnergyCons1/fEnergyCons2;
					if (fRatio <= fFactor){
						statsRet.incrementPass(nRelation);
					}else{
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
					}
				}
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
	
	/** MR: #virtualHostsA<#VirtualHostsB -> EcA<EcB or EcA>EcB ... nothing known 
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR2(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		double fEnergyCons1;
		double fEnergyCons2;
		double fTime1;
		double fTime2;
		double fHosts1;
		double fHosts2;
		double fHostsRatio;
		double fConsRatio;
		double fRatio;
		int nRelation;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 2;
		
		try{
			// Check if test cases satisfies the set of conditions			
			if (satisfiesMR2(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Get the input test cases
				tcIn1 = (TcInput_cloud)tc1.getTcInput();
				tcIn2 = (TcInput_cloud)tc2.getTcInput();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				fEnergyCons1 = tcOut1.getTotalEnergyCons();
				fEnergyCons2 = tcOut2.getTotalEnergyCons();				
				fTime1 = tcOut1.getSimTime();
				fTime2 = tcOut2.getSimTime();
				
				fHosts1 = tcIn1.getHostQuantity();
				fHosts2 = tcIn2.getHostQuantity();	
				// satisfiesMR2 has already made this ratio fall below 1: 2 hosts against 4 gives
				// 0.5.
				fHostsRatio = fHosts1/fHosts2;									
				
				// MR of #hosts statement
				if ((fEnergyCons1 > 0) && (fEnergyCons2 > 0) ){
									
					fConsRatio = fEnergyCons1/fEnergyCons2;
					
					// Passes when energy grows less than in proportion to hosts. With a host ratio
					// of 0.5, an energy ratio of 0.4 passes directly. An energy ratio of 0.502
					// gives 1.004 over the host ratio and passes within fFactor. A ratio of 0.6
					// gives 1.2 and fails.
					if (fHostsRatio > fConsRatio){
						statsRet.incrementPass(nRelation);
					}else{
						fRatio = fConsRatio/fHostsRatio;
						if (fRatio <= fFactor){
							statsRet.incrementPass(nRelation);
						}else{
							statsRet.incrementFail(nRelation);
							statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
						}
					}
					
				}else{
					statsRet.incrementInconclusive(nRelation);
				}
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR2");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
	
	/** MR: #virtualCPUs_A>#virtualCPUs_B -> (TcA/EcA>TcB/EcB) 
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR3(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		
		double fCons1;
		double fCons2;
		
		double fHosts1;
		double fHosts2;
		double fHostsRatio;
		double fConsRatio;
		
		int nRelation;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		DecimalFormat df;
		
		// Locale.ROOT fixes the decimal separator as '.', so the formatted text can be read back
		// by Double.parseDouble. '#.00' keeps two decimals and drops a leading zero, so 0.333
		// becomes ".33", which still parses.
		df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 3;
		
		try{
			// Check if test cases satisfies the set of conditions			
			if (satisfiesMR3(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Get the input test cases
				tcIn1 = (TcInput_cloud)tc1.getTcInput();
				tcIn2 = (TcInput_cloud)tc2.getTcInput();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				fCons1 = tcOut1.getTotalEnergyCons();
				fCons2 = tcOut2.getTotalEnergyCons();
				
				fHosts1 = tcIn1.getHostQuantity();
				fHosts2 = tcIn2.getHostQuantity();
				
				// MR of #hosts statement
				if ((fCons1 > 0) && (fCons2 > 0) && (fHosts1 > 0) && (fHosts2 > 0)){
									
					fHostsRatio = fHosts1/fHosts2;					
					// The energy ratio is computed in float before rounding.
					fConsRatio = (float)((float)fCons1/fCons2);
					
					// Round both ratios to two decimals
					fHostsRatio = Double.parseDouble(df.format(fHostsRatio));
					fConsRatio = Double.parseDouble(df.format(fConsRatio));
					
					
					// Otherwise a rounded energy ratio up to 1.01 times the host ratio still
					// passes; a host ratio of 0.50 against an energy ratio of 0.55 gives 1.1 and
					// fails.
					if (fHostsRatio >= fConsRatio){
						statsRet.incrementPass(nRelation);
					}else{												
						if ((fConsRatio/fHostsRatio) <= 1.01){
							statsRet.incrementPass(nRelation);
						}else{
							statsRet.incrementFail(nRelation);
							statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
						}
					}
					
				}else{
					statsRet.incrementInconclusive(nRelation);
				}
			}
		}
		catch(Exception e){
			// The test ids are printed so the pair that threw can be found.
			System.out.println("Error checking MR3" + ", " + "tc:" + tc1.getTestId() + " vs " + "tc: " + tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}		
	}
	

	
	
	/** MR: IOPA<IOPB -> EcA<=EcB, where EcX is the total Energy Consumption of X
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR4(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		int nRelation;		
		double fCons1;
		double fCons2;
		double fRatio;
		
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 4;
		
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR4(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput(); 
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Get consumption
				fCons1 = tcOut1.getTotalEnergyCons();
				fCons2 = tcOut2.getTotalEnergyCons();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				if (tcOut1.getTotalEnergyCons() <= tcOut2.getTotalEnergyCons()){
					statsRet.incrementPass(nRelation);
				}else{
					
					// The same one-percent tolerance as checkMR1, but as a double literal: 100.5
					// against 100 passes, and 102 against 100 fails and is saved.
					fRatio = fCons1/fCons2;
					if (fRatio <= 1.01){
						statsRet.incrementPass(nRelation);						
					}else {
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
					}
				}				
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR4");
			statsRet.incrementInconclusive(nRelation);
		}		
	}

	/** MR: NetworkPerformance_A<NetworkPerformance_B -> EcA<=EcB
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR5(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		int nRelation;			
		double fEnergyCons1;
		double fEnergyCons2;
		double fTime1;
		double fTime2;
		double fRatio;
		
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 5;
		
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR5(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Assign the corresponding values
				fEnergyCons1 = tcOut1.getTotalEnergyCons();
				fEnergyCons2 = tcOut2.getTotalEnergyCons();				
				fTime1 = tcOut1.getSimTime();
				fTime2 = tcOut2.getSimTime();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				if (fEnergyCons1 <= fEnergyCons2){
					statsRet.incrementPass(nRelation);
				}else{
				
					// Same tolerance as checkMR4: Ec1 may exceed Ec2 by a ratio of up to 1.01 and
					// still pass.
					fRatio = fEnergyCons1 / fEnergyCons2;
					
					if (fRatio <= 1.01){
						statsRet.incrementPass(nRelation);
					}else{
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
					}					
				}					
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR5");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
	
	/** MR: RamBWA <RamBWB -> EcA < EcB and TcA <= TcB
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR6(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;		
		int nRelation;			
	
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 6;
		
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR6(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				if ((tcOut1.getTotalEnergyCons() < tcOut2.getTotalEnergyCons())
						&& (tcOut1.getSimTime() <= tcOut2.getSimTime()) ){
					// Passes only when tc1 uses strictly less energy and takes no longer in
					// simulated time. There is no tolerance, so equal energy fails, and failures
					// are counted without saving the pair.
					statsRet.incrementPass(nRelation);
				}else{
					statsRet.incrementFail(nRelation);
				}				
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR6");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
	
	/** MR: #VMsA < #VMsB -> EcA>=EcB
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR7(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		
		int nRelation;			
		double fEnergyCons1;
		double fEnergyCons2;
		double fTime1;
		double fTime2;
		double fRatio;
		
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 7;
		
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR7(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Assign the corresponding values
				fEnergyCons1 = tcOut1.getTotalEnergyCons();
				fEnergyCons2 = tcOut2.getTotalEnergyCons();				
				fTime1 = tcOut1.getSimTime();
				fTime2 = tcOut2.getSimTime();
				
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				if ( fEnergyCons1 >=  fEnergyCons2){
					
					// Both branches below count a pass, so the result depends only on whether Ec1
					// is at least Ec2. A smaller Ec1 fails without saving the pair.
					fRatio = fEnergyCons1 / fEnergyCons2;					
					
					if (fRatio <= 1.01){
						statsRet.incrementPass(nRelation);						
					}else{
						statsRet.incrementPass(nRelation);						
					}										
				}else{
					statsRet.incrementFail(nRelation);					
				}				
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR7");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
		
	/** MR: #WorkloadA > #WorkloadB -> EcA > EcB
	 * @param tc1
	 * @param tc2
	 */
	private void checkMR8(TestCase tc1, TestCase tc2){
		
		TcOutput_cloud tcOut1;
		TcOutput_cloud tcOut2;
		int nRelation;			
		double fEnergyCons1;
		double fEnergyCons2;
		double fRatio;
		
		tcOut2 = null;
		tcOut1 = null;		
		nRelation = 8;
		
		try{
			// Check if test cases satisfies the set of conditions
			if (satisfiesMR8(tc1, tc2) == true){
				
				// Assign the values to the output
				tcOut1 = (TcOutput_cloud)tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud)tc2.getTcOutput();
				
				// Assign the corresponding values
				fEnergyCons1 = tcOut1.getTotalEnergyCons();
				fEnergyCons2 = tcOut2.getTotalEnergyCons();				
						
				// Increment count
				statsRet.incrementSat(nRelation);
				
				// Assign the corresponding values
				if ( tcOut1.getTotalEnergyCons() >=  tcOut2.getTotalEnergyCons() ){
					
					// Passes only when Ec1 exceeds Ec2 by more than 1%: 110 against 100 gives 1.1
					// and passes, while 100.5 against 100 counts as a fail without saving the
					// pair. Ec1 below Ec2 fails and is saved.
					fRatio = fEnergyCons1/fEnergyCons2;
					if (fRatio <= 1.01){
						statsRet.incrementFail(nRelation);						
					}else{
						statsRet.incrementPass(nRelation);
					}									
				}else{
					statsRet.incrementFail(nRelation);
					statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "Fail");
				}					
			}
		}
		catch(Exception e){
			System.out.println("Error checking MR8");
			statsRet.incrementInconclusive(nRelation);
		}		
	}
		
	/*
	 * Function to chek the set of conditions
	 * MR1: #hosts_A < #hosts_B -> EnergyConsumption_A <= EnergyComsumption_B
	 */
	private boolean satisfiesMR1(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		long lPerformance1;
		long lPerformance2;
		String strWorkId1;
		String strWorkId2;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
	
			// Beyond the capacity difference, every identifier and host setting compared below
			// must match, so the pair differs only in per-host getHostMips times getHostPes.
			if ((tcIn1 != null) && (tcIn2 != null)){
		
				// A null identifier on tc1 throws from equals below, and the calling checkMR1
				// counts that as inconclusive.
				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				strNetId1 = tcIn1.getNetId();				
				strNetId2 = tcIn2.getNetId();
				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();
				// Host count times getHostMips times getHostPes. Since host counts must match
				// below, only the per-host product can differ: 4 hosts at 1000 * 2 give 8000,
				// below 4 hosts at 1000 * 4, which give 16000.
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();
				
				// Add difference only in number of hosts
				if ( (lPerformance1 < lPerformance2)
						&& (strVmId1.equals(strVmId2))
						&& (strNetId1.equals(strNetId2))
						&& (strIoId1.equals(strIoId2))
						&& (strWorkId1.equals(strWorkId2))
						&& (tcIn1.getHostQuantity() == tcIn2.getHostQuantity())
						&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
						&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())
						&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth())					
						){
					
					tcIn1.ToString();
					tcIn2.ToString();		
					bRet = true;
				}					
			}
		}
			
		return bRet;
	}		
	
	/* MR2: #virtualHosts_A< #virtualHosts_B -> EnergyConsumption_A < or > EnergyComsumption_B
	 */
	private boolean satisfiesMR2(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		String strWorkId1;
		String strWorkId2;
		float fHosts1;
		float fHosts2;
		float hostRatio;
		
		if ((tc1 != null) && (tc2 != null)){
		
			// Unlike satisfiesMR1, the inputs are not checked for null; a null input throws, and
			// checkMR2 counts the pair inconclusive.
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
			strVmId1 = tcIn1.getVmIdentifier();
			strVmId2 = tcIn2.getVmIdentifier();
			strNetId1 = tcIn1.getNetId();				
			strNetId2 = tcIn2.getNetId();
			strIoId1 = tcIn1.getIoId();
			strIoId2 = tcIn2.getIoId();	
			strWorkId1 = tcIn1.getWorkId();
			strWorkId2 = tcIn2.getWorkId();
			
			fHosts1 =  tcIn1.getHostQuantity();
			fHosts2 =  tcIn2.getHostQuantity();	
			// Float division: host counts 2 and 4 give 0.5, which passes the < 1 test below. A
			// zero host count on tc2 gives Infinity or NaN, which fails the test rather than
			// throwing.
			hostRatio = fHosts1/fHosts2;
			
			// Add difference only in number of hosts
			if ((hostRatio < 1)
					&& (strVmId1.equals(strVmId2))
					&& (strNetId1.equals(strNetId2))
					&& (strIoId1.equals(strIoId2))
					&& (strWorkId1.equals(strWorkId2))					
					&& (tcIn1.getHostMips() == tcIn2.getHostMips())				
					&& (tcIn1.getHostPes() == tcIn2.getHostPes())
					&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
					&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())						
					&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()))
			{
				bRet = true;
			}				
		}		
		
		return bRet;		
	}

	// MR3: #virtualCPUs_A>#virtualCPUs_B -> (TcA/EcA>TcB/EcB)
	private boolean satisfiesMR3(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		String strWorkId1;
		String strWorkId2;
		float fHosts1;
		float fHosts2;
		float hostRatio;
		
		double lPerformance1;
		double lPerformance2;
		float fPerfRatio;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
			strVmId1 = tcIn1.getVmIdentifier();
			strVmId2 = tcIn2.getVmIdentifier();
			strNetId1 = tcIn1.getNetId();				
			strNetId2 = tcIn2.getNetId();
			strIoId1 = tcIn1.getIoId();
			strIoId2 = tcIn2.getIoId();	
			strWorkId1 = tcIn1.getWorkId();
			strWorkId2 = tcIn2.getWorkId();
			
			fHosts1 =  tcIn1.getHostQuantity();
			fHosts2 =  tcIn2.getHostQuantity();	
			hostRatio = fHosts1/fHosts2;
			
			lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
			lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
			// The performance ratio equals the host ratio times the ratio of per-host getHostMips
			// times getHostPes, so hostRatio < fPerfRatio holds when tc1's per-host product is
			// larger. Example: 2 hosts on each side, at 4000 against 2000 per host, gives 1 < 2.
			// Unlike satisfiesMR1, host counts may differ here.
			fPerfRatio = (float)lPerformance1/(float)lPerformance2;
			
			if ((hostRatio < fPerfRatio)
					&& (strVmId1.equals(strVmId2))
					&& (strNetId1.equals(strNetId2))
					&& (strIoId1.equals(strIoId2))
					&& (strWorkId1.equals(strWorkId2))										
					&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
					&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())						
					&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()))
			{
				bRet = true;
			}				
		}		
		
		return bRet;		
	}
	
	/*
	 * MR4: IOPA<IOPB -> EcA<=EcB
	 */
	private boolean satisfiesMR4(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		long lPerformance1;
		long lPerformance2;
		String strWorkId1;
		String strWorkId2;
		long lIoPerf1;
		long lIoPerf2;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
	
			if ((tcIn1 != null) && (tcIn2 != null)){
		
				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				strNetId1 = tcIn1.getNetId();				
				strNetId2 = tcIn2.getNetId();
				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();
				
				// The pair must have lower getIoPerformance on tc1, while capacity, host settings
				// and the VM, network and workload identifiers match; the I/O identifier is not
				// compared.
				lIoPerf1 = tcIn1.getIoPerformance();
				lIoPerf2 = tcIn2.getIoPerformance();
				
				// Add difference only in number of hosts
				if ( (lPerformance1 == lPerformance2)
						&& (strVmId1.equals(strVmId2))
						&& (strNetId1.equals(strNetId2))
						&& (strWorkId1.equals(strWorkId2))
						&& (lIoPerf1 < lIoPerf2)
						&& (tcIn1.getHostQuantity() == tcIn2.getHostQuantity())
						&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
						&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())
						&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth())					
						){
					
					tcIn1.ToString();
					tcIn2.ToString();		
					bRet = true;
				}					
			}
		}
			
		return bRet;
	}		
	
	/*
	 * MR5: NetworkPerformance(x)_A<NetworkPerformance(x)_B -> EcA <= EcB
	 */
	private boolean satisfiesMR5(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		long lPerformance1;
		long lPerformance2;
		String strWorkId1;
		String strWorkId2;
		long lNetPerf1;
		long lNetPerf2;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
	
			if ((tcIn1 != null) && (tcIn2 != null)){
		
				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				strNetId1 = tcIn1.getNetId();				
				strNetId2 = tcIn2.getNetId();
				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();
				
				// Here the network bandwidth must be lower on tc1; the I/O identifier must match,
				// but the network identifier is not compared.
				lNetPerf1 = tcIn1.getNetBandwidth();
				lNetPerf2 = tcIn2.getNetBandwidth();
				
				// Add difference only in number of hosts
				if ( (lPerformance1 == lPerformance2)
						&& (strVmId1.equals(strVmId2))
						&& (strIoId1.equals(strIoId2))
						&& (strWorkId1.equals(strWorkId2))
						&& (lNetPerf1 < lNetPerf2)
						&& (tcIn1.getHostQuantity() == tcIn2.getHostQuantity())
						&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
						&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())
						&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth())					
						){
					
					tcIn1.ToString();
					tcIn2.ToString();		
					bRet = true;
				}					
			}
		}
			
		return bRet;
	}		
	
	/*
	 * MR6: RamBWA <RamBWB -> EcA < EcB
	 */
	private boolean satisfiesMR6(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		int nRamPerf1;
		int nRamPerf2;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput(); 
			
			// The inputs are not checked for null, so a null throws and checkMR6 counts the pair
			// inconclusive. Capacity, host RAM and all four identifiers must match, with lower RAM
			// bandwidth on tc1. Host count and I/O capacity are not compared on their own.
			nRamPerf1 = tcIn1.getRamBandwidth();
			nRamPerf2 = tcIn2.getRamBandwidth();
			
			if ((nRamPerf1 < nRamPerf2)
					&& (tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes() == tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes())
					&& (tcIn1.getVmIdentifier().equals(tcIn2.getVmIdentifier()))
					&& (tcIn1.getNetId().equals(tcIn2.getNetId()))
					&& (tcIn1.getIoId().equals(tcIn2.getIoId()))
					&& (tcIn1.getWorkId().equals(tcIn2.getWorkId()))
					&& (tcIn1.getHostRam() == tcIn2.getHostRam())){
				bRet = true;
			}
		}
			
		return bRet;
	}
	
	/*
	 * MR7: #VMsA < #VMsB -> EcA>=EcB
	 */
	private boolean satisfiesMR7(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		long lPerformance1;
		long lPerformance2;
		String strWorkId1;
		String strWorkId2;
		
		if ((tc1 != null) && (tc2 != null)){
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
	
			if ((tcIn1 != null) && (tcIn2 != null)){
		
				// Requires fewer VMs on tc1, with everything else compared below equal; the VM
				// identifier is not part of the test.
				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				strNetId1 = tcIn1.getNetId();				
				strNetId2 = tcIn2.getNetId();
				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();
				
				// Add difference only in number of hosts
				if ( 
						(lPerformance1 == lPerformance2)
						&& (strIoId1.equals(strIoId2))
						&& (strNetId1.equals(strNetId2))
						&& (strWorkId1.equals(strWorkId2))
						&& (tcIn1.getHostQuantity() == tcIn2.getHostQuantity())
						&& (tcIn1.getHostRam() == tcIn2.getHostRam())		
						&& (tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity())
						&& (tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth())					
						&& (tcIn1.getNumVMs() < tcIn2.getNumVMs())	
					){
					
					tcIn1.ToString();
					tcIn2.ToString();		
					bRet = true;
				}					
			}
		}
			
		return bRet;
	}
	
	/*
	 * MR8: #WorkloadA > #WorkloadB -> EcA > EcB
	 */
	private boolean satisfiesMR8(TestCase tc1, TestCase tc2){
		
		boolean bRet = false;		
		TcInput_cloud tcIn1;
		TcInput_cloud tcIn2;
		String strVmId1;
		String strVmId2;
		String strNetId1;
		String strNetId2;
		String strIoId1;
		String strIoId2;
		long lPerformance1;
		long lPerformance2;
		String strWorkPath1;
		String strWorkPath2;
		String strWorkName1;
		String strWorkName2;
		long lNumTraces1;
		long lNumTraces2;
		long lNetPerf1;
		long lNetPerf2;
		
		if ((tc1 != null) && (tc2 != null)){
			
			if (tc2.getTestId() == 17){
				long l = 0;
			}
		
			tcIn1 = (TcInput_cloud)tc1.getTcInput();
			tcIn2 = (TcInput_cloud)tc2.getTcInput();
	
			if ((tcIn1 != null) && (tcIn2 != null)){
		
				// Workload path and name must match and the VM count must be equal, while tc1 has
				// more workload traces; neither the VM identifier nor the workload identifier is
				// compared.
				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				strWorkPath1 = tcIn1.getWorkloadPath();
				strWorkPath2 = tcIn2.getWorkloadPath();
				strWorkName1 = tcIn1.getWorkloadName();
				strWorkName2 = tcIn2.getWorkloadName();
				strNetId1 = tcIn1.getNetId();				
				strNetId2 = tcIn2.getNetId();
				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();				
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();
				lNetPerf1 = tcIn1.getNetBandwidth();
				lNetPerf2 = tcIn2.getNetBandwidth();
				// Example: 200 traces against 100, on the same workload path and name, meets the
				// trace condition.
				lNumTraces1 = tcIn1.getWorkloadNumTraces(); 
				lNumTraces2 = tcIn2.getWorkloadNumTraces();
				
				// Add difference only in number of hosts
				if ( 
						(lPerformance1 == lPerformance2) &&
						(strIoId1.equals(strIoId2)) && 
						(strNetId1.equals(strNetId2)) &&
						(strWorkPath1.equals(strWorkPath2)) &&
						(strWorkName1.equals(strWorkName2)) &&
						(tcIn1.getHostQuantity() == tcIn2.getHostQuantity()) &&
						(tcIn1.getHostRam() == tcIn2.getHostRam()) && 
						(tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()) &&
						(tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()) &&
						(tcIn1.getNumVMs() == tcIn2.getNumVMs()) &&
						(lNumTraces1 > lNumTraces2) 
					)
				{					
					tcIn1.ToString();
					tcIn2.ToString();		
					bRet = true;
				}					
			}
		}
			
		return bRet;
	}
}
