package mutation.MutableCloud;

import entities.cloud.EnumComputingElement;
import entities.cloud.Rack;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

/**
 * Rack that takes part in the computing-element view but has no mutation of its own.
 */
public class MutableRack extends Rack implements MutableComputingElement
{
	public MutableRack(String strId)
	{
		super(strId);
	}//public MutableRack(String strId)
	
	@Override
	public String getId()
	{
		return strId; 
	}//public String getId()
	
	@Override
	public EnumComputingElement getComputingType()
	{
		return EnumComputingElement.eRACK;
	}//public EnumComputingElement getComputingType()

	/**
	 * Racks accept no mutation operator. This always returns false and leaves the rack unchanged.
	 */
	@Override
	public boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList)
	{
		return false;
	}//boolean doMutate(int, LinkedList<MRulesModel>)

}//END CLASS MutableRack
