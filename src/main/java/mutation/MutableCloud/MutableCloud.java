package mutation.MutableCloud;

import auxiliar.CloudModel2Xml;

import dataParser.cloud.ECloudSimulator;

import entities.cloud.Cloud;
import entities.cloud.CloudZone;
import entities.cloud.CloudZoneRoute;
import entities.cloud.Network;
import entities.cloud.Rack;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

import lorraRio.expression.cloud.CloudComponents;

import mutation.MutableCloud.actions.CCA_CloudsimStorage;
import mutation.MutableCloud.actions.CCA_SimGrid;
import mutation.MutableCloud.actions.CMA_CloudsimStorage;
import mutation.MutableCloud.actions.CMA_SimGrid;
import mutation.MutableCloud.actions.CloudCrossAction;
import mutation.MutableCloud.actions.CloudMutationAction;

import org.w3c.dom.Document;

import transformations.IModel2Xml;

/**
 * Wraps one Cloud model and applies mutation and crossover operators to it. The simulator-specific
 * action objects are chosen once, in the constructor.
 */
public class MutableCloud implements Cloneable
{
	MRAnalyser 			     mrAnalyser;
	CloudMutationAction 	 cloudAction;
	CloudCrossAction    	 cloudCrossAction;
	/**
	 * Always starts as an empty Cloud. Mutation and crossover may later swap this reference for a
	 * Cloud returned by the action objects.
	 */
	Cloud      				 cloudSystem = new Cloud();
	
	public MutableCloud(ECloudSimulator eCloudSimulator)
	{
		mrAnalyser       = new MRAnalyser();
		cloudSystem.setPlatformInfo(eCloudSimulator);
		
		// Only the SimGrid and CloudSim storage platforms get action objects. For any other
		// platform both action fields stay null, so mutation leaves the model unchanged and
		// crossover returns null.
		switch (eCloudSimulator)
		{
		case eSIMGRID:
			cloudAction      =  new CMA_SimGrid();
			cloudCrossAction =  new CCA_SimGrid();
			break; 
		case eCLOUDSIMSTORAGE:
			cloudAction      =  new CMA_CloudsimStorage();
			cloudCrossAction =  new CCA_CloudsimStorage();
			break;
		default:
			cloudAction = null;
		}
		
	}//public MutableCloud(ECloudSimulator eCloudSimulator)
	
	public void addRack(Rack rack)
	{
		cloudSystem.insertRack(rack);
	}
	
	/**
	 * Object.clone copies field references only. The copy shares the Cloud, the analyser and the
	 * action objects with this instance until one of them replaces cloudSystem. Returns null if
	 * copying fails.
	 */
	public Object clone()
	{
		MutableCloud retValue = null; 
			
		try
		{
			retValue = (MutableCloud)super.clone();
		}//try
		catch (CloneNotSupportedException e)
		{
			System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
		}//catch (CloneNotSupportedException e) 
		
		return retValue; 
   }//public Object clone() 
	
	/**
	 * Picks the enabled rules that touch this operator's components, then applies each rule's
	 * operations in list order. Later rules therefore work on the Cloud produced by earlier ones.
	 */
	public void mutate(int nMutationOperator, LinkedList<MRulesModel> mrList) throws Exception
	{
		LinkedList<MRulesModel> mutationToRuleList = this.getRulesByMutation(nMutationOperator, mrList);
		
		// getRulesContaining returns null for a null mrList and an empty list when no rule
		// matches. Both cases end in this exception.
		if ( (mutationToRuleList == null) || (mutationToRuleList.size() <= 0) )
		{
			throw new Exception("The number of selected rules is empty");
		}//if ( (mutationToRuleList == null) || (mutationToRuleList.size() <= 0) )
		
		LinkedList<MRMutationAction> operationList = null;
		MRulesModel selectedRule    = null;
		
		for (int i=0; i < mutationToRuleList.size(); i++)
		{
			selectedRule = mutationToRuleList.get(i);
			
			operationList = analyseRuleToMutate(nMutationOperator, selectedRule);
			
			// A rule that yields no operations is skipped rather than treated as an error.
			if (operationList != null)
			{
				performAction(nMutationOperator, operationList);
			}//if (operationList != null)

		}//for (int i=0; i < mutationToRuleList.size(); i++)
		
		
	}//public void mutate(int nMutationOperator, LinkedList<MRulesModel> mrList)
	
	
	
	/**
	 * Crosses this model with mCloudSystem2 under each matching rule, changing both objects in
	 * place. The result list is rebuilt for every rule that returns at least two clouds, so only
	 * the last such rule decides what is returned: this and mCloudSystem2 in that order, or an
	 * empty list if a child was null. Returns null if no rule produced two clouds.
	 */
	public LinkedList<MutableCloud> crossover(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRulesModel> mrList) throws Exception
	{
		LinkedList<Cloud> cloudCrossList = null;
		LinkedList<MutableCloud> retList = null;
		LinkedList<MRulesModel> mutationToRuleList = this.getRulesByCrossover(nCrossoverOperator, mrList);
		
		if ( (mutationToRuleList == null) || (mutationToRuleList.size() <= 0) )
		{
			throw new Exception("The number of selected rules is empty");
		}
		
		LinkedList<MRMutationAction> operationList = null;
		MRulesModel selectedRule    = null;
		
		for (int i=0; i < mutationToRuleList.size(); i++)
		{
			selectedRule = mutationToRuleList.get(i);
			
			operationList = analyseRuleToCross(nCrossoverOperator, mCloudSystem2, selectedRule);
			
			if (operationList != null)
			{
				
				cloudCrossList = performCrossAction(nCrossoverOperator,  mCloudSystem2, operationList);
				
				// Only the first two clouds are used; any extra entries are ignored.
				if ( (cloudCrossList != null) && (cloudCrossList.size() >= 2) )
				{
					retList    = new LinkedList<MutableCloud>();
					Cloud cloud1 = cloudCrossList.get(0);
					Cloud cloud2 = cloudCrossList.get(1);
					
					if ( (cloud1 != null) && (cloud2 != null) )
					{
						// Both sides are replaced, so the caller's mCloudSystem2 changes as well.
						this.updateCloud(cloud1);
						mCloudSystem2.updateCloud(cloud2);
						
						//Añadir las nubes al conjunto de resultados
						retList.add(this);
						retList.add(mCloudSystem2);
					}
					
				}//if ( (cloudCrossList != null) && (cloudCrossList.size() >= 2) )
				
			}//if (operationList != null)

		}//for (int i=0; i < mutationToRuleList.size(); i++)
		
		return retList;
		
	}//public LinkedList<MutableCloud> crossover(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRulesModel> mrList) throws Exception
	
		
	/**
	 * Stores the given reference as is; no copy is made.
	 */
	private void updateCloud(Cloud cloudIn)
	{
		this.cloudSystem = cloudIn; 
	}//private void updateCloud(Cloud cloudIn)
	
	
	/**
	 * The analyser is shared across rules and calls, so its action list is reset before each rule.
	 * Otherwise operations from earlier rules would be returned again.
	 */
	private LinkedList<MRMutationAction> analyseRuleToCross(int nCrossoverOperator, MutableCloud mCloudSystem2, MRulesModel selectedRule) throws Exception
	{
		//We analyse the MR to generate what we need to cross: 
		// - Collection of components that they are involved in this MR
		mrAnalyser.resetActionList();
		mrAnalyser.analyseRule(selectedRule);
		LinkedList<MRMutationAction> operationList = mrAnalyser.getOperations();
		return operationList;
	}//private LinkedList<MRMutationAction> analyseRuleToCross(int nCrossoverOperator, MutableCloud mCloudSystem2, MRulesModel selectedRule)
	
	/**
	 * Same reset-then-analyse order as for crossover, so each rule's operations come out on their
	 * own.
	 */
	private LinkedList<MRMutationAction> analyseRuleToMutate(int nMutationOperator, MRulesModel selectedRule) throws Exception
	{
		//We analyse the MR to generate what we need to modify: 
		// - Collection of components that they are involved in this MR
		mrAnalyser.resetActionList();
		mrAnalyser.analyseRule(selectedRule);
		LinkedList<MRMutationAction> operationList = mrAnalyser.getOperations();
		return operationList;
	}//private LinkedList<MRMutationAction> analyseRuleToMutate(int nMutationOperator, MRulesModel selectedRule)
	
	/**
	 * The model is replaced only when the action returns a non-null Cloud; a null result keeps the
	 * current model.
	 */
	private void performAction(int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception
	{
		Cloud mutatedCloud = null;

		
		if (cloudAction != null)
		{
			mutatedCloud = cloudAction.performMutationAction(this.cloudSystem, nMutationOperator, mutActionList);
			if (mutatedCloud != null)
			{
				this.cloudSystem = mutatedCloud; 
			}
		}//if (cloudAction != null)
		
	}//private void performAction(int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
	
	/**
	 * Returns the list of crossed clouds from the platform action, or null when no action object
	 * exists.
	 */
	private LinkedList<Cloud> performCrossAction(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRMutationAction> mutActionList) throws Exception
	{
		LinkedList<Cloud> crossoverCloudList = null; 
		
		if (cloudAction != null)
		{
			crossoverCloudList = cloudCrossAction.performCrossAction(this.cloudSystem, mCloudSystem2.getCloudSystem(), nCrossoverOperator, mutActionList);
		}//if (cloudAction != null)
		
		return crossoverCloudList;
		
	}//private LinkedList<Cloud> performCrossAction(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRMutationAction> mutActionList)
	
	
	/**
	 * Operators 1 and 8 select rules over NET, CPU, IO and MEM; operators 2 to 7 use NET alone.
	 * Any other number passes an empty component list to getRulesContaining.
	 */
	private LinkedList<MRulesModel> getRulesByMutation(int nMutationOperator, LinkedList<MRulesModel> mrList)
	{
		// This method is the one that takes the rules from the list of rules that really afects this operator action. 
		LinkedList<MRulesModel> retList      = null;
		LinkedList<CloudComponents> compList = new LinkedList<CloudComponents>(); 
		
		switch (nMutationOperator)
		{
		case 1:
			compList.add(CloudComponents.eCOMPONENT_NET);
			compList.add(CloudComponents.eCOMPONENT_CPU);
			compList.add(CloudComponents.eCOMPONENT_IO);
			compList.add(CloudComponents.eCOMPONENT_MEM);
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		case 2: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		case 3: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		case 4: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		
		case 5: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		
		case 6: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		
		case 7: 
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		case 8:
			compList.add(CloudComponents.eCOMPONENT_NET);
			compList.add(CloudComponents.eCOMPONENT_CPU);
			compList.add(CloudComponents.eCOMPONENT_IO);
			compList.add(CloudComponents.eCOMPONENT_MEM);
			compList.add(CloudComponents.eCOMPONENT_NET);
			break;
		}//switch (nMutationOperator)
		
		retList = this.getRulesContaining(compList, mrList);
		
		return retList;
	}//private LinkedList<MRulesModel> getRulesByMutation(int, LinkedList<MRulesModel>)
	
	/**
	 * Crossover operators 1 and 2 use the same component set; other numbers give an empty list.
	 */
	private LinkedList<MRulesModel> getRulesByCrossover(int nCrossoverOperator, LinkedList<MRulesModel> mrList)
	{
		LinkedList<CloudComponents> compList = new LinkedList<CloudComponents>();
		
		switch (nCrossoverOperator)
		{
			case 1:
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 2: 
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
		}//switch (nCrossoverOperator)
		LinkedList<MRulesModel> retList = this.getRulesContaining(compList, mrList);
		return retList;
	}//private LinkedList<MRulesModel> getRulesByCrossover(int nCrossoverOperator, LinkedList<MRulesModel> mrList)
	
	/**
	 * Keeps, in their original order, the non-null enabled rules that the analyser reports as
	 * having a component from compList. Returns null only when mrList is null, and otherwise a
	 * list that may be empty.
	 */
	private LinkedList<MRulesModel> getRulesContaining(LinkedList<CloudComponents> compList, LinkedList<MRulesModel> mrList)
	{
		LinkedList<MRulesModel> mrRetList     = null;
		
		if (mrList != null)
		{
			mrRetList = new LinkedList<MRulesModel>();
			for (int i=0; i < mrList.size(); i++)
			{
				MRulesModel ruleIndex = mrList.get(i);
				
				
				
				if ( (ruleIndex != null) && (ruleIndex.isEnabled()) )
				{
					// The rule is enabled: 
					if (mrAnalyser.hasRuleComponent(ruleIndex, compList))
					{
						// OK, the rule has this component: 
						mrRetList.add(ruleIndex);
					}//if (hasComponent)
				}//if (ruleIndex != null)

				
			}//for (int i=0; i < mrList.size(); i++)
		}//if (mrList != null)
		
		return mrRetList;
	}//private LinkedList<MRulesModel> getRulesContaining(LinkedList<CloudComponents> compList, LinkedList<MRulesModel> mrList)
	
	/**
	 * This and the other getters return 0 when no Cloud is held instead of throwing.
	 */
	public int getNumHosts()
	{
		return( (cloudSystem == null) ? 0 : cloudSystem.getNumHosts());
	}
	
	public long getMips()
	{
		return ( (cloudSystem == null) ? 0 : cloudSystem.getMips() );
	}
	
	public int getIORate()
	{
		return ( (cloudSystem == null) ? 0 : cloudSystem.getIORate() ); 
	}
	
	public long getNetPerformance()
	{
		return ( (cloudSystem == null) ? 0 : cloudSystem.getNetBandwidth() );
	}
	
	/**
	 * When no Cloud is held the network is dropped without notice. The insert and print methods
	 * call the Cloud directly.
	 */
	public void addNetwork(Network cloudNetwork)
	{
		if (cloudSystem != null)
		{
			cloudSystem.addNetwork(cloudNetwork);
		}//if (cloudSystem != null)
		
	}
	
	public long getNetLatency()
	{
		return ( (cloudSystem == null) ? 0 : cloudSystem.getNetLatency() );
	}

	public Cloud getCloudSystem()
	{
		return cloudSystem;
	}

	public void insertCloudZone(CloudZone cloudZone)
	{
		cloudSystem.insertCloudZone(cloudZone);
		
	}//public void insertCloudZone(CloudZone cloudZone)

	public void insertCloudZoneRoute(CloudZoneRoute cloudZoneRoute)
	{
		cloudSystem.insertCloudZoneRoute(cloudZoneRoute);
	}
	
	/**
	 * Builds the document from whatever Cloud is current at the time, so call this after mutation
	 * or crossover to export the result.
	 */
	public Document createXmlFromModel(String xmlFilePath)
	{
		Document docRet = null;
		
		IModel2Xml modelSaver =  new CloudModel2Xml();
		
		docRet = modelSaver.transformModel(this.cloudSystem);
		
		return docRet;
	}//public Document createXmlFromModel(String xmlFilePath)
	
	public void printShortResume()
	{
		cloudSystem.printShortResume();
	}
	
	public void printResume()
	{
		cloudSystem.printResume();
	}

	
	
}//END CLASS MutableCloud
