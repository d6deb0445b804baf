/*
 * Checks the LaTeX statistics saver: hand-built MRStatistics are registered in a
 * GlobalMRStatistics with addTS, the saver is configured with them, and the written table is read
 * back as text, once through saveStatisticsInGroups and once through saveStatistics with its mean
 * row.
 */
package statistics;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MTStatSaverLatexTest {
	@TempDir
	Path tempDir;

	@Test
	void statisticsAreWrittenAsLatexRows() throws Exception {
		// Relation 1 gets one passing match and relation 2 one failing match, which the expected
		// row renders as 100.00 and 0.00.
		MRStatistics stats = new MRStatistics(11);
		stats.incrementSat(1);
		stats.incrementPass(1);
		stats.incrementSat(2);
		stats.incrementFail(2);
		GlobalMRStatistics globalStats = new GlobalMRStatistics();
		globalStats.addTS(0, 0, stats);
		MTStatSaver oSaver = new MTStatSaver_latex();
		oSaver.configureSaver(globalStats, 11, 1);
		Path out = tempDir.resolve("table.tex");
		oSaver.saveStatisticsInGroups(out.toString());

		List<String> lines = Files.readAllLines(out);
		assertTrue(lines.get(0).startsWith("$0$ &100.00 &0.00 &"), lines.get(0));
		// In the Java literal this is a LaTeX line break followed by \hline.
		assertTrue(lines.get(0).endsWith(" \\\\ \\hline "), lines.get(0));
	}

	@Test
	void everyConfiguredMutantIsSavedWithTheirMean() throws Exception {
		GlobalMRStatistics globalStats = new GlobalMRStatistics();
		for (int nMutant = 0; nMutant < 2; nMutant++) {
			MRStatistics stats = new MRStatistics(11);
			stats.incrementSat(1);
			// Both mutants match relation 1 once and only mutant 0 passes, so the table should
			// hold 0.0 on the failing mutant's row and 0.5 in the mean row.
			if (nMutant == 0)
				stats.incrementPass(1);
			else
				stats.incrementFail(1);
			globalStats.addTS(0, nMutant, stats);
		}
		MTStatSaver oSaver = new MTStatSaver_latex();
		oSaver.configureSaver(globalStats, 11, 2);
		Path out = tempDir.resolve("table.tex");
		oSaver.saveStatistics(out.toString());

		String strTable = Files.readString(out);
		assertTrue(strTable.contains("$M_{1}^0$ &0.0 &"), strTable);
		assertTrue(strTable.contains("  & 0.5 &"), strTable);
	}
}
