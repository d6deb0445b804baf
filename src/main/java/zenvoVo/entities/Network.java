/*
 * Holds a network link's name, latency and bandwidth; the latency getter returns zero whatever
 * latency was passed in.
 */
package zenvoVo.entities;

public class Network {
	String strName;
	
	long lBandwidth;
	int nLatency;
	
	
	public Network(String strName, int nLatency, long lBandwidth ) {
		
		this.strName  = strName;
		this.nLatency  = nLatency;
		this.lBandwidth  = lBandwidth;
	}
	
	public long getBandwidth ()
	{
		return lBandwidth;
	}
	
	public int  getLatency ()
	{
		return 0;
	}
	
}
