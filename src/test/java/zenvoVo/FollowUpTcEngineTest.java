/*
 * Exercises FollowUpTcEngine on source test cases written with SuiteFiles. Their meta records are
 * read back with MetaParser and their inputs parsed into TcInput_cloud. Follow-ups are then
 * generated for a MetamorphicClass and either checked in memory or saved and re-read from the same
 * temporary folder. Saving needs generation first, then the folders and name patterns from save(),
 * before saveToDisk or saveToDiskMetaTC. Two tests reset the changed fields and compare ToString
 * output with the source's, so any other changed field shows up.
 */
package zenvoVo;

import static org.junit.jupiter.api.Assertions.*;

import dataParser.SuiteFiles;
import dataParser.TestCase;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FollowUpTcEngineTest {
	static final String XML = "<?xml version='1.0'?>\n<platform version=\"4.1\">\n<zone id=\"AS0\" routing=\"Full\">\n"
			+ "<cluster id=\"c0\" prefix=\"node-\" suffix=\".cloud\" radical=\"0-9\" speed=\"2Gf\" core=\"4\" bw=\"125MBps\" lat=\"50us\" bb_bw=\"2250MBps\" bb_lat=\"500us\"/>\n"
			+ "</zone>\n</platform>\n";

	@TempDir
	Path tempDir;

	/**
	 * Rescans metaInfo on every call, so after a save it also returns the records the engine
	 * wrote.
	 */
	LinkedList<MetaTestCase> readMetas() {
		MetaParser oParser = new MetaParser();
		oParser.analyseFolder(tempDir.resolve("metaInfo").toString());
		return oParser.getTcList();
	}

	TcInput_cloud parseInput(String strPath) {
		// Every input is parsed with the CloudSim Storage parser, whatever metamorphic class the
		// test uses.
		return (TcInput_cloud) new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE).doParseInput(strPath);
	}

	void save(FollowUpTcEngine engine) {
		engine.configPath(tempDir.resolve("metaInfo").toString(), tempDir.resolve("TcInput").toString(), tempDir.resolve("TcOutput").toString());
		// Ids are zero-padded to five digits, so follow-up 4's output becomes output_00004.tc, as
		// asserted below.
		engine.configFilePrefix("tc_%05d.mtc", "input_%05d.tc", "output_%05d.tc");
	}

	@Test
	void followUpsAreSavedAfterTheExistingTestCases() throws Exception {
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(2000, "/tmp/u.ini"), "");
		SuiteFiles.writeTc(tempDir, 1, 0, 0, false, SuiteFiles.input(1500, "/tmp/u.ini"), "");
		TcInput_cloud tcSource = parseInput(readMetas().get(0).getTcInput());
		LinkedList<TestCase> sourceList = new LinkedList<TestCase>();
		sourceList.add(new TestCase(0, tcSource, null));

		FollowUpTcEngine engine = new FollowUpTcEngine(MetamorphicClass.eCLOUD_CLOUDSIM);
		assertTrue(engine.generateFollowUpTCs(sourceList, 2));
		save(engine);
		engine.saveToDisk();

		LinkedList<MetaTestCase> metaList = readMetas();
		// Two written test cases plus 2 follow-ups for each of 8 relations give 18 records;
		// numbering continues after the existing ids, so the first follow-up is id 2.
		assertEquals(2 + 8 * 2, metaList.size());
		assertEquals(2, metaList.get(2).getTcId());
		// relation 2 (ids 4 and 5) only decreases the number of hosts
		TcInput_cloud tcFollowUp = parseInput(metaList.get(4).getTcInput());
		assertTrue(tcFollowUp.getHostQuantity() < tcSource.getHostQuantity());
		// With the host count restored, equal ToString output shows that relation 2 changed no
		// other field.
		tcFollowUp.setHostQuantity(tcSource.getHostQuantity());
		assertEquals(tcSource.ToString(), tcFollowUp.ToString());
		assertEquals(tempDir.resolve("TcOutput/output_00004.tc").toString(), metaList.get(4).getTcOutput());
	}

	@Test
	void cloudsimPlusFollowUpsChangeTheFieldOfRelations1To7() throws Exception {
		// 1000 cores in the source let follow-ups that lower or raise the core count be told
		// apart.
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(2000, "/tmp/u.ini").replace("host.pes = 4", "host.pes = 1000"), "");
		TcInput_cloud tcSource = parseInput(readMetas().get(0).getTcInput());
		LinkedList<TestCase> sourceList = new LinkedList<TestCase>();
		sourceList.add(new TestCase(0, tcSource, null));

		FollowUpTcEngine engine = new FollowUpTcEngine(MetamorphicClass.eCLOUD_CLOUDSIMPLUS);
		assertTrue(engine.generateFollowUpTCs(sourceList, 2));
		assertEquals(7 * 2, engine.followUpList.size());
		for (int i = 0; i < engine.followUpList.size(); i++) {
			TcInput_cloud tcFollowUp = (TcInput_cloud) engine.followUpList.get(i).getTcInput();
			int nRelation = engine.relationList.get(i);
			// Relations 1 and 3 lower MIPS, 2 lowers switches below 3, 4 sets bandwidth 100000
			// with fewer cores, and 5 to 7 add cores; resetting to the source's 2000, 3, 10000 and
			// 1000 must then give back the source.
			assertEquals(nRelation == 1 || nRelation == 3, tcFollowUp.getHostMips() < 2000, "relation " + nRelation);
			assertEquals(nRelation == 2, tcFollowUp.getNetSwitches() < 3, "relation " + nRelation);
			assertEquals(nRelation == 4, tcFollowUp.getNetBandwidth() == 100000 && tcFollowUp.getHostPes() < 1000, "relation " + nRelation);
			assertEquals(nRelation >= 5, tcFollowUp.getHostPes() > 1000, "relation " + nRelation);
			tcFollowUp.setHostMips(2000);
			tcFollowUp.setNetSwitches(3);
			tcFollowUp.setNetBandwidth(10000);
			tcFollowUp.setHostPes(1000);
			assertEquals(tcSource.ToString(), tcFollowUp.ToString());
		}
	}

	@Test
	void sourcesRecordTheirChildrenInDepth() throws Exception {
		Path model = tempDir.resolve("cloud_src.xml");
		Files.writeString(model, XML);
		// The input names the written XML platform as its cloud model.
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(2000, "") + "cloud.model = " + model + "\n", "");
		MetaTestCase metaSource = readMetas().get(0);
		// The parsed test case is attached to the meta record before in-depth generation.
		metaSource.setTestCase(new TestCase(0, parseInput(metaSource.getTcInput()), null));
		LinkedList<MetaTestCase> metaSourceList = new LinkedList<MetaTestCase>();
		metaSourceList.add(metaSource);

		FollowUpTcEngine engine = new FollowUpTcEngine(MetamorphicClass.eCLOUD_SIMGRID_REVERSE);
		assertTrue(engine.generateFUTreeInDepth(metaSourceList, 15));
		save(engine);
		engine.saveToDiskMetaTC();

		LinkedList<MetaTestCase> metaList = readMetas();
		LinkedList<Integer> childList = metaList.get(0).getAllFollowUpChilds();
		// Every other saved record is a descendant of the source, and none of them is a source
		// itself.
		assertEquals(metaList.size() - 1, childList.size());
		assertTrue(metaList.get(0).ToString().contains("followUpChilds: 5:1,5:2,"));
		long lBestNet = 0;
		HashSet<String> inputSet = new HashSet<String>();
		for (int nChild : childList) {
			assertFalse(metaList.get(nChild).isSourceTC());
			TcInput_cloud tcChild = parseInput(metaList.get(nChild).getTcInput());
			lBestNet = Math.max(lBestNet, tcChild.getNetBandwidth());
			// each follow-up is stored once, with a network faster than the source's
			assertTrue(tcChild.getNetBandwidth() > 10000);
			assertTrue(inputSet.add(tcChild.ToString()));
		}
		// The source bandwidth is 10000, and the fastest child reaches exactly 100000.
		assertEquals(100000, lBestNet);
	}

	@Test
	void cloudsimListBasedFollowUpsAreFasterThanTheSource() throws Exception {
		// The source bandwidth is raised to 2000000, so relation 5 follow-ups must exceed that
		// value.
		SuiteFiles.writeTc(tempDir, 0, 0, 0, true, SuiteFiles.input(2000, "").replace("net.bandwidth = 10000", "net.bandwidth = 2000000"), "");
		LinkedList<TestCase> sourceList = new LinkedList<TestCase>();
		sourceList.add(new TestCase(0, parseInput(readMetas().get(0).getTcInput()), null));

		FollowUpTcEngine engine = new FollowUpTcEngine(MetamorphicClass.eCLOUD_CLOUDSIM_REVERSE);
		assertTrue(engine.generateFollowUpTCs(sourceList, 15));
		int nNetFollowUps = 0;
		for (int i = 0; i < engine.followUpList.size(); i++) {
			if (engine.relationList.get(i) == 5) {
				nNetFollowUps++;
				assertTrue(((TcInput_cloud) engine.followUpList.get(i).getTcInput()).getNetBandwidth() > 2000000);
			}
		}
		// Relation 5 yields exactly five follow-ups here.
		assertEquals(5, nNetFollowUps);
	}

	@Test
	void everyMetamorphicClassHasItsOwnGenerator() {
		HashSet<Class<?>> generatorSet = new HashSet<Class<?>>();
		for (MetamorphicClass eType : MetamorphicClass.values()) {
			// fuGenerator is read directly; equal sizes mean no two classes share a generator
			// class.
			generatorSet.add(new FollowUpTcEngine(eType).fuGenerator.getClass());
		}
		assertEquals(MetamorphicClass.values().length, generatorSet.size());
	}
}
