/*
 * Runs the full relation-checking chain on a four-test-case suite written to a temporary folder.
 * The cloud parser loads it in depth over an id interval, the cloud checker evaluates the
 * relations on the parsed groups, and the heat-map saver writes one row per mutant plus a mean
 * row, which the test reads back. Each stage consumes the previous stage's output, so
 * configuration must precede doParse, and doCheckMRs must precede getStatistics.
 */
package statistics;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.SuiteFiles;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.EMetaLoadMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talraRex.MRCheckerManager;
import talraRex.cloud.MRCheckerManager_cloud;

/** The chain of main.MR_Checker: interval load in depth, relation checks per group and mutant, heat map. */
class MRCheckerChainTest {
	@TempDir
	Path tempDir;

	@Test
	void heatMapHasOneRowPerMutantAndTheirMean() throws Exception {
		String strTrace = tempDir.resolve("userSpec.ini").toString();
		// mutant 0 keeps "less CPU, more time" (MR1 passes); mutant 1 breaks it
		SuiteFiles.writeTc(tempDir, 0, 1, 0, true, SuiteFiles.input(2000, strTrace), SuiteFiles.cloudsimPlusOutput(100.0));
		// Both pairs share the inputs 2000 then 1000 MIPS, with 100.0 at the faster one; only the
		// slower run's output differs, 150.0 for mutant 0 and 80.0 for mutant 1.
		SuiteFiles.writeTc(tempDir, 1, 1, 0, false, SuiteFiles.input(1000, strTrace), SuiteFiles.cloudsimPlusOutput(150.0));
		SuiteFiles.writeTc(tempDir, 2, 1, 1, true, SuiteFiles.input(2000, strTrace), SuiteFiles.cloudsimPlusOutput(100.0));
		SuiteFiles.writeTc(tempDir, 3, 1, 1, false, SuiteFiles.input(1000, strTrace), SuiteFiles.cloudsimPlusOutput(80.0));

		DataParserManager oParserManager = new DataParserManager_cloud();
		oParserManager.initialize();
		oParserManager.setMetaLoadInDepth(true);
		oParserManager.setMetaSourcePath(tempDir.resolve("metaInfo").toString());
		oParserManager.setLoadMode(EMetaLoadMode.eINTERVALMODE);
		// The interval 0 to 10 encloses the four written ids 0 to 3.
		oParserManager.setIntervalInfo(0, 10);
		oParserManager.doConfigure(new GenParamList(), ECloudSimulator.eCLOUDSIMPLUS);
		assertTrue(oParserManager.doParse());
		MRCheckerManager oMRChecker = new MRCheckerManager_cloud();
		assertTrue(oMRChecker.doCheckMRs(oParserManager.getResults()));
		MTStatSaver oSaver = new MTStatSaver_heatmap();
		oSaver.configureSaver(oMRChecker.getStatistics(), 11, 16);
		Path out = tempDir.resolve("results_c1.txt");
		oSaver.saveStatisticsInGroups(out.toString());

		List<String> lines = Files.readAllLines(out);
		String strMutant0[] = lines.get(0).trim().split(" ");
		String strMutant1[] = lines.get(1).trim().split(" ");
		String strMean[] = lines.get(2).trim().split(" ");
		assertEquals(10, strMutant0.length);
		// Mutant 0's only MR1 pair passes and mutant 1's fails, so the first column reads 1.00 and
		// 0.00, and the mean row reads (1.00 + 0.00) / 2 = 0.50.
		assertEquals("1.00", strMutant0[0]);
		assertEquals("0.00", strMutant1[0]);
		assertEquals(10, strMean.length);
		assertEquals("0.50", strMean[0]);
		// The other nine columns are only checked against the mean of the two mutant rows; the
		// 0.011 tolerance absorbs rounding of two-decimal values.
		for (int j = 1; j < 10; j++) {
			float fMean = (Float.parseFloat(strMutant0[j]) + Float.parseFloat(strMutant1[j])) / 2;
			assertEquals(fMean, Float.parseFloat(strMean[j]), 0.011, "MR" + (j + 1));
		}
	}
}
