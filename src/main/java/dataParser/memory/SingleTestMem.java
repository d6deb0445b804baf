/*
 * Collects the measured results of one memory test run: total cycles, reads and writes, merged
 * reads and writes, a power figure and the RCD timing. Values arrive through the grouped setters
 * setGeneralData, setMergedData and setLatencies or through single-field setters, and the type
 * reported is always the memory system type.
 */
package dataParser.memory;

import dataParser.TestCaseOutput;

import entities.EnumSystemTypes;

public class SingleTestMem implements TestCaseOutput {

    

    /**
     * Merged counts are kept apart from the raw read and write totals and are filled only by
     * setMergedData or their own setters.
     */
    long lTotalCycles, lTotalReads, lTotalWrites, lReadMerged, lWritesMerged;
    float fPower;
    int nRCD;
    
    public long getlReadMerged()
    {
        return lReadMerged;
    }
    
    public void setlReadMerged(long lReadMerged)
    {
        this.lReadMerged = lReadMerged;
    }
    
    public long getlWritesMerged()
    {
        return lWritesMerged;
    }
    
    public void setlWritesMerged(long lWritesMerged)
    {
        this.lWritesMerged = lWritesMerged;
    }

    public float getPower() {
        return fPower;
    }

    public void setfPower(float fPower) {
        this.fPower = fPower;
    }

    public long getTotalCycles() {
        return lTotalCycles;
    }

    public void setlTotalCycles(long lTotalCycles) {
        this.lTotalCycles = lTotalCycles;
    }

    public long getTotalReads() {
        return lTotalReads;
    }

    public void setlTotalReads(long lTotalReads) {
        this.lTotalReads = lTotalReads;
    }

    public long getTotalWrites() {
        return lTotalWrites;
    }

    public void setlTotalWrites(long lTotalWrites) {
        this.lTotalWrites = lTotalWrites;
    }

    public int getRCD() {
        return nRCD;
    }

    public void setnRCD(int nRCD) {
        this.nRCD = nRCD;
    }

    @Override
    public EnumSystemTypes getType() {
        // Constant tag, independent of any field, so the type is known even before any data is
        // set.
        return EnumSystemTypes.eMEM;
    }
    
     public void setGeneralData(long lTotalCycles, long lTotalReads, long lTotalWrites, float fPower)
     {
         this.lTotalCycles = lTotalCycles;
         this.lTotalReads = lTotalReads;
         this.lTotalWrites = lTotalWrites;
         this.fPower = fPower;
     }
     
    public void setLatencies( int nRCD,int nRP,int nCAS,
                                  int nRC,int nRAS,int nRRD,
                                  int nFAW,int nWR,int nWTR,
                                  int nRTP,int nCCD,int nRFC,
                                  int nREFI,int nCWD,int nRTRS,
                                  int nPDMIN,int nXP, int nDLL, 
                                  int nDATATRANS)
    {

        // Of the latency arguments only nRCD is kept, as in MemorySystemSpec.setLatencies, so
        // output and input carry the same RCD value when both get the same arguments.
        this.nRCD = nRCD;

    }
    
    public void setMergedData(long lTotalReadMerged, long lTotalWriteMerged)
    {
        this.lReadMerged = lTotalReadMerged;
        this.lWritesMerged = lTotalWriteMerged;        
    }

    @Override
    public String ToString() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resetPaths() {
    }
    
}
