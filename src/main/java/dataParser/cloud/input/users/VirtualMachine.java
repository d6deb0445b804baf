package dataParser.cloud.input.users;

/**
 * One VM instance type read from the vmList value.
 */
public class VirtualMachine {
	
	//Nombre del tipo de instancia
	String strType;
	//Coste
	double cost;
	//Numero de nucleos
	int numCores;
	//Capacidad de computo (SCUs)
	double scu;
	//Cantidad de espacio en disco (GB)
	double diskGB;
	//Cantidad de memoria (GB)
	double memoryGB;
	
	/** Constructor. */
	public VirtualMachine(	String instanceTypeStr,
							double cost, int numCores, 
							double scu, double diskGB, 
							double memoryGB) {
		// Values are stored as given, with no range checks.
		strType = instanceTypeStr;
		this.cost = cost;
		this.numCores = numCores;
		this.scu = scu;
		this.diskGB = diskGB;
		this.memoryGB = memoryGB;
	}
	
	/**
	 * @return the strType
	 */
	public String getType() {
		// getType and getStrType return the same field.
		return strType;
	}

	/**
	 * @return the strType
	 */
	public String getStrType() {
		return strType;
	}

	/**
	 * @param strType the strType to set
	 */
	public void setStrType(String strType) {
		this.strType = strType;
	}

	/**
	 * @return the cost
	 */
	public double getCost() {
		return cost;
	}

	/**
	 * @param cost the cost to set
	 */
	public void setCost(double cost) {
		this.cost = cost;
	}

	/**
	 * @return the numCores
	 */
	public int getNumCores() {
		return numCores;
	}

	/**
	 * @param numCores the numCores to set
	 */
	public void setNumCores(int numCores) {
		this.numCores = numCores;
	}

	/**
	 * @return the scu
	 */
	public double getScu() {
		return scu;
	}

	/**
	 * @param scu the scu to set
	 */
	public void setScu(double scu) {
		this.scu = scu;
	}

	/**
	 * @return the diskGB
	 */
	public double getDiskGB() {
		return diskGB;
	}

	/**
	 * @param diskGB the diskGB to set
	 */
	public void setDiskGB(double diskGB) {
		this.diskGB = diskGB;
	}

	/**
	 * @return the memoryGB
	 */
	public double getMemoryGB() {
		return memoryGB;
	}

	/**
	 * @param memoryGB the memoryGB to set
	 */
	public void setMemoryGB(double memoryGB) {
		this.memoryGB = memoryGB;
	}
	
	

}
