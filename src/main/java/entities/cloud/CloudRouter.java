/*
 * Names a router by its id and records the id of its parent zone. getId and getStrRouterId both
 * return the same field.
 */
package entities.cloud;

public class CloudRouter {

	String strRouterId;
	String strParentZoneId;
	
	public CloudRouter(String strRouterId) {
		super( );
		
		this.strRouterId = strRouterId;
		
	}

	public String getStrRouterId() {
		return strRouterId;
	}

	public void setStrRouterId(String strRouterId) {
		this.strRouterId = strRouterId;
	}
	
	public void setParentZoneId( String strZoneId ) {
		strParentZoneId = strZoneId;
	}

	public String getId() {
		return strRouterId;
	}
	
}
