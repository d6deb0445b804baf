package mutation.MutableCloud;

import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.EnumComputingElement;
import entities.cloud.Network;
import entities.cloud.Ram;
import entities.cloud.Storage;

import zenvoVo.MRulesModel;

import java.util.LinkedList;
import java.util.Random;

import lorraRio.expression.Characteristic;
import lorraRio.expression.cloud.CloudComponents;
import lorraRio.expression.cloud.Performance;

/**
 * Cloud node whose CPU power, storage transfer rate and network bandwidth can be scaled up or down
 * by random factors under mutation rules.
 */
public class MutableNode extends CloudNode implements MutableComputingElement, Cloneable
{

	/**
	 * Each node has its own analyser, reset before every rule.
	 */
	MRAnalyser mrAnalyser; 
	
	public MutableNode(String strId)
	{
		super(strId);
		mrAnalyser = new MRAnalyser(); 
	}
	
	@Override
	public String getId()
	{
		return strId; 
	}//public String getId()
	
	@Override
	public EnumComputingElement getComputingType()
	{
		return EnumComputingElement.eNODE;
	}//public EnumComputingElement getComputingType()
	
	/**
	 * Only operator 1 is handled. It applies every rule in mrList in order, so the random changes
	 * build on one another, and mrList must not be null. Other operators return false and leave
	 * the node untouched.
	 */
	@Override
	public  boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList)
	{
		boolean bRet = true; 
		
		switch (nMutationOperator)
		{
		case 1:
			for (int i=0; i < mrList.size(); i++)
			{
				MRulesModel selectedRule = mrList.get(i); 
				
				// We analyse the MR to know the characteristic in this object that we have to increase or decrease. 
				/*
				 * We have the following characteristics with their final resources: 
				 * 		- Performance => eCOMPONENT_CPU, power,  eCOMPONENT_NET, Bandwidth, eCOMPONENT_HD, Transfer Rate 
				 */
				mutationOperator_1(selectedRule);
				
				
			}//for (int i=0; i < mrList.size(); i++)
			break;
		default:
			bRet = false;
			break;
		}//switch (nMutationOperator)

		return bRet; 
	}//public boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList)
	
	/**
	 * A null rule is ignored. Operations run in the order the analyser returns them.
	 */
	private void mutationOperator_1(MRulesModel selectedRule)
	{
		if (selectedRule != null)
		{
			mrAnalyser.resetActionList();
			mrAnalyser.analyseRule(selectedRule);
			
			LinkedList<MRMutationAction> operationList = mrAnalyser.getOperations();
			
			if (operationList != null)
			{
				MRMutationAction mutAction = null;
				
				for (int i=0; i < operationList.size(); i++)
				{
					mutAction = operationList.get(i);
					performAction(mutAction);
				}//for (i=0; i < operationList.size(); i++)
				
			}//if (operationList != null)
			
		}//if (selectedRule != null)
		
	}//private void mutationOperator_1(MRulesModel selectedRule)
	
	/**
	 * Acts only when action, component and characteristic are all set and the characteristic is a
	 * Performance. IO and MEM are accepted but change nothing, and actions other than increase or
	 * decrease are ignored.
	 */
	private void performAction(MRMutationAction mutAction)
	{
		if (mutAction != null)
		{
			EnumMRAction enumAction    = mutAction.getAction();
			CloudComponents component  = mutAction.getComponent();
			Characteristic characteristic = mutAction.getCharacteristic(); 
			
			if ( (enumAction != null) && (component != null) && (characteristic != null) )
			{
			
				switch (component)
				{
				case eCOMPONENT_CPU: 
					if (characteristic instanceof Performance)
					{
						//In this case, the Resource is the CPU power:
						if (enumAction == EnumMRAction.eINCREASE)
						{
							this.increasePerformanceCPU();
						}//if (enumAction == EnumMRAction.eINCREASE)
						else
						if (enumAction == EnumMRAction.eDECREASE)
						{
							this.decreasePerformanceCPU();
						}
						
					}//if (characteristic instanceof Performance)
					else
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
						
					break;
				case eCOMPONENT_HD:
					if (characteristic instanceof Performance)
					{
						//In this case, the Resource is the transfer rate:
						if (enumAction == EnumMRAction.eINCREASE)
						{
							this.increasePerformanceHD();
						}//if (enumAction == EnumMRAction.eINCREASE)
						else
						if (enumAction == EnumMRAction.eDECREASE)
						{
							this.decreasePerformanceHD();
						}
						
					}//if (characteristic instanceof Performance)
					else
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
						
						
					break;
				case eCOMPONENT_NET:
					if (characteristic instanceof Performance)
					{
						//In this case, the Resource is the bandwidth:
						if (enumAction == EnumMRAction.eINCREASE)
						{
							this.increasePerformanceNET();
						}//if (enumAction == EnumMRAction.eINCREASE)
						else
						if (enumAction == EnumMRAction.eDECREASE)
						{
							this.decreasePerformanceNET();
						}
						
					}//if (characteristic instanceof Performance)
					else
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
						
					break;
				case eCOMPONENT_IO:
				case eCOMPONENT_MEM:
				default:
					// No action yet
					break;
					
				}//switch (component)
			}// if ( (enumAction != null) && (component != null) && (characteristic != null) 
		}//if (mutAction != null)
		
	}//private void performAction(MRMutationAction mutAction)
	
	private void decreasePerformanceNET()
	{
		Network netIndex =  null;
		
		// The factor is uniform in [0.1, 1.0), so bandwidth drops to between 10% and just under
		// 100% of its value: 1000 with factor 0.5 becomes 500. Casting to long truncates, so small
		// values can reach 0. netAdapter must be set.
		double rangeMin = 0.1f;
		double rangeMax = 1.0f;

		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		long lBw = netAdapter.getBandwidth();
		
		lBw = (long)(lBw * factor);
		
		netIndex = this.netAdapter;
		netIndex.setBandwidth(lBw);
		
	}//private void decreasePerformanceNET()
	
	private void increasePerformanceNET()
	{
	}//private void increasePerformanceNET()
	
	/**
	 * One factor is drawn per call and applied to every storage. It adds between 10% and just
	 * under 100%: 200 with factor 0.25 becomes 250.
	 */
	private void increasePerformanceHD()
	{
		Storage storageIndex = null;
		
		double rangeMin = 0.1f;
		double rangeMax = 1.0f;

		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		long lTransfer;
		
		for (int i=0; i < this.storageList.size(); i++)
		{
			storageIndex = this.storageList.get(i);
			
			lTransfer = storageIndex.getTransferRate();
			
			// Increase the transfer rate by a random factor.
			lTransfer += (long)((lTransfer * factor));
			
			storageIndex.setTransferRate(lTransfer);
			
		}//for (int i=0; i < this.storageList.size(); i++)
		
	}//private void increasePerformanceHD()
	
	/**
	 * One factor is drawn per call and applied to every storage, keeping 10% to just under 100%:
	 * 200 with factor 0.25 becomes 50.
	 */
	private void decreasePerformanceHD()
	{
		Storage storageIndex = null;
		
		double rangeMin = 0.1f;
		double rangeMax = 1.0f;

		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		long lTransfer;
		
		for (int i=0; i < this.storageList.size(); i++)
		{
			storageIndex = this.storageList.get(i);
			
			lTransfer = storageIndex.getTransferRate();
			
			// Scale the transfer rate down by a random factor.
			lTransfer = (long)((lTransfer * factor));
			
			storageIndex.setTransferRate(lTransfer);
			
		}//for (int i=0; i < this.storageList.size(); i++)
		
	}//private void decreasePerformanceHD()
	
	/**
	 * All CPUs are scaled by the same factor in [0.1, 1.0): power 1000 with factor 0.3 becomes
	 * 300.
	 */
	private void decreasePerformanceCPU()
	{
		Cpu cpuIndex =  null;
		double rangeMin = 0.1f;
		double rangeMax = 1.0f;

		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		long lCpuPower = 0;
		
		for (int i=0; i < this.cpuList.size(); i++)
		{
			cpuIndex = this.cpuList.get(i);
			
			lCpuPower = cpuIndex.getlPower();
			// Scale the power down by a random factor
			lCpuPower = (long)(lCpuPower * factor);
			
			cpuIndex.setlPower(lCpuPower);
	
		}//for (int i=0; i < this.cpuList.size(); i++)
		
	}//private void decreasePerformanceCPU()
	
	/**
	 * The factor lies in [0.0, 2.0), so power ends between 100% and just under 300% of its value:
	 * 1000 with factor 1.5 becomes 2500. A factor near 0 can leave it unchanged.
	 */
	private void increasePerformanceCPU()
	{
		Cpu cpuIndex = null; 

		double rangeMin = 0.0;
		double rangeMax = 2.0;

		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		long lCpuPower = 0;
					
		for (int i=0; i < this.cpuList.size(); i++)
		{
			cpuIndex = this.cpuList.get(i);
			
			lCpuPower = cpuIndex.getlPower();
			// Increase the power by a random factor
			lCpuPower = (long)(lCpuPower + (lCpuPower * factor));
			
			cpuIndex.setlPower(lCpuPower);
			
		}//for (int i=0; i < this.cpuList.size(); i++)
		
	}//private void increasePerformanceCPU()
	
	/**
	 * Copies the id and makes a deep copy of the CPUs, storages and RAM through their own dup. The
	 * network becomes a new Network with the same name, latency and bandwidth, so mutating the
	 * copy leaves this node intact. The copy gets a fresh analyser.
	 */
	@Override
	public MutableNode dup() throws CloneNotSupportedException
	{
		MutableNode newNode = new MutableNode(this.getId());
		Cpu cpuIndex = null;
		Storage diskIndex = null;
		Ram ramIndex = null; 
		
		if (this.cpuList != null)
		{
			for (int i=0; i < this.cpuList.size(); i++)
			{
				cpuIndex = this.cpuList.get(i);
				
				newNode.addCpu(cpuIndex.dup());
			}//for (int i=0; i < this.cpuList.size(); i++)
		}//if (this.cpuList != null)
		
		if (this.storageList != null)
		{
			for (int i=0; i < this.storageList.size(); i++)
			{
				diskIndex = this.storageList.get(i);
				newNode.addStorage(diskIndex.dup());
			}//for (int i=0; i < this.storageList.size(); i++)
		}//if (this.storageList != null)
		
		if (this.ramList != null)
		{
			for (int i=0; i < this.ramList.size(); i++)
			{
				ramIndex = this.ramList.get(i);
				newNode.addRam(ramIndex.dup());
			}//for (int i=0; i < this.ramList.size(); i++)
		}//if (this.ramList != null)
		
		if (this.netAdapter != null)
		{
			newNode.addNetwork(new Network(this.netAdapter.getName(), this.netAdapter.getLatency(), this.netAdapter.getBandwidth()));
		}
		
		return newNode;
	}//dup()


	/**
	 * A node holds a single network adapter, and a new one replaces the old.
	 */
	@Override
	public void addNetwork(Network hostNetwork)
	{
		netAdapter = hostNetwork;
		
	}//addNetwork(Network)

	/**
	 * The id becomes NODE_ plus a number padded to four digits: 7 gives NODE_0007, while 12345
	 * gives NODE_12345.
	 */
	@Override
	public void changeId(int i)
	{
		strId = String.format("NODE_%04d", i);
	}//void changeId(int)
	
}//END CLASS MutableNode
