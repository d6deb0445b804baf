/*
 * Reports the platform kind and a more specific platform name.
 */
package dataParser;

public interface IPlatformInfo {

	public EPlatformType getPlatformType();
	
	public String getSpecificPlatform();
	
}
