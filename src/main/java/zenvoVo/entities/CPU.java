/*
 * Holds a processor's name, core count and per-core MIPS rating, and exposes the MIPS and core
 * count.
 */
package zenvoVo.entities;

public class CPU {
	String strName;
	long lMips;
	int nCores;
	
	public CPU(String strName, int nCores, long lMips) {
		this.strName = strName;
		this.nCores = nCores;
		this.lMips = lMips;
	}

	public long getMips () 
	{
		return lMips;
	}
	
	public  int  getPes ()
	{
		return nCores;
	}
}
