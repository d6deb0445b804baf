/*
 * Keeps an ordered list of cloud nodes reached by position; getNode returns null and updateNode
 * does nothing when the index is not below the list size.
 */
package entities.cloud;

import java.util.LinkedList;

public class Blade {
	LinkedList<CloudNode> nodeList = new LinkedList<CloudNode>();
	protected String         strId;

	public void addNode (CloudNode newNode) {
		nodeList.add(newNode);
	}
	
	public int     getNodeListSize()
	{
		int nRet = 0;
		nRet = (nodeList != null) ? nodeList.size() : 0;
		
		return nRet;
	}
	
	
	public CloudNode getNode (int nNodeIndex) {
		CloudNode nodeRet = null;
		if (nNodeIndex < nodeList.size()) {
			nodeRet = nodeList.get(nNodeIndex);
		}
		return nodeRet;
	}
	
	/**
	 * Removing then inserting at the same index puts the new node in the old one's place, keeping
	 * the list size.
	 */
	public void updateNode (int nNodeIndex, CloudNode newNode) {
		if (nNodeIndex < nodeList.size()) {
			nodeList.remove(nNodeIndex);
			nodeList.add (nNodeIndex, newNode);
		}
	}

}
