/*
 * Holds a disk's name, capacity in MB and read and write bandwidths, and reports the capacity and
 * the slower of the two rates.
 */
package zenvoVo.entities;

public class Disk {
	String strName; 
	
	long lCapacity; //in MB
	long lBandwidthR;
	long lBandwidthW;
	
	
	public Disk(String strName, long lCapacity, long lBandwidthR, long lBandwidthW) {
		
		this.strName = strName;
		this.lCapacity = lCapacity;
		this.lBandwidthR = lBandwidthR;
		this.lBandwidthW = lBandwidthW;
	}

	public long getCapacity ()
	{
		return lCapacity;
	}
	
	public long getMinRate ()
	{		
		return Math.min(lBandwidthR, lBandwidthW);
	}	
	
}
