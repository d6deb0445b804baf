package entities.cloud;

/** This class represents the need for keeping the path between different cloud elements */
public enum EnumRouting {
	
	/** Full route between nodes and routers. The router maintains a cached path between each pair of
	 * different nodes under its influence */
	eFULL,
	
	/** Nodes had coordinates and using these coordinates they can calculate the distance and the latency
	 * in the link with each other */
	eVIVALDI
}
