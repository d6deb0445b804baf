package entities.cloud;

import java.util.LinkedList;

/**
 * Implemented class to abstract the different levels of clustering racks in different blades
 */
public class Rack {

    private int MAX_BLADES = 25000;

    /**
     * Unique id of the object
     */
    protected String strId;

    /**
     * Unique id of the Zone where this rack belongs to
     */
    protected String strParentId;

    /**
     * The total number of nodes/ processing elements in this root tree (for indexing)
     */
    int numNodes;

    /**
     * Number of boards for the rack
     */
    int numBoards;

    /**
     * Maximum number of boards for this rack
     */
    int maxBoards;

    /**
     * The Prev fields hold the position of the node last returned by getNextNode. updateLastNode
     * reads them.
     */
    int nBladeIndex, nNodeIndex, nBladeIndexPrev, nNodeIndexPrev;

    CloudZone zone;

    LinkedList<Blade> bladeList;

    public Rack() {
        initialize();
    }

    public Rack(String strId) {

        this.strId = strId;

        initialize();
    }

    /**
     * Function to initialize the data in the object
     */
    public void initialize() {

        numNodes = 0;
        numBoards = 0;
        nNodeIndex = 0;
        nBladeIndex = 0;

        bladeList = new LinkedList<Blade>();

        zone = new CloudZone();

    }

    /**
     * Function to add a new blade to the list of blades in the rack
     *
     * @param mutBlade The blade to add to this rack
     */
    public void addBlade(Blade mutBlade) {

        bladeList.add(mutBlade);

    }

    /**
     * Function to init the node iterator for the whole rack
     */
    public void resetNodeIndex() {

        nNodeIndex = 0;
        nBladeIndex = 0;
        // Both previous positions become -1, so updateLastNode does nothing until a node has been
        // returned.
        nBladeIndexPrev = nBladeIndex - 1;
        nNodeIndexPrev = nNodeIndex - 1;

    }

    /**
     * True when the current blade has nodes left or any later blade exists, even if that later
     * blade is empty.
     */
    public boolean hasNextNode() {

        boolean bRet = false;
        Blade actualBlade;

        if (nBladeIndex < bladeList.size()) {

            actualBlade = bladeList.get(nBladeIndex);

            if (nBladeIndex + 1 < bladeList.size() || (nNodeIndex < actualBlade.nodeList.size())) {
                bRet = true;
            }

        }

        return bRet;

    }

    /**
     * When the current blade is exhausted, this moves to the next blade and returns its first node
     * in the same call. For example, blades with 2 and 1 nodes yield (0,0), (0,1), (1,0) and then
     * null.
     */
    public CloudNode getNextNode() {

        CloudNode nodeRet = null;
        Blade actualBlade;

        if (nBladeIndex < bladeList.size()) {

            actualBlade = bladeList.get(nBladeIndex);

            if ( nNodeIndex < actualBlade.nodeList.size()) {

                nodeRet = actualBlade.getNode(nNodeIndex);
                nNodeIndex++;
            } else {

                nNodeIndex = 0;
                nBladeIndex++;

                if (nBladeIndex < bladeList.size()) {

                    // Move on to the first node of the next blade
                    actualBlade = bladeList.get(nBladeIndex);
                    nodeRet = actualBlade.getNode(nNodeIndex);
                    nNodeIndex++;

                }

            }

        }

        // nNodeIndexPrev is now the index, within blade nBladeIndex, of the node just returned.
        nNodeIndexPrev = nNodeIndex - 1;
        nBladeIndexPrev = nBladeIndex - 1;

        return nodeRet;

    }

    /**
     * @param nNumBlades the numBlades to set
     */
    public void setNumBlades(int nNumBlades) {
        // This sets numBoards only. It does not change bladeList.
        this.numBoards = nNumBlades;

    }

    /**
     * Replaces the node most recently returned by getNextNode. It does nothing before the first
     * getNextNode after resetNodeIndex, or once the walk has passed the last blade.
     */
    public void updateLastNode(CloudNode newNode) {

        Blade actualBlade;

        if ((nNodeIndexPrev >= 0) && (nBladeIndex < bladeList.size())) {

            actualBlade = bladeList.get(nBladeIndex);

            if (nNodeIndexPrev < actualBlade.nodeList.size()) {
                actualBlade.updateNode(nNodeIndexPrev, newNode);
            }

        }

    }

    /**
     * @param strId the strId to set
     */
    public void setId(String strId) {
        this.strId = strId;
    }

    /**
     * @param strParentId the strParentId to set
     */
    public void setParentId(String strParentId) {
        this.strParentId = strParentId;
    }

    /**
     * @return the strParentId
     */
    public String getParentId() {
        return strParentId;
    }

    /**
     * @return the strId
     */
    public String getId() {
        return strId;
    }

    /**
     * @param nTotalElements the total number of nodes to set
     */
    public void setTotalNodes(int nTotalElements) {
        this.numNodes = nTotalElements;
    }

}
