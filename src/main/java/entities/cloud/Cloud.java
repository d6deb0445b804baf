package entities.cloud;

import dataParser.IPlatformInfo;
import dataParser.cloud.ECloudSimulator;

import java.util.LinkedList;

import transformations.IModel;

/**
 * Flat view of a zone tree: clusters, racks, nodes, routes, routers and network links from all
 * zones are copied into single lists with running counters.
 */
public class Cloud implements IModel {
	IPlatformInfo platInfo;
	int                      nTotalClusters;
	int                      nTotalNodes;
	int                      nTotalRacks;
    int                      nTotalLinks;
    int                      nTotalSwitches;
    int                      nTotalZones;
    int                      nZoneLevel;
    int                      nTotalNetworkConn;
    int                      nTotalConnections;
    int                      nTotalZoneRoute;
	String                   strCloudId;
	LinkedList<CloudCluster> clusterList        = new LinkedList<CloudCluster>();
	LinkedList<CloudNode>    nodeList;
	LinkedList<Rack>         rackList           = new LinkedList<Rack>();
	LinkedList<CloudRouter>  routerList         = new LinkedList<CloudRouter>();
    LinkedList<CloudZoneRoute> zoneRouteList;
	LinkedList<CloudRoute>   routeList;
	LinkedList<Network>      netconList         = new LinkedList<Network>();
	Network cloudNetwork;
	LinkedList<CloudZone>    zoneList           = new LinkedList<CloudZone>();
	/**
	 * Holds every zone at every level, while zoneList holds only the zones passed to
	 * insertCloudZone; zone lookups by id search this list.
	 */
	LinkedList<CloudZone>    plainZoneList;



	/**
	 * Creates {@link Cloud}.
	 */
	public Cloud() {
		super();
		nodeList = new LinkedList<CloudNode>();
		routeList = new LinkedList<CloudRoute>();
		zoneRouteList = new LinkedList<CloudZoneRoute>();
		cloudNetwork = null;
		plainZoneList = new LinkedList<CloudZone>();
		nTotalZones = 0;
		nTotalSwitches = 0;
		nTotalLinks = 0;
		nTotalRacks = 0;
		nTotalNodes = 0;
		nZoneLevel = 0;
		nTotalClusters = 0;
		nTotalNetworkConn = 0;

	}

	public void setPlatformInfo (ECloudSimulator eCloudSimulator) {
		this.platInfo = eCloudSimulator;
	}

	/**
	 * Inserts a Cluster of nodes into the Cloud
	 * @param clusterIndex the clusterIndex
	 */
	private void insertCluster (CloudCluster clusterIndex) {
		if (clusterList != null) {
			clusterList.add(clusterIndex);
		}
		// The counter rises even when clusterList is null, so it can differ from getTotalClusters,
		// which reads the list size.
		nTotalClusters++;
	}

	/**
	 * Inserts a Rack of nodes into the Cloud
	 * @param rack the rack which is being inserted
	 */
	public void insertRack (Rack rack) {
		if (rack != null) {
			rackList.add(rack);
			// The rack keeps a shared node cursor, so it must be rewound before each walk or
			// earlier reads would skip nodes.
			rack.resetNodeIndex();
			nTotalRacks++;
			//Insert nodes into cloud
			while (rack.hasNextNode()) {
				CloudNode node = rack.getNextNode();
				if (node != null) {
					nodeList.add(node);
					nTotalNodes++;
				}
			}
		}
	}

	/**
	 * Inserts a Rack of nodes into the Cloud and uses the cluster information to update the cluster
	 * @param rack the rack which is being inserted
	 */
	public void insertRackAndUpdateCluster (Rack rack) {
		if (rack != null) {
			rackList.add(rack);
			rack.resetNodeIndex();
			nTotalRacks++;
			
			//Insert nodes into cloud
			while (rack.hasNextNode()) {
				CloudNode node = rack.getNextNode();
				if (node != null) {
					nodeList.add(node);
					nTotalNodes++;
				}
			}
			// The rack's nodes are also added to the cluster whose id matches the rack's parent
			// id; with no such cluster the rack is in the cloud only.
			String strParentId = rack.getParentId();
		    CloudCluster cluster = searchClusterById(strParentId); 
			if (cluster != null) {
				cluster.insertRack(rack);
			}

		}
	}

	/**
	 * Creates the clone
	 */
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns the average computing power of the nodes
	 * @return the average mips
	 */
	public long getMips ()
	{
		// Integer mean: three nodes of 10, 10 and 11 give 31 / 3 = 10. An empty node list gives 0.
		long lRet = 0;
		long lMips = 0;
		for (int i = 0 ; i < nodeList.size() ;i++)
		{
			CloudNode indexNode = nodeList.get(i);	
			lMips += indexNode.getComputingPower();
		}
		
		//Calculate the average
		if (nodeList != null && nodeList.size() > 0) {
			lRet = lMips / nodeList.size();
		}
		
		return lRet;
	}

	/**
	 * Returns the average IO rate of the nodes
	 * @return the average IO rate
	 */
	public int getIORate ()
	{
		// Sums in an int and divides with truncation; a sum of 0 returns 0 without dividing.
		int nRet = 0;
		int nIORate = 0;
		for (int i = 0 ; i < nodeList.size() ;i++)
		{
			CloudNode indexNode = nodeList.get(i);	
			nIORate += indexNode.getIORate();
		}
		
		//Calculate the average
		if (nIORate > 0 && nodeList.size() > 0) {
			nRet = nIORate / nodeList.size();
		}		
	
		return nRet;
	}

	/**
	 * @return the latency of the cloud network, 0 if there is no network
	 */
	public long getNetLatency() {
		return (cloudNetwork == null) ? 0 : cloudNetwork.getLatency();
	}

	/**
	 * @return the bandwidth of the cloud network, 0 if there is no network
	 */
	public long getNetBandwidth() {
		return (cloudNetwork == null) ? 0 : cloudNetwork.getBandwidth();
	}

	/**
	 * Sets the latency of the cloud network, if any
	 * @param lNewLatency the new latency
	 */
	public void setNetLatency(long lNewLatency) {
		if (cloudNetwork != null) {
			cloudNetwork.setLatency(lNewLatency);
		}

	}

	/**
	 * Sets the bandwidth of the cloud network, if any
	 * @param lNewBandwidth the new bandwidth
	 */
	public void setNetBandwidth(long lNewBandwidth) {
		if (cloudNetwork != null) {
			cloudNetwork.setBandwidth(lNewBandwidth);
		}

	}

	public void addNetwork(Network cloudNetwork) {
		this.cloudNetwork = cloudNetwork;
	}

	/**
	 * Return the number of Hosts in a cloud
	 * @return the number of hosts
	 */
	public int getNumHosts() {
		return (nodeList == null) ? 0 : nodeList.size();
	}

	/**
	 * Returns a node by its index
	 * @param nNode the node index
	 * @return the node, or null if the index is out of range
	 */
	public CloudNode getNodeByIndex(int nNode) {
		CloudNode nodeRet = null;
		// Only the upper bound is checked; a negative index makes LinkedList.get throw.
		if (nodeList != null && nNode < nodeList.size()) {
			nodeRet = nodeList.get(nNode);
		}
		return nodeRet;
	}

	public int getTotalRacks() {
		return (rackList == null) ? 0 : rackList.size();
	}
	
	public int getTotalClusters() {
		return (clusterList == null) ? 0 : clusterList.size();
	}

	/**
	 * Returns a rack from the cloud model
	 * @param nRack the number of rack
	 * @return the rack 
	 */
	public Rack getRack(int nRack) {
		Rack rackRet = null;
		if (rackList != null && nRack < rackList.size()) {
			rackRet = rackList.get(nRack);
		}
		return rackRet;
	}
	
	/**
	 * Returns a cluster from the cloud model
	 * @param nSelectedCluster the number of the cluster
	 * @return the cluster
	 */
	private CloudCluster getCluster(int nSelectedCluster) {
		CloudCluster clusterRet = null;
		if (rackList != null && nSelectedCluster < clusterList.size()) {
			clusterRet = clusterList.get(nSelectedCluster);
		}
		return clusterRet;
	}

	/**
	 * Deletes a node from the cloud model
	 * @param nodeIndex the node
	 */
	public void deleteNode(CloudNode nodeIndex) {
		if (nodeIndex != null && nodeList != null) {
			//Delete the link to the node
			if (nodeList.remove(nodeIndex)) {
				nTotalNodes--;
			}
		}
	}

	/**
	 * Deletes a rack and its nodes
	 * @param nSelectedRack the rack index
	 */
	public void deleteRack(int nSelectedRack) {
		// Removes the rack's nodes from the cloud lists only; the parent cluster still lists the
		// rack and its nodes, unlike deleteRack(Rack).
		Rack rack;

		if (rackList != null && nSelectedRack < rackList.size()) {
			rack = getRack(nSelectedRack);
			//Delete all nodes first
			deleteNodesOfRack(rack);
			//Delete the only link of the rack
			rackList.remove(nSelectedRack);
			nTotalRacks--;
		}	
	}

	/**
	 * Deletes a cluster and all inner nodes
	 * @param nSelectedCluster the cluster selected
	 */
	public void deleteCluster(int nSelectedCluster) {
		CloudCluster cluster;
		CloudZone cloudZoneDel;
		
		if (clusterList != null && nSelectedCluster < clusterList.size()) {
			// Order matters: nodes and racks go first while the cluster can still list them, then
			// its routes, then the cluster leaves its zone and the cluster list.
			cluster = getCluster(nSelectedCluster);
			if (cluster != null) {
				//Delete all nodes first
				deleteNodesOfCluster(cluster);
				String strZoneId = cluster.getZoneId();
				cloudZoneDel = searchZoneById (strZoneId);
				if (cloudZoneDel != null) {
					cloudZoneDel.deleteRelatedRoutes(cluster);
					//Delete cluster and update network
					cloudZoneDel.deleteCluster(cluster);
				}
			}
			// The list entry is removed even if the cluster was null.
			clusterList.remove(nSelectedCluster);
			nTotalClusters--;
		}	
	}

	
	/**
	 * Searchs a cloud zone by Id
	 * @param strZoneId the zone id
	 * @return the zone
	 */
	private CloudZone searchZoneById(String strZoneId) {
		  int   nIndex = 0;
		  CloudZone zoneRet = null;
			boolean bFound=false;
			
			if (plainZoneList != null) {
				// Walks the flattened list, so zones at any depth are found; the first zone with a
				// matching id wins.
				while (nIndex < plainZoneList.size() && !bFound) {
					zoneRet = plainZoneList.get(nIndex);
					if (zoneRet.getId().equals(strZoneId)) {
						bFound = true;
					}
					nIndex++;
				}
			}
			
			// zoneRet still holds the last zone examined, so it must be cleared when nothing
			// matched.
			if (!bFound) {
				zoneRet = null;
			}
			return zoneRet;
	}

	/**
	 * Deletes a rack, its nodes and its link in the parent cluster
	 * @param rack the rack
	 */
	public void deleteRack (Rack rack) {
		// Unlike deleteRack(int), this also removes the rack and its nodes from the cluster named
		// by the rack's parent id.
		if (rack != null &&  rackList != null &&
			rackList.contains(rack)) {
			String strParentId = rack.getParentId();
			String strRackId = rack.getId();
			
			//Delete nodes from rack
			deleteNodesOfRack(rack);
			
			//Delete the only link of the rack
			rackList.remove(rack);
			nTotalRacks--;
			
			strParentId = rack.getParentId();
			strRackId = rack.getId();
	    	// The rack's own ids are unchanged by its removal, so the parent can still be looked
	    	// up afterwards.
	    	CloudCluster cluster = searchClusterById(strParentId); 
			if (cluster != null) {
				cluster.deleteRack(strRackId);
			}
		} else {
			System.out.println("Cloud::deleteRack-WARNING! Rack not found");
		}
	}

	
	/**
	 * Searchs for cluster by Id
	 * @param strParentId the cluster Id 
	 * @return the cluster
	 */
	private CloudCluster searchClusterById(String strParentId) {
		CloudCluster clusterRet = null;
		boolean bFound=false;
		int nIndex = 0;
		
		// Linear search; null entries are skipped, and the first cluster with a matching id is
		// returned.
		while (!bFound && nIndex < clusterList.size() ) {
			clusterRet = clusterList.get(nIndex);
			if (clusterRet != null) {
				if (clusterRet.getId().equals(strParentId)) {
					bFound=true;
				} 
			}
			nIndex++;
		}
		
		if (!bFound) {
			clusterRet = null;
		}
		 
		return clusterRet;
	}

	/**
	 * Deletes all nodes of a rack
	 * @param rack the rack
	 */
	private void deleteNodesOfRack (Rack rack) {
		if (rack != null) {
			CloudNode nodeIndex;
			rack.resetNodeIndex();
			while (rack.hasNextNode()) {
				nodeIndex = rack.getNextNode();
				// deleteNode lowers the node count only when a node was really removed, so nodes
				// already gone are not counted twice.
				deleteNode (nodeIndex);
			}
		}
	}

	/**
	 * Deletes all nodes of a cluster model
	 * @param cluster the cluster
	 */
	private void deleteNodesOfCluster (CloudCluster cluster) {
		if (cluster != null) {
			CloudNode nodeIndex;
			// Both cluster cursors are rewound because earlier walks may have left them at the
			// end.
			cluster.resetNodeIndex();
			while (cluster.hasNextNode()) {
				nodeIndex = cluster.getNextNode();
				deleteNode (nodeIndex);
			}
			
			cluster.resetRackIndex();
			while (cluster.hasNextRack()) {
				Rack rackIndex = cluster.getNextRack();
				// Racks are counted down only when they were still in the cloud list, so racks
				// removed earlier do not lower the count again.
				if (rackIndex != null && rackList.remove(rackIndex)) {
					nTotalRacks--;
				}
			}
		}
	}

	
	/**
	 * Inserts a zone route
	 * @param cloudZoneRoute the zone route
	 */
	public void insertCloudZoneRoute (CloudZoneRoute cloudZoneRoute) {
		if (cloudZoneRoute != null) {
			zoneRouteList.add(cloudZoneRoute);
		}
		nTotalZoneRoute++;
	}

	
	/**
	 * Inserts a cloud zone
	 * @param cloudZone the zone
	 */
	public void insertCloudZone (CloudZone cloudZone) {
		// Zones inserted here are top level (level 0); the local variable hides the maximum-depth
		// field.
		int nZoneLevel = 0;
		
		if (zoneList == null) {
			zoneList = new LinkedList<CloudZone>();
		}
		zoneList.add(cloudZone);
		plainZoneList.add(cloudZone);
		
		// Flattens the whole zone tree right away, so child zones added to this zone later are not
		// copied.
		analyseZone(cloudZone, nZoneLevel);
	}

	/**
	 * Analyses a cloudZone and extracts the components from the cloud
	 * @param cloudZone the cloud zone
	 * @param nZoneLevelIn level of the zone
	 */
	private void analyseZone (CloudZone cloudZone, int nZoneLevelIn) {
		if (cloudZone != null) {			
			// nZoneLevel keeps the deepest level seen: a zone with a child that has its own child
			// gives 2.
			if (nZoneLevelIn > nZoneLevel) {
				nZoneLevel = nZoneLevelIn;
			}
			cloudZone.resetIndex();
			while (cloudZone.hasNextCloud()) {
				CloudCluster clusterIndex = cloudZone.getNextCluster();
				if (clusterIndex != null) {
					// Clusters add only themselves; cloud nodes come from the zone's racks below.
					insertCluster(clusterIndex);
				}
			}
			while (cloudZone.hasNextRack()) {
				Rack rackIndex = cloudZone.getNextRack();
				if (rackIndex != null) {
					insertRack (rackIndex);
				}
			}
			while (cloudZone.hasNextZoneRoute()) {
				CloudZoneRoute zoneRouteIndex = cloudZone.getNextZoneRoute();
				if (zoneRouteIndex != null) {
					insertCloudZoneRoute (zoneRouteIndex);
				}
			}
			while (cloudZone.hasNextRoute()) {
				CloudRoute routeIndex = cloudZone.getNextRoute();
				if (routeIndex != null) {
					routeList.add(routeIndex);
					nTotalConnections++;
				}
			}
			while (cloudZone.hasNextRouter()) {
				CloudRouter routerIndex = cloudZone.getNextRouter();
				if (routerIndex != null) {
					routerList.add(routerIndex);
					nTotalSwitches++;
				}
			}
			while (cloudZone.hasNextNetConn()) {
				Network netIndex = cloudZone.getNextNetConn();
				if (netIndex != null) {
					netconList.add(netIndex);
					nTotalNetworkConn++;
				}
			}
			LinkedList<CloudZone> cloudZoneList = cloudZone.getCloudZoneList();
			if (cloudZoneList != null) {
				for (CloudZone zoneIndex:cloudZoneList) {
					// Depth-first: each child gets its parent's level plus one, is added to the
					// flat list, then is analysed in turn.
					zoneIndex.setLevel(nZoneLevelIn +1);
					plainZoneList.add(zoneIndex);
					analyseZone(zoneIndex, nZoneLevelIn +1);
				}
			}
		}
	}
	
	/**
	 * @see IModel#getModelInfo()
	 */
	public IPlatformInfo getModelInfo() {
		return platInfo;
	}

	public LinkedList<CloudZone> getZoneList() {
		return zoneList;
	}
	
	public int getTotalConnections () {
		return nTotalConnections;
	}
	private int getNetworkConn() {
		return nTotalNetworkConn;
	}
	
	private int getTotalRouters() {
		return nTotalSwitches;
	}

	public Network getConnection (int nSelectedConn) {
		Network netRet=null;
		if (netconList != null && nSelectedConn < netconList.size()) {
			netRet = netconList.get(nSelectedConn);
		}
		return netRet;
	}

    public void     printResume ()
    {
    	System.out.println("=================================");

    	 System.out.printf("Total clusters %d\n", nTotalClusters);    	 
    	 for (CloudCluster cloudIndex: clusterList) {
        	 System.out.printf("\u00b7\t> Cluster [%s]: Radical <%s> NumNodes <%d>\n",cloudIndex.getId(), cloudIndex.getRadical(), cloudIndex.getNumNodes());     	 
    	 }

    	 System.out.printf("Total routers %d\n", nTotalSwitches);

    	 for (CloudRouter routerIndex: routerList) {
        	 System.out.printf("\u00b7\t> Router [%s]\n",routerIndex.getId());        	     	 
    	 }
    	 
    	 System.out.printf("Total racks %d\n", nTotalRacks);
    	 System.out.printf("Total nodes %d\n", nTotalNodes);
    	 System.out.printf("Zone level %d\n", nZoneLevel);
    	 System.out.printf("Network conn %d\n", nTotalNetworkConn);

    	 for (Network network: netconList) {
        	 System.out.printf("\u00b7\t> Network [%s-%s] : Bw %d, Lat: %d\n",network.getZoneId(), network.getName(), 
        			            network.getBandwidth(),network.getLatency());      	    	 
    	 }
    	 
    	 System.out.printf("Routes  %d\n", nTotalConnections);
    	 for (CloudRoute route: routeList) {
        	 System.out.printf("\u00b7\t> Route [%s-%s] \n",route.getStrSource(), route.getStrDest());     	     	 
    	 }

    	 System.out.printf("ZoneRoutes  %d\n", nTotalZoneRoute);
    	 for (CloudZoneRoute route: zoneRouteList) {
        	 System.out.printf("\u00b7\t> ZoneRoute [%s-%s] \n",route.getStrSource(), route.getStrDest());     	     	 
    	 }

     }

    public void    printShortResume ()
    {
    	 // POWER is the average computing power per node from getMips, not a total.
    	 System.out.printf("[CLUSTERS: %d, ROUTERS: %d, NODES: %d, NETCON: %d, ROUTES: %d, POWER: %d]\n", 
    		                getTotalClusters(),  getTotalRouters(),  getNumHosts(),  getNetworkConn(),
    		                nTotalConnections, getMips());
     
    }

}
