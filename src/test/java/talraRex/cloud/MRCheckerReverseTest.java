package talraRex.cloud;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.SuiteFiles;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import statistics.MRStatistics;

class MRCheckerReverseTest {
	@TempDir
	Path tempDir;

	@Test
	void moreCpuPerformanceMustNotSaveEnergy() throws Exception {
		int nMips[] = {1000, 2000, 3000};
		double dEnergy[] = {10, 12, 5};
		for (int i = 0; i < nMips.length; i++) {
			SuiteFiles.writeTc(tempDir, i, 0, 0, i == 0, SuiteFiles.input(nMips[i], ""), SuiteFiles.cloudsimStorageOutput(dEnergy[i]));
		}
		DataParserManager_cloud oParserManager = new DataParserManager_cloud();
		oParserManager.initialize();
		oParserManager.setMetaSourcePath(tempDir.resolve("metaInfo").toString());
		oParserManager.doConfigure(new GenParamList(), ECloudSimulator.eCLOUDSIMSTORAGE);
		assertTrue(oParserManager.doParse());

		MRStatistics stats = new MRChecker_cloud_reverse().checkRelations(oParserManager.getResults().getGroup(0).get(0));
		// MR1 pairs with less performance first: (1000,2000) passes, (1000,3000) and (2000,3000) fail
		assertEquals(3, stats.getTotalSat(1));
		assertEquals(1, stats.getTotalAlive(1));
		assertEquals(2, stats.getTotalKilled(1));
		assertEquals(0, stats.getTotalSat(5));
	}
}
