/*
 * Scores memory-system simulation results against a fixed set of relations and tallies how often
 * each relation applies, holds, cannot be judged, or is broken, separately for each memory index.
 * checkRelations walks every test group, pairs each non-null memory configuration with every other
 * one in the group, checks it against its own results across instance sizes, and compares it with
 * the configuration at the same index in the companion group from getGroupW. Each check first asks
 * a satisfies predicate whether the configuration pair qualifies, then compares per-benchmark
 * results over instance indices 0 to 4 and updates the MRStatistics of the first memory's index.
 * The only state the checks share is relationStatList, which the constructor must size to at least
 * the largest memory count of any group, and nMemElements, which the print and total methods read
 * after checking. The boolean each check returns is false on every path, so callers learn results
 * only from the counters.
 */
package talraRex.memory;

import dataParser.TestSuiteResults;
import dataParser.memory.MemorySystemExecution;
import dataParser.memory.SingleTestMem;
import dataParser.memory.TestSuiteResults_memory;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import talraRex.MRChecker;

import statistics.MRStatistics;

/** This is the class that checks relations over a given test set.
*/
public class MRChecker_memory extends MRChecker {
    /**
     * Set by the constructor, then overwritten with each group's memory count inside
     * checkRelations, so printStats and the getTotal methods loop over the count of the last group
     * checked rather than the number of statistics objects created.
     */
    int nMemElements; // The number of elements in the test group
    /**
     * Holds one statistics object per memory index, filled in the constructor; every check looks
     * up relationStatList.get(nMemory), so a group with more memories than were constructed makes
     * LinkedList.get throw IndexOutOfBoundsException. Counts accumulate across calls to
     * checkRelations and are never reset.
     */
    LinkedList<MRStatistics> relationStatList; // The statistics for each memory element
    // The size of the problem instances for each group
    List<Integer> benchSizes = Arrays.asList(40, 100, 100, 200, 10000);
    /**
     * Like benchSizes, indexed by instance index 0 to 4 and chosen by getBenchSize when the
     * benchmark index is 9. Equal neighbours matter for the strict size tests: indices 1 and 2 (10
     * and 10) and indices 3 and 4 (50000 and 50000) never order against each other, while
     * benchSizes ties only indices 1 and 2 (100 and 100).
     */
    List<Integer> benchZetaSizes=Arrays.asList(2, 10, 10, 50000, 50000); // Sizes used for benchmark 9 (Zeta)

    /** checkRelations is the method that checks the relations 
    * over a set of test results.
    * @param testSuiteResults contains the results of the test suite
    * @return always null; the statistics are kept for each memory element
    * @see TestSuiteResults
    * @see MRStatistics
    */
    @Override
    public MRStatistics checkRelations(TestSuiteResults testSuiteResults) {
        MemorySystemExecution mem1,mem2;
        MTGroup_ResInfo_memory mtGroup,mtGroupW;
        MRStatistics statsRet= null;

        // The cast throws ClassCastException if a result set of any other TestSuiteResults subtype
        // is passed in.
        TestSuiteResults_memory tsResults= (TestSuiteResults_memory) testSuiteResults;

        int nGroups= tsResults.getNumGroups();

        // For each test of the suite
        for(int nGroupIndex=0;nGroupIndex<nGroups;nGroupIndex++) {
            mtGroup= tsResults.getGroup(nGroupIndex);
            // The companion group is fetched with the same index, so memory i of mtGroupW is what
            // MR8 to MR10 compare memory i of mtGroup against.
            mtGroupW= tsResults.getGroupW(nGroupIndex);
            // Overwrites the field each time through, which is why later printing covers only as
            // many memories as the final group had.
            nMemElements= mtGroup.getNumMemories();
            // Mutant number 0 marks the original run; several checks turn would-be failures on it
            // into inconclusive results.
            int nCurrentMutant= mtGroup.getNumMutant();
            // For each memory element
            for(int i=0;i<nMemElements;i++) {
                mem1= mtGroup.getMemory(i);
                // A null memory is skipped entirely, including its single-memory checks (MR2, MR6)
                // and its companion checks (MR8 to MR10).
                if (mem1!=null) {
                    // For each memory element to compare
                    for(int j=0;j<nMemElements;j++) {
                        // Ordered pairs are visited, so each unordered pair is checked twice with
                        // roles swapped; with 3 memories that is 6 calls to each pairwise check.
                        // Because most predicates are asymmetric, usually only one direction
                        // qualifies, and results are always credited to memory i.
                        if (i!=j) {
                            mem2= mtGroup.getMemory(j);
                            if (mem2!=null) {
                                // Check the relations
                                checkMR1(i,nCurrentMutant,mem1,mem2);
                                // Each pairwise check writes only to its own relation number (1,
                                // 3, 4, 5, 7, 13, 12 and 11 in call order), so changing the order
                                // of these calls does not change any total.
                                checkMR3(i,nCurrentMutant,mem1,mem2);

                                checkMR4(i,nCurrentMutant,mem1,mem2);
                                checkMR5(i,nCurrentMutant,mem1,mem2);
                                checkMR7(i,nCurrentMutant,mem1,mem2);
                                checkMR4_7(i,nCurrentMutant,mem1,mem2);
                                checkMR4_5(i,nCurrentMutant,mem1,mem2);
                                checkMR1_3(i,nCurrentMutant,mem1,mem2);


                            }                
                        }
                    }
                    // MR2 and MR6 compare one memory's results against its own results at other
                    // instance indices, so they run once per memory, outside the loop over
                    // partners.
                    checkMR2(i,nCurrentMutant,mem1);
                    checkMR6(i,nCurrentMutant,mem1);
                    // May be null when the companion group has no memory at index i; MR8 to MR10
                    // then print a marker line and count nothing.
                    mem2= mtGroupW.getMemory(i);
                    checkMR8(i,nCurrentMutant,mem1,mem2);
                    checkMR9(i,nCurrentMutant,mem1,mem2);
                    checkMR10(i,nCurrentMutant,mem1,mem2);
                }
            }
        }
        // Prints cumulative statistics, which include any counts from earlier calls on the same
        // checker.
        printStats();
        // statsRet is never assigned, so callers get null and must read results through the
        // checker's own accessors.
        return statsRet;
    }

    /** Creates the checker with the statistics for each memory element. */
    MRChecker_memory(int numRelations,int nNumMemories) {
        // Builds nNumMemories fresh statistics objects; the checks pass relation numbers from 1 up
        // to 13, so numRelations has to suit that range in whatever way MRStatistics expects.
        relationStatList = new LinkedList<MRStatistics>();
        nMemElements= nNumMemories;
        for (int i=0;i<nNumMemories;i++) {
            relationStatList.add(new MRStatistics(numRelations));
        }
    }

    /**  =================== Predicates for relations for benchmark ===================
    * satisfiesMR1 checks whether metamorphic relation 1 applies, that is,
    * mem1 has fewer channels than mem2.
    *
    * @param mem1 the first configuration result
    * @param mem2 the second configuration result
    * @return <code>true</code> if the relation satisfies the condition,
    * <code>false</code> in any other case.
    */
    boolean satisfiesMR1(MemorySystemExecution mem1, MemorySystemExecution mem2) {
	    boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        // Strict comparison: two memories with 2 channels each do not qualify in either order,
        // while 1 against 2 qualifies only as (1, 2).
        if (mem1.getNumChannels()<mem2.getNumChannels()) {
		    bRet=true;
        }
        return bRet;
    }

    /**
     * Orders two benchmark instances by the size table entry for each, true only when the first is
     * strictly larger. Example: benchmark 0 with indices 3 and 1 gives 200 > 100, true; indices 1
     * and 2 give 100 against 100, false; benchmark 9 with indices 3 and 2 gives 50000 > 10, true.
     */
    boolean satisfiesMR2(int nBenchMark1, int nIndexBench, int nBenchMark2, int nIndexBench2) {
	    boolean bRet=false;

        int nSizeTest1=getBenchSize(nBenchMark1, nIndexBench);
        int nSizeTest2=getBenchSize(nBenchMark2, nIndexBench2);

        if (nSizeTest1>nSizeTest2) {
		    bRet=true;
        }
        return bRet;
    }

    boolean satisfiesMR3(MemorySystemExecution mem1, MemorySystemExecution mem2) {
	    boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        // True only when both configurations exist and mem1 is strictly smaller; equal sizes
        // qualify in neither order.
        if (mem1.getSize()<mem2.getSize()) {
		    bRet=true;
        }
        return bRet;
    }

    boolean satisfiesMR4(MemorySystemExecution mem1, MemorySystemExecution mem2) {
	    boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        // Equal latencies qualify, so two configurations with the same latency pass this test in
        // both orders and are each checked once as mem1.
        if (mem1.getLatency()>=mem2.getLatency()) {
		    bRet=true;
        }
        return bRet;
    }

    /**
     * Uses the same latency test as satisfiesMR4, so the combined gate in checkMR4_5 qualifies
     * exactly the pairs satisfiesMR4 does.
     */
    boolean satisfiesMR5(MemorySystemExecution mem1, MemorySystemExecution mem2) {
	    boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        if (mem1.getLatency()>=mem2.getLatency()) {
		    bRet=true;
        }
        return bRet;
    }


    /**
     * Starts from the same strict size order as satisfiesMR2, then removes any pair involving
     * instance index 2 and any pair that includes index 1 of benchmark 2. Example: benchmark 0,
     * indices 3 and 0 gives 200 > 40 and is kept; indices 4 and 2 is dropped; benchmark 2, indices
     * 1 and 0 gives 100 > 40 but is dropped.
     */
    boolean satisfiesMR6(int nBenchMark1, int nIndexBench, int nBenchMark2, int nIndexBench2) {
	    boolean bRet=false;

        int nSizeTest1=getBenchSize(nBenchMark1, nIndexBench);
        int nSizeTest2=getBenchSize(nBenchMark2, nIndexBench2);

        if (nSizeTest1>nSizeTest2){
            // Index 2 is excluded
            if (nIndexBench!=2 && nIndexBench2!=2)
            {
                // Benchmark 2 with index 1 is excluded
                if ((nBenchMark1==2 && nIndexBench==1)
                    ||(nBenchMark2==2&&nIndexBench2==1))
                    {
			            bRet=false;
                } else {
			        bRet=true;
                }
		    }
        }
        return bRet;
    }


    boolean satisfiesMR7(MemorySystemExecution mem1, MemorySystemExecution mem2) {
	    boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        // Same strict size test as satisfiesMR3; used to qualify pairs where mem1 is the smaller
        // memory.
        if (mem1.getSize()<mem2.getSize()) {
		    bRet=true;
        }
        return bRet;
    }

    boolean satisfiesMR8(MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet=false;

        if (mem1==null || mem2==null) { 
            return bRet; 
        }

        // Requires both channel count and latency to match exactly; MR8 uses this to compare a
        // memory with its companion-group counterpart.
        if (mem1.getNumChannels()==mem2.getNumChannels() && mem1.getLatency()== mem2.getLatency()) {
            bRet=true;
        }            
        return bRet;
    }

    boolean satisfiesMR9(MemorySystemExecution mem1, MemorySystemExecution mem2) {
        // Qualifies every pair, even nulls; the callers check for null before calling it.
        boolean bRet=true;
        return bRet;
    }

    boolean satisfies4_7(MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet=false;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        // Size must be strictly greater while latency may be equal. Example: size 8 against 4 with
        // latency 10 against 10 qualifies; equal sizes never do.
        if (mem1.getSize()>mem2.getSize()  && mem1.getLatency()>=mem2.getLatency()) {
            bRet=true;
        }
        return bRet;
    }


    /** =================== Checkers for relations ===================
    * checkMR1 checks metamorphic relation 1, which states that
    * the memory with more channels needs no more cycles.
    *
    * @param nMemory the index of the memory element
    * @param nMutant represents the number of the current mutant (0 if it's the original)
    * @param mem1 this is the first system configuration 
    * @param mem2 this is the second  system configuration
    * 
    * @see satisfiesMR1
    */
    boolean checkMR1(int nMemory,int nMutant,MemorySystemExecution mem1,MemorySystemExecution mem2){
        boolean bRet=false;
        int nRelation=1;

        if (mem1==null || mem2==null) {
            return bRet;
        }

        if (satisfiesMR1(mem1, mem2)) { 
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);

            // The benchmark count comes from mem1 only, and mem2's results are read at the same
            // indices; the inner loop covers the five instance indices that match the five entries
            // of the size tables.
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    // A missing result on either side prints a marker line and is skipped without
                    // counting as satisfied, so only complete pairs reach the counters.
                    if (test1==null || test2==null) {
                        System.out.printf("------------------------------->checkMR%d!\n",nRelation);
                        continue;
                    }

                    // Satisfied is counted before the outcome, so for this relation satisfied
                    // equals pass plus inconclusive plus fail.
                    relationStats.incrementSat(nRelation);
                    // more channels result in fewer cycles
                    if (test1.getTotalCycles()>=test2.getTotalCycles()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        // Negative cycle counts are treated as a result that cannot be judged
                        // rather than as a failure.
                        if ((test1.getTotalCycles()<0)||(test2.getTotalCycles()<0)) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // For the original run, a shortfall in benchmark 0 or at instance
                            // index 0 is only inconclusive. Example: nMutant 0 with i 3 and j 2
                            // counts a fail, but i 0 with any j is inconclusive.
                            if (nMutant==0 && (i==0||j==0)) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                // This check counts the fail without calling saveFail, so these
                                // failures do not appear in printFailureList output.
                                relationStats.incrementFail(nRelation);
                            }
                        }
                    }
                }
            }
        }
        // Stays false on every path; the outcome lives only in the counters.
        return bRet;
    }


    /** checkMR2 checks metamorphic relation 2, which states that
    * a bigger benchmark instance needs at least as many reads and writes.
    *
    * @param nMemory the index of the memory element
    * @param nMutant represents the number of the current mutant (0 if it's the original)
    * @param mem1 this is the system configuration
    * 
    * @see satisfiesMR2
    */
    boolean checkMR2(int nMemory,int nMutant,MemorySystemExecution mem1) {
        boolean bRet=false;
        int nRelation=2;
        
        if (mem1==null) {
            return bRet;
        }

        SingleTestMem test1,test2;
        MRStatistics relationStats=relationStatList.get(nMemory);
        // Compares mem1 with itself: all 5 by 5 pairs of instance indices within the same
        // benchmark, including equal indices, which satisfiesMR2 rejects.
        int nTotalBench=mem1.getTotalBench();

        for(int nBench=0;nBench<nTotalBench;nBench++) {
            for(int nIndexBench=0;nIndexBench<5;nIndexBench++) {
                test1= (SingleTestMem) mem1.getResult(nBench, nIndexBench);

                for(int nIndexBench2=0;nIndexBench2<5;nIndexBench2++) {
                    test2= (SingleTestMem) mem1.getResult(nBench, nIndexBench2);
            
                    // Missing results are skipped silently here, unlike the pairwise checks which
                    // print a marker.
                    if (test1==null || test2==null) {
                        continue;
                    }

                    // Here the gate is applied per pair of instances rather than once per
                    // configuration pair, so satisfied counts only the ordered index pairs where
                    // the first instance is strictly larger.
                    if (satisfiesMR2(nBench, nIndexBench, nBench, nIndexBench2)) {
                        relationStats.incrementSat(nRelation);
                        // the bigger benchmark results in more reads and writes
                        if ((test1.getTotalReads()>=test2.getTotalReads()) &&
                            (test1.getTotalWrites()>=test2.getTotalWrites())
                            ) {
                            relationStats.incrementPass(nRelation);
                        } else {
                            // A negative count on either side in reads or writes makes the
                            // comparison inconclusive.
                            if ((test1.getTotalReads()<0)||
                                (test2.getTotalReads()<0)||
                                (test1.getTotalWrites()<0)||
                                (test2.getTotalWrites()<0)
                                ) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                // Every shortfall on the original run is inconclusive, with no
                                // restriction on benchmark or index.
                                if (nMutant==0) { // Is the original
                                    relationStats.incrementInconclusive(nRelation);
                                } else {
                                    // Records both instance positions and the four counts, for
                                    // example "[0.3 vs 0.1]" followed by the reads and writes of
                                    // each instance.
                                    String strFailure= String.format("[%d.%d vs %d.%d]r(%d) w(%d) vs r(%d) w(%d)",
                                                            nBench,nIndexBench,nBench,nIndexBench2,
                                                            test1.getTotalReads(),
                                                            test1.getTotalWrites(),
                                                            test2.getTotalReads(),
                                                            test2.getTotalWrites());      
                                    relationStats.incrementFail(nRelation);
                                    // Both id arguments are mem1's because both results come from
                                    // the same configuration; the position saved is the benchmark
                                    // and the first instance index.
                                    relationStats.saveFail(nRelation,nBench,nIndexBench,mem1.getId(),mem1.getId(),strFailure);      
                                }
                            }
                        }                
                    }
                }
            }
        } 
        return bRet;
    }

    boolean checkMR3(int nMemory, int nMutant,MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;

        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=3;
        // Pairs qualify by the latency test of satisfiesMR4 (mem1's latency at least mem2's), and
        // results are counted under relation 3.
        if (satisfiesMR4(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR4!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);
                    // the latency does not change the reads and writes
                    if ((test1.getTotalReads()==test2.getTotalReads()) &&
                        (test1.getTotalWrites()==test2.getTotalWrites()) 
                        ) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        if ((test1.getTotalReads()<0)||
                            (test2.getTotalReads()<0)||
                            (test1.getTotalWrites()<0)||
                            (test2.getTotalWrites()<0)
                            ) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // On the original run only instance index 0 is softened to
                            // inconclusive; a mismatch at index 1 to 4 is a fail even for mutant
                            // 0.
                            if (nMutant==0 && j==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("r(%d) w(%d) vs r(%d) w(%d)",
                                                            test1.getTotalReads(),
                                                            test1.getTotalWrites(),
                                                            test2.getTotalReads(),
                                                            test2.getTotalWrites());                                 
                                relationStats.incrementFail(nRelation);
                                // Saves the benchmark and instance index with both configuration
                                // ids so the failing pair can be traced.
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }

        return bRet;
    }

    boolean checkMR4(int nMemory, int nMutant,MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;   
        
        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=4;
        // Qualifies pairs whose mem1 latency is at least mem2's; with equal latencies both orders
        // are checked.
        if (satisfiesMR4(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR4!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);
                    // the smaller latency results in less cycles
                    if (test1.getTotalCycles()>=test2.getTotalCycles()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        if ((test1.getTotalCycles()<0)||
                            (test2.getTotalCycles()<0)
                            ) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // Any shortfall on the original run is inconclusive, for every
                            // benchmark and instance index.
                            if (nMutant==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("T(%d) vs T(%d)",
                                                            test1.getTotalCycles(),
                                                            test2.getTotalCycles());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }

        return bRet;
    }

    boolean checkMR5(int nMemory, int nMutant,MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;
        
        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=5;

        // Same gate as checkMR4, but compares reads and writes for exact equality, and nMutant
        // plays no part in this check.
        if (satisfiesMR5(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR6!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);

                    // Passes only when both reads and writes match exactly.
                    if (test1.getTotalReads()==test2.getTotalReads() && test1.getTotalWrites()==test2.getTotalWrites()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        if ((test1.getTotalReads()<0)||
                            (test2.getTotalReads()<0)||
                            (test1.getTotalWrites()<0)||
                            (test2.getTotalWrites()<0)
                            ) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // If the counts match once merged reads and writes are added back, the
                            // difference is treated as inconclusive. Example: 90 reads plus 10
                            // merged against 100 reads plus 0 merged gives 100 on both sides, so
                            // the result is inconclusive; writes must also match in the same way.
                            if ((test1.getTotalReads()+test1.getlReadMerged()==test2.getTotalReads()+test2.getlReadMerged())
                               &&(test1.getTotalWrites()+test1.getlWritesMerged()==test2.getTotalWrites()+test2.getlWritesMerged()) 
                                ) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                // A configuration with zero reads and zero writes for this
                                // instance makes the comparison inconclusive instead of a fail.
                                if ((test1.getTotalReads()==0&&test1.getTotalWrites()==0) 
                                    || (test2.getTotalReads()==0&&test2.getTotalWrites()==0)) 
                                {
                                    relationStats.incrementInconclusive(nRelation);
                                } else {
                                    String strFailure= String.format("r(%d) w(%d) vs r(%d) w(%d)",
                                                                test1.getTotalReads(),
                                                                test1.getTotalWrites(),
                                                                test2.getTotalReads(),
                                                                test2.getTotalWrites());                                 
                                    relationStats.incrementFail(nRelation);
                                    relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                                }
                            }      
                        }
                    }          
                }
            }
        }             
        return bRet;
    }

    boolean checkMR6(int nMemory, int nMutant,MemorySystemExecution mem1) {
        boolean bRet=false;
        
        int nRelation=6;

        if (mem1==null) {
            return bRet;
        }

        SingleTestMem test1,test2;
        MRStatistics relationStats=relationStatList.get(nMemory);
        // Like checkMR2, compares mem1 with itself across pairs of instance indices of one
        // benchmark, but on power instead of reads and writes.
        int nTotalBench=mem1.getTotalBench();

        for(int nBench=0;nBench<nTotalBench;nBench++) {
            for(int nIndexBench=0;nIndexBench<5;nIndexBench++) {
                test1= (SingleTestMem) mem1.getResult(nBench, nIndexBench);

                for(int nIndexBench2=0;nIndexBench2<5;nIndexBench2++) {
                    test2= (SingleTestMem) mem1.getResult(nBench, nIndexBench2);

                    if (test1==null || test2==null) {
                        continue;
                    }

                    // The gate applies satisfiesMR6's exclusions, so pairs involving index 2 and
                    // index 1 of benchmark 2 are never counted as satisfied.
                    if (satisfiesMR6(nBench, nIndexBench, nBench, nIndexBench2)) {    
                        relationStats.incrementSat(nRelation);
                        // the bigger benchmark results in more power
                        if (test1.getPower()>=test2.getPower()) {
                            relationStats.incrementPass(nRelation);
                        } else {
                            // Written as !(x >= 0), so a negative power or a NaN on either side is
                            // inconclusive, since any comparison with NaN is false.
                            if (!(test1.getPower()>=0)||!(test2.getPower()>=0)) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                // On the original run, a shortfall is inconclusive when the
                                // benchmark is 0 or either instance index is 0. Example: mutant 0,
                                // benchmark 1, indices 3 and 1 is a fail; indices 3 and 0 is
                                // inconclusive.
                                if (nMutant==0&&(nBench==0||nIndexBench==0||nIndexBench2==0)) { // Is the original
                                    relationStats.incrementInconclusive(nRelation);
                                } else {
                                    // Power values are doubles, hence %f; the record again uses
                                    // mem1's id on both sides.
                                    String strFailure= String.format("[%d.%d vs %d.%d]P(%f) vs P(%f)",
                                                                    nBench,nIndexBench,nBench,nIndexBench2,
                                                                    test1.getPower(),
                                                                    test2.getPower());                                 
                                    relationStats.incrementFail(nRelation);
                                    relationStats.saveFail(nRelation,nBench,nIndexBench,mem1.getId(),mem1.getId(),strFailure);      
                                }
                            }
                        }          
                    }
                }
            }
        }
        return bRet;
    }

    boolean checkMR7(int nMemory, int nMutant,MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;
        
        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=7;

        // Qualifies pairs where mem1 is strictly smaller than mem2.
        if (satisfiesMR7(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR8!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);
                    // the smaller memory results in less power
                    if (test1.getPower()<=test2.getPower()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        // The same NaN-aware test as checkMR6 for a power value that cannot be
                        // judged.
                        if (!(test1.getPower()>=0)||!(test2.getPower()>=0)) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // On the original run only instance index 0 is softened; other indices
                            // count as fails.
                            if (nMutant==0 && j==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("P(%f) vs P(%f)",
                                                                test1.getPower(),
                                                                test2.getPower());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }

        return bRet;
    }

    boolean checkMR8(int nMemory, int nMutant, MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;
        
        int nRelation=8;

        // Null on either side is common when the companion group lacks this memory; it prints a
        // marker and counts nothing.
        if (mem1!=null && mem2!=null) { 
            // Only a companion configuration with identical channel count and latency qualifies.
            if (satisfiesMR8(mem1, mem2)) {
                SingleTestMem test1,test2;
                MRStatistics relationStats=relationStatList.get(nMemory);
                int nTotalBench=mem1.getTotalBench();

                for(int i=0;i<nTotalBench;i++) { 
                    for(int j=0;j<5;j++)   {
                        test1= (SingleTestMem) mem1.getResult(i, j);
                        test2= (SingleTestMem) mem2.getResult(i, j);
    
                        if (test1==null || test2==null) {
                            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
                            continue;
                        }
    
                        relationStats.incrementSat(nRelation);
                        // Scales mem1's cycles by the ceiling of 2 divided by mem2's channel
                        // count: 1 channel gives 2, 2 channels give 1, and 3 or 4 give 1 (ceil of
                        // 0.67 or 0.5). With 0 channels the division yields Infinity, which casts
                        // to Integer.MAX_VALUE.
                        int nMultiplierFactor= (int) Math.ceil(2.0/mem2.getNumChannels());
    
                        // Example: 1 channel, mem1 500 cycles and mem2 1000 cycles gives 2 × 500 =
                        // 1000 ≤ 1000, a pass; at 501 cycles it would be a fail.
                        if (nMultiplierFactor*test1.getTotalCycles() <= test2.getTotalCycles()) {
                            relationStats.incrementPass(nRelation);
                        } else {
                            // Negative cycles are inconclusive; this check has no softening for
                            // the original run.
                            if ((test1.getTotalCycles()<0)||
                                (test2.getTotalCycles()<0)
                                ) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("T(%d) vs T(%d)",
                                                            test1.getTotalCycles(),
                                                            test2.getTotalCycles());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }          
                    }
                }
                // Returning here or falling through gives the same false result.
                return bRet;
            }
        } else {
            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
        }
        return bRet;
    }

    boolean checkMR9(int nMemory, int nMutant, MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;
        
        int nRelation=9;

        if (mem1!=null && mem2!=null) { 
            // satisfiesMR9 qualifies every non-null pair, so every complete result pair in the
            // companion comparison is counted as satisfied.
            if (satisfiesMR9(mem1, mem2)) {
                SingleTestMem test1,test2;
                MRStatistics relationStats=relationStatList.get(nMemory);
                int nTotalBench=mem1.getTotalBench();

                for(int i=0;i<nTotalBench;i++) { 
                    for(int j=0;j<5;j++)   {
                        test1= (SingleTestMem) mem1.getResult(i, j);
                        test2= (SingleTestMem) mem2.getResult(i, j);
    
                        if (test1==null || test2==null) {
                            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
                            continue;
                        }
    
                        relationStats.incrementSat(nRelation);

                        // mem2 must show exactly twice mem1's reads and at least twice its writes.
                        // Example: reads 100 and 200 with writes 50 and 120 passes; reads 100 and
                        // 201 does not.
                        if (2*test1.getTotalReads()==test2.getTotalReads() && 2*test1.getTotalWrites()<=test2.getTotalWrites()) {
                            relationStats.incrementPass(nRelation);
                        } else {
                            // Whether the result can be judged is decided from the cycle counts,
                            // not from reads or writes.
                            if ((test1.getTotalCycles()<0)||
                            (test2.getTotalCycles()<0)
                            ) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                // Counting merged operations back in can make it inconclusive.
                                // Example: mem1 with 90 reads plus 10 merged and mem2 with 200
                                // plus 0 gives 2 × 100 = 200; writes must double in the same way.
                                if ((2*(test1.getTotalReads()+test1.getlReadMerged())==test2.getTotalReads()+test2.getlReadMerged())
                                    &&(2*(test1.getTotalWrites()+test1.getlWritesMerged())==test2.getTotalWrites()+test2.getlWritesMerged()) 
                                    ) {
                                    relationStats.incrementInconclusive(nRelation);
                                } else {
                                    // The failure record reports cycle counts even though the
                                    // relation compares reads and writes.
                                    String strFailure= String.format("T(%d) vs T(%d)",
                                            test1.getTotalCycles(),
                                            test2.getTotalCycles());                                 
                                    relationStats.incrementFail(nRelation);
                                    relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                                }
                            }
                        }      
                    }
                }
                return bRet;
            }
        } else {
            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
        }
        return bRet;
    }

    boolean checkMR10(int nMemory, int nMutant, MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;
        
        int nRelation=10;

        if (mem1!=null && mem2!=null) { 
            // Gates on satisfiesMR9, so every non-null companion pair qualifies here too, and
            // results go under relation 10.
            if (satisfiesMR9(mem1, mem2)) {
                SingleTestMem test1,test2;
                MRStatistics relationStats=relationStatList.get(nMemory);
                int nTotalBench=mem1.getTotalBench();

                for(int i=0;i<nTotalBench;i++) { 
                    for(int j=0;j<5;j++)   {
                        test1= (SingleTestMem) mem1.getResult(i, j);
                        test2= (SingleTestMem) mem2.getResult(i, j);
    
                        if (test1==null || test2==null) {
                            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
                            continue;
                        }
    
                        relationStats.incrementSat(nRelation);

                        // The companion configuration must use at least as much power as mem1;
                        // equal power passes.
                        if (test1.getPower()<=test2.getPower()) {
                            relationStats.incrementPass(nRelation);
                        } else {
                            // Judgeability is taken from the cycle counts, so a NaN power with
                            // valid cycles is counted as a fail.
                            if ((test1.getTotalCycles()<0)||(test2.getTotalCycles()<0)) {
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("T(%d) vs T(%d)",
                                        test1.getTotalCycles(),
                                        test2.getTotalCycles());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }      
                    }
                }
                return bRet;
            }
        } else {
            System.out.printf("------------------------------->checkMR%d!\n",nRelation);
        }
        return bRet;
    }

    // Combined Functions
    boolean checkMR1_3(int nMemory, int nMutant, MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;

        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        // Combined relations are numbered 11 to 13 after the ten single ones so they get their own
        // counters.
        int nRelation=11;
        // Qualifies only pairs where mem1 has fewer channels and at least as high a latency as
        // mem2.
        if (satisfiesMR1(mem1, mem2)
            && satisfiesMR4(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR4!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);

                    // Passes only when mem1 needs at least as many cycles and reads and writes
                    // match exactly; any one part failing sends the pair to the inconclusive or
                    // fail branches.
                    if (test1.getTotalCycles()>=test2.getTotalCycles() && 
                        test1.getTotalReads()==test2.getTotalReads() &&
                        test1.getTotalWrites()==test2.getTotalWrites()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        // Only negative cycle counts make it inconclusive; a read or write
                        // mismatch with valid cycles falls through to the mutant test.
                        if ((test1.getTotalCycles()<0)||
                            (test2.getTotalCycles()<0)
                            ) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // Every shortfall on the original run is inconclusive.
                            if (nMutant==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("T(%d) vs T(%d)",
                                                            test1.getTotalCycles(),
                                                            test2.getTotalCycles());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }
        return bRet;
    }

    boolean checkMR4_5(int nMemory, int nMutant,MemorySystemExecution mem1, MemorySystemExecution mem2) {
        boolean bRet= false;

        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=12;
        
        // Both predicates use the same latency test, so this qualifies the same pairs as
        // satisfiesMR4 alone.
        if (satisfiesMR4(mem1, mem2)
         && satisfiesMR5(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR4!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);

                    // Same pass condition as checkMR1_3: no fewer cycles and identical reads and
                    // writes.
                    if (test1.getTotalCycles()>=test2.getTotalCycles() && 
                        test1.getTotalReads()==test2.getTotalReads() &&
                        test1.getTotalWrites()==test2.getTotalWrites()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        if ((test1.getTotalCycles()<0)||
                            (test2.getTotalCycles()<0)
                            ) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            if (nMutant==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("T(%d) vs T(%d)",
                                                            test1.getTotalCycles(),
                                                            test2.getTotalCycles());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }
        return bRet;
    }

    boolean checkMR4_7(int nMemory, int nMutant,MemorySystemExecution mem1,MemorySystemExecution mem2) {
        boolean bRet= false;

        if (mem1==null || mem2==null) {
            return bRet;
        }
        
        int nRelation=13;

        // Qualifies pairs where mem1 is strictly larger and at least as slow as mem2.
        if (satisfies4_7(mem1, mem2)) {
            SingleTestMem test1,test2;
            MRStatistics relationStats=relationStatList.get(nMemory);
            int nTotalBench=mem1.getTotalBench();

            for(int i=0;i<nTotalBench;i++) { 
                for(int j=0;j<5;j++)   {
                    test1= (SingleTestMem) mem1.getResult(i, j);
                    test2= (SingleTestMem) mem2.getResult(i, j);

                    if (test1==null || test2==null) {
                        System.out.println("------------------------------->checkMR8!\n");
                        continue;
                    }

                    relationStats.incrementSat(nRelation);
                    // the bigger and slower memory results in more power and more cycles
                    if (test1.getPower()>test2.getPower()&&test1.getTotalCycles()>test2.getTotalCycles()) {
                        relationStats.incrementPass(nRelation);
                    } else {
                        // Judgeability is taken from power only; negative or NaN power on either
                        // side is inconclusive.
                        if (!(test1.getPower()>=0)||!(test2.getPower()>=0)) {
                            relationStats.incrementInconclusive(nRelation);
                        } else {
                            // On the original run only instance index 0 is softened to
                            // inconclusive.
                            if (nMutant==0 && j==0) { // Is the original
                                relationStats.incrementInconclusive(nRelation);
                            } else {
                                String strFailure= String.format("P(%f) vs P(%f)",
                                                                test1.getPower(),
                                                                test2.getPower());                                 
                                relationStats.incrementFail(nRelation);
                                relationStats.saveFail(nRelation,i,j,mem1.getId(),mem2.getId(),strFailure);      
                            }
                        }
                    }          
                }
            }
        }

        return bRet;
    }

    void printStats() {
        // Covers indices up to the last group's memory count, not every statistics object that was
        // constructed.
        for(int i=0;i<nMemElements;i++){
            MRStatistics relationStats=relationStatList.get(i);
            System.out.printf("===============================\n");
            System.out.printf(" Checking memory: %d\n",i);
            relationStats.printMRStats();   
        }
    }

    /**
     * Lists only failures recorded with saveFail, so relation 1 failures, which are counted
     * without being saved, do not show up here.
     */
    void printFailureList() {
        for(int i=0;i<nMemElements;i++){
            MRStatistics relationStats=relationStatList.get(i);
            System.out.printf("===============================\n");
            System.out.printf(" Checking memory: %d\n",i);
            relationStats.printFailureList();
        }
    }

    /**
     * Returns -1 when the statistics entry is null; an index beyond the list makes LinkedList.get
     * throw instead.
     */
    int getMemStatus(int nMemory,int nRelation) {
        int nRet=-1;
        MRStatistics relationStats=relationStatList.get(nMemory);
        if (relationStats!=null) {    
            nRet=relationStats.getStatus(nRelation);
        }    
        return nRet;
    }

    /**
     * Picks the size table by benchmark and the entry by instance index, which must be 0 to 4 or
     * List.get throws. Example: (9, 3) gives 50000 from the zeta table; (4, 3) gives 200 from
     * benchSizes.
     */
    int getBenchSize(int nBenchMark1,int nIndexBench) {
        int nRet=0;
        if (nBenchMark1!=9){// Not zeta
            nRet=benchSizes.get(nIndexBench);
        } else {
            nRet=benchZetaSizes.get(nIndexBench);            
        }
        return nRet;
    }

    /**
     * Sums the satisfied counts for one relation over memory indices 0 to nMemElements − 1,
     * skipping null entries.
     */
    int getTotalMatches(int nRelation) {
        int nRet=0;
        for (int i=0;i<nMemElements;i++) {
            MRStatistics stats=relationStatList.get(i);
            if (stats!=null) {
                nRet+= stats.getTotalSat(nRelation);
            }
        }
        return nRet;
    }

    /**
     * Same summing pattern over the per-memory killed counts reported by MRStatistics.
     */
    int getTotalKilled(int nRelation) {
        int nRet=0;
        for (int i=0;i<nMemElements;i++) {
            MRStatistics stats=relationStatList.get(i);
            if (stats!=null) {
                nRet+= stats.getTotalKilled(nRelation);
            }
        }        
        return nRet;
    }

    /**
     * Same summing pattern over the per-memory alive counts reported by MRStatistics.
     */
    int getTotalAlive(int nRelation) {
        int nRet=0;
        for (int i=0;i<nMemElements;i++) {
            MRStatistics stats=relationStatList.get(i);
            if (stats!=null) {
                nRet+= stats.getTotalAlive(nRelation);
            }
        }        
        return nRet;
    }
}
