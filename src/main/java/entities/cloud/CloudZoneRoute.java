/*
 * Describes a route from a source to a destination, with an optional gateway at each end. It also
 * holds an ordered list of the links the route uses. addLink appends to that list, and the plain
 * getters and setters expose every field.
 */
package entities.cloud;

import java.util.LinkedList;

public class CloudZoneRoute {

	String strSource;
	String strDest;
	String strGwSource;
	String strGwDest;

	LinkedList< CloudLink > netConnIdList;
	
	//Constructor
	
	public CloudZoneRoute(String strSource, String strDst, String strSourceGW, String strDstGW) {
		this.strSource = strSource;
		this.strDest = strDst;
		this.strGwSource = strSourceGW;
		this.strGwDest = strDstGW;
		
		// Starts empty so that addLink can append without a null check.
		this.netConnIdList = new LinkedList< CloudLink >( );
		
	}

	//getters and setters

	public String getStrSource() {
		return strSource;
	}

	public void setStrSource(String strSource) {
		this.strSource = strSource;
	}

	public String getStrDest() {
		return strDest;
	}

	public void setStrDest(String strDest) {
		this.strDest = strDest;
	}

	public String getStrGwSource() {
		return strGwSource;
	}

	public void setStrGwSource(String strGwSource) {
		this.strGwSource = strGwSource;
	}

	public String getStrGwDest() {
		return strGwDest;
	}

	public void setStrGwDest(String strGwDest) {
		this.strGwDest = strGwDest;
	}

	/**
	 * Returns the live list, so changes the caller makes to it show up in the route.
	 */
	public LinkedList<CloudLink> getNetConnIdList() {
		return netConnIdList;
	}

	/**
	 * Replaces the list itself, so later addLink calls append to the list the caller passed in.
	 */
	public void setNetConnIdList(LinkedList<CloudLink> netConnIdList) {
		this.netConnIdList = netConnIdList;
	}
	
	public void addLink( CloudLink cloudLink ) { netConnIdList.add( cloudLink ); }
	
	
}
