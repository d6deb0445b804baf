/*
 * Holds a router's id, network type and connection list, without methods.
 */
package entities.cloud;

import java.util.LinkedList;

public class Router {

	String strId;
	Network netType;
	LinkedList< NetworkConnection > netConnections;
	
}
