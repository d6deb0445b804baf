/*
 * Holds every value of one cloud test case as package-visible fields, grouped as virtual machines,
 * cloud, hosts, storage, workload and network. ToString renders them as "key = value" lines in a
 * fixed order. dupTc builds a fresh instance and fills it through copyTc, so the two always copy
 * the same field set. The identifier methods concatenate one group of fields each into a formatted
 * string. getPerformance and getTotalNumCores multiply host counts in long arithmetic.
 */
package dataParser.cloud.input;

import dataParser.TestCaseInput;

import entities.EnumSystemTypes;

import org.w3c.dom.Document;

import transformations.IModel;

/** Input of a cloud test case: the "key = value" lines read by TcInputParser_cloud.
 *
 */
public class TcInput_cloud implements TestCaseInput {
	/**
	 * Set through setTcId and carried over by copyTc, but not written by ToString.
	 */
	int nTcId;
	// Virtual machines
	int nVmQuantity, nVmMips, nVmRam, nVmPes, nVmBw, nVmSize, nVmPrior, nVmInterval;
	/**
	 * String fields start as "" rather than null, so ToString prints an empty value instead of the
	 * word null for any key never set.
	 */
	String strVmScheduler = "";
	// Cloud
	String strCloudModelPath = "";
	String strCloudDescription = "";
	String strCloudScheduler = "";
	String strUserTrace = "";
	/**
	 * Parsed cloud model document; copyTc assigns the reference, so a duplicate and its source
	 * share one DOM tree.
	 */
	Document cloudModelXml;
	// Hosts
	int nHostQuantity, nHostRamSpeed, nHostMips, nHostPes;
	long lHostRam, lHostBw, lHostIoCapacity;
	// Storage
	String strStoType = "";
	long lIOMaxRate;
	int nIOLatency;
	// Workload
	String strWorkloadPath = "";
	String strWorkloadName = "";
	int nWorkVol;
	long lWorkNTraces;
	// Network
	long lNetBandwidth;
	int nNetLatency, nNetSwitches;
	
	@Override
	public EnumSystemTypes geteType() {
		return EnumSystemTypes.eCLOUD;
	}
	
	@Override
	public String ToString() {
		StringBuilder strBuilder = new StringBuilder();
		
		// The key order here is fixed; nTcId and cloudModelXml are not written.
		strBuilder.append("vm.quantity = ").append(nVmQuantity).append("\n");
		strBuilder.append("vm.mips = ").append(nVmMips).append("\n");
		strBuilder.append("vm.pes = ").append(nVmPes).append("\n");
		strBuilder.append("vm.ram = ").append(nVmRam).append("\n");
		strBuilder.append("vm.bw = ").append(nVmBw).append("\n");
		strBuilder.append("vm.size = ").append(nVmSize).append("\n");
		strBuilder.append("vm.priority = ").append(nVmPrior).append("\n");
		strBuilder.append("vm.schedulingInterval = ").append(nVmInterval).append("\n");
		strBuilder.append("vm.scheduler = ").append(strVmScheduler).append("\n");
		strBuilder.append("user.trace = ").append(strUserTrace).append("\n");
		// An empty model path is printed as the literal text null, while other empty strings print
		// as nothing after "= ".
		strBuilder.append("cloud.model = ").append(strCloudModelPath.isEmpty() ? "null" : strCloudModelPath).append("\n");
		strBuilder.append("cloud.description = ").append(strCloudDescription).append("\n");
		strBuilder.append("cloud.scheduler = ").append(strCloudScheduler).append("\n");
		strBuilder.append("host.quantity = ").append(nHostQuantity).append("\n");
		strBuilder.append("host.ram = ").append(lHostRam).append("\n");
		strBuilder.append("host.ramspeed = ").append(nHostRamSpeed).append("\n");
		strBuilder.append("host.bw = ").append(lHostBw).append("\n");
		strBuilder.append("host.sto = ").append(lHostIoCapacity).append("\n");
		strBuilder.append("host.mips = ").append(nHostMips).append("\n");
		strBuilder.append("host.pes = ").append(nHostPes).append("\n");
		strBuilder.append("sto.type = ").append(strStoType).append("\n");
		strBuilder.append("sto.maxTransferRate = ").append(lIOMaxRate).append("\n");
		strBuilder.append("sto.latency = ").append(nIOLatency).append("\n");
		strBuilder.append("work.path = ").append(strWorkloadPath).append("\n");
		strBuilder.append("work.name = ").append(strWorkloadName).append("\n");
		strBuilder.append("work.volume = ").append(nWorkVol).append("\n");
		strBuilder.append("work.numTraces = ").append(lWorkNTraces).append("\n");
		strBuilder.append("net.bandwidth = ").append(lNetBandwidth).append("\n");
		strBuilder.append("net.latency = ").append(nNetLatency).append("\n");
		strBuilder.append("net.switches = ").append(nNetSwitches).append("\n");
		
		return strBuilder.toString();
	}
	
	@Override
	public TestCaseInput dupTc() {
		// Delegates to copyTc so that adding a field only needs one copy statement there.
		TcInput_cloud tcRet = new TcInput_cloud();
		tcRet.copyTc(this);
		return tcRet;
	}
	
	@Override
	public void copyTc(TestCaseInput tcInputIn) {
		// Input of any other type is ignored: the fields keep their current values and no
		// exception is thrown.
		if (tcInputIn instanceof TcInput_cloud) {
			TcInput_cloud tcIn = (TcInput_cloud) tcInputIn;
			nTcId = tcIn.nTcId;
			nVmQuantity = tcIn.nVmQuantity;
			nVmMips = tcIn.nVmMips;
			nVmRam = tcIn.nVmRam;
			nVmPes = tcIn.nVmPes;
			nVmBw = tcIn.nVmBw;
			nVmSize = tcIn.nVmSize;
			nVmPrior = tcIn.nVmPrior;
			nVmInterval = tcIn.nVmInterval;
			strVmScheduler = tcIn.strVmScheduler;
			strCloudModelPath = tcIn.strCloudModelPath;
			strCloudDescription = tcIn.strCloudDescription;
			strCloudScheduler = tcIn.strCloudScheduler;
			strUserTrace = tcIn.strUserTrace;
			cloudModelXml = tcIn.cloudModelXml;
			nHostQuantity = tcIn.nHostQuantity;
			nHostRamSpeed = tcIn.nHostRamSpeed;
			nHostMips = tcIn.nHostMips;
			nHostPes = tcIn.nHostPes;
			lHostRam = tcIn.lHostRam;
			lHostBw = tcIn.lHostBw;
			lHostIoCapacity = tcIn.lHostIoCapacity;
			strStoType = tcIn.strStoType;
			lIOMaxRate = tcIn.lIOMaxRate;
			nIOLatency = tcIn.nIOLatency;
			strWorkloadPath = tcIn.strWorkloadPath;
			strWorkloadName = tcIn.strWorkloadName;
			nWorkVol = tcIn.nWorkVol;
			lWorkNTraces = tcIn.lWorkNTraces;
			lNetBandwidth = tcIn.lNetBandwidth;
			nNetLatency = tcIn.nNetLatency;
			nNetSwitches = tcIn.nNetSwitches;
		}
	}
	
	@Override
	public IModel getModel() {
		// No model object is built for this input type; callers get null.
		return null;
	}
	
	@Override
	public void setTcId(int nTcId) {
		this.nTcId = nTcId;
	}
	
	/** The paths of a cloud input (model, workload, user trace) are part of the test case: none is reset.
	 */
	@Override
	public void resetPaths() {
	}
	
	/*
	 * Identifiers: equal for two inputs exactly when the fields they stand for are equal
	 */
	public String getVmIdentifier() {
		// Covers the eight numeric VM fields but not strVmScheduler; for example quantity 2, mips
		// 1000, ram 512, pes 1, bw 1000, size 10000, priority 0, interval 5 gives
		// "VM_2_1000_512_1_1000_10000_0_5".
		return String.format("VM_%d_%d_%d_%d_%d_%d_%d_%d", nVmQuantity, nVmMips, nVmRam, nVmPes, nVmBw, nVmSize, nVmPrior, nVmInterval);
	}
	
	public String getNetId() {
		// Bandwidth and latency only; nNetSwitches is left out, so inputs differing only in switch
		// count get the same id.
		return String.format("NET_%d_%d", lNetBandwidth, nNetLatency);
	}
	
	public String getIoId() {
		// For example rate 500, latency 10 and type "ssd" give "IO_500_10_ssd".
		return String.format("IO_%d_%d_%s", lIOMaxRate, nIOLatency, strStoType);
	}
	
	public String getWorkId() {
		// The two strings are inserted as they are, so a path containing underscores can make
		// different path and name pairs produce the same id.
		return String.format("WORK_%d_%d_%s_%s", lWorkNTraces, nWorkVol, strWorkloadPath, strWorkloadName);
	}
	
	/** Computing performance of the hosts: hosts x mips x pes
	 */
	public long getPerformance() {
		// Casting the first factor makes both multiplications run in long: 1000 hosts × 100000
		// mips × 64 pes = 6,400,000,000, beyond the int maximum of 2,147,483,647, which int
		// arithmetic would wrap.
		return (long) nHostQuantity * nHostMips * nHostPes;
	}
	
	public long getTotalNumCores() {
		// Same long cast as getPerformance: hosts × processing elements per host.
		return (long) nHostQuantity * nHostPes;
	}
	
	/*
	 * Getters
	 */
	public int getNumVMs() {
		return nVmQuantity;
	}
	
	public String getVmScheduler() {
		return strVmScheduler;
	}
	
	public String getCloudModelPath() {
		return strCloudModelPath;
	}
	
	public String getCloudScheduler() {
		return strCloudScheduler;
	}
	
	public String getUserTrace() {
		return strUserTrace;
	}
	
	public int getHostQuantity() {
		return nHostQuantity;
	}
	
	public long getHostRam() {
		return lHostRam;
	}
	
	public int getRamBandwidth() {
		return nHostRamSpeed;
	}
	
	public long getHostIoCapacity() {
		return lHostIoCapacity;
	}
	
	public int getHostMips() {
		return nHostMips;
	}
	
	public int getHostPes() {
		return nHostPes;
	}
	
	public long getIoPerformance() {
		return lIOMaxRate;
	}
	
	public String getWorkloadPath() {
		return strWorkloadPath;
	}
	
	public String getWorkloadName() {
		return strWorkloadName;
	}
	
	public long getWorkloadNumTraces() {
		return lWorkNTraces;
	}
	
	public long getNetBandwidth() {
		return lNetBandwidth;
	}
	
	public int getNetSwitches() {
		return nNetSwitches;
	}
	
	/*
	 * Setters
	 */
	public void setVMQuantity(int nVmQuantity) {
		this.nVmQuantity = nVmQuantity;
	}
	
	public void setVmMips(int nVmMips) {
		this.nVmMips = nVmMips;
	}
	
	public void setVmPes(int nVmPes) {
		this.nVmPes = nVmPes;
	}
	
	public void setVmRam(int nVmRam) {
		this.nVmRam = nVmRam;
	}
	
	public void setVmBw(int nVmBw) {
		this.nVmBw = nVmBw;
	}
	
	public void setVmSize(int nVmSize) {
		this.nVmSize = nVmSize;
	}
	
	public void setVmPrior(int nVmPrior) {
		this.nVmPrior = nVmPrior;
	}
	
	public void setVmInterval(int nVmInterval) {
		this.nVmInterval = nVmInterval;
	}
	
	public void setVMScheduler(String strVmScheduler) {
		this.strVmScheduler = strVmScheduler;
	}
	
	public void setUserTrace(String strUserTrace) {
		this.strUserTrace = strUserTrace;
	}
	
	public void setCloudModelPath(String strCloudModelPath) {
		this.strCloudModelPath = strCloudModelPath;
	}
	
	public void setCloudModelXml(Document cloudModelXml) {
		this.cloudModelXml = cloudModelXml;
	}
	
	public void setCloudDescription(String strCloudDescription) {
		this.strCloudDescription = strCloudDescription;
	}
	
	public void setCloudScheduler(String strCloudScheduler) {
		this.strCloudScheduler = strCloudScheduler;
	}
	
	public void setHostQuantity(int nHostQuantity) {
		this.nHostQuantity = nHostQuantity;
	}
	
	public void setHostRam(long lHostRam) {
		this.lHostRam = lHostRam;
	}
	
	public void setHostRamSpeed(int nHostRamSpeed) {
		this.nHostRamSpeed = nHostRamSpeed;
	}
	
	public void setHostBw(long lHostBw) {
		this.lHostBw = lHostBw;
	}
	
	/** host.sto: the storage capacity of a host
	 */
	public void setIOCapacity(long lIOCapacity) {
		this.lHostIoCapacity = lIOCapacity;
	}
	
	public void setHostMips(int nHostMips) {
		this.nHostMips = nHostMips;
	}
	
	public void setHostPes(int nHostPes) {
		this.nHostPes = nHostPes;
	}
	
	public void setStoType(String strStoType) {
		this.strStoType = strStoType;
	}
	
	public void setIOMaxRate(long lIOMaxRate) {
		this.lIOMaxRate = lIOMaxRate;
	}
	
	public void setIOLatency(int nIOLatency) {
		this.nIOLatency = nIOLatency;
	}
	
	public void setWorkloadPath(String strWorkloadPath) {
		this.strWorkloadPath = strWorkloadPath;
	}
	
	public void setWorkloadName(String strWorkloadName) {
		this.strWorkloadName = strWorkloadName;
	}
	
	public void setWorkVol(int nWorkVol) {
		this.nWorkVol = nWorkVol;
	}
	
	public void setWorkNTraces(long lWorkNTraces) {
		this.lWorkNTraces = lWorkNTraces;
	}
	
	public void setNetBandwidth(long lNetBandwidth) {
		this.lNetBandwidth = lNetBandwidth;
	}
	
	public void setNetLatency(int nNetLatency) {
		this.nNetLatency = nNetLatency;
	}
	
	public void setNetSwitches(int nNetSwitches) {
		this.nNetSwitches = nNetSwitches;
	}
}
