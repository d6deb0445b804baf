package dataParser;

/** Enumerator with the type of system used on the executions.
 * 
 *
 */
public enum EPlatformType {
	/**
	 * Returned by IPlatformInfo.getPlatformType to tell the platforms apart.
	 */
	eMEMORYPLATFORM,	//!< EPlatformType will indicate a Memory platform
	eCLOUDPLATFORM		//!< EPlatformType will indicate a Cloud platform
}
