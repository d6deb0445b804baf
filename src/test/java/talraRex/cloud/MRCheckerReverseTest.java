/*
 * Tests the reverse and CloudSim Plus cloud checkers on suites written with SuiteFiles, parsed by
 * DataParserManager_cloud and passed in as the first result of group 0. The checks count matched,
 * passing and failing pairs per relation. One run switches the default locale to German and
 * restores it in a finally block.
 */
package talraRex.cloud;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.SuiteFiles;
import dataParser.TestSuiteResults;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;

import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import statistics.MRStatistics;

class MRCheckerReverseTest {
	@TempDir
	Path tempDir;

	/**
	 * Asserts that parsing base/metaInfo succeeds, so a broken suite fails here rather than later
	 * inside a checker.
	 */
	TestSuiteResults load(Path base, ECloudSimulator eSimulator) {
		DataParserManager_cloud oParserManager = new DataParserManager_cloud();
		oParserManager.initialize();
		oParserManager.setMetaSourcePath(base.resolve("metaInfo").toString());
		oParserManager.doConfigure(new GenParamList(), eSimulator);
		assertTrue(oParserManager.doParse());
		return oParserManager.getResults().getGroup(0).get(0);
	}

	@Test
	void moreCpuPerformanceMustNotSaveEnergy() throws Exception {
		int nMips[] = {1000, 2000, 3000};
		// Energy rises from 10 to 12 between 1000 and 2000 MIPS, then drops to 5 at 3000, so both
		// pairs that include 3000 MIPS save energy.
		double dEnergy[] = {10, 12, 5};
		for (int i = 0; i < nMips.length; i++) {
			SuiteFiles.writeTc(tempDir, i, 0, 0, i == 0, SuiteFiles.input(nMips[i], ""), SuiteFiles.cloudsimStorageOutput(dEnergy[i]));
		}
		MRStatistics stats;
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as decimal separator; the finally block restores the
		// previous default even if the check throws, so later tests keep theirs.
		Locale.setDefault(Locale.GERMANY);
		try {
			stats = new MRChecker_cloud_reverse().checkRelations(load(tempDir, ECloudSimulator.eCLOUDSIMSTORAGE));
		} finally {
			Locale.setDefault(locale);
		}
		// MR1 pairs with less performance first: (1000,2000) passes, (1000,3000) and (2000,3000) fail
		assertEquals(3, stats.getTotalSat(1));
		assertEquals(1, stats.getTotalAlive(1));
		assertEquals(2, stats.getTotalKilled(1));
		assertEquals(0, stats.getTotalSat(5));
		// MR3 ratios are read back whatever the locale's decimal separator
		assertTrue(stats.getTotalSat(3) > 0);
		assertEquals(0, stats.getTotalInconclusive(3));
	}

	@Test
	void relationsPairOnlyInputsThatDifferInTheirOwnField() throws Exception {
		// RAM bandwidth and CPU both differ: no relation 6 pair
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(1000, "") + "host.ramspeed = 1600\n", SuiteFiles.cloudsimStorageOutput(10));
		SuiteFiles.writeTc(tempDir, 1, 0, 0, false, SuiteFiles.input(2000, "") + "host.ramspeed = 3200\n", SuiteFiles.cloudsimStorageOutput(12));
		assertEquals(0, new MRChecker_cloud_reverse().checkRelations(load(tempDir, ECloudSimulator.eCLOUDSIMSTORAGE)).getTotalSat(6));

		// CloudSim Plus: every source is checked; more cores serving fewer users fails relation 3
		Path plus = tempDir.resolve("plus");
		for (int i = 0; i < 12; i++) {
			String strOutput = SuiteFiles.cloudsimPlusOutput(100.0);
			// All twelve are sources and only test case 11 has 8 cores and 2 of 3 users, so each
			// of the other 11 pairs with it on relation 3 and fails, giving 11 matches and 11
			// kills.
			SuiteFiles.writeTc(plus, i, 0, 0, true, SuiteFiles.input(2000, "").replace("host.pes = 4", i == 11 ? "host.pes = 8" : "host.pes = 4"),
					i == 11 ? strOutput.replace("users: 3/3", "users: 2/3") : strOutput);
		}
		MRStatistics stats = new MRChecker_cloud_cloudsimplus().checkRelations(load(plus, ECloudSimulator.eCLOUDSIMPLUS));
		assertEquals(11, stats.getTotalSat(3));
		assertEquals(11, stats.getTotalKilled(3));
	}
}
