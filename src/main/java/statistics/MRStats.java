/*
 * Holds the counters for one relation: matches, passes, fails, inconclusive results and crashes,
 * each starting at zero and only incremented.
 */
package statistics;

public class MRStats {

    int nRelationId;
    int nRelationMatches;
    int nRelationPass;
    int nRelationFail;
    int nInconclusive;
    int nCrash;

    public MRStats(int nId) {
        nRelationId = nId;
        nCrash = 0;
        nInconclusive = 0;
        nRelationFail = 0;
        nRelationPass = 0;
        nRelationMatches = 0;
    }
    
    public void incrementSat() {
        nRelationMatches++;
    }

    public void incrementFail() {
        nRelationFail ++;
    }

    public void incrementPass() {
        nRelationPass++;
    }
    
    /**
     * Prints every counter except the crash count.
     */
    public void printStats(){
        System.out.printf("MR%d: Matches: %d | Pass: %d | Fail %d | Inconclusive: %d\n",
                nRelationId, nRelationMatches, nRelationPass, nRelationFail, nInconclusive);
    }

    void incrementCrash() {
        nCrash ++;
    }

    public void incrementInconclusive() {
        nInconclusive ++;
    }

    /**
     * A single fail outweighs any number of passes: 1 fail and 5 passes gives 0, and no fails and
     * no passes gives -1.
     */
    public int getStatus(){
        int nRet;
        // Defined as 1: TRUE, 0 FALSE, -1 INVALID NOT EXECUTED
        if(nRelationFail > 0)
            nRet = 0;
        else if(nRelationPass > 0)
            nRet = 1;
        else
            nRet = -1;
        return nRet;
    }
    
    /**
     * The match count is kept by incrementSat.
     */
    public int getRelationSat(){
        return nRelationMatches;
    }
    
    public int getRelationFail(){
        return nRelationFail;
    }
    
    public int getRelationPass(){
        return nRelationPass;
    }
    
    public int getRelationInconclusive(){
        return nInconclusive;
    }
}
