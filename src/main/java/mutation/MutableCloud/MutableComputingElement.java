/*
 * Common contract for mutable nodes and racks: an id, a computing type, and a mutation hook.
 */
package mutation.MutableCloud;

import entities.cloud.EnumComputingElement;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

public interface MutableComputingElement
	{
		String getId();
		EnumComputingElement getComputingType();
		/**
		 * Returns false when the implementation does not handle the given operator number.
		 */
		boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList);
	}
