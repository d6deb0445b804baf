/*
 * Keeps one MRStats counter per relation, indexed from 0, plus a list of formatted failure
 * messages. Counters are changed and read by relation index: the increment methods ignore an index
 * at or beyond the constructor's count, and the getTotal methods return 0 for it. MTStatSaver
 * reads these totals to compute per-relation quality.
 */
package statistics;

import java.util.LinkedList;

public class MRStatistics {

    LinkedList<MRStats> relationStatsList;
    LinkedList<String> stringFails = new LinkedList<>();

    /**
     * Creates nTotalRelations counters with ids 0 to nTotalRelations - 1; a count of zero or less
     * leaves the list empty.
     */
    public MRStatistics(int nTotalRelations) {
        relationStatsList = new LinkedList<>();
        
        for (int i = 0; i < nTotalRelations; i++) {
            MRStats mrStat = new MRStats(i);
            relationStatsList.add(i, mrStat);
        }

    }

    public void incrementSat(int i) {
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) {
                stat.incrementSat();
                relationStatsList.set(i, stat);
            }
        }
    }
    
    /**
     * Returns the match count kept by incrementSat, which MTStatSaver reads as the relation's
     * total.
     */
    public int getTotalSat(int i){
        int nRet = 0;
    
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) 
                nRet = stat.getRelationSat();
            }
         
        return nRet;
    }
    
    /**
     * Returns the fail count, which MTStatSaver reads as killed.
     */
    public int getTotalKilled(int i){
        int nRet = 0;
    
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) 
                nRet = stat.getRelationFail();
           }
         
        return nRet;
    }
    
    /**
     * Returns the pass count, which MTStatSaver reads as alive.
     */
    public int getTotalAlive(int i){
        int nRet = 0;
    
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) 
                nRet = stat.getRelationPass();
           }
         
        return nRet;
    }
    
    public int getTotalInconclusive(int i){
        int nRet = 0;
    
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) 
                nRet = stat.getRelationInconclusive();
           }
         
        return nRet;
    }

    public void printMRStats() {
        // Starts at 1, so the counter at index 0 is never printed.
        for (int i = 1; i < relationStatsList.size(); i++) {
            MRStats mrStat = relationStatsList.get(i);
            if (mrStat != null) {
                mrStat.printStats();
            }
        }

    }

    public void incrementPass(int i) {
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) {
                stat.incrementPass();
            }
        }
    }

    public void incrementFail(int i) {

        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) {
                stat.incrementFail();
            }
        }
    }

    public void incrementCrash(int i) {
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) {
                stat.incrementCrash();
            }
        }
    }

    public void incrementInconclusive(int i) {
        if (relationStatsList.size() > i) {
            MRStats stat = relationStatsList.get(i);
            if (stat != null) {
                stat.incrementInconclusive();
            }
        }
    }

   /**
    * Example: saveFail(2, 3, 1, 10, 11, "x") stores "Failure on MR2, benchmark<3, 1> tc1: 10, tc2:
    * 11 | x".
    */
   public void saveFail(int nRelation, int nBenchmark, int nBenchmnarkSub, int id, int id2, String strFailureIn){
       String strFailure = "Failure";
       strFailure = String.format("Failure on MR%d, benchmark<%d, %d> tc1: %d, tc2: %d | %s", 
               nRelation, nBenchmark, nBenchmnarkSub, id, id2, strFailureIn);
       stringFails.add(strFailure);
    }
    
    public void printFailureList(){
        System.out.println("Failure list:");
        for(int i = 0; i < stringFails.size(); i++){
            // Messages are numbered from 0 in insertion order.
            System.out.printf("    \u00b7 Failure %d: %s\n", i, stringFails.get(i));
        }
    }
    
    public int getStatus(int nRelation){
        // -1 not executed, invalid, failure [0] pass [1]
        int nRet = -1;
        
        // There is no range check here, unlike the counter methods, so nRelation must be below the
        // constructor's count.
        MRStats relation = relationStatsList.get(nRelation);
        if(relation != null){
            nRet = relation.getStatus();
        }
        
        return nRet;
    }
}
