/*
 * Checks the savers that write meta test cases back to disk: MetaTcCopyAndSaver copying cases into
 * a suite folder with or without their input and output files, and FollowUpSaver rewriting meta
 * files in place. Each test builds a suite with SuiteFiles, loads it with MetaParser or with the
 * loaders the main programs use, saves it, then reads the saved folder back and checks ids, paths,
 * group ids and energies.
 */
package dataParser.metadata;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.GenParamList;

import dataParser.SuiteFiles;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;

import main.Z_TestCase_EA_Extraction;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zenvoVo.FollowUpSaver;

class SaversTest {
	@TempDir
	Path tempDir;

	/**
	 * The result of analyseFolder is ignored, so a missing folder shows up later as a failed count
	 * or index, not here.
	 */
	LinkedList<MetaTestCase> readMetas(Path folder) {
		MetaParser oParser = new MetaParser();
		oParser.analyseFolder(folder.toString());
		return oParser.getTcList();
	}

	@Test
	void bestIndividualsOfEachRunMakeANewSuite() throws Exception {
		for (int nRun = 0; nRun < 2; nRun++) {
			Path run = tempDir.resolve("runs/" + nRun);
			for (int i = 0; i < 4; i++) {
				// Case 0 of each run is the source; the output energy is 10*nRun + i + 2, giving 2
				// to 5 in run 0 and 12 to 15 in run 1, and the mips differ so no two inputs are
				// equal.
				SuiteFiles.writeTc(run, i, 0, 0, i == 0, SuiteFiles.input(1000 + 10 * nRun + i, ""), SuiteFiles.cloudsimStorageOutput(10 * nRun + i + 2));
			}
			// Iteration 0 lists cases 1 and 2, iteration 1 lists cases 3 and 2.
			Files.writeString(run.resolve("iterationlist.txt"), "0 - [ 1  2  ]\n1 - [ 3  2  ]\n");
		}
		MetaTestCaseCollection collection = new MetaTestCaseCollection(Z_TestCase_EA_Extraction.loadMetaTCsFromFolderRecursive(tempDir.resolve("runs/0").toString(), 2));
		collection.compactCollection();
		// The second run is merged after the first has been compacted, so the saved suite is
		// expected to hold six cases.
		collection.mergeCollection(new MetaTestCaseCollection(Z_TestCase_EA_Extraction.loadMetaTCsFromFolderRecursive(tempDir.resolve("runs/1").toString(), 2)), true);
		MetaTcCopyAndSaver saver = new MetaTcCopyAndSaver();
		saver.configure(tempDir.resolve("out").toString());
		saver.saveMetaTCList(collection.getMetaList());

		LinkedList<MetaTestCase> metaList = readMetas(tempDir.resolve("out/metaInfo"));
		assertEquals(6, metaList.size());
		TestCaseParser_cloud parser = new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE);
		double dEnergy = 0;
		for (int i = 0; i < 6; i++) {
			MetaTestCase metaTC = metaList.get(i);
			// The saver renumbers the cases 0 to 5 in list order and points each meta file at its
			// copy under out/TcInput.
			assertEquals(i, metaTC.getTcId());
			assertEquals(tempDir.resolve(String.format("out/TcInput/input_%05d.tc", i)).toString(), metaTC.getTcInput());
			assertNotNull(parser.doParseInput(metaTC.getTcInput()));
			// Every saved output must parse, or the cast chain fails on a null result.
			dEnergy += ((TcOutput_cloud) parser.doParseOutput(metaTC.getTcOutput())).getTotalEnergyCons();
		}
		// sources 0 and 0', best two (2, 3) of each run: (2+4+5)*1 + (12+14+15)
		assertEquals(52.0, dEnergy, 1e-6);
	}

	@Test
	void fixedOutputKeepsOutputSrcAndCopiesNoOutput() throws Exception {
		SuiteFiles.writeTc(tempDir.resolve("src"), 0, 0, 0, true, SuiteFiles.input(1000, ""), SuiteFiles.cloudsimStorageOutput(3));
		LinkedList<MetaTestCase> metaList = readMetas(tempDir.resolve("src/metaInfo"));
		// Kept to show that the saved meta file still points at the source output.
		String strOutputSrc = metaList.get(0).getTcOutput();
		// a bare input name is looked for in TcInput beside the meta folder
		metaList.get(0).setTcInput("input_00000.tc");
		MetaTcCopyAndSaver saver = new MetaTcCopyAndSaver();
		// With a fixed output the saved meta keeps the old OutputSrc and no output file is copied,
		// while the input is still copied.
		saver.setFixedOutput(true);
		saver.configure(tempDir.resolve("out").toString());
		saver.saveMetaTCList(metaList);

		MetaTestCase metaSaved = readMetas(tempDir.resolve("out/metaInfo")).get(0);
		assertEquals(strOutputSrc, metaSaved.getTcOutput());
		assertTrue(Files.exists(tempDir.resolve("out/TcInput/input_00000.tc")));
		// list() must not return null, so the saver is expected to create TcOutput even when
		// nothing is copied into it.
		assertEquals(0, tempDir.resolve("out/TcOutput").toFile().list().length);
	}

	@Test
	void groupsBySchedulerPairAreSavedInPlace() throws Exception {
		// Each pair is a cloud scheduler and a VM scheduler.
		String strSchedulers[][] = {{"firstfit", "timeshared"}, {"simple", "timeshared"}, {"bestfit", "spaceshared"}, {"simple", "timesharedoversub"}};
		for (int i = 0; i < strSchedulers.length; i++) {
			// The first replace changes the cloud.scheduler value; the second matches the whole VM
			// key so that only that line changes.
			String strInput = SuiteFiles.input(1000, "").replace("firstfit", strSchedulers[i][0]).replace("vm.scheduler = timeshared", "vm.scheduler = " + strSchedulers[i][1]);
			SuiteFiles.writeTc(tempDir, i, 0, 0, true, strInput, SuiteFiles.cloudsimPlusOutput(10));
		}
		// the steps of main.Z_TestSuite_operations, operation 6
		DataParserManager_cloud oParserManager = new DataParserManager_cloud();
		oParserManager.initialize();
		oParserManager.setMetaLoadInDepth(true);
		oParserManager.setMetaInputFilter(true);
		oParserManager.doConfigure(new GenParamList(), ECloudSimulator.eCLOUDSIMPLUS);
		// With the input filter on, each case lands in one of at least eight lists; the expected
		// groups 1, 2, 3 and 8 place the four scheduler pairs in lists 0, 1, 2 and 7.
		LinkedList<LinkedList<MetaTestCase>> metaLists = oParserManager.loadMetaTestCasesMulti(tempDir.resolve("metaInfo").toString());
		MetaTestCaseCollection collection = new MetaTestCaseCollection(metaLists.get(0));
		collection.performChanges(eMetaElements.eMETA, "GroupId", "1");
		// List i gets group i + 1, so list 7 becomes group 8.
		for (int i = 1; i < 8; i++) {
			MetaTestCaseCollection collectionIndex = new MetaTestCaseCollection(metaLists.get(i));
			collectionIndex.performChanges(eMetaElements.eMETA, "GroupId", String.format("%d", i + 1));
			// eNO_CHANGES keeps the ids, which the check below uses as array indexes.
			collection.mergeCollectionWithoutCompact(collectionIndex, ECollectionSort.eNO_CHANGES);
		}
		MetaTcCopyAndSaver saver = new MetaTcCopyAndSaver();
		saver.saveInput(false);
		saver.saveOutput(false);
		saver.setFixedOutput(true);
		// With input and output saving off and the base as the target, the meta files are
		// rewritten in place and still point at the existing inputs.
		saver.configure(tempDir.toString());
		saver.saveMetaTCList(collection.getMetaList());

		LinkedList<MetaTestCase> metaList = readMetas(tempDir.resolve("metaInfo"));
		int nGroups[] = new int[4];
		for (MetaTestCase metaTC : metaList) {
			// Ids 0 to 3 index the four slots.
			nGroups[metaTC.getTcId()] = metaTC.getGroupId();
			assertEquals(tempDir.resolve(String.format("TcInput/input_%05d.tc", metaTC.getTcId())).toString(), metaTC.getTcInput());
		}
		assertArrayEquals(new int[] {1, 2, 3, 8}, nGroups);
	}

	@Test
	void maintenanceRemovesOnlyTheSourcesChildren() throws Exception {
		SuiteFiles.writeTc(tempDir, 0, 2, 1, true, SuiteFiles.input(1000, ""), "");
		SuiteFiles.writeTc(tempDir, 1, 2, 1, false, SuiteFiles.input(1000, ""), "");
		Path source = tempDir.resolve("metaInfo/tc_00000.mtc");
		// The source meta now lists the case with id 1 as its child.
		Files.writeString(source, Files.readString(source).replace("followUpChilds: 0", "followUpChilds: 1:1"));
		// The follow-up's meta text is kept to show later that its file was not rewritten
		// differently.
		String strFollowUp = Files.readString(tempDir.resolve("metaInfo/tc_00001.mtc"));

		LinkedList<MetaTestCase> metaList = readMetas(tempDir.resolve("metaInfo"));
		metaList.get(0).deleteChildInfo();
		// Rewrites the meta files of the given list; the source must lose its children but keep
		// group 2 and its source flag.
		new FollowUpSaver().saveMetaFollowUpTC(metaList);

		LinkedList<MetaTestCase> metaRead = readMetas(tempDir.resolve("metaInfo"));
		assertFalse(metaRead.get(0).hasChilds());
		assertEquals(2, metaRead.get(0).getGroupId());
		assertTrue(metaRead.get(0).isSourceTC());
		assertEquals(strFollowUp, Files.readString(tempDir.resolve("metaInfo/tc_00001.mtc")));
	}
}
