package graphs;

import dataParser.IPlatformInfo;

/**
 * Entry point for the generation of graph data from the results of the metamorphic test cases
 *
 */
public interface GraphGenerator {
	/**
	 * This procedure generates the graph data files
	 * @param strPath Path to the folder with the meta test cases
	 * @param platformInfo information about the underlying simulation platform
	 * @return true if the generation of the graph and its results are successful. 
	 */
	public boolean generateGraph(String strPath, IPlatformInfo platformInfo);
}
