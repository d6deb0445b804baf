package talraRex.memory;

import static org.junit.jupiter.api.Assertions.*;

import dataParser.memory.MemoryParserManager;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import statistics.MRStatistics;

class MemoryCheckTest {
	static final String BENCHMARKS[] = {"f", "fe", "fa", "fr", "b", "c1", "c2", "s", "st", "z"};

	@TempDir
	Path tempDir;

	/** Memory nMemory has nMemory+1 channels and needs fewer cycles the more channels it has */
	void writeMemory(int nMemory, int nMutants) throws Exception {
		Files.writeString(tempDir.resolve(String.format("mem_%04d.cfg", nMemory)), "NUM_CHANNELS " + (nMemory + 1)
				+ "\nNUM_RANKS 2\nNUM_BANKS 8\nNUM_ROWS 16384\nNUM_COLUMNS 1024\nT_RCD 10\n");
		for (String strRun : new String[] {"single", "multi"}) {
			Path folder = Files.createDirectories(tempDir.resolve(String.format("%s/mem_%04d", strRun, nMemory)));
			for (int nMutant = 0; nMutant < nMutants; nMutant++) {
				for (String strBench : BENCHMARKS) {
					for (int k = 0; k < 5; k++) {
						long lCycles = (nMutant == 1 ? 1000 * (nMemory + 1) : 2000 / (nMemory + 1)) * (k + 1);
						Files.writeString(folder.resolve(String.format("o_mem_%04d_s_0_m_%d_%s_%d", nMemory, nMutant, strBench, k)),
								"Sum of execution times for all programs: " + lCycles + "\nTotal Reads Serviced : " + (100 * (k + 1))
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

		MRChecker_memory checker = new MRChecker_memory(14, 2);
		assertTrue(new MRCheckerManager_memory(14, 2).doCheckMRs(parserManager.getResults()));
		checker.checkRelations(parserManager.getResults().getGroup(0).get(0));
		checker.checkRelations(parserManager.getResults().getGroup(0).get(1));
		// MR1: one channel against two, 50 runs per mutant; the mutant 1 inverts the cycles
		MRStatistics stats = checker.relationStatList.get(0);
		assertEquals(100, stats.getTotalSat(1));
		assertEquals(50, stats.getTotalAlive(1));
		assertEquals(50, stats.getTotalKilled(1));
	}
}
