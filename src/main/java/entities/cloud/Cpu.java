/*
 * Holds one CPU's core count, power figure and description. dup makes a separate copy with the
 * same values.
 */
package entities.cloud;

/**
 * Class to represent a CPU
 */
public class Cpu implements Cloneable {
	
	/**
	 * CloudNode.getComputingPower sums this value over a node's CPUs.
	 */
	long lPower;
	int nCores;
	String strDescription;
	
	public Cpu( int nCores, long lPower, String strDescription ) {
		
		this.nCores = nCores;
		this.lPower = lPower;
		this.strDescription = strDescription;
		
	}

	public long getlPower() {
		return lPower;
	}

	public void setlPower(long lPower) {
		this.lPower = lPower;
	}

	public int getnCores() {
		return nCores;
	}

	public void setnCores(int nCores) {
		this.nCores = nCores;
	}

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}
	
	/**
	 * Changing the copy's fields leaves the original untouched. The description String is shared,
	 * which is harmless because Strings are immutable.
	 */
	public Cpu dup( ) {
		Cpu cpuRet = new Cpu( nCores, lPower, strDescription );
		return cpuRet;
	}

}
