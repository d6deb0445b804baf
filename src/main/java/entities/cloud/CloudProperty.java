package entities.cloud;

/** Property of a cluster, written as a <prop id="" value=""/> element of the platform.
 *
 */
public class CloudProperty {
	String strId;
	String strValue;
	
	public CloudProperty(String strId, String strValue) {
		this.strId = strId;
		this.strValue = strValue;
	}
	
	public String getStrId() {
		return strId;
	}
	
	public String getStrValue() {
		return strValue;
	}
}
