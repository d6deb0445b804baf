package entities.cloud;

/**
 * Class to represent a network connection between nodes
 */
public class Network {

    String strId;
    String strName;
    String strZoneId;
    long lBandwidth;
    long lBandwidthBB;
    int nLatency;

    /**
     * The id and name both come from strName. This is the only constructor that sets lBandwidthBB.
     */
    public Network(String strName, int lLatencyBB, long lBandwidth, long lBandwidthBB) {

        strId = strName;
        this.strName = strName;
        this.nLatency = lLatencyBB;
        this.lBandwidth = lBandwidth;
        this.lBandwidthBB = lBandwidthBB;

    }

    /**
     * The latency is narrowed to int, so values above Integer.MAX_VALUE wrap around; for example,
     * 2^31 becomes -2147483648. lBandwidthBB stays 0 and the zone id stays null.
     */
    public Network(String strId, long lLatency, long lBandwidth) {

        this.strId = strId;
        this.strName = strId;
        this.nLatency = (int) lLatency;
        this.lBandwidth = lBandwidth;

    }

    /**
     * @return the lBandwidth
     */
    public long getBandwidth() {
        return lBandwidth;
    }

    /**
     * @return the nLatency
     */
    public int getLatency() {
        return nLatency;
    }

    /**
     * @return the strName
     */
    public String getName() {
        return strName;
    }

    public void setBandwidth(long lBw) {
        this.lBandwidth = lBw;
    }

    /**
     * The same int narrowing as in the constructor applies here.
     */
    public void setLatency(long lNewLatency) {
        this.nLatency = (int) lNewLatency;
    }

    /**
     * @return the strZoneId
     */
    public String getZoneId() {
        return strZoneId;
    }

    /**
     * @param strZoneId the strZoneId to set
     */
    public void setParentZoneId(String strZoneId) {
        this.strZoneId = strZoneId;
    }

    /**
     * @return the strId
     */
    public String getId() {
        return strId;
    }

    /**
     * @param strId the strId to set
     */
    public void setId(String strId) {
        this.strId = strId;
    }

    /**
     * @return the lBandwidthBB
     */
    public long getBandwidthBB() {
        return lBandwidthBB;
    }

}
