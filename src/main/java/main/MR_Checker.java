/*
 * Runs a fixed metamorphic-relation check over cloudsimplus results and saves the statistics for a
 * heat map. A cloud parser manager is configured step by step, then loads the test cases from
 * strPathIn, and its results go to the cloud MR checker. The saver writes grouped statistics to
 * strPathOut only when both parsing and checking report success.
 */
package main;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.EMetaLoadMode;

import talraRex.MRCheckerManager;
import talraRex.cloud.MRCheckerManager_cloud;

import statistics.GlobalMRStatistics;
import statistics.MTStatSaver;
import statistics.MTStatSaver_heatmap;

public class MR_Checker {	
	
	public static void main(String args[]) {
		DataParserManager oParserManager = new DataParserManager_cloud();
		MRCheckerManager oMRChecker = new MRCheckerManager_cloud();
		GenParamList genList = new GenParamList();
		MTStatSaver oSaver = new MTStatSaver_heatmap();
		
		String strPathIn = "/localSpace/teacloud/major_rev/cloud1/metaInfo";
		String strPathOut = "/localSpace/teacloud/major_rev/graphs/results_c1.txt";
		
		// Both counts are passed unchanged to the saver together with the gathered statistics.
		int nNumRelations = 11;
		int nMutants = 16;
		
		IPlatformInfo platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
		
		oParserManager.initialize();
		oParserManager.setMetaLoadInDepth(true);
		oParserManager.setMetaSourcePath(strPathIn);
		// The predicate is true only for group ids 3, 4 and 5.
		oParserManager.setMetaFilter(false, (mTc) -> mTc.getGroupId() == 3 || mTc.getGroupId() == 4 || mTc.getGroupId() == 5);
		oParserManager.setLoadMode(EMetaLoadMode.eINTERVALMODE);
		oParserManager.setIntervalInfo(0, 27500);
		oParserManager.setPlatformType(platformInfo);		
		oParserManager.doConfigure(genList, platformInfo);
		if (oParserManager.doParse()) {
			GlobalTestSuiteResults globalRes = oParserManager.getResults();		
			if (oMRChecker.doCheckMRs(globalRes)) {				
				GlobalMRStatistics globalStats = oMRChecker.getStatistics();
				oSaver.configureSaver(globalStats, nNumRelations, nMutants);
				oSaver.saveStatisticsInGroups(strPathOut);
			}
		}
	}
}
