/*
 * Wraps one link id string, returned unchanged by getConn.
 */
package entities.cloud;

public class CloudLink {
	String strCloudLinkId;
	public CloudLink (String strCloudLinkId) {
		this.strCloudLinkId = strCloudLinkId;
	}
	
	public String getConn() {
		return strCloudLinkId;
	}

}
