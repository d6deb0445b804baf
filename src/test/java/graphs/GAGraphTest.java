/*
 * Checks GAGraph, which reads one GA run folder, a suite plus iterationlist.txt, and writes
 * evolution.dat, evolution3.dat and histogram.dat into it, and checks the GA loader, which keeps
 * only the test cases listed by each run. Energies come from simgridOutput, whose argument is the
 * value the graph files are expected to hold.
 */
package graphs;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.SuiteFiles;
import dataParser.cloud.DataParserManager_cloudGA;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.MetaTestCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GAGraphTest {
	@TempDir
	Path tempDir;

	/**
	 * Four cases with energies 5, 6, 7 and 8; case 0 is the source.
	 */
	Path writeRun(String strRun, String strIterations) throws Exception {
		Path run = tempDir.resolve(strRun);
		for (int i = 0; i < 4; i++) {
			SuiteFiles.writeTc(run, i, 0, 0, i == 0, SuiteFiles.input(2000, ""), SuiteFiles.simgridOutput(5 + i));
		}
		Files.writeString(run.resolve("iterationlist.txt"), strIterations);
		return run;
	}

	@Test
	void graphFilesOfOneRun() throws Exception {
		Path run = writeRun("0", "0 - [ 1  2  ]\n1 - [ 2  3  ]\n");
		assertTrue(new GAGraph().generateGraph(run.toString(), ECloudSimulator.eSIMGRID));
		// One line per listed case in iteration order with four decimals: [1 2] gives 6 and 7, [2
		// 3] gives 7 and 8.
		assertEquals(List.of("6.0000", "7.0000", "7.0000", "8.0000"), Files.readAllLines(run.resolve("evolution.dat")));
		assertTrue(Files.exists(run.resolve("evolution3.dat")));
		assertEquals("2", Files.readAllLines(run.resolve("histogram.dat")).get(7));

		// An energy past the histogram's slots is counted in the last one
		Path big = tempDir.resolve("1");
		for (int i = 0; i < 2; i++) {
			SuiteFiles.writeTc(big, i, 0, 0, i == 0, SuiteFiles.input(2000, ""), SuiteFiles.simgridOutput(150));
		}
		Files.writeString(big.resolve("iterationlist.txt"), "0 - [ 1  ]\n");
		assertTrue(new GAGraph().generateGraph(big.toString(), ECloudSimulator.eSIMGRID));
		assertEquals("1", Files.readAllLines(big.resolve("histogram.dat")).get(99));
	}

	@Test
	void gaLoaderKeepsTheListedTestCasesOfEachRun() throws Exception {
		// Run 0 lists cases 1 and 2, run 1 lists case 3.
		writeRun("0", "0 - [ 1  2  ]\n");
		writeRun("1", "0 - [ 3  ]\n");
		DataParserManager_cloudGA oParserManager = new DataParserManager_cloudGA();
		oParserManager.doConfigure(new GenParamList(), ECloudSimulator.eSIMGRID);
		LinkedList<MetaTestCase> metaList = oParserManager.loadMetaTestCases(tempDir.toString());

		LinkedList<String> strFound = new LinkedList<String>();
		for (MetaTestCase metaTC : metaList) {
			strFound.add(tempDir.relativize(Path.of(metaTC.getFilePath())).toString());
		}
		// Each run gives its source case 0 plus the listed ids, run 0 first.
		assertEquals(List.of("0/metaInfo/tc_00000.mtc", "0/metaInfo/tc_00001.mtc", "0/metaInfo/tc_00002.mtc",
				"1/metaInfo/tc_00000.mtc", "1/metaInfo/tc_00003.mtc"), strFound);
	}
}
