/*
 * Runs the command-line entry points Graph_Generator and Graph_Generator_random with a simulator
 * name and a root folder, and checks the data files they write into each run subfolder. Also
 * checks a DataParserManager_cloud configured on a metaInfo folder, whose parsed results are
 * grouped by the group id in each meta file. All suites are written with SuiteFiles into temporary
 * folders.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.SuiteFiles;
import dataParser.TestSuiteResults;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.output.TcOutput_cloud;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphGeneratorTest {
	@TempDir
	Path tempDir;

	/**
	 * Case i gets energy dEnergy[i]; case 0 is the source and the input never changes.
	 */
	void writeRun(Path run, double dEnergy[]) throws Exception {
		for (int i = 0; i < dEnergy.length; i++) {
			SuiteFiles.writeTc(run, i, 0, 0, i == 0, SuiteFiles.input(2000, ""), SuiteFiles.simgridOutput(dEnergy[i]));
		}
	}

	@Test
	void evolutionFilesFollowTheIterationList() throws Exception {
		Path run = tempDir.resolve("ga/0");
		writeRun(run, new double[] {5, 6, 7, 8});
		Files.writeString(run.resolve("iterationlist.txt"), "0 - [ 1  2  ]\n1 - [ 2  3  ]\n");
		Path big = tempDir.resolve("ga/1");
		writeRun(big, new double[] {5, 150});
		Files.writeString(big.resolve("iterationlist.txt"), "0 - [ 1  ]\n");
		// Both subfolders of ga are expected to get their files from a single call.
		Graph_Generator.main(new String[] {"simgrid", tempDir.resolve("ga").toString()});

		assertEquals(List.of("6.0000", "7.0000", "7.0000", "8.0000"), Files.readAllLines(run.resolve("evolution.dat")));
		// One line per iteration with the listed energies, padded with 0.0000 up to three columns,
		// each followed by a tab: [1 2] gives 6, 7 and 0.
		assertEquals(List.of("6.0000\t7.0000\t0.0000\t", "7.0000\t8.0000\t0.0000\t"), Files.readAllLines(run.resolve("evolution_three.dat")));
		List<String> histogram = Files.readAllLines(run.resolve("histogram.dat"));
		assertEquals("2", histogram.get(7));
		assertEquals("1", Files.readAllLines(big.resolve("histogram.dat")).get(99));
	}

	@Test
	void timeFileRepeatsTheLastValidEnergy() throws Exception {
		Path run = tempDir.resolve("random/0");
		writeRun(run, new double[] {20, 21, 22});
		// Case 2's output is emptied so that it cannot be parsed.
		Files.writeString(run.resolve("TcOutput/output_00002.tc"), "");
		Graph_Generator_random.main(new String[] {"simgrid", tempDir.resolve("random").toString()});

		// One line per case in id order: 20 and 21, then 21 again for the empty output.
		assertEquals(List.of("20.0000", "21.0000", "21.0000"), Files.readAllLines(run.resolve("time.dat")));
	}

	@Test
	void energyAnalyserSuiteLoadsByGroup() throws Exception {
		// the set-up of main.Z_EnergyAnalyser
		double dEnergy[] = {10, 12, 8, 20};
		for (int i = 0; i < dEnergy.length; i++) {
			// Group i / 3 puts ids 0 to 2 in group 0 and id 3 in group 1; i % 3 == 0 makes ids 0
			// and 3 the sources.
			SuiteFiles.writeTc(tempDir, i, i / 3, 0, i % 3 == 0, SuiteFiles.input(2000, ""), SuiteFiles.cloudsimStorageOutput(dEnergy[i]));
		}
		DataParserManager oParserManager = new DataParserManager_cloud();
		oParserManager.initialize();
		oParserManager.setMetaSourcePath(tempDir.resolve("metaInfo").toString());
		oParserManager.doConfigure(new GenParamList(), ECloudSimulator.eCLOUDSIMSTORAGE);
		// Parsing the suite must succeed before results are read.
		assertTrue(oParserManager.doParse());

		GlobalTestSuiteResults globalRes = oParserManager.getResults();
		assertEquals(2, globalRes.getNumGroups());
		TestSuiteResults tsResults = globalRes.getGroup(0).get(0);
		assertEquals(3, tsResults.getTotalTCs());
		// Group 0's first result holds three cases, and index 2 is the case written with energy 8.
		assertEquals(8.0, ((TcOutput_cloud) tsResults.getTestCase(2).getTcOutput()).getTotalEnergyCons(), 1e-6);
	}
}
