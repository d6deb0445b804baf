/*
 * A route between two endpoints whose gateways are both set to empty strings. Its links are kept
 * in a separate cloudLinkList rather than the inherited list.
 */
package entities.cloud;

import java.util.LinkedList;

public class CloudRoute extends CloudZoneRoute {

	String strZoneId;
	LinkedList< CloudLink > cloudLinkList;

	public CloudRoute(String strSource, String strDst) {
		super(strSource, strDst, "", "");
		
		this.cloudLinkList = new LinkedList< CloudLink >( );
		
	}

	/**
	 * Because of this override, links added here never reach the inherited netConnIdList, so
	 * getNetConnIdList stays empty unless it is set directly.
	 */
	@Override
	public void addLink( CloudLink cloudLink ) {
		cloudLinkList.add( cloudLink );
	}

	public void setParentZoneId( String strZoneId ) {
		this.strZoneId = strZoneId;
	}

	public LinkedList< CloudLink > getCloudLinkList() {
		return cloudLinkList;
	}	
	
}
