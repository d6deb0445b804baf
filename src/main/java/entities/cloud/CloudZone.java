/*
 * A zone in a nested tree that holds child zones, clusters, routers, routes, zone routes and
 * network links. The add methods fill these lists. Each list then has its own cursor that a
 * hasNext/getNext pair walks forward. A getNext call returns the element at the cursor and
 * advances it; once the list is exhausted it returns null. Racks are walked across all clusters
 * with a two-level cursor of cluster and rack. resetIndex rewinds every cursor so the lists can be
 * walked again.
 */
package entities.cloud;

import java.util.LinkedList;

/**
 * Abstraction of a Zone entity
 */
public class CloudZone {

    String strZoneId;
    String strRoutingType;

    // List of cloudzones in the zone. It they were null are leafs.
    LinkedList<CloudZone> cloudZoneList = new LinkedList<CloudZone>();

    /**
     * Routes between zones, each of which may name gateways. They are read through
     * hasNextZoneRoute and getNextZoneRoute.
     */
    LinkedList<CloudZoneRoute> cloudZoneRouteList = new LinkedList<CloudZoneRoute>();

    // List of cloudrouters in the zone
    LinkedList<CloudRouter> cloudRouterList;

    // List of routes between routers
    LinkedList<CloudRoute> cloudRouteList;

    // Clusters and racks
    LinkedList<CloudCluster> cloudClusterList = new LinkedList<CloudCluster>();

    // Connections between subnets
    LinkedList<Network> cloudNetworkLinks = new LinkedList<Network>();

    /**
     * resetIndex sets this to -1, so setLevel must follow any reset if the level matters.
     */
    int nZoneLevel;

    // Iteration indexes over the lists of the zone
    int nCloudIndex, nRackIndex, nNetIndex, nClusterIndex, nRouterIndex, nRouteIndex, nZoneRouteIndex;

    public CloudZone() {

        cloudRouterList = new LinkedList<CloudRouter>();
        cloudRouteList = new LinkedList<CloudRoute>();

    }

    /**
     * The cursors are already 0 after construction because int fields default to zero. This call
     * is needed only to walk the lists a second time.
     */
    public void resetIndex() {
        nZoneLevel = -1;
        nZoneRouteIndex = 0;
        nRouteIndex = 0;
        nRouterIndex = 0;
        nNetIndex = 0;
        nClusterIndex = 0;
        nRackIndex = 0;
        nCloudIndex = 0;

    }

    public void setRoutingType(String strRouting) {
        strRoutingType = strRouting;
    }

    public void setZoneId(String strZoneId) {
        this.strZoneId = strZoneId;
    }

    public void addZone(CloudZone cloudZoneChild) {
        if (cloudZoneList != null) {
            cloudZoneList.add(cloudZoneChild);
        }
    }

    public void addCluster(CloudCluster cloudCluster) {

        if (cloudClusterList != null) {
            cloudClusterList.add(cloudCluster);
        }

    }

    public void addZoneRoute(CloudZoneRoute cloudZoneRouteChild) {
        if (cloudZoneList != null) {
            cloudZoneRouteList.add(cloudZoneRouteChild);
        }
    }

    public void addRouter(CloudRouter cloudRouter) {
        if (cloudRouterList != null) {
            cloudRouterList.add(cloudRouter);
        }
    }

    public void addNetworkConnection(Network cloudNetCon) {
        if (cloudNetworkLinks != null) {
            cloudNetworkLinks.add(cloudNetCon);
        }
    }

    public void addRoute(CloudRoute cloudRoute) {
        if (cloudRouteList != null) {
            cloudRouteList.add(cloudRoute);
        }
    }

    public LinkedList<CloudZone> getCloudZoneList() {
        return cloudZoneList;
    }

    /**
     * Tests the cursor used by getNextCluster. The rack walk uses its own nCloudIndex and
     * nRackIndex, so the two walks do not interfere.
     */
    public boolean hasNextCloud() {

        boolean bRet = false;

        if (cloudClusterList != null && (nClusterIndex < cloudClusterList.size())) {
            bRet = true;
        }

        return bRet;
    }

    public boolean hasNextNetConn() {
        boolean bRet = false;

        if (cloudNetworkLinks != null && (nNetIndex < cloudNetworkLinks.size())) {
            bRet = true;
        }

        return bRet;
    }

    public boolean hasNextRouter() {
        boolean bRet = false;

        if (cloudRouterList != null && (nRouterIndex < cloudRouterList.size())) {
            bRet = true;
        }

        return bRet;
    }

    public boolean hasNextRoute() {
        boolean bRet = false;

        if (cloudRouteList != null && (nRouteIndex < cloudRouteList.size())) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * Unlike the other hasNext methods, this one moves the cursor. It skips null clusters and
     * clusters whose racks are used up, and sets the rack index back to 0 each time. Call it
     * before getNextRack so the cursor rests on a real rack.
     */
    public boolean hasNextRack() {

        boolean bRet = false;
        CloudCluster clusterIndex;

        while (!bRet && cloudClusterList != null && ( nCloudIndex < cloudClusterList.size())) {

            clusterIndex = cloudClusterList.get(nCloudIndex);

            if (clusterIndex != null && (nRackIndex < clusterIndex.getNumRacks())) {
                bRet = true;
            } else {
                nRackIndex = 0;
                nCloudIndex++;
            }
        }

        return bRet;
    }

    public boolean hasNextZoneRoute() {
        boolean bRet = false;

        if (cloudZoneRouteList != null && (nZoneRouteIndex < cloudZoneRouteList.size())) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * Example with clusters of 2 and 1 racks: the calls return (cluster 0, rack 0), then (0, 1),
     * after which the cursor moves to cluster 1. The next call returns (1, 0), and hasNextRack
     * then returns false.
     */
    public Rack getNextRack() {

        Rack rackRet = null;
        CloudCluster clusterIndex;

        if (cloudClusterList != null && (nCloudIndex < cloudClusterList.size())) {

            // If there are cloud in this cluster list...
            clusterIndex = cloudClusterList.get(nCloudIndex);

            if (clusterIndex != null && (nRackIndex < clusterIndex.getNumRacks())) {
                rackRet = clusterIndex.getRack(nRackIndex);
            }

            // Advances even when no rack was read. A cluster with zero racks therefore yields null
            // once and the cursor passes on to the next cluster.
            nRackIndex++;
            if (nRackIndex >= clusterIndex.getNumRacks()) {
                nRackIndex = 0;
                nCloudIndex++;
            }

        }

        return rackRet;
    }

    /**
     * Returns null once every cluster has been handed out; the cursor then stays at the list size
     * until resetIndex.
     */
    public CloudCluster getNextCluster() {

        CloudCluster clusterIndex = null;

        if (cloudClusterList != null && (nClusterIndex < cloudClusterList.size())) {
            clusterIndex = cloudClusterList.get(nClusterIndex);
            nClusterIndex++;
        }

        return clusterIndex;
    }

    public Network getNextNetConn() {

        Network netRet = null;

        if (cloudNetworkLinks != null && (nNetIndex < cloudNetworkLinks.size())) {

            netRet = cloudNetworkLinks.get(nNetIndex);
            nNetIndex++;

        }

        return netRet;
    }

    public CloudRouter getNextRouter() {

        CloudRouter routerRet = null;

        if (cloudRouterList != null && (nRouterIndex < cloudRouterList.size())) {
            routerRet = cloudRouterList.get(nRouterIndex);
            nRouterIndex++;
        }

        return routerRet;
    }

    public CloudRoute getNextRoute() {

        CloudRoute routeRet = null;

        if (cloudRouteList != null && (nRouteIndex < cloudRouteList.size())) {
            routeRet = cloudRouteList.get(nRouteIndex);
            nRouteIndex++;
        }

        return routeRet;
    }

    public CloudZoneRoute getNextZoneRoute() {

        CloudZoneRoute routeRet = null;

        if (cloudRouteList != null && (nZoneRouteIndex < cloudZoneRouteList.size())) {
            routeRet = cloudZoneRouteList.get(nZoneRouteIndex);
            nZoneRouteIndex++;
        }

        return routeRet;
    }

    public String getId() {
        return strZoneId;
    }

    public String getRoutingType() {
        return strRoutingType;
    }

    public void setLevel(int nZoneLevel) {
        this.nZoneLevel = nZoneLevel;
    }

    /**
     * Removes the first cluster of the zone with the same id as the given one
     *
     * @param cluster the cluster to remove
     */
    public void deleteCluster(CloudCluster cluster) {

        CloudCluster clusterRet = null;
        boolean bFound = false;

        // The argument must be non-null, since its id is read straight away.
        String strClusterId = cluster.getId();

        // Clusters are matched by id equality and null entries are skipped. bFound stops the loop
        // after the first match, so later clusters with the same id stay in the list.
        for (int nIndex = 0; !bFound && nIndex < cloudClusterList.size(); nIndex++) {

            clusterRet = cloudClusterList.get(nIndex);

            if (clusterRet != null) {
                String strClusterIndexId = clusterRet.getId();

                if (strClusterIndexId.equals(strClusterId)) {

                    bFound = true;
                    cloudClusterList.remove(clusterRet);
                }
            }
        }
    }

    public void deleteRelatedRoutes(CloudCluster cluster) {

    }
}
