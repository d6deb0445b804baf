/*
 * Builds a synthetic memory-simulation layout in a temporary folder: a config file per memory,
 * plus single and multi run folders with one output file per mutant, benchmark and run size. It
 * parses the layout with MemoryParserManager and checks the relation statistics. The manager's
 * report is read from captured standard output, a per-mutant group is checked after its multi list
 * is set, and one test calls checkMR8 on hand-built executions.
 */
package talraRex.memory;

import static org.junit.jupiter.api.Assertions.*;

import dataParser.memory.MemoryParserManager;
import dataParser.memory.MemorySystemExecution;
import dataParser.memory.MemorySystemSpec;
import dataParser.memory.SingleTestMem;
import dataParser.memory.TestSuiteResults_memory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MemoryCheckTest {
	static final String BENCHMARKS[] = {"f", "fe", "fa", "fr", "b", "c1", "c2", "s", "st", "z"};

	@TempDir
	Path tempDir;

	/** Memory nMemory has nMemory+1 channels and needs fewer cycles the more channels it has; the mutant 1 inverts the
	 * cycles and reads almost nothing in the biggest run of benchmark f */
	void writeMemory(int nMemory, int nMutants) throws Exception {
		Files.writeString(tempDir.resolve(String.format("mem_%04d.cfg", nMemory)), "NUM_CHANNELS " + (nMemory + 1)
				+ "\nNUM_RANKS 2\nNUM_BANKS 8\nNUM_ROWS 16384\nNUM_COLUMNS 1024\nT_RCD 10\n");
		// Single and multi folders receive identical files.
		for (String strRun : new String[] {"single", "multi"}) {
			Path folder = Files.createDirectories(tempDir.resolve(String.format("%s/mem_%04d", strRun, nMemory)));
			for (int nMutant = 0; nMutant < nMutants; nMutant++) {
				for (String strBench : BENCHMARKS) {
					for (int k = 0; k < 5; k++) {
						// For memory 0, run k=0 gets 2000 cycles normally and 1000 for mutant 1;
						// for memory 1 it gets 1000 and 2000, so mutant 1 slows down as channels
						// grow.
						long lCycles = (nMutant == 1 ? 1000 * (nMemory + 1) : 2000 / (nMemory + 1)) * (k + 1);
						// Reads scale with run size as 100 to 500, except mutant 1's largest run
						// of benchmark f, which reports 1 read; writes scale in steps of 50.
						Files.writeString(folder.resolve(String.format("o_mem_%04d_s_0_m_%d_%s_%d", nMemory, nMutant, strBench, k)),
								"Sum of execution times for all programs: " + lCycles + "\nTotal Reads Serviced : " + (nMutant == 1 && k == 4 && strBench.equals("f") ? 1 : 100 * (k + 1))
								+ "\nNum reads merged: 1\nTotal Writes Serviced : " + (50 * (k + 1)) + "\nNum writes merged: 1\n"
								+ "Total memory system power = 1.25 W\n");
					}
				}
			}
		}
	}

	@Test
	void relationsAreCheckedForEveryMutant() throws Exception {
		writeMemory(0, 2);
		writeMemory(1, 2);
		MemoryParserManager parserManager = new MemoryParserManager(tempDir.toString(), tempDir.resolve("single").toString(),
				tempDir.resolve("multi").toString(), tempDir.resolve("out").toString(), 2, 2, 0);
		assertTrue(parserManager.doParse());
		assertEquals(1, parserManager.getResults().getNumGroups());
		assertEquals(2, parserManager.getResults().getGroup(0).size());

		// doCheckMRs reports to System.out, so the stream is swapped to capture it and restored in
		// the finally block even if the check throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertTrue(new MRCheckerManager_memory(14, 2).doCheckMRs(parserManager.getResults()));
		} finally {
			System.setOut(stdout);
		}
		// The statistics of each memory after both mutants. MR1 (one channel against two) counts on memory 0 only, 50 runs
		// a mutant; MR2 pairs 89 runs of different size a memory and mutant, 4 of them fail for the mutant 1
		String strMemories[] = printed.toString().split(" Checking memory: ");
		String strMemory0 = strMemories[strMemories.length - 2], strMemory1 = strMemories[strMemories.length - 1];
		// 10 benchmarks times 5 sizes give 50 runs per mutant; mutant 0 passes all of them and
		// mutant 1, whose cycles grow with channels, fails all of them.
		assertTrue(strMemory0.contains("MR1: Matches: 100 | Pass: 50 | Fail 50 |"), strMemory0);
		assertTrue(strMemory1.contains("MR1: Matches: 0 | Pass: 0 | Fail 0 |"), strMemory1);
		assertTrue(strMemory0.contains("MR2: Matches: 178 | Pass: 174 | Fail 4 |"), strMemory0);
		assertTrue(strMemory1.contains("MR2: Matches: 178 | Pass: 174 | Fail 4 |"), strMemory1);

		// A group checks the memories of one mutant and adds up their statistics
		TestSuiteResults_memory mutant1 = (TestSuiteResults_memory) parserManager.getResults().getGroup(0).get(1);
		MTGroup_ResInfo_memory group = mutant1.getGroup(0);
		// The group's multi-run list comes from getGroupW(0) and is set before checkRelations
		// runs.
		group.setMultiList(mutant1.getGroupW(0).getSystemExecutionList());
		group.checkRelations();
		// The group sums both memories of mutant 1: 89 pairs with 4 failures on each give 178
		// matches, 8 kills and 170 alive.
		assertEquals(178, group.getTotalMatches(2));
		assertEquals(170, group.getTotalAlive(2));
		assertEquals(8, group.getTotalKilled(2));
	}

	@Test
	void multiRunOfAFourChannelMemoryMayNotTakeFewerCycles() {
		MemorySystemSpec spec = new MemorySystemSpec();
		spec.setGeneralData(4, 2, 8, 1024, 16384);
		MemorySystemExecution single = new MemorySystemExecution(0, 1, 0, spec), multi = new MemorySystemExecution(0, 1, 0, spec);
		SingleTestMem singleRun = new SingleTestMem(), multiRun = new SingleTestMem();
		singleRun.setGeneralData(1000, 100, 50, 1.0f);
		// The four-channel spec's multi run takes 500 cycles against the single run's 1000, with
		// equal reads, writes and power, so MR8 must count one kill.
		multiRun.setGeneralData(500, 100, 50, 1.0f);
		single.addTestExecution(0, 0, singleRun);
		multi.addTestExecution(0, 0, multiRun);
		MRChecker_memory checker = new MRChecker_memory(14, 1);
		checker.checkMR8(0, 1, single, multi);
		assertEquals(1, checker.relationStatList.get(0).getTotalKilled(8));
	}
}
