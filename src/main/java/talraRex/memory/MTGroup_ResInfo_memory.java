/*
 * Collects the memory system executions for one scheduler and mutant and runs the memory relation
 * checks over them. Executions are added with addMemory and a second list is supplied through
 * setMultiList. checkRelations then feeds pairs and single executions to an MRChecker_memory, and
 * the getters read its counters back. The checker is built once in the constructor, so later
 * changes to the relation or memory counts do not resize it.
 */
package talraRex.memory;

import dataParser.memory.MemorySystemExecution;

import java.util.LinkedList;

public class MTGroup_ResInfo_memory
{
	/**
	 * Default relation count, passed to the checker at construction and used as the upper bound in
	 * the getTotal methods.
	 */
	private int numRelations = 14;
	
	int                         nScheduler;
	int                         nMutant;
	int				            numMemories;
	LinkedList<MemorySystemExecution>	memoryList;
	LinkedList<MemorySystemExecution>	memoryListMultiW;
	MRChecker_memory	        relationChecker;
	
	public MTGroup_ResInfo_memory (int nScheduler, int nMutant, int numMemories)
	{
		this.nScheduler = nScheduler;
		this.nMutant = nMutant;
		this.numMemories = numMemories;
		memoryList = new LinkedList<MemorySystemExecution> ();
		relationChecker = new MRChecker_memory(numRelations, numMemories);
	}
	

	public LinkedList<MemorySystemExecution> getSystemExecutionList ()
	{
		return memoryList;
	}
	
	/**
	 * Inserts at position i and shifts later entries; i may not exceed the current list size.
	 */
	public void addMemory (int i, MemorySystemExecution oMemSystem )
	{
		memoryList.add(i, oMemSystem);
	}
	public int getNumRelations() {
		return numRelations;
	}


	public void setNumRelations(int numRelations) {
		this.numRelations = numRelations;
	}


	public int getNumMutant() {
		return nMutant;
	}


	public void setNumMutant(int nMutant) {
		this.nMutant = nMutant;
	}




	/**
	 * Call setMultiList first, because each non-null memory at index i is also checked against the
	 * entry at the same index of that list. Pairwise checks run for every ordered pair with
	 * different indexes, so three memories give six pairs. A null entry in the main list skips all
	 * of its checks.
	 */
	public void checkRelations ()
	{
		MemorySystemExecution mem1 = null;
		MemorySystemExecution mem2 = null;
	
		
		for (int i = 0; i < numMemories; i++)
		{
			mem1 = memoryList.get(i);
			if(mem1!=null) {
				// Check 2-wise memory relations
				for (int j = 0; j < numMemories; j++)
				{
					if (i != j)
					{
						mem2 = memoryList.get(j);
						if(mem2!=null) {
							relationChecker.checkMR1(i, nMutant, mem1, mem2);
							relationChecker.checkMR3(i, nMutant, mem1, mem2);
							relationChecker.checkMR4(i, nMutant, mem1, mem2);
							relationChecker.checkMR5(i, nMutant, mem1, mem2);
							relationChecker.checkMR7(i, nMutant, mem1, mem2);
							relationChecker.checkMR4_7(i, nMutant, mem1, mem2);
							relationChecker.checkMR4_5(i, nMutant, mem1, mem2);
							relationChecker.checkMR1_3(i, nMutant, mem1, mem2);
						}
					}
				}
				
				// Check Single 1-wise memory relations
				relationChecker.checkMR2(i, nMutant, mem1);
				relationChecker.checkMR6(i, nMutant, mem1);
				
				mem2 = memoryListMultiW.get(i);
				relationChecker.checkMR8(i, nMutant, mem1, mem2);
				relationChecker.checkMR9(i, nMutant, mem1, mem2);
				relationChecker.checkMR10(i, nMutant, mem1, mem2);
			}
		}
		relationChecker.printStats();
	}


	/**
	 * Returns -1 when there is no checker, otherwise the checker's status for that memory and
	 * relation.
	 */
	public int getMemStatus (int nMemory, int nRelation)
	{
		int nRet = -1;
		if (relationChecker != null)
		{
			nRet = relationChecker.getMemStatus(nMemory, nRelation);
		}
		return nRet;
	}


	public int getNumMemories() {
		return numMemories;
	}


	public void setNumMemories(int numMemories) {
		this.numMemories = numMemories;
	}


	public void printFailureList()
	{
		relationChecker.printFailureList();		
	}


	public void setMultiList(LinkedList<MemorySystemExecution> memList) {
		
		memoryListMultiW = memList;
		
	}


	/**
	 * Returns 0 for relation indexes at or above numRelations instead of querying the checker;
	 * getTotalKilled and getTotalAlive follow the same rule.
	 */
	public int getTotalMatches(int nRelation) {
		
		int nTotalMatches = 0;
		
		if (nRelation < numRelations)
		{
			nTotalMatches = relationChecker.getTotalMatches(nRelation);
		}
		return nTotalMatches;
	}
	
	public int getTotalKilled(int nRelation) {
		
		int nTotalKilled = 0;
		
		if (nRelation < numRelations)
		{
			nTotalKilled = relationChecker.getTotalKilled(nRelation);
		}
		return nTotalKilled;
	}


	public int getTotalAlive(int nRelation) {
		
		int nTotalAlive = 0;
		
		if (nRelation < numRelations)
		{
			nTotalAlive = relationChecker.getTotalAlive(nRelation);
		}
		return nTotalAlive;
		
	}


	/**
	 * Returns null when the index is past the end of the list.
	 */
	MemorySystemExecution getMemory(int i)
	{
		MemorySystemExecution memRet = null;
		
		if ((memoryList != null) && (i < memoryList.size()))
		{
			memRet = memoryList.get(i);
		}
		return memRet;
	}
}
