package zenvoVo;

import dataParser.TestCase;
import dataParser.metadata.FollowUpInfo;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import java.util.LinkedList;

import zenvoVo.listBased.FUGeneration_ListBased_cloudsim_reverse;
import zenvoVo.listBased.FUGeneration_ListBased_simGrid_reverse;
import zenvoVo.random.FUGeneration_Random_cloudsim;
import zenvoVo.random.FUGeneration_Random_cloudsim_TestIO;
import zenvoVo.random.FUGeneration_Random_cloudsim_plus;
import zenvoVo.random.FUGeneration_Random_dissect;
import zenvoVo.random.FUGeneration_Random_greenCloud;
import zenvoVo.random.FUGeneration_Random_simGrid;

/** Generates the follow-up test cases of a set of source test cases, applying every enabled rule,
 * and saves them after the existing test cases of the meta folder.
 */
public class FollowUpTcEngine {
	static final int NUM_RELATIONS = 8;
	
	FollowUpGenerator fuGenerator; //!< One generator for the whole run: it numbers the model files it writes
	LinkedList<MRulesModel> rulesList = new LinkedList<MRulesModel>();
	LinkedList<TestCase> followUpList = new LinkedList<TestCase>();
	LinkedList<Integer> relationList = new LinkedList<Integer>(); //!< Relation of each follow-up
	LinkedList<MetaTestCase> parentList = new LinkedList<MetaTestCase>(); //!< Source of each follow-up (null without metas)
	LinkedList<MetaTestCase> metaSourceList = new LinkedList<MetaTestCase>();
	FollowUpSaver saver = new FollowUpSaver();
	String strMetaPath;
	String strInputPath, strOutputPath;
	
	public FollowUpTcEngine(MetamorphicClass eType) {
		int nLastRelation = NUM_RELATIONS;
		switch (eType) {
			case eCLOUD_CLOUDSIM:
				fuGenerator = new FUGeneration_Random_cloudsim();
				break;
			case eCLOUD_CLOUDSIMPLUS:
				fuGenerator = new FUGeneration_Random_cloudsim_plus();
				nLastRelation = 7; // its generator has no relation 8
				break;
			case eCLOUD_CLOUDSIMTESTIO:
				fuGenerator = new FUGeneration_Random_cloudsim_TestIO();
				break;
			case eCLOUD_DISSECT:
				fuGenerator = new FUGeneration_Random_dissect();
				break;
			case eCLOUD_SIMGRID:
				fuGenerator = new FUGeneration_Random_simGrid();
				break;
			case eCLOUD_GREENCLOUD:
				fuGenerator = new FUGeneration_Random_greenCloud();
				break;
			case eCLOUD_CLOUDSIM_REVERSE:
				// The reverse classes are the list-based ones, as for SimGrid
				// (FUGeneration_Random_cloudsim_reverse only keeps a stub of the list-based CPU choice)
				fuGenerator = new FUGeneration_ListBased_cloudsim_reverse();
				break;
			case eCLOUD_SIMGRID_REVERSE:
				fuGenerator = new FUGeneration_ListBased_simGrid_reverse();
				break;
		}
		for (int i = 1; i <= NUM_RELATIONS; i++) {
			rulesList.add(new MRulesModel(i, i <= nLastRelation, null));
		}
	}
	
	/** Generates numTC follow-up test cases of each source for each enabled rule.
	 * 
	 * @return false if the generation failed for a source
	 */
	public boolean generateFollowUpTCs(LinkedList<TestCase> sourceTcList, int numTC) {
		LinkedList<MetaTestCase> noParents = new LinkedList<MetaTestCase>();
		for (int i = 0; i < sourceTcList.size(); i++) {
			noParents.add(null);
		}
		return generate(sourceTcList, noParents, numTC);
	}
	
	/** Generates the follow-up test cases of each source meta test case (with its test case loaded) for each enabled rule;
	 * the sources record them as their follow-up children when saved.
	 */
	public boolean generateFUTreeInDepth(LinkedList<MetaTestCase> metaSourceTcList, int numTcPerRule) {
		LinkedList<TestCase> sourceTcList = new LinkedList<TestCase>();
		metaSourceList = metaSourceTcList;
		for (MetaTestCase metaTC : metaSourceTcList) {
			sourceTcList.add(new TestCase(metaTC.getTcId(), metaTC.getTestCaseInput(), null));
		}
		return generate(sourceTcList, metaSourceTcList, numTcPerRule);
	}
	
	private boolean generate(LinkedList<TestCase> sourceTcList, LinkedList<MetaTestCase> parents, int numTC) {
		boolean bRet = true;
		
		followUpList.clear();
		relationList.clear();
		parentList.clear();
		// Follow-ups are numbered from 0 here, and after the existing test cases when saved
		fuGenerator.setInitialTcCounter(0);
		for (int i = 0; i < sourceTcList.size() && bRet; i++) {
			for (MRulesModel rule : rulesList) {
				if (rule.isEnabled() && bRet) {
					if (fuGenerator.doGenerate(sourceTcList.get(i), rule, numTC)) {
						for (TestCase tc : fuGenerator.getFUList()) {
							followUpList.add(tc);
							relationList.add(rule.getnRelation());
							parentList.add(parents.get(i));
						}
					} else {
						System.out.printf("Error generating the follow-up test cases of TC-%d, relation %d\n", sourceTcList.get(i).getTestId(), rule.getnRelation());
						bRet = false;
					}
				}
			}
		}
		if (bRet) {
			System.out.printf("Follow-up test cases generated: %d\n", followUpList.size());
		}
		return bRet;
	}
	
	public void configPath(String strMetaPath, String strInputPath, String strOutputPath) {
		this.strMetaPath = strMetaPath;
		this.strInputPath = strInputPath;
		this.strOutputPath = strOutputPath;
	}
	
	public void configFilePrefix(String strMetaFormat, String strInputFormat, String strOutputFormat) {
		saver.configure(strMetaPath, strInputPath, strOutputPath, strMetaFormat, strInputFormat, strOutputFormat);
	}
	
	/** Saves the follow-up test cases (meta test case and input), numbered after the test cases of the meta folder.
	 */
	public void saveToDisk() throws Exception {
		MetaParser oParser = new MetaParser();
		int nFirstId = 0;
		
		if (oParser.analyseFolder(strMetaPath)) {
			for (MetaTestCase metaTC : oParser.getTcList()) {
				nFirstId = Math.max(nFirstId, metaTC.getTcId() + 1);
			}
		}
		for (TestCase tc : followUpList) {
			tc.setTcId(nFirstId + tc.getTestId());
		}
		saver.saveFollowUpTC(followUpList);
		System.out.printf("Follow-up test cases saved from TC-%d\n", nFirstId);
	}
	
	/** Saves the follow-up test cases and rewrites the source meta test cases with their follow-up children.
	 */
	public void saveToDiskMetaTC() throws Exception {
		saveToDisk();
		for (int i = 0; i < followUpList.size(); i++) {
			if (parentList.get(i) != null) {
				parentList.get(i).addFollowUpInfo(new FollowUpInfo(relationList.get(i), followUpList.get(i).getTestId()));
			}
		}
		saver.saveMetaFollowUpTC(metaSourceList);
	}
}
