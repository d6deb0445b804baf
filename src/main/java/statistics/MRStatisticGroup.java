/*
 * Abstract holder of a group id, a mutant id and a list of MRStatistics, with accessors for the
 * two ids only.
 */
package statistics;

import java.util.LinkedList;

public abstract class MRStatisticGroup {
    
    int nGroupId, nMutantId;
    LinkedList<MRStatistics> generalStats;

    public int getGroupId() {
        return nGroupId;
    }

    public void setGroupId(int nGroupId) {
        this.nGroupId = nGroupId;
    }

    public int getMutantId() {
        return nMutantId;
    }

    public void setMutantId(int nMutantId) {
        this.nMutantId = nMutantId;
    }
 
}
