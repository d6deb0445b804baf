/*
 * Holds the geometry and one timing value of a memory system as a test case input, tagged with the
 * memory system type. setGeneralData stores channels, ranks, banks, columns and rows and derives a
 * total size from them. setLatencies keeps only the RCD timing, and plain getters and setters
 * expose every field.
 */
package dataParser.memory;

import dataParser.TestCaseInput;

import entities.EnumSystemTypes;

import transformations.IModel;

public class MemorySystemSpec implements TestCaseInput{
    /**
     * Product of channels, ranks, banks, columns and chips, set by setGeneralData; rows are stored
     * but do not enter the product.
     */
    long nTotalSize;
    int nRows, nChips, nNumChannels, nRanks, nBanks, nColumns, nRCD;
    EnumSystemTypes eType;   

    public MemorySystemSpec()
    {
        // No method in this class changes the type tag after this; geteType reports it.
        eType = EnumSystemTypes.eMEM;
        nTotalSize = nRCD = nColumns = nBanks = nRanks = nNumChannels = 0;        
    }
    
    public void setGeneralData(int nNumChannels, int nRanks,int nBanks, int nColumns,int nRows)
    {
        long lTotalSize = 0;
        
        this.nRows = nRows;
        this.nNumChannels = nNumChannels;
        this.nRanks = nRanks;
        this.nBanks = nBanks;
        this.nColumns = nColumns;
        
        // Chip count depends only on whether there is a single channel: 16 for one channel, 4
        // otherwise. Example: 1 channel, 2 ranks, 8 banks, 1024 columns gives 1*2*8*1024*16 =
        // 262144; 2 channels with the same values give 2*2*8*1024*4 = 131072.
        if (nNumChannels == 1)
        {
            this.nChips = 16;
            nTotalSize = nNumChannels * nRanks * nBanks * nColumns * this.nChips;
        }
        else
        {
            this.nChips = 4;
            nTotalSize = nNumChannels * nRanks * nBanks * nColumns * this.nChips;
        }
        
        
    }

    public void setLatencies( int nRCD,int nRP,int nCAS,
                                  int nRC,int nRAS,int nRRD,
                                  int nFAW,int nWR,int nWTR,
                                  int nRTP,int nCCD,int nRFC,
                                  int nREFI,int nCWD,int nRTRS,
                                  int nPDMIN,int nXP, int nDLL, 
                                  int nDATATRANS)
    {
        // Only nRCD is stored; every other timing argument is accepted and dropped.
        this.nRCD = nRCD;
    }

    public int getnChips() {
        return nChips;
    }

    public void setnChips(int nChips) {
        this.nChips = nChips;
    }

    public int getnRows() {
        return nRows;
    }

    public void setnRows(int nRows) {
        this.nRows = nRows;
    }

    public int getnBanks() {
        return nBanks;
    }

    public void setnBanks(int nBanks) {
        this.nBanks = nBanks;
    }

    public int getnColumns() {
        return nColumns;
    }

    public void setnColumns(int nColumns) {
        this.nColumns = nColumns;
    }

    public int getnNumChannels() {
        return nNumChannels;
    }

    public void setnNumChannels(int nNumChannels) {
        this.nNumChannels = nNumChannels;
    }

    public int getnRCD() {
        return nRCD;
    }

    public void setnRCD(int nRCD) {
        this.nRCD = nRCD;
    }

    public int getnRanks() {
        return nRanks;
    }

    public void setnRanks(int nRanks) {
        this.nRanks = nRanks;
    }

    public long getnTotalSize() {
        return nTotalSize;
    }

    /**
     * Overwrites the derived total directly, replacing the product computed in setGeneralData.
     */
    public void setnTotalSize(int nTotalSize) {
        this.nTotalSize = nTotalSize;
    }

    @Override
    public EnumSystemTypes geteType() {
        return eType;
    }

    @Override
    public String ToString() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TestCaseInput dupTc() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IModel getModel() {
        return null;
    }

    @Override
    public void setTcId(int nTcId) {
    }

    @Override
    public void resetPaths() {
    }

    @Override
    public void copyTc(TestCaseInput tcInput) {
    }

}
