package mutation.MutableCloud.actions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import mutation.MutableCloud.MRMutationAction;

/**
 *
 * This interface defines the actions necessaries for performing a
 * mutation operation in the MutableCloud mutant
 *
 */
public interface CloudMutationAction
{
    /**
     * CMA_SimGrid reads the int as an operator number from 1 to 8 and throws when no cloud
     * results.
     */
    public Cloud performMutationAction(Cloud cloudIn, int nMutantNum, LinkedList<MRMutationAction> mutActionList) throws Exception;
}
