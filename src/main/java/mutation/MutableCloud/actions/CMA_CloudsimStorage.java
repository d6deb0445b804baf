package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import lorraRio.expression.Characteristic;
import lorraRio.expression.cloud.CloudComponents;

import mutation.MutableCloud.EnumMRAction;
import mutation.MutableCloud.MRMutationAction;

/**
 * Mutates a cloud model through operators 1 (CPU and disk performance), 2 (bandwidth), 3 (latency)
 * and 7 (rack removal).
 */
public class CMA_CloudsimStorage extends CMA_BaseOperations implements CloudMutationAction {

    /**
     * This method allows to perform a mutation over a given cloud.
     * See MRMutationAction for more info.
     * @param cloudIn: input cloud to be mutated
     * @param nMutationOperator: mutation operator id
     * @param mutActionList: list of actions requested (increase performance, decrease latency...)
     * @return the mutated cloud
     * @throws Exception
     */
    @Override
    public Cloud performMutationAction(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
            throws Exception {

        Cloud cloudRet=null;

        // Perform the requested mutation operator
        switch (nMutationOperator)
        {
            // Any operator number not listed leaves cloudRet null, which the check below turns
            // into an exception.
            case 1:
                cloudRet = mutationOperator_1(cloudIn,nMutationOperator, mutActionList);
                break;
            case 2:
                cloudRet = mutationOperator_2(cloudIn,nMutationOperator, mutActionList);
                break;
            case 3:
                cloudRet = mutationOperator_3(cloudIn,nMutationOperator, mutActionList);
                break;
            case 7:
                cloudRet = mutationOperator_7(cloudIn,nMutationOperator, mutActionList);
                break;
        }

        // Verify the returned cloud is valid.
        if ( (cloudRet == null)
                || (cloudRet.getNetBandwidth()<=0)
                || (cloudRet.getNetLatency()==0))
        {
            // Rejects a null result, a bandwidth of 0 or less, and a latency of exactly 0.
            // Exceptions thrown inside the operators propagate before this check is reached.
            System.out.println("CA_CloudsimStorage::performAction - Error constructing the cloud model, bad network!!!");
            throw new Exception("Error constructing the cloud model, bad network");
        }

        return cloudRet;
    }

    /**
     * Mutation operator 3 implementation (change the latency)
     * @param cloudIn: input cloud to be mutated
     * @param nMutationOperator: mutation operator id
     * @param mutActionList: list of actions requested (increase performance, decrease latency...)
     * @return cloudRet: output cloud ready to use in a simulation
     */
    private Cloud mutationOperator_3(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        // Only eCOMPONENT_NET actions have an effect. Each one applies again to the same cloud, so
        // repeated entries compound, and the last one's result is returned. With no NET action or
        // a null list the result is null, and performMutationAction throws.
        EnumMRAction enumAction;
        MRMutationAction mutAction;
        CloudComponents cloudComp;
        Cloud cloudRet=null;

        if (mutActionList!=null)
        {
            for (int i=0;i<mutActionList.size();i++)
            {
                mutAction = mutActionList.get(i);

                if (mutAction!=null)
                {
                    enumAction = mutAction.getAction();  // get the action requested (decrease or increase)
                    cloudComp = mutAction.getComponent();  // get the cloud component to be mutated
                    // A null component makes this enum switch throw NullPointerException.
                    switch (cloudComp)
                    {
                        case eCOMPONENT_NET:
                            cloudRet = handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                    }
                }
            }
            return cloudRet;
        }
        else return cloudRet;
    }

    /**
     * Mutation operator 1 implementation (change the performance)
     * @param cloudIn: input cloud to be mutated
     * @param nMutationOperator: mutation operator id
     * @param mutActionList: list of actions requested (increase performance, decrease latency...)
     * @return cloudRet: output cloud ready to use in a simulation
     */
    private Cloud mutationOperator_1(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        // Returns the result of the last non-null action. MEM, NET and other components return
        // cloudIn untouched. A null cloudIn makes the node list null, so null is returned.
        EnumMRAction enumAction;
        MRMutationAction mutAction;
        CloudComponents cloudComp;
        Characteristic characteristic; // MR identity
        LinkedList<Integer> nodesMutatedList; // lista de nodos a mutar
        Cloud cloudRet=null;
        // Seleccion de los IDs de los nodos afectados aleatoriamente
        nodesMutatedList = selectRandomNodesByPerc(cloudIn,30);

        // The nodes are drawn once, so every action in the list works on the same nodes. About a
        // thirtieth of the hosts is picked, e.g. 3 of 100, and none below 30 hosts; in that case
        // the handlers return cloudIn unchanged.
        if ((mutActionList!=null) && (nodesMutatedList!=null))
        {
            for (int i=0;i<mutActionList.size();i++)
            {
                mutAction = mutActionList.get(i);

                if (mutAction!=null)
                {
                    enumAction = mutAction.getAction();  // get the action requested (decrease or increase)
                    cloudComp = mutAction.getComponent(); // get the cloud component to be mutated
                    characteristic =  mutAction.getCharacteristic(); // get the characteristic to mutate
                    switch (cloudComp)
                    {
                        case eCOMPONENT_CPU:
                            cloudRet = handleCpuComponent(cloudIn,nodesMutatedList,nMutationOperator,enumAction,characteristic);
                            break;
                        case eCOMPONENT_MEM:
                            cloudRet = cloudIn;
                            break;
                        case eCOMPONENT_IO:
                            cloudRet = handleIoComponent(cloudIn, nodesMutatedList,nMutationOperator,enumAction,characteristic);
                            break;
                        case eCOMPONENT_NET:
                            cloudRet = cloudIn;
                            break;
                        default: cloudRet = cloudIn;
                    };
                }
            }
            return cloudRet;
        }
        else
        {
            return cloudRet;
        }
    }

    // NOT IMPLEMENTED YET
    private Cloud handleMemComponent(Cloud cloudIn, LinkedList<Integer> nodesMutatedList, int nMutationOperator, EnumMRAction enumAction) {
        return null;
    }

    /**
     * Mutation operator 2 implementation (change the bandwidth)
     * @param cloudIn: input cloud to be mutated
     * @param nMutationOperator: mutation operator id
     * @param mutActionList: list of actions requested (increase performance, decrease latency...)
     * @return cloudRet: output cloud ready to use in a simulation
     */
    private Cloud mutationOperator_2(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {

        // Same rules as operator 3. handleNetComponent uses the operator number to choose
        // bandwidth rather than latency.
        EnumMRAction enumAction;
        MRMutationAction mutAction;
        CloudComponents cloudComp;
        Cloud cloudRet=null;

        if (mutActionList!=null)
        {
            for (int i=0;i<mutActionList.size();i++)
            {
                mutAction = mutActionList.get(i);

                if (mutAction!=null)
                {
                    enumAction = mutAction.getAction();  // get the action requested (decrease or increase)
                    cloudComp = mutAction.getComponent();  // get the cloud component to be mutated
                    switch (cloudComp)
                    {
                        case eCOMPONENT_NET:
                            cloudRet = handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                    }
                }
            }
            return cloudRet;
        }
        else return cloudRet;
    }

    /**
     * Operator 2 changes bandwidth and operator 3 changes latency. For latency the direction is
     * inverted: eINCREASE lowers latency and eDECREASE raises it. Any other operator number or
     * action returns null.
     */
    private Cloud handleNetComponent(Cloud cloudIn, int nMutationOperator, EnumMRAction enumAction) throws Exception {
        Cloud cloudRet=null;

        switch (enumAction)
        {
            case eINCREASE:
                // Mut Op 2, Increase bandwidth
                if (nMutationOperator==2)
                {
                    cloudRet=increaseNetBandwidth(cloudIn);
                }
                else // Mut Op 3, Decrease Latency
                    if (nMutationOperator==3)
                    {
                        cloudRet = decreaseNetLatency(cloudIn);
                    }
                    break;
            case eDECREASE:
                // Mut Op 2, Decrease bandwidth
                if (nMutationOperator==2)
                {
                    cloudRet=decreaseNetBandwidth(cloudIn);
                }
                else // Mut Op 3, Increase Latency
                    if (nMutationOperator==3)
                    {
                        cloudRet = increaseNetLatency(cloudIn);
                    }
                    break;
        }
        return cloudRet;
    }

    /**
     * Each net helper throws before calling the setter, so on failure the cloud is unchanged. Even
     * an increase can throw: 50000 times 1.5 gives 75000, below the 100000 floor.
     */
    private Cloud increaseNetBandwidth(Cloud cloudIn) throws Exception {
        double dFactor;
        long lBandwidth,lNewBandwidth;

        dFactor = AuxFunctions.generateFactor(1.1,5);  // random value between 1.1 and 5
        lBandwidth = cloudIn.getNetBandwidth();
        lNewBandwidth = (long)(lBandwidth * dFactor);
        if (lNewBandwidth< 100000) // minimum allowed bandwidth
        {
            throw new Exception("The minimum bandwidth has been reached");
        }
        // change the member field
        cloudIn.setNetBandwidth(lNewBandwidth);

        return cloudIn;
    }

    /**
     * A latency of 0 always throws here, since 0 times any factor stays 0. As an example, 1000
     * times 4 gives 4000, which is at or above 3600 and throws.
     */
    private Cloud increaseNetLatency(Cloud cloudIn) throws Exception {
        double dFactor;
        long lLatency,lNewLatency;

        dFactor = AuxFunctions.generateFactor(1.1,5);  // random value between 1.1 and 5
        lLatency = cloudIn.getNetLatency();
        lNewLatency = (long)(lLatency * dFactor);
        if (lNewLatency<1 || (lNewLatency>=3600))  // outside the allowed range [1, 3600)
        {
            throw new Exception("The minimum/maximum latency has been reached");
        }
        // change the member field
        cloudIn.setNetLatency(lNewLatency);

        return cloudIn;
    }

    /**
     * As an example, 200000 times 0.4 gives 80000, below the floor. It throws, and the bandwidth
     * stays 200000.
     */
    private Cloud decreaseNetBandwidth(Cloud cloudIn) throws Exception {
        double dFactor;
        long lBandwidth,lNewBandwidth;

        dFactor = AuxFunctions.generateFactor(0.1,1);  // random value between 0.1 and 1
        lBandwidth = cloudIn.getNetBandwidth();
        lNewBandwidth = (long)(lBandwidth * dFactor);
        if (lNewBandwidth< 100000) // minimum allowed bandwidth
        {
            throw new Exception("The minimum bandwidth has been reached");
        }
        // change the member field
        cloudIn.setNetBandwidth(lNewBandwidth);

        return cloudIn;
    }

    /**
     * The cast truncates: 5 times 0.15 gives 0.75, which becomes 0 and throws. At latency 1, any
     * factor below 1 throws.
     */
    private Cloud decreaseNetLatency(Cloud cloudIn) throws Exception {
        double dFactor;
        long lLatency,lNewLatency;

        dFactor = AuxFunctions.generateFactor(0.1,1);  // random value between 0.1 and 1
        lLatency = cloudIn.getNetLatency();
        lNewLatency = (long)(lLatency * dFactor);
        if (lNewLatency<1) // 1 is the minimum latency
        {
            throw new Exception("The minimum latency has been reached");
        }
        // change the member field
        cloudIn.setNetLatency(lNewLatency);

        return cloudIn;
    }

    private Cloud mutationOperator_8(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) {
        return null;
    }

    /**
     * Implementation of MO 7, eliminate a selected rack
     * @param cloudIn: cloud to be mutated
     * @param nMutationOperator: mutation operator id (not useful here)
     * @param mutActionList: actions to be performed during the mutation (not useful here)
     * @return cloudIn model with a deleted rack
     */
    private Cloud mutationOperator_7(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) {
        // Removes one randomly chosen rack from cloudIn itself; the action list is ignored. A null
        // cloud is returned as null and rejected by performMutationAction.
        int nTotalRacks,nSelectedRack;
        if (cloudIn!=null)
        {
            // Select a rack to be deleted
            nTotalRacks = cloudIn.getTotalRacks();
            // The random double is truncated toward zero, e.g. 2.7 selects rack 2.
            nSelectedRack = (int)AuxFunctions.generateFactor(0,nTotalRacks);
            // delete the rack indeed...
            cloudIn.deleteRack(nSelectedRack);
        }

        return cloudIn;
    }
}
