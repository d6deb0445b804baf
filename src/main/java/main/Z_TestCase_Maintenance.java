/*
 * Loads every meta test case from a simulator's metaInfo folder and removes the child information
 * from each source test case. It then saves the whole list back through a follow-up saver. The
 * simulator kind, fixed in main, selects the metaInfo, input and output folders by overwriting the
 * static paths, and unsupported kinds end the program. The saver is configured with those folders
 * and the file-name patterns before the folder is analysed and the list saved.
 */
package main;

import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import zenvoVo.FollowUpSaver;

import java.io.IOException;
import java.util.LinkedList;

public class Z_TestCase_Maintenance {
	
	// TODO: Change meta-information files
	private static String META_PATH = "/localSpace/cloudEnergy/simGrid/metaInfo";
	private static String INPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcInput";
	private static String OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcOutput";
	
	// File prefixes
	private static String META_FILE_PREFIX = "tc_%05d.mtc";
	/**
	 * Each pattern takes one number, zero-padded to five digits; under String.format, 7 gives
	 * input_00007.tc.
	 */
	private static String INPUT_FILE_PREFIX = "input_%05d.tc"; 
	private static String OUTPUT_FILE_PREFIX= "output_%05d.tc"; 
	

	public static void main(String[] args) throws IOException 
	{	
		int nTestcaseId;
		MetaParser oParser;
		MetaTestCase metaTC;
		LinkedList<MetaTestCase> metaTcList;
		boolean bContinue;
		FollowUpSaver followUpSaver;
		
		System.out.println("Starting test cases maintenance");
		
		MetamorphicClass eType= MetamorphicClass.eCLOUD_SIMGRID;
		
		// The switch overwrites the static folder defaults; with eType fixed to eCLOUD_SIMGRID,
		// the values equal those declared above.
		switch (eType)
		{
			case eCLOUD_CLOUDSIM:
			case eCLOUD_CLOUDSIM_REVERSE:
			{
				// TODO: Change meta-information files
				META_PATH = "/localSpace/cloudEnergy/cloudsimStorage/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/cloudsimStorage/tcOutput";
				break;
			}
			case eCLOUD_DISSECT:
			{
				META_PATH = "/localSpace/cloudEnergy/dissect/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/dissect/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/dissect/tcOutput";				
				break;
			}
			case eCLOUD_SIMGRID:
			{
				META_PATH = "/localSpace/cloudEnergy/simGrid/metaInfo";
				INPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/simGrid/tcOutput";
				break;
			}		
			case eCLOUD_GREENCLOUD:
			{
				META_PATH = "/localSpace/cloudEnergy/greenCloud/metaInfo";				
				INPUT_PATH = "/localSpace/cloudEnergy/greenCloud/tcInput";
				OUTPUT_PATH = "/localSpace/cloudEnergy/greenCloud/tcOutput";
				break;
			}
			
			default:
			{
				// System.exit(0) ends the program with a zero status before any folder is read.
				System.out.println("The selected simulator is not already supported, bye!");
				System.exit(0);
				break;
			}
		}
		
		nTestcaseId = 0;
		metaTcList = null;
		oParser = new MetaParser();
		bContinue = true;
		followUpSaver = new FollowUpSaver();
		
		// Configured after the switch, so the final save uses the folders it chose.
		followUpSaver.configure(META_PATH, INPUT_PATH, OUTPUT_PATH, META_FILE_PREFIX, INPUT_FILE_PREFIX, OUTPUT_FILE_PREFIX);
		
		System.out.println("Analysing meta-testcases");
		
		if (oParser.analyseFolder(META_PATH) == true)
		{
			try
			{
				// Get the list of meta-testCases					
				metaTcList = oParser.getTcList();
				System.out.printf("Number of MTC: %d\n", metaTcList.size());
				
				// Go through the meta-test cases until the end or a missing entry
				while (bContinue && nTestcaseId< metaTcList.size())
				{
					metaTC = metaTcList.get(nTestcaseId);
					
					if (metaTC != null) 
					{
						
						////////// TODO: Look for your special needs here! ///////////////		
						if (metaTC.isSourceTC() == true )
						{
							// Delete the child information from the source
							metaTC.deleteChildInfo();
						}

					}
					else
					{
						// A null entry stops the loop. Entries after it are not edited, but the
						// full list is still saved.
						bContinue=false;
					}
					
					nTestcaseId++;
				}
				
				// Try to update save all of them
				followUpSaver.saveMetaFollowUpTC(metaTcList);
			}
			catch (Exception e)
			{
				// nTestcaseId names the entry being handled when the failure came from the loop.
				// After the loop it is one past the last visited entry.
				System.out.printf("Error parsing test cases. Check TC-%d: %s\n",nTestcaseId, e);
			}
			
			System.out.printf("End of party\n");				
		}
		else
		{
			System.out.printf("Eror analysing the metaInfo folder\n");			
		}
	}

}
