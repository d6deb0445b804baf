/*
 * Operations for the cloud simulator platform: initialize creates a fresh parameter list and cloud
 * parser manager and selects the simulator as platform, while configure, doOperation and save
 * return false and change nothing.
 */
package dataParser.metadata.operations;

import auxiliar.GenParamList;

import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;

public class MetaTestCaseOperations_teacloud extends MetaTestCaseOperationsBase 
{
	@Override
	public void initialize()
	{
		// Must run before the base class's loadCollection, which calls oParserManager.
		paramList = new GenParamList();
		oParserManager = new DataParserManager_cloud();
		platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
	}

	@Override
	public boolean configure() 
	{
		return false;
	}

	@Override
	public boolean doOperation(int nOperation) 
	{
		return false;
	}	
	
	@Override
	public boolean save(String strPathOut)
	{
		return false;
	}
}
