/*
 * Lists the supported cloud simulators, each tagged with the cloud platform type and a lowercase
 * name string returned through IPlatformInfo. TestCaseParser_cloud switches on these constants to
 * pick the output parser for a run.
 */
package dataParser.cloud;

import dataParser.EPlatformType;
import dataParser.IPlatformInfo;

public enum ECloudSimulator implements IPlatformInfo{
	eSIMGRID(EPlatformType.eCLOUDPLATFORM,"simgrid"),
	eCLOUDSIMSTORAGE(EPlatformType.eCLOUDPLATFORM,"cloudsimstorage"),
	eCLOUDSIMPLUS(EPlatformType.eCLOUDPLATFORM,"cloudsimplus"),
	eDISSECT(EPlatformType.eCLOUDPLATFORM,"dissect"),
	eGREENCLOUD(EPlatformType.eCLOUDPLATFORM,"greencloud"),
	eSIMCAN2CLOUD(EPlatformType.eCLOUDPLATFORM,"simcan2cloud");

	private EPlatformType ePlatformType;
	private String strSpecificPlatform;

	ECloudSimulator(final EPlatformType ePlatformType, final String strSpecificPlatform){
		this.ePlatformType = ePlatformType;
		this.strSpecificPlatform = strSpecificPlatform;
	}
	@Override
	public EPlatformType getPlatformType(){
		return this.ePlatformType;
	}

	@Override
	public String getSpecificPlatform() {
		return this.strSpecificPlatform;
	}

}
