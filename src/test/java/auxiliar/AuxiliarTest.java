/*
 * Exercises the auxiliar helpers against a JUnit temporary directory. It checks recursive file
 * search by name pattern, rewriting the iteration list file, and section-based key lookup in an
 * INI file.
 */
package auxiliar;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuxiliarTest {
	@TempDir
	Path tempDir;

	@Test
	void exploreDirectoryMatchesRecursivelyByNameOrReturnsNull() throws IOException {
		Files.createDirectories(tempDir.resolve("run/metaInfo"));
		Files.createDirectories(tempDir.resolve("run/TcInput"));
		Files.writeString(tempDir.resolve("run/metaInfo/tc_00001.mtc"), "");
		Files.writeString(tempDir.resolve("run/metaInfo/tc_00000.mtc"), "");
		Files.writeString(tempDir.resolve("run/TcInput/input_00001.tc"), "");
		Files.writeString(tempDir.resolve("run/TcInput/input_00011.tc"), "");

		// Files.walk descends into both subfolders, and the glob is matched against the file name
		// only.
		List<File> mtcList = FileCreator.exploreDirectory(tempDir.toString(), "*.mtc");
		assertEquals(2, mtcList.size());
		// The results are sorted by path, so tc_00000 comes before tc_00001 even though it was
		// written second.
		assertEquals("tc_00000.mtc", mtcList.get(0).getName());
		List<File> inputList = FileCreator.exploreDirectory(tempDir.toString(), "input_00001.tc");
		assertEquals(1, inputList.size());
		// The match lies two levels below tempDir, in run/TcInput, which shows that the search is
		// recursive.
		assertEquals(tempDir.resolve("run").toFile(), inputList.get(0).getParentFile().getParentFile());
		// A search with no match returns null rather than an empty list.
		assertNull(FileCreator.exploreDirectory(tempDir.toString(), "iterationlist.txt"));
		// For a missing folder, Files.walk throws IOException, which also yields null.
		assertNull(FileCreator.exploreDirectory(tempDir.resolve("missing").toString(), "*.mtc"));
	}

	@Test
	void iterationListIsSavedWholeEachTime() throws IOException {
		Iterations iterations = new Iterations();
		iterations.createNewIteration(0, new java.util.LinkedList<Integer>(List.of(1, 2)));
		iterations.saveIterationList(tempDir.toString());
		iterations.createNewIteration(1, new java.util.LinkedList<Integer>(List.of(3)));
		iterations.saveIterationList(tempDir.toString());
		// After two saves, the file holds both iterations once each, so every save writes the
		// whole list rather than appending to it.
		assertEquals(List.of("0 - [ 1  2  ]", "1 - [ 3  ]"), Files.readAllLines(tempDir.resolve("iterationlist.txt")));
	}

	@Test
	void iniFileReadsKeysBySectionWithDefault() throws IOException {
		Path ini = tempDir.resolve("a.ini");
		// The key before any section, the line starting with ';' and the same key under [other]
		// must not leak into [default].
		Files.writeString(ini, "key = outside\n[other]\nvmList = 0\n[default]\n; comment\nvmList = 1 VM 0.1 1 1.0 2 1\n");
		IniFile iniFile = new IniFile(ini.toString());
		assertEquals("1 VM 0.1 1 1.0 2 1", iniFile.getString("default", "vmList", "none"));
		assertEquals("0", iniFile.getString("other", "vmList", "none"));
		assertEquals("none", iniFile.getString("default", "appList", "none"));
		// A missing file makes the constructor throw IOException instead of returning an empty INI
		// file.
		assertThrows(IOException.class, () -> new IniFile(tempDir.resolve("missing.ini").toString()));
	}
}
