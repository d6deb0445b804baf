package mutation.MutableCloud.actions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import mutation.MutableCloud.MRMutationAction;

/**
 * 
 * This interface defines the actions necessaries for performing a cross operation
 * between two elements in the MutableCloud mutant
 * 
 */
public interface CloudCrossAction 
{
    /**
     * Combines two clouds under the given action list and may yield several resulting clouds.
     */
    public java.util.LinkedList<Cloud> performCrossAction(Cloud cloudIn1, Cloud cloudIn2, int nMutantNum, LinkedList<MRMutationAction> mutActionList) throws Exception;
}
