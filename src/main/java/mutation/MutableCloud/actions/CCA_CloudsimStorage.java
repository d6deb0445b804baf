/*
 * Performs genetic-style crossover between two Cloud configurations. It either swaps one randomly
 * picked rack between them, or pairs the nodes of one random rack from each cloud and recombines
 * their first CPU and first disk. performCrossAction picks the operator. The node path runs
 * crossover_2, then mixNodes on duplicated nodes, then mixCpu and mixStorage. Those encode each
 * component as a fixed-width binary string, cut both strings at one random point and swap the
 * tails. Both clouds are changed in place and returned in input order.
 */
package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;
import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.Rack;
import entities.cloud.Storage;

import java.math.BigInteger;
import java.util.LinkedList;

import lorraRio.expression.cloud.CloudComponents;

import mutation.MutableCloud.MRMutationAction;

public class CCA_CloudsimStorage implements CloudCrossAction
{

	/**
	 *	Perform the cross action
	 * @param cloud1
	 * @param cloud2
	 * @param nCrossoverOperator
	 * @param crossActionList
	 * @return LinkedList<Cloud>
	 * @throws Exception
	 */
	public LinkedList<Cloud> performCrossAction(Cloud cloud1, Cloud cloud2, int nCrossoverOperator, 
			LinkedList<MRMutationAction> crossActionList) throws Exception
	{	LinkedList<Cloud> cloudRet = null;
		
		// A null result means a missing cloud or an operator other than 1 or 2; the crossover
		// methods themselves return an empty list, not null, when a rack cannot be picked.
		if(cloud1 == null || cloud2 == null)
			return cloudRet;
	
	
		switch(nCrossoverOperator)
		{
			case 1:
				cloudRet = crossover_1(cloud1, cloud2, crossActionList);
			break;
			
			case 2:
				cloudRet = crossover_2(cloud1, cloud2, crossActionList);
			break;
			
			default:
			break;
		}		

		return cloudRet;
	}

	
	/**
	 * 	Crossover 1: Exchange racks
	 * @param cloud1
	 * @param cloud2
	 * @param crossActionList
	 * @return LinkedList<Cloud>
	 */
	private LinkedList<Cloud> crossover_1(Cloud cloud1, Cloud cloud2,
			LinkedList<MRMutationAction> crossActionList)
	{	LinkedList<Cloud> cloudRet = new LinkedList<>();
		
		Rack rack1 = selectRandomRack(cloud1);
		Rack rack2 = selectRandomRack(cloud2);
		
		// When either cloud yields no rack, neither cloud is touched and the returned list stays
		// empty.
		if(rack1 != null && rack2 != null)
		{
			// Each rack is inserted into the other cloud before the original is deleted, so for a
			// moment each cloud holds both racks; the deletes use the Rack references picked
			// above.
			cloud1.insertRack(rack2);
			cloud2.insertRack(rack1);
			
			cloud1.deleteRack(rack1);
			cloud2.deleteRack(rack2);
			
			cloudRet.add(cloud1);
			cloudRet.add(cloud2);
		}
		
		return cloudRet;
	}
	
	
	/**
	 * 	Crossover 2: Exchange nodes
	 * @param cloud1
	 * @param cloud2
	 * @param crossActionList
	 * @return LinkedList<Cloud>
	 */
	private LinkedList<Cloud> crossover_2(Cloud cloud1, Cloud cloud2, LinkedList<MRMutationAction> crossActionList)
	{	LinkedList<Cloud> cloudRet = new LinkedList<>();
	
		Rack rack1 = selectRandomRack(cloud1);
		Rack rack2 = selectRandomRack(cloud2);
	
		if(rack1 == null || rack2 == null)
			return cloudRet;
	
	
		// The racks are lifted out while their nodes are rewritten and put back into their own
		// clouds afterwards, so unlike crossover 1 only node contents move between clouds.
		cloud1.deleteRack(rack1);
		cloud2.deleteRack(rack2);
		
		// Rewinds each rack's node cursor so pairing starts from the first node.
		rack1.resetNodeIndex();
		rack2.resetNodeIndex();
		
		// Nodes are paired by position and pairing stops at the shorter rack: with 3 and 5 nodes,
		// 3 pairs are mixed and the last 2 nodes of the longer rack keep their values.
		while(rack1.hasNextNode() && rack2.hasNextNode())
		{	CloudNode node1 = rack1.getNextNode();	
			CloudNode node2 = rack2.getNextNode();
			
			LinkedList<CloudNode> mixedNodeList = mixNodes(node1, node2, crossActionList);
			
			// A null or short list, from bad inputs or a failed dup, leaves the current pair of
			// nodes as they were.
			if(mixedNodeList != null && mixedNodeList.size() >= 2)
			{	CloudNode newNode1 = mixedNodeList.removeFirst();
				CloudNode newNode2 = mixedNodeList.removeFirst();
				
				rack1.updateLastNode(newNode1);
				rack2.updateLastNode(newNode2);
			}
		}
	
		cloud1.insertRack(rack1);
		cloud2.insertRack(rack2);
		
		cloudRet.add(cloud1);		
		cloudRet.add(cloud2);
		
		return cloudRet;
	}
	


	/**
	 *	Perform a mix between two nodes. This methods only perform the mix on 
	 * those distinctive characteristics that define the node (CPU and Storage).
	 * @param node1
	 * @param node2
	 * @param crossActionList 
	 * @return LinkedList<CloudNode>
	 */
	private LinkedList<CloudNode> mixNodes(CloudNode node1, CloudNode node2, LinkedList<MRMutationAction> crossActionList)
	{	LinkedList<CloudNode> nodeListRet = null;
		
		// The mix runs on duplicates made by dup, and crossover_2 stores the returned pair into
		// the racks.
		if(node1 == null || node2 == null || crossActionList == null)
			return nodeListRet;
		
		try 
		{	CloudNode newNode2 = null;
			CloudNode newNode1 = null;
			
			
			// The list is created before dup runs, so a CloneNotSupportedException returns it
			// empty rather than null.
			nodeListRet = new LinkedList<>();
			
			newNode1 = node1.dup();
			newNode2 = node2.dup();
			
			
			// Each action re-mixes the already mixed copies, so two CPU actions cross the CPUs
			// twice with independent cut points; actions for other components change nothing.
			for(int i=0;i<crossActionList.size();i++)
			{	MRMutationAction mutAction = crossActionList.get(i);
			
				if(mutAction != null)
				{	CloudComponents comp = mutAction.getComponent();
				
					if(comp != null)
					{	
						switch(comp)
						{
						case eCOMPONENT_CPU:
						{	LinkedList<Cpu> cpuList = mixCpu(newNode1,newNode2);
						
							if(cpuList != null && cpuList.size() >= 2)
							{	Cpu cpu1 = cpuList.removeFirst();
								Cpu cpu2 = cpuList.removeFirst();
							
								newNode1.updateCpu(cpu1);
								newNode2.updateCpu(cpu2);
							}
						}	
						break;
						
						// IO and HD actions both recombine the first disk.
						case eCOMPONENT_IO:
						case eCOMPONENT_HD:
						{	LinkedList<Storage> diskList = mixStorage(newNode1,newNode2);
						
							if(diskList != null && diskList.size() >= 2)
							{	Storage disk1 = diskList.removeFirst();
								Storage disk2 = diskList.removeFirst();
							
								newNode1.updateDisk(disk1);
								newNode2.updateDisk(disk2);
							}
						}
						break;
						
						
						default:
						break;
						
						}
					}
				}
			}
			
			nodeListRet.add(newNode1);
			nodeListRet.add(newNode2);
			
		} catch (CloneNotSupportedException e) 
		{	e.printStackTrace();
		}
		
		
		return nodeListRet;
	}


	/**
	 *	Perform the crossover between two storage devices
	 * @param newNode1
	 * @param newNode2
	 * @return LinkedList<Storage>
	 */
	private LinkedList<Storage> mixStorage(CloudNode newNode1, CloudNode newNode2)
	{	LinkedList<Storage> diskList = null;
	
		// Only disk index 0 of each node takes part; if either is null the list comes back empty
		// and mixNodes keeps the disks unchanged.
		if(newNode1 == null || newNode2 == null)
			return diskList;
		
		
		diskList = new LinkedList<>();
		
		Storage disk1 = newNode1.getDisk(0);
		Storage disk2 = newNode2.getDisk(0);
		
		if(disk1 != null && disk2 != null)
		{	String strDisk1 = diskToString(disk1);
			String strDisk2 = diskToString(disk2);
			String strDisk1Aux = null;
			String strDisk2Aux = null;
			
			// Math.random() lies in [0,1), so the cut falls strictly inside the 60-character
			// encoding and each child keeps at least one character from each parent.
			int nRandom = (int) (Math.random() * 59 + 1); // A random number between 1 and 59
			
			
			// Single-point crossover: with nRandom 30 the first child takes all 24 transfer-rate
			// bits and the first 6 capacity bits of disk1, then the last 18 capacity bits and all
			// latency bits of disk2.
			strDisk1Aux = strDisk1.substring(0,nRandom) + strDisk2.substring(nRandom);
			strDisk2Aux = strDisk2.substring(0,nRandom) + strDisk1.substring(nRandom);
			
			Storage newDisk1 = stringToDisk(strDisk1Aux);
			Storage newDisk2 = stringToDisk(strDisk2Aux);
			
			// The decoded disks carry only numeric fields, so description, id and type of each
			// parent are copied onto the child in the same position.
			newDisk1.setDescription(disk1.getDescription());
			newDisk2.setDescription(disk2.getDescription());
			newDisk1.setId(disk1.getStrId());
			newDisk2.setId(disk2.getStrId());
			newDisk1.setType(disk1.getType());
			newDisk2.setType(disk2.getType());
	
			diskList.add(newDisk1);
			diskList.add(newDisk2);
		}
		
		return diskList;
	}
	
	
	/**
	 *	Perform the crossover between two cpus
	 * @param newNode1
	 * @param newNode2
	 * @return LinkedList<Cpu>
	 */
	private LinkedList<Cpu> mixCpu(CloudNode newNode1, CloudNode newNode2)
	{	LinkedList<Cpu> cpuList = null;
		
		if(newNode1 == null || newNode2 == null)
			return cpuList;
		
		
		cpuList = new LinkedList<>();
		
		Cpu cpu1 = newNode1.getCpu(0);
		Cpu cpu2 = newNode2.getCpu(0);
		
		if(cpu1 != null && cpu2 != null)
		{	String strCpu1 = cpuToString(cpu1);
			String strCpu2 = cpuToString(cpu2);
			String strCpu1Aux = null;
			String strCpu2Aux = null;
			
			int nRandom = (int) (Math.random() * 27 + 1); // A random number between 1 and 27
			
			
			strCpu1Aux = strCpu1.substring(0,nRandom) + strCpu2.substring(nRandom);
			strCpu2Aux = strCpu2.substring(0,nRandom) + strCpu1.substring(nRandom);
			
			Cpu newCpu1 = stringToCpu(strCpu1Aux);
			Cpu newCpu2 = stringToCpu(strCpu2Aux);
			
			
			newCpu1.setStrDescription(cpu1.getStrDescription());
			newCpu2.setStrDescription(cpu2.getStrDescription());
	
			cpuList.add(newCpu1);
			cpuList.add(newCpu2);
		}
		
		
		return cpuList;
	}
	
	
	/**
	 *	Convert a given storage to a String object
	 * @param diskIn
	 * @return String
	 */
	private String diskToString(Storage diskIn)
	{	long lTransferRat = diskIn.getTransferRate();
		long lCapacity = diskIn.getCapacity();
		long lLatency = diskIn.getLatency();
		
		// Long.toBinaryString gives only 0s and 1s; reading them as a decimal BigInteger lets
		// %024d left-pad with zeros. The 24/24/12 layout only holds when transfer rate and
		// capacity fit in 24 bits and latency in 12, since wider values lengthen their field and
		// shift the offsets stringToDisk reads.
		String strTransfer = String.format("%024d", new BigInteger(Long.toBinaryString(lTransferRat)));
		String strCapacity = String.format("%024d", new BigInteger(Long.toBinaryString(lCapacity)));
		String strLatency = String.format("%012d", new BigInteger(Integer.toBinaryString((int)lLatency)));
		
		String strDisk = strTransfer + strCapacity + strLatency;
		
		return strDisk;
	}
	
	
	
	
	/**
	 *	Convert a given string to a Storage object
	 * @param strDisk1Aux
	 * @return Storage
	 */
	private Storage stringToDisk(String strDisk1Aux)
	{	String strTransfer = strDisk1Aux.substring(0, 24);
		String strCapacity  = strDisk1Aux.substring(24, 48);
		String strLatency = strDisk1Aux.substring(48);
		
		long lTransfer = Long.parseLong(strTransfer,2);
		long lCapacity = Long.parseLong(strCapacity,2);
		long lLatency = Long.parseLong(strLatency,2);
		
		Storage diskRet = new Storage("","",lTransfer,lCapacity,lLatency,"");
		
		return diskRet;
	}
	
	
	
	/**
	 *	Convert a given string to a CPU object
	 * @param strCpu1Aux
	 * @return Cpu
	 */
	private Cpu stringToCpu(String strCpu1Aux)
	{	String strPower = strCpu1Aux.substring(0, 24);
		String strCores = strCpu1Aux.substring(24);
		
		// Cores 4 and 3 encode as 0100 and 0011, so a cut at 26 yields children with 0111 (7
		// cores) and 0000 (0 cores).
		int nCores = Integer.parseInt(strCores,2);
		Long lPower = Long.parseLong(strPower,2);
		
		Cpu cpuRet = new Cpu(nCores,lPower,"");
		
		return cpuRet;
	}
	
	
	
	
	/**
	 *	Convert a given CPU object to a string object
	 * @param cpuIn
	 * @return String
	 */
	private String cpuToString(Cpu cpuIn)
	{	long lPower = cpuIn.getlPower();
		int nCores = cpuIn.getnCores();
		
		String strPower = String.format("%024d", new BigInteger(Long.toBinaryString(lPower)));
		// %04d pads cores to 4 characters, so the 28-character layout and the cut range 1..27 in
		// mixCpu assume at most 15 cores and a power value within 24 bits.
		String strCores = String.format("%04d", new BigInteger(Integer.toBinaryString(nCores)));
		String strCpu = strPower + strCores;
		
		return strCpu;
	}


	
	/**
	 *	Select a random rack
	 * @param cloud1
	 * @return Rack
	 */
	private Rack selectRandomRack(Cloud cloud1)
	{	int nTotalRacks = cloud1.getTotalRacks();
		// The factor is drawn between 0 and one less than the rack count and truncated to an int
		// index for getRack.
		int nSelectedRack = (int) AuxFunctions.generateFactor(0.0, nTotalRacks-1);
		
		Rack rackRet = cloud1.getRack(nSelectedRack);
		
		return rackRet;
	}
	
}
