/*
 * Randomly scales the CPU power or disk transfer rate of a cloud node, and picks random distinct
 * node indices to act on. A caller first gets indices from selectRandomNodesByPerc and passes
 * them, with an increase or decrease action and a characteristic, to handleCpuComponent or
 * handleIoComponent. Each handler looks up the first index that maps to an existing node and
 * applies one private scaling helper to all its CPUs or disks. Changes are made in place on the
 * given Cloud, which is returned as is.
 */
package mutation.MutableCloud.actions;

import entities.cloud.Cloud;
import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.Storage;

import java.util.LinkedList;
import java.util.Random;

import lorraRio.expression.Characteristic;
import lorraRio.expression.cloud.Performance;

import mutation.MutableCloud.EnumMRAction;

public class CMA_BaseOperations {
    /**
     * Draws one factor in [0.1, 1) and raises every disk's rate by that share, so a 1000 rate with
     * factor 0.5 becomes 1500; the same factor applies to all disks of the node.
     */
    private void increasePerformanceIO(CloudNode indexNode) {
        Storage storageIndex;
        long lTransfer;
        double factor;
        double rangeMin = 0.1f;
        double rangeMax = 1;

        Random r = new Random();
        factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

        if(indexNode!=null)
        {
            // get the list of disks
            for (int i=0;i<indexNode.getDiskNumber();i++)
            {
                storageIndex = indexNode.getDisk(i);
                lTransfer = storageIndex.getTransferRate();

                // Increase the performance
                lTransfer = lTransfer + (long)(lTransfer * factor);
                storageIndex.setTransferRate(lTransfer);
            }
        }
    }

    private void decreasePerformanceIO(CloudNode indexNode) {
        Storage storageIndex;
        long lTransfer;
        double factor;
        double rangeMin = 0.1f;
        double rangeMax = 1;

        Random r = new Random();
        factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

        if(indexNode!=null)
        {
            for (int i=0;i<indexNode.getDiskNumber();i++)
            {
                storageIndex = indexNode.getDisk(i);
                lTransfer = storageIndex.getTransferRate();
                // Unlike the increase, the rate is replaced by its scaled value, so 1000 with
                // factor 0.25 becomes 250; the long cast drops any fraction.
                lTransfer = (long)(lTransfer * factor);
                storageIndex.setTransferRate(lTransfer);
            }
        }
    }

    /**
     * Mutates at most one node: the first index in the list whose node exists; later indices are
     * ignored.
     */
    protected Cloud handleCpuComponent(Cloud cloudIn,
                                    LinkedList<Integer> nodesMutatedList,
                                    int nMutationOperator,
                                    EnumMRAction enumAction,
                                    Characteristic characteristic) {
        int nNode;
        CloudNode nodeIndex=null;

        // On a null list or cloud, nothing is changed and the input is returned, which may itself
        // be null.
        if ((nodesMutatedList==null) || (cloudIn==null))
        {
            System.out.println("CA_CloudsimStorage::handleCpuComponent - ERROR, node list or cloud are null");
            return cloudIn;
        }

        for (int i=0;i<nodesMutatedList.size();i++)
        {
            nNode = nodesMutatedList.get(i);

            // Get the cloud node
            nodeIndex = cloudIn.getNodeByIndex(nNode);

            // Indices with no matching node are skipped, so the loop moves on to the next index.
            if (nodeIndex != null)
            {
                // IMPROVE PERFORMANCE
                // DECREASE THE PERFORMANCE
                if (characteristic instanceof Performance)
                {
                    // INCREASE THE PERFORMANCE
                    if (enumAction==EnumMRAction.eINCREASE)
                    {
                        // Only a Performance characteristic with eINCREASE or eDECREASE changes
                        // the node; any other action leaves it untouched but still ends the loop.
                        this.increasePerformanceCPU(nodeIndex);
                    }
                    else if (enumAction==EnumMRAction.eDECREASE)
                        this.decreasePerformanceCPU(nodeIndex);
                }
                else
                    System.out.println("MutableNode::performAction - Error: unknown characteristic");

                // only the first existing node of the list is handled
                return cloudIn;
            }
        }

        // Reached when the list is empty or none of its indices resolves to a node; the cloud
        // comes back unchanged.
        return cloudIn;
    }

    /**
     * Same selection rules as handleCpuComponent, but scales disk transfer rates instead of CPU
     * power.
     */
    protected Cloud handleIoComponent(Cloud cloudIn,
                               LinkedList<Integer> nodesMutatedList,
                               int nMutationOperator,
                               EnumMRAction enumAction,
                               Characteristic characteristic)
    {
        int nNode;
        CloudNode nodeIndex=null;

        if ((nodesMutatedList==null) || (cloudIn==null))
        {
            System.out.println("CA_CloudsimStorage::handleCpuComponent - ERROR, node list or cloud are null");
            return cloudIn;
        }

        for (int i=0;i<nodesMutatedList.size();i++)
        {
            nNode = nodesMutatedList.get(i);

            // Get the cloud node
            nodeIndex = cloudIn.getNodeByIndex(nNode);

            if (nodeIndex != null)
            {
                // IMPROVE PERFORMANCE
                // DECREASE THE PERFORMANCE
                if (characteristic instanceof Performance)
                {
                    // INCREASE THE PERFORMANCE
                    if (enumAction==EnumMRAction.eINCREASE)
                    {
                        this.increasePerformanceIO(nodeIndex);
                    }
                    else if (enumAction==EnumMRAction.eDECREASE)
                        this.decreasePerformanceIO(nodeIndex);
                }
                else
                    System.out.println("MutableNode::performAction - Error: unknown characteristic");

                // only the first existing node of the list is handled
                return cloudIn;
            }
        }

        return cloudIn;
    }

    /**
     * Each CPU's power becomes power times a factor in [0.1, 1), e.g. 2000 with 0.4 gives 800.
     */
    private void decreasePerformanceCPU(CloudNode node) {
        Cpu cpuIndex;
        long lCpuPower;
        double factor;
        double rangeMin = 0.1f;
        double rangeMax = 1;

        if (node!=null)
        {
            Random r = new Random();
            factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
            // get the list of cpus
            for (int i=0;i<node.getCpuNumber();i++)
            {
                cpuIndex = node.getCpu(i);
                lCpuPower = cpuIndex.getlPower();
                lCpuPower = (long)(lCpuPower * factor);
                cpuIndex.setlPower(lCpuPower);
            }
        }
    }

    /**
     * Needs a non-null node, as it has no null check; handleCpuComponent only calls it with one.
     */
    private void increasePerformanceCPU(CloudNode node) {
        Cpu cpuIndex;
        long lCpuPower;
        double factor;
        double rangeMin = 0;
        double rangeMax = 2;

        Random r = new Random();
        // Factor is in [0, 2), so power grows by 0% up to almost 200%: 2000 with 0.75 becomes
        // 3500.
        factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

            // get the list of cpus
            for (int i=0;i<node.getCpuNumber();i++)
            {
                cpuIndex = node.getCpu(i);
                lCpuPower = cpuIndex.getlPower();
                lCpuPower = (long)(lCpuPower + lCpuPower * factor);
                cpuIndex.setlPower(lCpuPower);
            }
    }

    /**
     * @param nPercAffectedNodes: what percentage of nodes should be affected, for example, 10 means 1/10, 5 means 1/5...
     * @return The seleted nodes (LinkedList)
     */
    public LinkedList<Integer> selectRandomNodesByPerc(Cloud cloudIn, int nPercAffectedNodes) {
        int nRandomNode;
        LinkedList<Integer> nodesMutated=null; // lista de nodos a mutar
        float fPercAffectedNodes,fTotalNodes;
        int numNodesAffected;

        // generar numero random
        if (cloudIn!=null)
        {
            Random rand = new Random();
            nodesMutated = new LinkedList<Integer>();

            fPercAffectedNodes = nPercAffectedNodes;
            fTotalNodes = cloudIn.getNumHosts();
            // Count is total hosts divided by the argument, truncated: 30 hosts with 10 gives 3
            // nodes, with 30 gives 1, with 40 gives 0 and an empty list.
            numNodesAffected = (int)(fTotalNodes * (1/fPercAffectedNodes));
            for (int i=0;i<numNodesAffected;i++)
            {
                do
                {
                    // nextInt(numHosts) yields 0 to numHosts - 1; redrawing while the value is
                    // already listed keeps every index distinct, which can only finish while the
                    // count does not exceed the host count, i.e. the argument is at least 1.
                    nRandomNode = rand.nextInt((cloudIn.getNumHosts() - 1) + 1) + 0;
                }while(nodesMutated.contains(nRandomNode));

                // add the selected node to the mutation list
                nodesMutated.add(nRandomNode);
            }

            // Indices are in draw order; a null cloud gives null instead of an empty list.
            return nodesMutated;
        }
        else return nodesMutated;
    }
}
