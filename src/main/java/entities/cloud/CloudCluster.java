package entities.cloud;

import auxiliar.AuxFunctions;
import auxiliar.cloud.CloudCreator;

import dataParser.cloud.ECloudSimulator;

import java.util.LinkedList;

/**
 * Defines a cluster of cloud entities
 *
 */
public class CloudCluster {
	String strId;
	String strPrefix;
	String strSuffix;
	String strRadical;
	String strZoneId;
	int    nNodes;
	long   lLatency;
	int    nIndexNode;
	int    nIndexRack;
	/**
	 * Built in the constructor from the backbone latency, the access bandwidth and the backbone
	 * bandwidth; the getters still handle null.
	 */
	Network clusterNetwork;
	LinkedList<CloudProperty> propertyList;
	/**
	 * Filled only through insertRack, so every node here belongs to a rack in rackList.
	 */
	LinkedList<CloudNode> nodeList;
	LinkedList<Rack>      rackList;
	
	/**
	 * Constructs a cluster of nodes
	 */
	public CloudCluster (String zoneId, String strId, String strPrefix, String strSuffix, String strRadical,
			             long  lSpeed, long    lLatency, long lLatencyBB, long lBandwidth, long lBandwidthBB) {
		strZoneId = zoneId;
		this.strId = strId;
		this.strPrefix = strPrefix;
		this.strSuffix = strSuffix;
		this.strRadical = strRadical;
		this.lLatency = lLatency;
        propertyList = new LinkedList<CloudProperty>();
		nodeList = new LinkedList<CloudNode>();
		rackList = new LinkedList<Rack>();
		

		//Name, Latency, Bandwidth, Backbone bandwidth
		clusterNetwork = new Network(strId, (int)lLatencyBB, lBandwidth, lBandwidthBB);
		
		//Create the list of nodes
		createNodes (strId, strRadical, lSpeed, lLatency, lBandwidth, lBandwidthBB);
	}


	/**
	 * Creates the nodes of the cluster from the radical, either a range "init-end"
	 * or a comma separated list of ranges
	 */
	private void createNodes (String strParentId, String strRadical, long lSpeed, long lLatency, long lBandwidth, long lBandwidthBB)
	{
		CloudCreator cloudCreator = new  CloudCreator(ECloudSimulator.eSIMGRID);
		int nTotalElements= 0;
		Rack rack;
		
		// Example: "1-25,26-40" gives two racks of 25 and 15 nodes with 2 and 1 blades, each at
		// half the cluster speed. A part without '-' counts as one node, and a non-numeric bound
		// makes Integer.parseInt throw.
		if (strRadical.indexOf(',') != -1) {
			//Select packets of measure
			int nRackParts = 0;
			String [] rackParts = strRadical.split(",");
			for (String strRadicalElements: rackParts) {
				String[] radicalElements = strRadicalElements.split("-");			
				if (radicalElements.length == 2) { 
					int nNodeInit = Integer.parseInt(radicalElements[0]);
					int nNodeEnd  = Integer.parseInt(radicalElements[1]);
					nTotalElements = nNodeEnd - nNodeInit + 1;
				} else {
					nTotalElements = 1;
				}
				// Ten nodes per blade, rounded down: 25 nodes give 2 blades and 9 nodes give 0.
				int nNumBlades = nTotalElements / 10;
				//Create different partitions
				long lPartialSpeed = lSpeed / rackParts.length; 
				rack = cloudCreator.createHomogeneousRack(strId, nRackParts, nNumBlades, nTotalElements, lPartialSpeed, lLatency, lBandwidth);
				insertRack(rack);
				nRackParts++;
			}
		} else {
			String [] radicalElements = strRadical.split("-");		
			// A radical with neither ',' nor exactly one '-' creates no rack and no nodes.
			if (radicalElements.length == 2) {
				int nNodeInit = Integer.parseInt(radicalElements[0]);
				int nNodeEnd  = Integer.parseInt(radicalElements[1]);
				nTotalElements = nNodeEnd - nNodeInit + 1;
				int nNumBlades = nTotalElements / 10;
				rack = cloudCreator.createHomogeneousRack(strId, 0, nNumBlades, nTotalElements, lSpeed, lLatency, lBandwidth);
				insertRack(rack);
			}
		}
	}

	/**
	 * Inserts a rack into the cluster
	 * @param rack the rack
	 */
	public void insertRack (Rack rack) {
		//Insert the list of racks
		rackList.add(rack);
		//Set the list to 0
		rack.resetNodeIndex();
		//Insert the new modes from the rack list
		while (rack.hasNextNode()) {
			CloudNode node = rack.getNextNode();
			if (node != null) {
				nodeList.add(node);
				nNodes++;
			}
		}
	}

	public void addProperty (CloudProperty cloudProperty) {
		if (cloudProperty != null) {
			propertyList.add(cloudProperty);
		}
	}

	/**
	 * @return the number of Racks
	 */
	public int getNumRacks () {
		return (rackList == null) ? 0 : rackList.size();
	}

	/**
	 * Returns a rack 
	 * @param nRackIndex the index
	 * @return the rack
	 */
	public Rack getRack(int nRackIndex) {
		return (rackList != null && rackList.size() > nRackIndex) ? rackList.get(nRackIndex) : null;  
	}

	/**
	 * @return the cluster Id
	 */
	public String getId () {
		return strId;
	}

	/**
	 * @return the cluster Radical
	 */
	public String getRadical () {
		return strRadical;
	}

	/**
	 * @return the number of nodes
	 */
	public int getNumNodes () {
		return nNodes;
	}

	/**
	 * @return the prefix
	 */
	public String getPrefix () {
		return strPrefix;
	}

	/**
	 * @return the suffix
	 */
	public String getSuffix () {
		return strSuffix;
	}

	/**
	* @return the bandwidht
	*/
    public String getBw () {
    	double dBw = 0.0;
    	long lBandwidth = 0;
    	String strRet=null;
    	
    	if (clusterNetwork != null) {
    		lBandwidth = clusterNetwork.getBandwidth();
    		strRet = AuxFunctions.longToBps(lBandwidth);
    	} else {
    		strRet="unknown error";
    	}
    	
    	return strRet;
    }

	/**
	 * @return the backbone bandwidth
	 */
    public String getBbBw () {
    	double dBw = 0.0;
    	long lBandwidth = 0;
    	String strRet=null;
    	
    	if (clusterNetwork != null) {
    		lBandwidth = clusterNetwork.getBandwidthBB();
    		strRet = AuxFunctions.longToBps(lBandwidth);
    	} else {
    		strRet="unknown error";
    	}
    	
    	return strRet;
    }

	/**
	 * @return the latency of the nodes
	 */
    public String getLat () {
    	// Uses the node latency given to the constructor; the backbone latency is read from the
    	// cluster network by getBbLat.
    	return AuxFunctions.longToUs(lLatency);
    }

	/**
	 * @return the backbone latency
	 */
    public String getBbLat () {
      	long lLatency = 0;
    	String strRet = null;
    	
    	if (clusterNetwork != null) {
    		lLatency = clusterNetwork.getLatency();
    		strRet = AuxFunctions.longToUs(lLatency);
    	} else {
    		strRet="unknown error";
    	}
    	
    	return strRet;
    }

	/**
	 * @return the properties
	 */
    public LinkedList<CloudProperty>  getCloudProperties() {
        // Returns the live list, so changes made by the caller affect this cluster.
        LinkedList<CloudProperty> propList = propertyList;
       return propList;
    }


	/**
	 * Calculates the speed of the cluster as the sum of the computing power of its nodes
	 * @return the cluster speed
	 */
	public String getSpeed() {
		long lSpeed = 0;
		String strRet = "";
		
		if (nodeList != null) {
			for (CloudNode nodeIndex : nodeList) {
				// Total of all nodes in the cluster, not an average as in Cloud.getMips. Gives an
				// empty string only if there is no node list.
				lSpeed += nodeIndex.getComputingPower();
			}
			strRet = AuxFunctions.longToFlops(lSpeed);		
		}
		
		return strRet;
	}

	
	/**
	 * Reset the node index to the beginning
	 */
	public void resetNodeIndex () {
		// The node and rack cursors are shared by all callers, so each walk must start with a
		// reset, and walks cannot be nested.
		nIndexNode=0;
	}
	
	/**
	 * Reset the rack index to the beginning
	 */
	public void resetRackIndex () {
		nIndexRack=0;
	}

	/**
	 * Returns if it has next node
	 * @return true/false
	 */
	public boolean hasNextNode () {
		boolean  bRet = false;
		
		if (nodeList != null && nIndexNode < nodeList.size()) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Returns if it has next rack
	 * @return true/false
	 */
	public boolean hasNextRack () {
		boolean  bRet = false;
		
		if (rackList != null && nIndexRack < rackList.size()) {
			bRet = true;
		}
		return bRet;
	}



	/**
	 * Retursn the next node
	 * @return the node
	 */
	public CloudNode getNextNode () {
		CloudNode nodeRet = null;
		
		if (nodeList != null && nIndexNode < nodeList.size() ){
			nodeRet = nodeList.get(nIndexNode);
			nIndexNode++;
		}
		return nodeRet;
	}
	
	
	/**
	 * Returns the next rack of the clsuter
	 * @return the rack
	 */
	public Rack getNextRack () {	
		Rack rackRet = null;
		
		if (rackList != null && nIndexRack < rackList.size() ){
			rackRet = rackList.get(nIndexRack);
			nIndexRack++;
		}
		return rackRet;
	}

	
	/**
	 * Deletes a rack and its nodes from the cluster
	 * @param strRackId the rack id
	 */
	public void deleteRack (String strRackId) {
		
		// Only the first rack with this id is removed, together with its nodes.
		Rack rackDel = searchRackById (strRackId);
		if (rackDel != null) {

			//Delete the nodes of the rack
			deleteNodesOfRack (rackDel);

			if (rackList != null) {
				//Delete the only link of the rack from the cluster list
				rackList.remove(rackDel);
			}
		}
	}

	/**
	 * Searches a rack by Id
	 * @param strRackId the rack id
	 * @return the rack, or null if not found
	 */
	private Rack searchRackById (String strRackId) {
		Rack  rackRet = null;
		boolean bFound=false;
		int nIndex=0;
		
		// Linear search that skips null entries; rackRet is cleared afterwards because it holds
		// the last rack checked.
		while (!bFound && nIndex < rackList.size() ) {
			rackRet = rackList.get(nIndex);
			if (rackRet != null) {
				if (rackRet.getId().equals(strRackId)) {
					bFound=true;
				} 
			}
			nIndex++;
		}
		
		if (!bFound) {
			rackRet = null;
		}
		 
		return rackRet;
	}

	/**
	 * Deletes a node from a cluster
	 * @param nodeIndex the node to be deleted
	 */
	public void deleteNode (CloudNode nodeIndex) {
		if (nodeIndex != null && nodeList != null) {
			//Delete the link to the node
			nNodes--;
			// The count is lowered before the removal, whatever that removal returns.
			nodeList.remove(nodeIndex);
		}
	}
	
	/**
	 * Deletes all nodes of rack
	 * @param rack the rack selected
	 */
	private void deleteNodesOfRack (Rack rack) {
		if (rack != null) {
			CloudNode nodeIndex;
			rack.resetNodeIndex();
			while (rack.hasNextNode()) {
				nodeIndex = rack.getNextNode();
				deleteNode (nodeIndex);
			}
		}
	}

	public String getZoneId () {
		return strZoneId;
	}

}
