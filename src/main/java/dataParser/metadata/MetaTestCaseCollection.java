/*
 * Holds test case metadata records in one combined list, plus two lists that split the same
 * objects into source and follow-up cases, and keeps a running count of records added. Merging
 * appends another collection's records, optionally shifting their ids first so they follow on from
 * the last id here. Compaction renumbers everything into a gapless range with sources first. Other
 * methods deep-copy the collection, edit fields of every record in bulk, or shift ids.
 */
package dataParser.metadata;

import dataParser.cloud.input.TcInput_cloud;

import java.util.HashMap;
import java.util.LinkedList;

public class MetaTestCaseCollection 
{
	/**
	 * Counts records added through the constructor and addMetaTcList; compaction and the
	 * id-shifting methods never change it, and getSize reads the list length instead.
	 */
	int nTotalElements = 0;
	/**
	 * All three lists hold the same objects, so an id change made through one is seen in the
	 * others; they stay null when the constructor gets a null list.
	 */
	LinkedList<MetaTestCase> metaTcList, metaSourceTcList, metaFollowUpTcList;
	
	public MetaTestCaseCollection(LinkedList<MetaTestCase> metaTcListIn)
	{
		// With a null input nothing is allocated, so later merges add nothing and getSize reports
		// 0.
		if (metaTcListIn != null)
		{
			metaTcList = new LinkedList<MetaTestCase>();
			metaSourceTcList = new LinkedList<MetaTestCase>();
			metaFollowUpTcList = new LinkedList<MetaTestCase>();
			
			for (MetaTestCase metaIndex: metaTcListIn)
			{
				// Null entries are dropped and not counted.
				if (metaIndex != null)
				{
					if (metaIndex.isSourceTC())
						metaSourceTcList.add(metaIndex);
					else
						metaFollowUpTcList.add(metaIndex);
					
					metaTcList.add(metaIndex);
					
					++nTotalElements;					
				}
			}
			
		}
		System.out.println("MetaTestCaseCollection::MetaTestCaseCollection - Total size loaded: " + Integer.toString(nTotalElements));
	}

	public void mergeCollection(MetaTestCaseCollection inputCollection, ECollectionSort eCollSort)
	{
		// Compacts both before and after adding the input's records.
		mergeCollection(inputCollection, eCollSort, true);
	}
	
	public void mergeCollectionWithoutCompact(MetaTestCaseCollection inputCollection, ECollectionSort eCollSort)
	{
		mergeCollection(inputCollection, eCollSort, false);
	}

	public void mergeCollection(MetaTestCaseCollection inputCollection, ECollectionSort eCollSort, boolean bCompact)
	{
		int nIndexBase = 0;
		
		switch (eCollSort)
		{
		case eAPPEND_AT_END:
			// We update all the TCs in the input collection...
			MetaTestCase mTc = (metaTcList == null || metaTcList.isEmpty()) ? null : metaTcList.getLast();
			// Example: if the last record here has id 4, the base is 5 and input ids 0, 1, 2
			// become 5, 6, 7; an empty or null list gives base 0. The last element is used, which
			// holds the largest id only when the list is in id order, as compaction leaves it.
			nIndexBase = (mTc == null) ? 0 : mTc.getTcId() + 1;
				
			// We update teh TC id's so as to start from here...
			for (MetaTestCase metaIndex: inputCollection.getMetaList())
			{
				metaIndex.setTcId(metaIndex.getTcId() + nIndexBase);
				// Every appended record is marked as a follow-up, so addMetaTcList files it in the
				// follow-up list.
				metaIndex.setIsSourceTC(false);
			}
			
			break;
			
		// Other sort modes merge the records with their ids and flags unchanged.
		default:
			break;
		}
		
		mergeCollection(inputCollection, bCompact);
	}
	
	public void mergeCollection(MetaTestCaseCollection inputCollection, boolean bCompact)
	{
		System.out.println("MetaTestCaseCollection::mergeCollection - Init");
		if (inputCollection != null)
		{
			// Compacting first gives the current records gapless ids before the new ones are
			// added; the second pass renumbers the merged set, so ids shifted by the append mode
			// are renumbered again into the follow-up range.
			if (bCompact)
				compactCollection();
			
			// The input's records are added by reference, so both collections then share the same
			// objects.
			LinkedList<MetaTestCase> inputMetaList = inputCollection.getMetaList();
			
			addMetaTcList(inputMetaList);
			
			if (bCompact)
				compactCollection();
			
			System.out.println("MetaTestCaseCollection::mergeCollection - New size: " + Integer.toString(nTotalElements));
		}
		System.out.println("MetaTestCaseCollection::mergeCollection - End");
	}
	
	private void addMetaTcList(LinkedList<MetaTestCase> inputMetaList) 
	{
		// Nothing is added when this collection was built from a null list.
		if (metaTcList != null)
		{
			if (metaSourceTcList == null)
				metaSourceTcList = new LinkedList<MetaTestCase>();
			
			if (metaFollowUpTcList == null)
				metaFollowUpTcList = new LinkedList<MetaTestCase>();
						
			for (MetaTestCase metaIndex: inputMetaList)
			{
				if (metaIndex != null)
				{
					if (metaIndex.isSourceTC())
						metaSourceTcList.add(metaIndex);
					else
						metaFollowUpTcList.add(metaIndex);
					
					metaTcList.add(metaIndex);
					
					++nTotalElements;					
				}
			}
		}
	}

	public LinkedList<MetaTestCase> getMetaList() 
	{
		return metaTcList;
	}

	// This function calculates new test case id's so as to have just one linked list (source TCs first, then follow-up TCs) and doing a renaming of the ids
	public void compactCollection()
	{
		// Example: sources with ids 3 and 1 sort to 1, 3 and become 0, 1; follow-ups with ids 7
		// and 5 sort to 5, 7 and become 2, 3.
		if ( (metaTcList != null) && (metaSourceTcList != null) && (metaFollowUpTcList != null) )
		{
			int nIndex = 0;
			LinkedList<MetaTestCase> newList = new LinkedList<MetaTestCase>();
			HashMap<Integer, MetaTestCase> metaHash = new HashMap<Integer, MetaTestCase>();
			
			// Sorting is done in place, so the source and follow-up lists are also left in id
			// order.
			metaSourceTcList.sort(new MetaTestCaseComparator());
			
			for (MetaTestCase metaIndex: metaSourceTcList)
			{
				// The hash is keyed by the id before renaming; records sharing an old id keep only
				// the last one put.
				metaHash.put(metaIndex.getTcId(), metaIndex);
			
				// The new id is the record's position in the merged list, so ids run from 0 with
				// no gaps.
				nIndex = newList.size(); 
				metaIndex = renameMetaTc(metaIndex, nIndex);
				
				newList.add(metaIndex);
			}
			
			// Sorting follow-up test cases and renaming id's
			metaFollowUpTcList.sort(new MetaTestCaseComparator());
			
			for (MetaTestCase metaIndex: metaFollowUpTcList)
			{
				metaHash.put(metaIndex.getTcId(), metaIndex);

				nIndex = newList.size(); 
				metaIndex = renameMetaTc(metaIndex, nIndex);
				
				newList.add(metaIndex);
			}
			
			
			// The combined list is replaced, so a list obtained earlier from getMetaList keeps the
			// old order.
			metaTcList = newList;
			
			// Adjusting follow-up information pending to be complete...
			for (MetaTestCase metaIndex: metaTcList)
			{
				metaIndex = renameFollowUpInfo(metaHash, metaIndex);
			}
		}
	}

	private MetaTestCase renameFollowUpInfo(HashMap<Integer, MetaTestCase> metaHash, MetaTestCase metaIndex)
	{
		MetaTestCase metaRet = metaIndex;
		// Pending to create the new followUp information
		
		return metaRet;
	}

	private MetaTestCase renameMetaTc(MetaTestCase metaIndex, int nIndexElem)
	{
		if (metaIndex != null)
		{
			System.out.printf("Renaming test case %d to %d\n", metaIndex.getTcId(), nIndexElem);
			metaIndex.setTcId(nIndexElem);
			
			// Besides the id, the record's paths are reset on each rename.
			metaIndex.resetPaths();
		}
		return metaIndex;
	}
	
	public MetaTestCaseCollection dup()
	{
		// Returns null when this collection has no list.
		MetaTestCaseCollection metRet = null;
		
		if (metaTcList != null)
		{
			LinkedList<MetaTestCase> metaTcListRet = new LinkedList<MetaTestCase>();
			
			for (MetaTestCase mtTc: metaTcList)
			{
				// Each record is copied with its own dup, and the constructor splits the copies
				// again by their source flag.
				MetaTestCase newMetaTc = mtTc.dup();
				
				metaTcListRet.add(newMetaTc);				
			}
			
			// Creating a new collection
			metRet = new MetaTestCaseCollection(metaTcListRet);
		}
		
		return metRet;		
	}
	
	public void performChanges(eMetaElements eElem, String strParameter, String strNewValue)
	{
		// We go through the list of TC in the list
		for (MetaTestCase mTc: metaTcList)
		{
			// Only the listed parameter names have an effect; other names, and the eOUTPUT
			// element, leave records unchanged.
			if (eElem == eMetaElements.eINPUT)
			{
				if (strParameter.equals("user.trace"))
				{
					// The cast requires every record's input to be a TcInput_cloud.
					TcInput_cloud tcInput = (TcInput_cloud)mTc.getTestCaseInput();
					tcInput.setUserTrace(strNewValue);
				}				
			}
			else if (eElem == eMetaElements.eMETA)
			{
				// A non-numeric value makes Integer.parseInt throw NumberFormatException partway
				// through the loop, leaving earlier records changed; Boolean.parseBoolean gives
				// true only for "true" in any letter case.
				if (strParameter.equals("MutantId"))
					mTc.setMutantId(Integer.parseInt(strNewValue));
				else if (strParameter.equals("isSourceTC"))
					mTc.setIsSourceTC(Boolean.parseBoolean(strNewValue));
				else if (strParameter.equals("GroupId"))
					mTc.setGroupId(Integer.parseInt(strNewValue));
			}
		}
	}
	
	public void performReplaceChanges(eMetaElements eElem, String strParameter, String oldValue, String strNewValue)
	{
		// We go through the list of TC in the list
		for (MetaTestCase mTc: metaTcList)
		{
			if (eElem == eMetaElements.eINPUT)
			{
				if (strParameter.equals("user.trace"))
				{
					TcInput_cloud tcInput = (TcInput_cloud)mTc.getTestCaseInput();
					String strTrace = tcInput.getUserTrace();
					
					// Every occurrence of oldValue is replaced as literal text, not as a pattern.
					strTrace = strTrace.replace(oldValue, strNewValue);
					
					tcInput.setUserTrace(strTrace);
				}
				else if (strParameter.equals("host.quantity"))
				{
					TcInput_cloud tcInput = (TcInput_cloud)mTc.getTestCaseInput();
					
					if (tcInput != null)
					{
						// For the host count oldValue is ignored and the parsed new value is set
						// outright; records without an input are skipped.
						int nHostQuantity = Integer.parseInt(strNewValue);
						tcInput.setHostQuantity(nHostQuantity);
					}					
				}				
			}
			else if (eElem == eMetaElements.eMETA)
			{
				if (strParameter.equals("OutputSrc"))
				{
					// Output and input strings get the same literal replace-all as the trace.
					String strOutPut = mTc.getTcOutput();
					
					strOutPut = strOutPut.replace(oldValue, strNewValue);
					
					mTc.setTcOutput(strOutPut);
				}
				else if (strParameter.equals("InputSrc"))
				{					
					String strInPut = mTc.getTcInput(); 
					
					strInPut = strInPut.replace(oldValue, strNewValue);

					mTc.setTcInput(strInPut);
				}
			}
		}		
	}	
	
	public void moveTCsFromBaseRelative(int nIndexBase) 
	{
		// Relative displacement of test cases ids
		if (metaTcList != null)
		{
			for (MetaTestCase metaIndex: metaTcList)
			{
				// Example: with base 10, ids 0, 1, 2 become 10, 11, 12; a negative base shifts ids
				// down.
				metaIndex.setTcId(metaIndex.getTcId() + nIndexBase);
			}			
		}		
	}
	
	public void moveTCsFromBaseAbsolute(int nTcBase) 
	{
		int nIndex = 0;
		
		// Absolute displacement of test cases ids
		if (metaTcList != null)
		{
			for (MetaTestCase metaIndex: metaTcList)
			{
				// Ids are set by list position, ignoring old values: with base 100, ids 7 and 3
				// become 100 and 101.
				metaIndex.setTcId(nTcBase + nIndex);
				
				nIndex++;
			}			
		}		
	}

	public int getSize() 
	{
		// Counts the combined list rather than using nTotalElements.
		return (metaTcList == null? 0: metaTcList.size());
	}
}
