/*
 * Manager that puts a memory relation checker, sized by the given relation and memory counts, into
 * the inherited relationChecker field.
 */
package talraRex.memory;

import talraRex.MRCheckerManager;

import statistics.GlobalMRStatistics;

public class MRCheckerManager_memory extends MRCheckerManager
{
	GlobalMRStatistics	globalStatistics = new GlobalMRStatistics();

	public MRCheckerManager_memory(int numRelations, int nMemories)
	{
		relationChecker = new MRChecker_memory (numRelations, nMemories);
	}
	
}
