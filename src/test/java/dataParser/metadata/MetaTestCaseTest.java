/*
 * Checks meta test cases and their collections: text written by ToString reads back through
 * MetaParser to the same text, follow-up child info becomes a list of child ids and can be
 * cleared, a collection merged with eAPPEND_AT_END renumbers the added case after the last id, and
 * dup copies the parsed input attached through a TestCase. Files are written into a temporary
 * folder, read back with MetaParser and compared as text.
 */
package dataParser.metadata;

import static org.junit.jupiter.api.Assertions.*;

import dataParser.SuiteFiles;
import dataParser.TestCase;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.input.TcInput_cloud;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetaTestCaseTest {
	@TempDir
	Path tempDir;

	@Test
	void writtenMetaReadsBackWithItsChildren() throws Exception {
		MetaTestCase metaTC = new MetaTestCase(tempDir.resolve("tc_00007.mtc").toString());
		metaTC.setTcId(7);
		metaTC.setGroupId(3);
		metaTC.setMutantId(-1);
		metaTC.setTcInput("/a/TcInput/input_00007.tc");
		metaTC.setTcOutput("/a/TcOutput/output_00007.tc");
		metaTC.setExecCommand("run.sh 7");
		metaTC.setIsSourceTC(true);
		// Two entries whose parts after the colon, 15 and 16, are expected back as the child ids.
		metaTC.setFollowUpInfo("1:15,5:16");
		Files.writeString(Path.of(metaTC.getFilePath()), metaTC.ToString());
		// A second meta file with an empty Id: analyseFolder still returns true, but the case is
		// left out of the list.
		Files.writeString(tempDir.resolve("tc_00008.mtc"), "Id: \nGroupId: 0\n");

		MetaParser oParser = new MetaParser();
		assertTrue(oParser.analyseFolder(tempDir.toString()));
		List<MetaTestCase> metaList = oParser.getTcList();
		assertEquals(1, metaList.size());
		MetaTestCase metaRead = metaList.get(0);
		assertEquals(metaTC.ToString(), metaRead.ToString());
		assertEquals(List.of(15, 16), metaRead.getAllFollowUpChilds());
		assertTrue(metaRead.isSourceTC());

		// Both clearing the child info and setting "0" must leave no children, and "0" is written
		// back as followUpChilds: 0.
		metaRead.deleteChildInfo();
		assertFalse(metaRead.hasChilds());
		metaRead.setFollowUpInfo("0");
		assertFalse(metaRead.hasChilds());
		assertTrue(metaRead.ToString().endsWith("followUpChilds: 0"));
	}

	@Test
	void appendedCollectionsFollowTheLastId() {
		LinkedList<MetaTestCase> metaList = new LinkedList<MetaTestCase>();
		for (int i = 0; i < 2; i++) {
			MetaTestCase metaTC = new MetaTestCase(tempDir.resolve("tc_" + i + ".mtc").toString());
			metaTC.setTcId(i);
			metaList.add(metaTC);
		}
		MetaTestCaseCollection empty = new MetaTestCaseCollection(new LinkedList<MetaTestCase>());
		// Merged into an empty collection, the case keeps id 0.
		empty.mergeCollectionWithoutCompact(new MetaTestCaseCollection(new LinkedList<MetaTestCase>(metaList.subList(0, 1))), ECollectionSort.eAPPEND_AT_END);
		assertEquals(0, empty.getMetaList().getFirst().getTcId());
		MetaTestCaseCollection collection = new MetaTestCaseCollection(new LinkedList<MetaTestCase>(metaList.subList(1, 2)));
		// The collection already holds id 1, so the appended case with id 0 is renumbered to 2,
		// one past the last id.
		collection.mergeCollectionWithoutCompact(new MetaTestCaseCollection(new LinkedList<MetaTestCase>(metaList.subList(0, 1))), ECollectionSort.eAPPEND_AT_END);
		assertEquals(2, collection.getMetaList().getLast().getTcId());
	}

	@Test
	void dupCopiesTheAttachedInput() throws Exception {
		// One source case with an empty output; only its input is parsed below.
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(2000, "/tmp/u1.ini"), "");
		MetaParser oParser = new MetaParser();
		oParser.analyseFolder(tempDir.resolve("metaInfo").toString());
		MetaTestCase metaTC = oParser.getTcList().get(0);
		// as main.Executor_MT does: the input named by the meta test case is parsed
		TcInput_cloud tcInput = (TcInput_cloud) new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE).doParseInput(metaTC.getTcInput());
		assertEquals("mix_vm", tcInput.getWorkloadName());
		// The TestCase carries id 0 and no output, only the parsed input.
		metaTC.setTestCase(new TestCase(0, tcInput, null));

		// Changing the copy's user trace must leave the source's input untouched, while both meta
		// cases still write the same text.
		MetaTestCase metaDup = metaTC.dup();
		((TcInput_cloud) metaDup.getTestCaseInput()).setUserTrace("/tmp/u2.ini");
		assertEquals("/tmp/u1.ini", ((TcInput_cloud) metaTC.getTestCaseInput()).getUserTrace());
		assertEquals(metaTC.ToString(), metaDup.ToString());
	}
}
