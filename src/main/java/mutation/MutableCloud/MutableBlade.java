/*
 * Blade variant that always reports the blade computing type and never mutates: doMutate ignores
 * its arguments and returns false.
 */
package mutation.MutableCloud;

import entities.cloud.Blade;
import entities.cloud.EnumComputingElement;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

public class MutableBlade extends Blade implements MutableComputingElement
{
	@Override
	public String getId() {
		return strId;
	}

	@Override
	public EnumComputingElement getComputingType() {
		return EnumComputingElement.eBLADE;
	}

	@Override
	public boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList) {
		return false;
	}

	
	public void setId (int nBladeCounter)
	{
		// Zero-padded to four digits, so counter 7 gives BLADE_0007.
		strId = String.format("BLADE_%04d", nBladeCounter);
	}
}
