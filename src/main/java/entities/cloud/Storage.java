/*
 * Describes one storage device by id, type, transfer rate, capacity, latency and description. Its
 * fields are read and written through accessors, except capacity, which has only a getter. dup
 * returns a new Storage built from all six current field values. CloudNode uses that copy when it
 * duplicates a node.
 */
package entities.cloud;

public class Storage implements Cloneable {

	String strId;
	String strType;
	/**
	 * CloudNode.getIORate adds up this field over a node's disks.
	 */
	long lTransferRate;
	long lCapacity;
	long lLatency;
	String strDescription;

	public Storage(String strId, String strType, long lTransferRate, long lCapacity, long lLatency,
			String strDescription) {

		this.strId = strId;
		this.strType = strType;
		this.lTransferRate = lTransferRate;
		this.lCapacity = lCapacity;
		this.lLatency = lLatency;
		this.strDescription = strDescription;

	}

	public String getStrId() {
		return strId;
	}

	public void setId(String strId) {
		this.strId = strId;
	}

	public String getType() {
		return strType;
	}

	public void setType(String strType) {
		this.strType = strType;
	}

	public long getTransferRate() {
		return lTransferRate;
	}

	public void setTransferRate(long lTransferRate) {
		this.lTransferRate = lTransferRate;
	}

	public long getLatency() {
		return lLatency;
	}

	public void setLatency(long lLatency) {
		this.lLatency = lLatency;
	}

	public String getDescription() {
		return strDescription;
	}

	public void setDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	/**
	 * The copy keeps the same strId, so an original and its duplicate cannot be told apart by id.
	 */
	public Storage dup() {
		Storage stoRet = new Storage(strId, strType, lTransferRate, lCapacity, lLatency, strDescription);
		return stoRet;
	}

	public long getCapacity() {
		return lCapacity;
	}

}
