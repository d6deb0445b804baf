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
		assertTrue(lines.get(0).endsWith(" \\\\ \\hline "), lines.get(0));
	}
}
