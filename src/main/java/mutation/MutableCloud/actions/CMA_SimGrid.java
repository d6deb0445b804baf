package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;
import entities.cloud.Network;

import java.util.LinkedList;

import lorraRio.expression.Characteristic;
import lorraRio.expression.cloud.CloudComponents;

import mutation.MutableCloud.EnumMRAction;
import mutation.MutableCloud.MRMutationAction;

/**
 *
 * This class encompasses the actions that might be performed on the cloud
 * to accomplish any of the rules related to the MutableCloud mutation operator
 *
 */
public class CMA_SimGrid extends CMA_BaseOperations implements CloudMutationAction
{

    /**
     * This method performs all the actions indicated in the input parameter
     * This actions represent a set of changes in the cloud
     */
    @Override
    public Cloud performMutationAction(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception
    {
        // Stays null for any operator outside 1 to 8, so the check below turns such values into an
        // exception.
        Cloud cloudRet = null;
        /**
         * Firstly we select the operator mutation
         */
        switch(nMutationOperator)
        {
            case 1:
                cloudRet = mutationOperator_1(cloudIn, nMutationOperator, mutActionList);
            break;

            case 2:
                cloudRet = mutationOperator_2(cloudIn, nMutationOperator, mutActionList);
            break;

            case 3:
                cloudRet = mutationOperator_3(cloudIn, nMutationOperator, mutActionList);
            break;

            case 4:
                cloudRet = mutationOperator_4(cloudIn, nMutationOperator, mutActionList);
            break;

            case 5:
                cloudRet = mutationOperator_5(cloudIn, nMutationOperator, mutActionList);
            break;

            case 6:
                cloudRet = mutationOperator_6(cloudIn, nMutationOperator, mutActionList);
            break;

            case 7:
                cloudRet = mutationOperator_7(cloudIn, nMutationOperator, mutActionList);
            break;

            case 8:
                cloudRet = mutationOperator_8(cloudIn, nMutationOperator, mutActionList);
            break;

            default:
            break;
        }

        // A null result is the only error signal from the operator methods. Operators 4, 5, 6 and
        // 8 always return null, so choosing them always ends here.
        if (cloudRet == null)
        {
            System.out.println("CA_CloudsimStorage::performAction - Error constructing the cloud model, bad network!!!");
            throw new Exception("Error constructing the cloud model, bad network");
        }

        return cloudRet;
    }


    /**
     * The result reflects only the last action in the list. An empty list returns null, which the
     * caller turns into an exception.
     */
    private Cloud mutationOperator_1(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        Cloud cloudRet = null;
        // The 30 percent node selection is made once and shared by every action in the list.
        LinkedList<Integer> nodesMutatedList = selectRandomNodesByPerc(cloudIn, 30);


        if ((mutActionList == null) || (nodesMutatedList == null))
            return cloudRet;

        /**
         * 1. Here we make a selective elimination for a set of options
         */
        for(int i=0; i<mutActionList.size(); i++)
        {
            MRMutationAction mutAction = mutActionList.get(i);
            if(mutAction == null)
                continue;

            /**
             * Here we retrieve the information from the mutation action,
             * particularly:
             *      1. The action to take
             *      2. The subjected component
             *      2. The characteristic
             * Considering all these elements the cloud will be reactively modified
             */
            EnumMRAction enumAction = mutAction.getAction();
            CloudComponents cloudComp = mutAction.getComponent();
            Characteristic characteristic = mutAction.getCharacteristic();

            /**
             * 2. Here we are grouping according to the components of the cloud
             */
            switch(cloudComp)
            {
                case eCOMPONENT_CPU:
                    /**
                     * Here based on the type of action, we perform different modifications
                     */
                    cloudRet = handleCpuComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                break;

                case eCOMPONENT_MEM:
                    /**
                     * We do nothing by now
                     */
                    cloudRet = cloudIn;
                break;

                case eCOMPONENT_IO:
                    cloudRet = handleIoComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                break;

                case eCOMPONENT_NET:
                    /**
                     * We do nothing by now
                     */
                    cloudRet = cloudIn;
                break;

                default:
                   /**
                     * We do nothing by now
                     */
                    cloudRet = cloudIn;
                break;

            }
        }

        return cloudRet;
    }

    /**
     * Returns null, and so makes the caller throw, unless at least one action names the network
     * component.
     */
    private Cloud mutationOperator_2(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception
    {
        /**
         * Here the cloud object is used as result. However by now we must return the cloud object as parameter
         * (tricky solution).
         */
        Cloud cloudRet = null;

        if (mutActionList == null)
            return cloudRet;

        /**
         * 1. Here we make a selective elimination for a set of options
         */
        for(int i=0; i<mutActionList.size(); i++)
        {
            MRMutationAction mutAction = mutActionList.get(i);
            if(mutAction == null)
                continue;

            /**
             * Here we retrieve the information from the mutation action,
             * particularly:
             *      1. The action to take
             *      2. The subjected component
             * Considering all these elements the cloud will be reactively modified
             */
            EnumMRAction enumAction = mutAction.getAction();
            CloudComponents cloudComp = mutAction.getComponent();

            /**
             * 2. Here we are grouping according to the components of the cloud
             */
            switch(cloudComp)
            {
                // Other components are ignored and leave cloudRet unchanged.
                case eCOMPONENT_NET:
                    /**
                     * Here based on the type of action, we perform different modifications
                     */
                    cloudRet = handleNetComponent(cloudIn, nMutationOperator, enumAction);
                break;
            }
        }

        return cloudRet;
    }

    /**
     * Operator 2 changes bandwidth and operator 3 changes latency. Any other operator or action
     * returns null.
     */
    private Cloud handleNetComponent(Cloud cloudIn, int nMutationOperator, EnumMRAction enumAction) throws Exception
    {
/**
 * Here the cloud object is used as result. However by now we must return the cloud object as parameter
 * (tricky solution).
 */
        Cloud cloudRet = null;

        /**
         * Based on the type of action, we perform different modifications
         */
        switch(enumAction)
        {
            /**
             * Here we handle the particular action in case of the operator mutation
             * In this case we select if we want to modify the bandwidth, latency, etc
             */
            case eINCREASE:
                // For latency the direction is inverted: an increase lowers latency and a decrease
                // raises it.
                if(nMutationOperator == 2)
                {
                    /**
                     * We want to change the bandwidth
                     */
                    cloudRet = increaseNetBandwidth(cloudIn);
                }else if (nMutationOperator == 3)
                {
                    /**
                     * We want to change the latency
                     */
                    cloudRet = decreaseNetLatency(cloudIn);
                }
            break;

            case eDECREASE:
                if(nMutationOperator == 2)
                {
                    /**
                     * We want to change the bandwidth
                     */
                    cloudRet = decreaseNetBandwidth(cloudIn);
                }else if (nMutationOperator == 3)
                {
                    /**
                     * We want to change the latency
                     */
                    cloudRet = increaseNetLatency(cloudIn);
                }
            break;
        }

        return cloudRet;
    }



    /**
     * Same flow as operator 2. The operator number alone makes handleNetComponent change latency
     * instead of bandwidth.
     */
    private Cloud mutationOperator_3(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception
    {
        /**
         * Here the cloud object is used as result. However by now we must return the cloud object as parameter
         * (tricky solution).
         */
        Cloud cloudRet = null;

        if (mutActionList == null)
            return cloudRet;

        /**
         * 1. Here we make a selective elimination for a set of options
         */
        for(int i=0; i<mutActionList.size(); i++)
        {
            MRMutationAction mutAction = mutActionList.get(i);
            if(mutAction == null)
                continue;

            /**
             * Here we retrieve the information from the mutation action,
             * particularly:
             *      1. The action to take
             *      2. The subjected component
             * Considering all these elements the cloud will be reactively modified
             */
            EnumMRAction enumAction = mutAction.getAction();
            CloudComponents cloudComp = mutAction.getComponent();

            /**
             * 2. Here we are grouping according to the components of the cloud
             */
            switch(cloudComp)
            {
                case eCOMPONENT_NET:
                    /**
                     * Here based on the type of action, we perform different modifications
                     */
                    cloudRet = handleNetComponent(cloudIn, nMutationOperator, enumAction);
                break;
            }
        }

        return cloudRet;
    }

    private Cloud mutationOperator_4(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        return null;
    }

    private Cloud mutationOperator_5(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        return null;
    }

    private Cloud mutationOperator_6(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        return null;
    }
    
    /**
     * Deletes a cluster from cloudIn itself and returns the same reference. A null input returns
     * null, which the caller turns into an exception.
     */
    private Cloud mutationOperator_7(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        //1- get the number of clusters 
        //2- select randomly one of the clusters 
        //3- delete that cluster
        if(cloudIn!=null)
        {
            int nTotalClusters =  cloudIn.getTotalClusters();
            /**
             * We select a cluster at random (in their index we are sure there is no cluster in holes)
             */
            int nSelectedCluster = (int) auxiliar.AuxFunctions.generateFactor(0, nTotalClusters);
            cloudIn.deleteCluster(nSelectedCluster);            
        }
        return cloudIn;
    }
    
    private Cloud mutationOperator_8(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
    {
        return null;
    }

    /**
     * Changes the chosen link in place. A null link leaves the cloud as it is.
     */
    private Cloud increaseNetBandwidth(Cloud cloudIn) throws Exception
    {
        if(cloudIn != null)
        {
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            /**
             * We select a connection at random (in their index we are sure there is no connections in holes)
             */
            int nSelectedConn = (int) auxiliar.AuxFunctions.generateFactor(1, nTotalLinkConnections-1);
            Network netLink = cloudIn.getConnection(nSelectedConn);
            if(netLink != null)
            {
                long lBandwidth = netLink.getBandwidth();
                // Growth factor bounds are 1.1 and 5. For example, bandwidth 100 with factor 2.5
                // gives 250.
                double dFactor = auxiliar.AuxFunctions.generateFactor(1.1, 5);
                // The cast truncates toward zero. A product beyond the long range saturates at
                // Long.MAX_VALUE.
                long lNewBandwidth = (long) (lBandwidth*dFactor);
                // Only a link whose bandwidth is already 0 or below can land here, since the
                // factor is at least 1.1.
                if(lNewBandwidth < 1)
                {
                   throw new Exception("The minimum bandwidth has been reached");
                }

                netLink.setBandwidth(lNewBandwidth);
            }
        }

        return cloudIn;
    }

    /**
     * Only the lower limit is checked here. For example, latency 20 with factor 1.5 gives 30.
     */
    private Cloud increaseNetLatency(Cloud cloudIn) throws Exception
    {
        if(cloudIn != null)
        {
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            /**
             * We select a connection at random (in their index we are sure there is no connections in holes)
             */
            int nSelectedConn = (int) auxiliar.AuxFunctions.generateFactor(1, nTotalLinkConnections-1);
            Network netLink = cloudIn.getConnection(nSelectedConn);
            if(netLink != null)
            {
                long lLatency = netLink.getLatency();
                double dFactor = auxiliar.AuxFunctions.generateFactor(1.1, 5);
                long lNewLatency = (long) (lLatency*dFactor);
                if(lNewLatency < 1)
                {
                   throw new Exception("The minimum/maximum latency has been reached");
                }
                netLink.setLatency(lNewLatency);
            }
        }

        return cloudIn;
    }

    /**
     * Changes the chosen link in place. A null link leaves the cloud as it is.
     */
    private Cloud decreaseNetBandwidth(Cloud cloudIn) throws Exception
    {
        if(cloudIn != null)
        {
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            /**
             * We select a connection at random (in their index we are sure there is no connections in holes)
             */
            int nSelectedConn = (int) auxiliar.AuxFunctions.generateFactor(1, nTotalLinkConnections-1);
            Network netLink = cloudIn.getConnection(nSelectedConn);
            if(netLink != null)
            {
                long lBandwidth = netLink.getBandwidth();
                // Shrink factor bounds are 0.1 and 1. For example, bandwidth 100 with factor 0.35
                // gives 35.
                double dFactor = auxiliar.AuxFunctions.generateFactor(0.1, 1);
                long lNewBandwidth = (long) (lBandwidth*dFactor);
                // Truncation can reach 0. For example, bandwidth 5 with factor 0.1 gives 0.5,
                // which truncates to 0 and throws.
                if(lNewBandwidth < 1)
                {
                   throw new Exception("The minimum bandwidth has been reached");
                }

                netLink.setBandwidth(lNewBandwidth);
            }
        }

        return cloudIn;
    }

    private Cloud decreaseNetLatency(Cloud cloudIn) throws Exception
    {
        if(cloudIn != null)
        {
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            /**
             * We select a connection at random (in their index we are sure there is no connections in holes)
             */
            int nSelectedConn = (int) auxiliar.AuxFunctions.generateFactor(1, nTotalLinkConnections-1);
            Network netLink = cloudIn.getConnection(nSelectedConn);
            if(netLink != null)
            {
                long lLatency = netLink.getLatency();
                // Shrink factor bounds are 0.1 and 1. For example, latency 40 with factor 0.5
                // gives 20.
                double dFactor = auxiliar.AuxFunctions.generateFactor(0.1, 1);
                long lNewLatency = (long) (lLatency*dFactor);
                // The new latency must fall within 1 to 3599. Latency 8 with factor 0.1 truncates
                // to 0, and latency 10000 with factor 0.5 gives 5000; both throw.
                if(lNewLatency < 1 || lNewLatency >= 3600)
                {
                   throw new Exception("The minimum/maximum latency has been reached");
                }

                netLink.setLatency(lNewLatency);
            }
        }

        return cloudIn;
    }

}
