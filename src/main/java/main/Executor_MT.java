/*
 * Runs through the meta test cases found in a metadata folder, starting at an optional index, and
 * prepares each one for execution. main drives the loop and catches failures per test case, so one
 * bad case prints a message and the loop goes on to the next. executeSingleTC parses the case's
 * cloud input and publishes it, with the output file name, through the shared ConfigMT instance,
 * then prints the workload and a timing line.
 */
package main;

import dataParser.TestCaseInput;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.io.IOException;
import java.util.LinkedList;

public class Executor_MT {

	public static void main(String[] args) throws IOException{		
		
		int 		nTestcaseId = 0;
		
		System.out.println("Starting metamorphic testing executor");
		
		int nInitTest = 0;
		
		LinkedList<MetaTestCase> metaTcList = null;

		System.out.println("Analysing meta-testcases");
		MetaParser	oParser = new MetaParser();
				
		ECloudSimulator platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
		
		// When analysing the folder returns false, nothing else runs and nothing more is printed.
		if (oParser.analyseFolder("/localSpace/cloudEnergy/cloudsimStorage/metainfo")){
			
			try {
				metaTcList = oParser.getTcList();
	
				// optional first argument: index of the first test case to execute
				if (args.length>=1){
					// A non-numeric argument throws NumberFormatException, which the outer handler
					// catches, so the run ends before any test case executes. A start index at or
					// beyond the list size makes the loop run zero times.
					nInitTest = Integer.parseInt(args[0]);
				}
				
				System.out.printf("Number of MTC: %d, starting test: %d\n",  metaTcList.size(),nInitTest);					
				
				for (int i=nInitTest; i<metaTcList.size(); i++){
					
					MetaTestCase metaTC = metaTcList.get(i);
					
					try {

						executeSingleTC(metaTC, platformInfo, i);
						
					}catch (NullPointerException n){
						System.out.printf("Null pointer. Check TC-%d", i);
					} catch (ArrayIndexOutOfBoundsException e){
				        System.out.printf("Error executing test cases. Check TC-%d", i);
				    } catch (Exception e) {
				        System.out.printf("Error executing test cases. Check TC-%d", i);
				    }
				}
			} catch (Exception e) {
		        System.out.printf("Error parsing test cases. Check TC-%d", nTestcaseId);
		    }
			
			System.out.printf("End of party\n");			
		}
				
	}

	
	private static void executeSingleTC(MetaTestCase metaTC, ECloudSimulator platformInfo, int nTestcaseId) {
		
		String				workload = "mix_vm";
		String				strPathInput;
        boolean				bRet=true;
        long 				startTime;

        
        try{
			
			if (metaTC != null){
				
				TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud(platformInfo);
				strPathInput = metaTC.getTcInput();
				String strPathOutput = metaTC.getTcOutput();
				int nGroupId = metaTC.getGroupId();
				int nMutantId = metaTC.getMutantId();
				
				TestCaseInput tcInput = oTestCaseParser.doParseInput(strPathInput);
				// A null parse result becomes an exception, so it is reported through the same
				// per-test-case message as other failures.
				if (tcInput != null){
	
					
					// The cast assumes the parsed input is a TcInput_cloud; any other type raises
					// ClassCastException, which the catch below reports for this test case.
					// Storing the input in the singleton makes it visible to any later reader of
					// ConfigMT.
					ConfigMT.getSingletonInstance().tcInput = (TcInput_cloud) tcInput;
					ConfigMT.getSingletonInstance().setOutputFilename(metaTC.getTcOutput());
					
					// The workload name now comes from the parsed input and replaces the local
					// default.
					workload = ConfigMT.getSingletonInstance().tcInput.getWorkloadName();
					System.out.printf("=====> Executing the test case: %d\n", nTestcaseId);
					System.out.printf("Workload: %s\n", workload);

					startTime = System.currentTimeMillis();

        	  		long estimatedTime = System.currentTimeMillis() - startTime;
					System.out.printf("Total execution time: %d\n", estimatedTime);
				}
				else throw new Exception("Error parsing test cases");
			}
		}catch (Exception ex){
        	// Every exception in this method ends here, so the catch blocks in main only see what
        	// escapes outside this call.
        	System.out.printf("Exception catched while executing a test case. Check TC-%d", nTestcaseId);
		}
	
	}
	
	
}
