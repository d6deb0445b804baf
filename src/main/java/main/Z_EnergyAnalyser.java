/*
 * Compares the energy use of cloud simulation test cases against the first test case of each
 * suite, and writes per-test data files. main configures a cloud data parser for the storage
 * simulator on a fixed meta-information folder, parses, and then walks the result groups by key.
 * Each suite in a group is analysed with that key as its subsystem number.
 * analyseEnergyConsumption prints best, worst, average and efficiency figures, and saves one line
 * per counted test case to a file named from the key.
 */
package main;

import auxiliar.AuxFunctions;
import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.util.LinkedList;

public class Z_EnergyAnalyser {

	public static void main(String[] args) 
	{
		DataParserManager oParserManager;
		GenParamList genList;
		ECloudSimulator platformInfo;
		String strPathOut = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/intelligentTS/test_cons_%04d.dat";

		oParserManager = new DataParserManager_cloud();
		genList = new GenParamList();
		platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
		
		oParserManager.initialize();
		oParserManager.setMetaSourcePath("/localSpace/cloudEnergy/cloudsimStorage/evolutionary/intelligentTS/Cs_w3/metaInfo");
		oParserManager.doConfigure(genList, platformInfo);
		
		// Check the parser results
		if (oParserManager.doParse() == true)
		{
			GlobalTestSuiteResults globalRes = oParserManager.getResults();
			LinkedList<TestSuiteResults> tsList;
			int nIndex=0;			
			
			// Reset the iterator
			globalRes.resetIndex();
			
			// Go through the groups of test cases and extract the list of data
			while(globalRes.hasNextGroup() == true)
			{				
				// The group key doubles as the subsystem number, which names the output file and
				// feeds the third column of its lines.
				nIndex = globalRes.getNextGroupKey();
				
				// Get the current group of test cases
				tsList = globalRes.getGroup(nIndex);	
				
				// Groups for which getGroup returns null are skipped.
				if (tsList != null)
				{
					// Go through the test suites
					for(TestSuiteResults tsResults : tsList )
					{
						// Extract information about each test case
						analyseEnergyConsumption((TestSuiteResults_cloud) tsResults, strPathOut, nIndex );
					}
					
					nIndex++;
				}			
			}
			
		}
	}
	
	/**
	 * Test case 0 is the reference: best and worst both start at its consumption, so best never
	 * exceeds it and worst never falls below it. Later test cases count only when their
	 * consumption is above zero, while the reference itself is not filtered. Any exception,
	 * including a failed cast to the cloud input or output types, is printed and ends the analysis
	 * without saving.
	 */
	private static void analyseEnergyConsumption (TestSuiteResults_cloud tsResults, String strOutputIn, int nSubsystem)
	{
		int nTotalTestCases = 0;
		int nTotalEfficient = 0;
		int nBestTc = 0;
		int nBestTcReal = -1;
		double fBest= 4*10e13;
		double dWorst= -1;
		double dTotalCons =0.0;
		StringBuffer writer = new StringBuffer();
		
		try
		{
			// With the fixed pattern, subsystem 3 gives test_cons_0003.dat.
			String strOutput = String.format(strOutputIn, nSubsystem);
			
			if(tsResults != null)
			{
				nTotalTestCases = tsResults.getTotalTCs();

				if(nTotalTestCases > 0)
				{
					// Use the first test case as reference
					TestCase tc0 = tsResults.getTestCase(0);
					TcInput_cloud tcIn0 = (TcInput_cloud) tc0.getTcInput();
					TcOutput_cloud tcOut0 = (TcOutput_cloud) tc0.getTcOutput();
					
					double fEnergyCons0 = tcOut0.getTotalEnergyCons();
					double fSimTime0 = tcOut0.getSimTime();
					fBest = fEnergyCons0;
					nBestTc = 0;
					nBestTcReal = tc0.getTestId();
					dWorst = fEnergyCons0;
					int nWorstTc = 0;
					int nWorstTcReal = tc0.getTestId();
					int nValidTCs = 0;
					
					System.out.printf("The source test case has consumed: %f kWh\n",fEnergyCons0);

					// Compare the rest of the test cases
					for(int i=1; i< nTotalTestCases; i++)
					{
						TestCase tcN = tsResults.getTestCase(i);
						TcInput_cloud tcInN = (TcInput_cloud) tcN.getTcInput();					
						TcOutput_cloud tcOutN = (TcOutput_cloud) tcN.getTcOutput();
						
						// Energy Consumption
						double fEnergyConsN = tcOutN.getTotalEnergyCons();
						
						// Total simulation
						double fSimTime = tcOutN.getSimTime();
						
						// Make sure we are not getting wrong values
						if(fEnergyConsN > 0.0)
						{
							// Energy Comparison
							if((fEnergyConsN < fBest))
							{
								fBest = fEnergyConsN;
								nBestTc = i;
								nBestTcReal = tcN.getTestId();
							}
						
							if(fEnergyConsN > dWorst)
							{
								dWorst = fEnergyConsN;
								nWorstTc = i;
								nWorstTcReal = tcN.getTestId();
							}							
							
							// A test case counts as efficient for the reference when it uses at
							// least as much energy, or less by no more than a small margin.
							if(fEnergyCons0<= fEnergyConsN)
							{
								nTotalEfficient++;
							}
							else
							{
								// The ratio is above 1 here: reference 101 against 100 gives 1.01
								// and still counts, while 102 against 100 gives 1.02 and does not.
								double fDiff = (fEnergyCons0 / fEnergyConsN);
									
								// Tolerate a 1% difference
								if (fDiff <= 1.01)
								{
									nTotalEfficient++;
								}
							}						
							
							nValidTCs++;
							
							dTotalCons += fEnergyConsN;
							
							// Each line holds the index written as a float (1 becomes "1.0"), the
							// consumption, the subsystem modulo 3 (subsystem 4 gives 1) and the
							// constant 2.
							writer.append(Float.toString(i)).append(" ");
							writer.append(Double.toString(fEnergyConsN)).append( " ");
							writer.append(Integer.toString(nSubsystem%3)).append( " ");
							writer.append(Integer.toString(2)).append("\n");							
							
						}
					}
					
					// The average and the efficient fraction both divide by counted test cases
					// only, and give 0.0 when none counted; consumptions 10 and 30 average 20.
					double dAverage = (nValidTCs > 0) ? (dTotalCons/ nValidTCs) : 0.0;
					
					double fTotal = (nValidTCs > 0) ? (nTotalEfficient/((float)nValidTCs)) : 0.0;					
					System.out.printf("The source test case case has been equal or more efficient than: %d tests of %d -> %f\n",nTotalEfficient,tsResults.getTotalTCs(), fTotal);
						
					// Since fBest never exceeds the reference, this ratio is at least 1: reference
					// 120 against best 100 gives 1.2. The worst ratio below is at most 1 for the
					// same reason.
					fTotal = fEnergyCons0 / fBest;
					double fTotalWorst = fEnergyCons0 / dWorst;
					System.out.printf("The best test case: [%d - %d] has consumed -> %f | Times more efficient: %f\n",nBestTc,nBestTcReal,fBest,fTotal);
					System.out.printf("The worst test case: [%d - %d] has consumed -> %f | Times more efficient: %f\n",nWorstTc,nWorstTcReal,dWorst,fTotalWorst);						
					System.out.printf("Average energy consumption: %f\n",dAverage);					
				}
			}				
			
			// The file is written even when the suite is null or empty, and then its content is
			// empty.
			AuxFunctions.saveToFile(strOutput, writer.toString());
		}
		catch(Exception e)
		{
			System.out.println("Error analysing energy consumption: " + e);
		}		
		
	}
	
}
