/*
 * Builds an XML DOM document from a Cloud model. The root is a "platform" element, with one "zone"
 * child for each top-level zone of the cloud. createZone fills each zone element by calling the
 * converters in a fixed order, and the nested-zone converter calls createZone again, so the
 * element tree follows the nesting of the zones. The method returns null when the input is null or
 * no document builder can be created.
 */
package auxiliar;

import entities.cloud.Cloud;
import entities.cloud.CloudCluster;
import entities.cloud.CloudLink;
import entities.cloud.CloudProperty;
import entities.cloud.CloudRoute;
import entities.cloud.CloudRouter;
import entities.cloud.CloudZone;
import entities.cloud.CloudZoneRoute;
import entities.cloud.Network;

import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import transformations.IModel;
import transformations.IModel2Xml;

public class CloudModel2Xml implements IModel2Xml
{
	@Override
	public Document transformModel( IModel cloudIn )
	{
		Document docRet = null;

		if ( null != cloudIn )
		{
			try
			{
				// A model that is not a Cloud throws ClassCastException here, and this method does
				// not catch it, because only ParserConfigurationException is caught.
				Cloud cloud = (Cloud) cloudIn;
				DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder;

				documentBuilder = documentFactory.newDocumentBuilder();
				Document document = documentBuilder.newDocument();

				// The root element and its version attribute are written as fixed literals,
				// whatever the model holds.
				Element root = document.createElement( "platform" );
				root.setAttribute( "version", "4.1" );
				document.appendChild( root );
				
				LinkedList<CloudZone> cloudZoneList = cloud.getZoneList();
				for( CloudZone zoneIndex : cloudZoneList )
				{
					Element cloudZoneElem = createZone( document, zoneIndex );
					root.appendChild( cloudZoneElem );
				}
				
				docRet = document;
			}
			catch ( ParserConfigurationException pce )
			{
				// On this failure docRet is still null, so the caller gets null and not a partly
				// built document.
				pce.printStackTrace();
			}
		}
		return docRet;
	}

	private Element createZone( Document document, CloudZone zoneIndex )
	{
		Element clusterElement = null;
		Element zoneElementRet = null;

		if ( null != zoneIndex )
		{
			zoneElementRet = document.createElement( "zone" );
			zoneElementRet.setAttribute( "id", zoneIndex.getId() );
			zoneElementRet.setAttribute( "routing", zoneIndex.getRoutingType() );

			// Convert zones attributes
			zoneIndex.resetIndex();
			// The order of these calls sets the order of the child elements: clusters, routers,
			// links, routes, nested zones, then zone routes. Reordering the calls changes the XML.
			convertCluster( document, zoneIndex, zoneElementRet );
			convertRouters( document, zoneIndex, zoneElementRet );
			convertLinks( document, zoneIndex, zoneElementRet );
			convertRoutes( document, zoneIndex, zoneElementRet );
			convertZone( document, zoneIndex, zoneElementRet );
			convertZoneRoute( document, zoneIndex, zoneElementRet );
		}

		return zoneElementRet;
	}

	/**
	 * Appends one "route" element for each non-null route the cursor returns, with src and dst
	 * attributes and one "link_ctn" child for each of its links. Null entries are skipped.
	 */
	private void convertRoutes( Document document, CloudZone zoneIndex, Element zoneElementRet )
	{
		while ( zoneIndex.hasNextRoute() )
		{
			CloudRoute cloudRoute = zoneIndex.getNextRoute();
			if ( null != cloudRoute )
			{
				Element routeElement = document.createElement( "route" );
				routeElement.setAttribute( "src", cloudRoute.getStrSource() );
				routeElement.setAttribute( "dst", cloudRoute.getStrDest() );
				convertLinkConnectionRoute( document, cloudRoute, routeElement );
				zoneElementRet.appendChild( routeElement );
			}
		}
	}

	private void convertRouters( Document document, CloudZone zoneIndex, Element zoneElementRet )
	{
		while ( zoneIndex.hasNextRouter() )
		{
			CloudRouter cloudRouter = zoneIndex.getNextRouter();
			if ( null != cloudRouter )
			{
				Element routerElement = document.createElement( "router" );
				routerElement.setAttribute( "id", cloudRouter.getId() );
				zoneElementRet.appendChild( routerElement );
			}
		}
	}

	/**
	 * Bandwidth and latency are numbers in the model, so AuxFunctions turns them into strings
	 * before they are written as attributes.
	 */
	private void convertLinks( Document document, CloudZone zoneIndex, Element zoneElementRet )
	{
		while ( zoneIndex.hasNextNetConn() )
		{
			Network netLink = zoneIndex.getNextNetConn();
			if ( null != netLink )
			{
				Element linkElement = document.createElement( "link" );
				linkElement.setAttribute( "id", netLink.getId() );
				String strBW = AuxFunctions.longToBps( netLink.getBandwidth() );
				linkElement.setAttribute( "bandwidth", strBW );
				String strLat = AuxFunctions.longToUs( netLink.getLatency() );
				linkElement.setAttribute( "latency", strLat );
				zoneElementRet.appendChild( linkElement );
			}
		}
	}

	/**
	 * Recurses through createZone for each sub-zone, so the depth of the XML matches the depth of
	 * the zone nesting.
	 */
	private void convertZone( Document document, CloudZone zoneIndex, Element zoneElementRet )
	{
		Element zoneElement = null;
		LinkedList<CloudZone> cloudZoneList = zoneIndex.getCloudZoneList();
		
		for ( CloudZone cloudZoneIndex : cloudZoneList )
		{
			zoneElement = createZone( document, cloudZoneIndex );
			zoneElementRet.appendChild( zoneElement );
		}
	}

	/**
	 * Cluster attributes are copied one to one from the getters, and the cluster's properties
	 * become "prop" children of the cluster element.
	 */
	private void convertCluster( Document document, CloudZone zoneIndex, Element zoneElementRet )
	{
		while ( zoneIndex.hasNextCloud() )
		{
			CloudCluster cluster = zoneIndex.getNextCluster();
			if ( null != cluster )
			{
				Element clusterElement = document.createElement( "cluster" );
				clusterElement.setAttribute( "id", cluster.getId() );
				clusterElement.setAttribute( "prefix", cluster.getPrefix() );
				clusterElement.setAttribute( "suffix", cluster.getSuffix() );
				clusterElement.setAttribute( "radical", cluster.getRadical() );
				clusterElement.setAttribute( "speed", cluster.getSpeed() );
				clusterElement.setAttribute( "bw", cluster.getBw() );
				clusterElement.setAttribute( "lat", cluster.getLat() );
				clusterElement.setAttribute( "bb_bw", cluster.getBbBw() );
				clusterElement.setAttribute( "bb_lat", cluster.getBbLat() );
				convertCloudProperties( document, cluster, clusterElement );
				zoneElementRet.appendChild( clusterElement );
			}
		}
	}

	private void convertCloudProperties( Document document, CloudCluster cluster, Element clusterElement )
	{
		if ( null != cluster )
		{
			LinkedList<CloudProperty> linkList = cluster.getCloudProperties();
			for ( CloudProperty propIndex : linkList )
			{
				Element propertyElement = document.createElement( "prop" );
				propertyElement.setAttribute( "id", propIndex.getStrId() );
				propertyElement.setAttribute( "value", propIndex.getStrValue() );
				clusterElement.appendChild( propertyElement );
			}
		}
	}

	/**
	 * Zone routes carry gateway endpoints (gw_src, gw_dst) as well as src and dst. Their links
	 * become "link_ctn" children, just as for plain routes.
	 */
	private void convertZoneRoute( Document document, CloudZone zoneIndex, Element elementRet )
	{
		while ( zoneIndex.hasNextZoneRoute() )
		{
			CloudZoneRoute cloudZoneRoute = zoneIndex.getNextZoneRoute();
			if ( null != cloudZoneRoute )
			{
				Element zoneRouteElement = document.createElement( "zoneRoute" );
				zoneRouteElement.setAttribute( "src", cloudZoneRoute.getStrSource() );
				zoneRouteElement.setAttribute( "dst", cloudZoneRoute.getStrDest() );
				zoneRouteElement.setAttribute( "gw_src", cloudZoneRoute.getStrGwSource() );
				zoneRouteElement.setAttribute( "gw_dst", cloudZoneRoute.getStrGwDest() );
				convertLinkConnectionZoneRoute( document, cloudZoneRoute, zoneRouteElement );
				elementRet.appendChild( zoneRouteElement );
			}
		}
	}

	/**
	 * Writes one "link_ctn" child for each link, in list order, with the link's getConn value as
	 * its id.
	 */
	private void convertLinkConnectionRoute( Document document, CloudRoute cloudRoute, Element zoneRouteElement )
	{
		if ( null != cloudRoute )
		{
			LinkedList<CloudLink> linkList = cloudRoute.getCloudLinkList();
			for ( CloudLink linkIndex : linkList )
			{
				Element linkConnElement = document.createElement( "link_ctn" );
				linkConnElement.setAttribute( "id", linkIndex.getConn() );
				zoneRouteElement.appendChild( linkConnElement );
			}
		}
	}

	/**
	 * Does the same as convertLinkConnectionRoute, but takes its links from getNetConnIdList of a
	 * zone route.
	 */
	private void convertLinkConnectionZoneRoute( Document document, CloudZoneRoute cloudZoneRoute, Element zoneRouteElement )
	{
		if ( null != cloudZoneRoute )
		{
			LinkedList<CloudLink> linkList = cloudZoneRoute.getNetConnIdList();
			for ( CloudLink linkIndex : linkList )
			{
				Element linkConnElement = document.createElement( "link_ctn" );
				linkConnElement.setAttribute( "id", linkIndex.getConn() );
				zoneRouteElement.appendChild( linkConnElement );
			}
		}
	}
}
