/*
 * Builds simulated cloud hardware: CPU, storage, RAM and network parts, nodes that bundle one of
 * each, and racks made of blades of nodes. Six counters are shared by every method and number the
 * generated ids in creation order. They keep growing across calls until resetCounters sets them
 * back to zero. One path copies a template MutableNode into every blade of a MutableCloud. The
 * other path builds new CloudNode objects for a Rack and splits a total speed among them.
 */
package auxiliar.cloud;

import dataParser.cloud.ECloudSimulator;

import entities.cloud.Blade;
import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.Network;
import entities.cloud.Rack;
import entities.cloud.Ram;
import entities.cloud.Storage;

import mutation.MutableCloud.MutableBlade;
import mutation.MutableCloud.MutableCloud;
import mutation.MutableCloud.MutableNode;
import mutation.MutableCloud.MutableRack;

public class CloudCreator {
	/**
	 * Each counter moves on only when an object is actually built, so rejected input does not use
	 * up an id.
	 */
	int nCpuCounter;
	int nDiskCounter;
	int nRamCounter;
	int nNodeCounter;
	int nRackCounter;
	int nBladeCounter;
	
	ECloudSimulator eCloudSimulator; //!< Specific simulator used for this cloud
	
	public CloudCreator(ECloudSimulator eCloudSimulator){
		this.resetCounters();
		this.eCloudSimulator = eCloudSimulator;
	}
	
	public void resetCounters(){
		nBladeCounter = 0;
		nRackCounter = 0;
		nNodeCounter  = 0;
		nRamCounter = 0;
		nDiskCounter = 0;
		nCpuCounter = 0;		
	}
	
	public Cpu createCPU(int hostMips, int hostPes){
		Cpu cpuRet = null;
		if(hostMips < 0 || hostPes < 0){
			System.out.println("ERROR! Problems detected while creating a cpu");
		}else{
			// The first CPU is named CPU_0000; past 9999 the name simply gets wider.
			cpuRet = new Cpu(hostPes, hostMips,String.format("CPU_%04d", nCpuCounter));
			nCpuCounter++;
		}
		return cpuRet;
	}
	
	/**
	 * The Rack path's CPU takes the caller's parent id as its name, but the CPU counter still
	 * advances; createNode reads that counter right afterwards to name the node's network.
	 */
	private Cpu createCPU(long hostMips, int hostPes, String strParentId){
		Cpu cpuRet = null;
		if(hostMips < 0 || hostPes < 0){
			System.out.println("ERROR! Problems detected while creating a cpu");
		}else{
			cpuRet = new Cpu(hostPes, hostMips, strParentId);
			nCpuCounter++;
		}
		return cpuRet;
	}
	
	public Storage createIO(long hostIoCapacity, long ioPerformance, long maxIoTransferRate, int nLatency){
		Storage diskRet = null;
		if(hostIoCapacity < 0 || ioPerformance < 0 || maxIoTransferRate < 0){
			System.out.println("ERROR! Problems detected while creating the storage system");
		}else{
			diskRet = new Storage (String.format("DISK_%04d", nDiskCounter), "hdd",maxIoTransferRate,hostIoCapacity,nLatency,"");
			nDiskCounter++;
		}
		return diskRet;
	}
	
	public Ram createRAM(long ramCapacity, int ramBandwidth){
		Ram ramRet = null;
		// Zero is accepted, which lets createEmptyRam build a real Ram; a negative value returns
		// null and, unlike createCPU, prints nothing.
		if(ramCapacity >= 0 && ramBandwidth >= 0){
			ramRet = new Ram(ramCapacity, ramBandwidth, String.format("RAM_%04d", nRamCounter));
			nRamCounter ++;
		}
		return ramRet;
	}
	
	public Network createNetwork(String netId,long netBandwidth, int netLatency){
		Network netCloud = null;
		// Latency must be strictly positive while bandwidth may be zero; the id is used as given
		// and no counter moves.
		if(netBandwidth >= 0 && netLatency > 0){						
			netCloud = new Network(netId,netLatency,netBandwidth);
		}
		return netCloud;
	}
	
	public MutableNode createMutableNode(Cpu hostCpu, Storage hostStorage, Ram hostRam, Network hostNetwork){
		MutableNode mutableNode = null;
		if(hostCpu != null && hostStorage != null && hostRam != null &&
				hostNetwork != null){
			// All four parts are required; if any is null, no node is made and nNodeCounter stays
			// the same.
			mutableNode = new MutableNode(String.format("NODE_%04d", nNodeCounter));
			mutableNode.addCpu(hostCpu);
			mutableNode.addRam(hostRam);
			mutableNode.addStorage(hostStorage);
			mutableNode.addNetwork(hostNetwork);
			nNodeCounter++;
		}
		return mutableNode;
		
	}
	
	private CloudNode createCloudNode(String strId, Cpu hostCpu, Storage hostStorage, Ram hostRam, Network hostNetwork){
		CloudNode cloudNode = null;
		if(hostCpu != null && hostStorage != null && hostRam != null &&
				hostNetwork != null){
			cloudNode = new CloudNode(strId + String.format("_NODE_%04d", nNodeCounter));
			cloudNode.addCpu(hostCpu);
			cloudNode.addRam(hostRam);
			cloudNode.addStorage(hostStorage);
			cloudNode.addNetwork(hostNetwork);
			nNodeCounter++;
		}
		return cloudNode;
		
	}
	
	public MutableCloud createHomogeneousCloud(int nNumRacks, int nNumBlades,int nNumNodes, MutableNode mutableNode,Network hostNetwork){
		MutableCloud mutCloudRes = null;
		try{						
			mutCloudRes = new MutableCloud(eCloudSimulator);
			//We evaluate the number of nodes in each rack
			int nRemainingNodes = nNumNodes;
			// Every rack gets the floor share and the last rack takes the remainder, e.g. 10 nodes
			// over 3 racks gives 3, 3 and 4.
			nNumNodes = nNumNodes/nNumRacks;
			for(int i=0; i < nNumRacks; i++){
				if(i+1 == nNumRacks){
					nNumNodes = nRemainingNodes;
				}
				MutableRack mutRackRet = createHomogeneousRack("",nNumBlades,nNumNodes,mutableNode,hostNetwork);
				nRemainingNodes -= nNumNodes;
				if(mutRackRet != null){
					mutCloudRes.addRack(mutRackRet);
				}
				mutCloudRes.addNetwork(hostNetwork);
			}

		}catch(NullPointerException nil){
			mutCloudRes = null;
		}
		return mutCloudRes;
	}
	
	
	public MutableRack createHomogeneousRack(String strId, int nNumBlades, int nNumNodes, MutableNode mutableNode, Network hostNetwork){
		MutableRack mutRackRet = null;
		try{
			// An empty id asks for a generated RACK_ name; a null id throws here, and the catch
			// then returns null.
			if(strId.isEmpty()){
				strId = String.format("RACK_%04d",nRackCounter);
				nRackCounter++;
			}
			int nodeIndex = 0;
			int nRemainingNodes = nNumNodes;
			mutRackRet = new MutableRack(strId);
			MutableBlade mutBlade = null;
			mutRackRet.setNumBlades(nNumBlades);
			// The split matches the one in createHomogeneousCloud. The blade count is recorded
			// before building, so a blade that comes back null is skipped but still counted.
			nNumNodes = nRemainingNodes/nNumBlades;
			for(int i=0; i < nNumBlades; i++){
				if(i+1 == nNumBlades){
					nNumNodes = nRemainingNodes;
				}
				mutBlade = createHomogeneousBlade(nNumNodes,mutableNode,hostNetwork);
				nRemainingNodes -= nNumNodes;
				if(mutBlade != null){
					mutBlade.setId(nBladeCounter);
					mutRackRet.addBlade(mutBlade);
					nBladeCounter++;
				}
			}
			
		}catch(NullPointerException nil){
			mutRackRet = null;
		}
		return mutRackRet;
	}
	
	private MutableBlade createHomogeneousBlade(int nNumNodes, MutableNode mutableNode,Network hostNetwork){
		MutableBlade mutBlade = null;
		if(nNumNodes > 0 && mutableNode != null && hostNetwork != null){
			mutBlade = new MutableBlade();
			for(int i=0; i < nNumNodes; i++){
				try{
					// Each slot gets its own copy of the template, renumbered with the next node
					// counter. A failed copy prints an error and leaves the blade one node short.
					MutableNode newNode = mutableNode.dup();
					newNode.changeId(nNodeCounter);
					mutBlade.addNode(newNode);
					nNodeCounter++;
				}catch(CloneNotSupportedException notClon){
					System.out.println("ERROR! Problems while cloning a node!!");
					MutableNode newNode = null;
				}
			}									
		}
		return mutBlade;
	}
	
	public Rack createHomogeneousRack(String strParentId, int nRackIndex, int nNodesPerBlade, int nTotalElements, long lSpeed, long lLatency, long lBandwidth){
		Rack rackRet = new Rack();
		Blade bladeIndex = new Blade();
		long lNodeSpeed;
		String strRackId = String.format("%s_%04d",strParentId,nRackIndex);
				
		//We set the index for the new rack
		rackRet.setId(strRackId);
		rackRet.setParentId(strParentId);		
		rackRet.setTotalNodes(nTotalElements);
		
		//We create the nodes for this rack.
		long lRemainingSpeed = lSpeed;
		int nRemainingElements = nTotalElements;
		int nRemNodesPerBlade = nNodesPerBlade;
		CloudNode mutNode;
		while(nRemainingElements > 0){
			// Integer division of what is left spreads the remainder onto later nodes, e.g. speed
			// 10 over 3 nodes gives 3, 3 and 4.
			lNodeSpeed = lRemainingSpeed/nRemainingElements;
			//We now create the node 
			mutNode = createNode(strParentId,lNodeSpeed,lBandwidth, lLatency);
			bladeIndex.addNode(mutNode);
			nRemainingElements--;
			nRemNodesPerBlade--;
			if(lRemainingSpeed > lNodeSpeed){
				lRemainingSpeed -= lNodeSpeed;
			}else{
				lNodeSpeed = lRemainingSpeed;
			}
			// With 5 nodes and 2 per blade, the blades hold 2, 2 and 1. A new Blade is started
			// only while nodes remain, so no empty blade is added.
			if(nRemNodesPerBlade == 0 || nRemainingElements == 0){
				rackRet.addBlade(bladeIndex);
				if(nRemainingElements > 0){
					bladeIndex = new Blade();	
					nRemNodesPerBlade = nNodesPerBlade;
				}				
			}						
		}				
		return rackRet;		
	}
		
	private CloudNode createNode(String strParentId, long lNodeSpeed,long lBandwidth,long lLatency){
		Cpu cpuIn = createCPU(lNodeSpeed, 1, strParentId);
		// The id ends with the CPU counter that createCPU has just advanced, zero-padded to ten
		// digits.
		Network netIn = new Network(strParentId + "_" + String.format("%010d", nCpuCounter),lLatency,lBandwidth);
		Storage stoIn = createEmptyIO();
		Ram memIn = createEmptyRam();
		CloudNode mutNodeRet = createCloudNode(strParentId, cpuIn, stoIn, memIn, netIn);
		return mutNodeRet;
	}
	
	private Ram createEmptyRam(){
		return createRAM(0,0);
	}
	private Storage createEmptyIO(){
		return createIO(0,0,0,0);		
	}
}
