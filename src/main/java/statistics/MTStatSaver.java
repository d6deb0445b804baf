/*
 * Turns the per-mutant relation counters held in a GlobalMRStatistics into text tables written to
 * a file. configureSaver must run first to supply the statistics, the relation count and the
 * mutant count. saveStatisticsInGroups walks every group, builds one block per group through
 * analyseGroup and the abstract append hooks, writes that block, and clears the subclass buffer
 * with resetSaver. saveStatistics instead reads group 0 only and writes LaTeX rows from its own
 * buffer, with quality as a ratio rather than a percentage.
 */
package statistics;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MTStatSaver {

    GlobalMRStatistics globalStats;
    int numRelations;
    int nNumMemories;
    int numMutants = 0;

    /**
     * The hooks append to a buffer owned by the subclass, in the order analyseGroup calls them;
     * backToString returns everything appended since the last resetSaver.
     */
    abstract void appendValue(float fValue);
    abstract void appendMutantStart(int nMutant);
    abstract void appendSeparator();
    abstract void appendEnd();
    abstract String backToString();
    abstract void resetSaver();

    public MTStatSaver(){
        numRelations = 0;
        nNumMemories=0;
    }

    /**
     * Must be called before either save method, because both use globalStats without a null check.
     */
    public void configureSaver(GlobalMRStatistics globalStats, int numRelations, int numMutants){
        this.globalStats = globalStats;
        this.numRelations = numRelations;
        this.numMutants = numMutants;
    }

    public void saveStatisticsInGroups(String strOutputTable) {
        try {
            
            System.out.printf("saveStatisticsInGroups - Init\n");
            
            // If the file cannot be created, the error is logged and nothing is written; an
            // existing file is truncated.
            PrintWriter writer = new PrintWriter(strOutputTable, "UTF-8");
            String strDataRet;
            int nGroupIndex;
            int nRelations = numRelations;
            int nMutants = numMutants;
            
            // The stored iterator is made at construction, so it is rebuilt here to see the groups
            // added since then.
            globalStats.resetIndex();
            
            while(globalStats.hasNextGroup()){
                
                nGroupIndex = globalStats.getNextGroupKey();
                
                System.out.printf("saveStatisticsInGroups - Analysing group %d, mutants %d, relations %d\n", nGroupIndex, nMutants, nRelations); 
                // analyseGroup appends to the shared buffer and returns all of its content, so
                // resetSaver must follow each write or the next group's block would repeat this
                // one.
                strDataRet = this.analyseGroup(nGroupIndex, nMutants, nRelations);
                writer.println(strDataRet);
                resetSaver();
            }
            
                writer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.printf("saveStatisticsInGroups - End\n");
    }
    
    /**
     * Builds the block for one group: one row per mutant position that has statistics, holding the
     * quality of relations 1 to nRelations - 1, then a summary row with each relation's mean
     * quality. Quality is alive / (matches - inconclusive) * 100.
     */
    private String analyseGroup(int nGroup, int nMutants, int nRelations){
        int nAliveStats;
        int nGlobalMatches;
        int nGlobalKilled;
        int nGlobalAliveD;
        int nTotalStats;
        int nKilledStats, nInconclusive;
        float fResult;
        int nStatMutants = 0;
        
        LinkedList<Integer> totalPerMr = new LinkedList<>();
        LinkedList<Integer> killedPerMr = new LinkedList<>();
        LinkedList<Float> relationQuality = new LinkedList<>();
        LinkedList<Integer> globalMatchesPerMR = new LinkedList<>();
        LinkedList<Integer> gloalKilledPerMR = new LinkedList<>();
        LinkedList<Integer> globalAlivePerMR = new LinkedList<>();
        LinkedList<Float> meanPerMrQuality = new LinkedList<>();
        
        MRStatistics stats;
        
        // Index 0 is a placeholder so that relation j sits at index j.
        totalPerMr.add(0, 0);
        killedPerMr.add(0, 0);
        relationQuality.add(0, 0.0f);
        globalMatchesPerMR.add(0, 0);
        gloalKilledPerMR.add(0, 0);
        globalAlivePerMR.add(0, 0);
        meanPerMrQuality.add(0, 0.0f);
        
        for(int nMutant = 0, j = 0; nMutant < nMutants; nMutant++){            
            stats = globalStats.getStats(nGroup, nMutant);
            if(stats != null){
                nStatMutants++;
                // Runs up to nRelations inclusive, while the output loops below stop at nRelations
                // - 1; an index past the MRStatistics counters reads as 0.
                for(j = 1; j <= nRelations; j++){
                    nGlobalMatches = 0;
                    nGlobalKilled = 0;
                    nGlobalAliveD = 0;
                    float fNumKilled = 0.0f;
                    nGlobalMatches = stats.getTotalSat(j);
                    nGlobalKilled = stats.getTotalKilled(j);
                    nGlobalAliveD = stats.getTotalAlive(j);
                    nInconclusive = stats.getTotalInconclusive(j);
                    
                   // Calculate efficiency
                    if(nGlobalAliveD > 0 && nGlobalMatches > 0){
                        // Example: alive 3, matches 10 and inconclusive 2 give 3 / 8 * 100 = 37.5.
                        // Zero alive, zero matches, or a denominator of zero or less gives 0, so
                        // there is no division by zero.
                        float fPass = nGlobalAliveD;
                        float fTotal = nGlobalMatches - nInconclusive;
                        if(fTotal > 0.0)
                            fResult = (fPass / fTotal) * 100.0f;
                        else fResult = 0.0f;
                    }
                    else
                        fResult = 0.0f;
                        
                    //[Total, killed]
                    totalPerMr.add(j, nGlobalMatches);
                    // add inserts rather than replaces, so each mutant's values land at indexes 1
                    // to nRelations and push earlier mutants' values further back; the reads below
                    // at index j therefore see the current mutant. Killed is matches minus alive.
                    killedPerMr.add(j, nGlobalMatches - nGlobalAliveD);
                    relationQuality.add(j, fResult);
                    globalMatchesPerMR.add(j, nGlobalMatches);
                    gloalKilledPerMR.add(j, nGlobalKilled);
                    globalAlivePerMR.add(j, nGlobalAliveD);
                    
                    // Only mutant position 0 seeds the sums; if that position has no statistics,
                    // the size check skips every later addition and the summary row holds no
                    // values.
                    if(nMutant == 0){
                        meanPerMrQuality.add(j, fResult);
                    }else if(meanPerMrQuality.size() > j){
                        float fMean = meanPerMrQuality.get(j);
                        fMean += fResult;
                        meanPerMrQuality.set(j, fMean);
                    }
                }
                System.out.printf("[Mutant: %d |\n", nMutant);
                float fTotal = 0.0f;
                appendMutantStart(nMutant);
                // Relation nRelations is computed above but left out of the row.
                for(j = 1; j < nRelations; j++){
                    float fValue = relationQuality.get(j);
                    nTotalStats= totalPerMr.get(j);
                    nKilledStats= killedPerMr.get(j);
                    nGlobalMatches = globalMatchesPerMR.get(j);
                    nGlobalKilled = gloalKilledPerMR.get(j);
                    nGlobalAliveD = globalAlivePerMR.get(j);
                    if(nKilledStats > 0){
                        nAliveStats = nTotalStats - nKilledStats;
                    }else{nAliveStats = 0;}
                    System.out.printf("MR%d: %f ([A:%d K:%d M: %d]) | \n", j, fValue, nGlobalAliveD, nGlobalKilled, nGlobalMatches);
                    fTotal += fValue;
                    
                    appendValue(fValue);
                    // The separator goes only between values, never after the last one.
                    if(j+1 < nRelations){
                        appendSeparator();
                    }
                }
                float fMean;
                // The mean divides by nRelations - 1, the number of printed columns: with
                // nRelations 4 and qualities 30, 60 and 90 it is 60. With nRelations 1 no column
                // is printed, fTotal stays 0 and the division is skipped.
                if(fTotal > 0)
                    fMean = fTotal / (nRelations - 1);
                else fMean = 0.0f;
                System.out.printf("| Mean: %f]\n", fMean);
                appendEnd();
                stats.printFailureList();
            }else
                System.out.println("MTStatSaver::saveStatistics - Null stat object");
        }
        // The summary row follows the last mutant row and starts with one separator.
        appendSeparator();
        for(int j = 1; j < nRelations; j++){
            if(j < meanPerMrQuality.size()){
                float fValue = meanPerMrQuality.get(j);
                // Divides by nStatMutants, the count of mutant positions that had statistics; a
                // positive sum implies at least one such mutant, so the divisor is never zero
                // here.
                if(fValue > 0)
                    fValue = fValue / nStatMutants;
                else fValue = 0.0f;
                appendValue(fValue);
                if(j+1 < nRelations){
                    appendSeparator();
                }
                System.out.printf("| %.02f ", fValue);
        
            }
        }
        
        System.out.printf("\n");
        appendEnd();
        // Returns everything in the subclass buffer, including anything appended before this call
        // if resetSaver was not run.
        return backToString();
    }

    /**
     * Writes one LaTeX table for group 0 only, using its own StringBuffer rather than the hooks,
     * so resetSaver and backToString play no part.
     */
    public void saveStatistics(String strOutputTable) {

        try {

            LinkedList<Float> relationQuality = new LinkedList<>();
            LinkedList<Float> meanPerMrQuality = new LinkedList<>();
            int nAliveStats;
            int nGlobalMatches;
            int nGlobalKilled;
            int nGlobalAliveD;
            LinkedList<Integer> totalPerMr = new LinkedList<>();
            LinkedList<Integer> killedPerMr = new LinkedList<>();
            PrintWriter writer = new PrintWriter(strOutputTable, "UTF-8");

            int nTotalStats, nKilledStats, nInconclusive;
            float fResult;
            LinkedList<Integer> globalMatchesPerMR = new LinkedList<>();
            LinkedList<Integer> gloalKilledPerMR = new LinkedList<>();
            LinkedList<Integer> globalAlivePerMR = new LinkedList<>();

            StringBuffer strBTest = new StringBuffer();
            float fTotalMem = nNumMemories;
            int nGroup = 0;
            int nRelations = numRelations;
            MRStatistics stats;

            totalPerMr.add(0, 0);
            killedPerMr.add(0, 0);
            relationQuality.add(0, 0.0f);
            globalMatchesPerMR.add(0, 0);
            gloalKilledPerMR.add(0, 0);
            globalAlivePerMR.add(0, 0);
            meanPerMrQuality.add(0, 0.0f);

            // Uses the same insertion scheme as analyseGroup: each mutant's values occupy indexes
            // 1 to nRelations at the front of the lists.
            for (int nMutant = 0, j = 0; nMutant < numMutants; nMutant++) {
                stats = globalStats.getStats(nGroup, nMutant);
                if (stats != null) {
                    for (j = 1; j <= nRelations; j++) {
                        nGlobalMatches = 0;
                        nGlobalKilled = 0;
                        nGlobalAliveD = 0;
                        float fNumKilled = 0.0f;
                        nGlobalMatches = stats.getTotalSat(j);
                        nGlobalKilled = stats.getTotalKilled(j);
                        nGlobalAliveD = stats.getTotalAlive(j);
                        nInconclusive = stats.getTotalInconclusive(j);

                        // Calculate efficiency
                        if (nGlobalAliveD > 0 && nGlobalMatches > 0) {
                            // Here quality is a plain ratio, not scaled by 100: alive 3, matches
                            // 10 and inconclusive 2 give 0.375.
                            float fPass = nGlobalAliveD;
                            float fTotal = nGlobalMatches - nInconclusive;
                            if(fTotal > 0.0)
                                fResult =  (fPass / fTotal) ;
                            else fResult = 0.0f;
                        } else {
                            fResult = 0.0f;
                        }

                        //[Total, killed]
                        totalPerMr.add(j, nGlobalMatches);
                        killedPerMr.add(j, nGlobalMatches - nGlobalAliveD);
                        relationQuality.add(j, fResult);
                        globalMatchesPerMR.add(j, nGlobalMatches);
                        gloalKilledPerMR.add(j, nGlobalKilled);
                        globalAlivePerMR.add(j, nGlobalAliveD);
                        
                        if(nMutant == 0){
                            meanPerMrQuality.add(j, fResult);
                        }else if(meanPerMrQuality.size() > j){
                            float fMean = meanPerMrQuality.get(j);
                            fMean += fResult;
                            meanPerMrQuality.set(j, fMean);
                        }
                    }
                    System.out.printf("[Mutant: %d |\n", nMutant);
                    float fTotal = 0.0f;
                    // Each row starts with the label $M_{n}^0$ for mutant position n, followed by
                    // an ampersand.
                    strBTest.append("$M_{").append(Integer.toString(nMutant)).append("}^").append(Integer.toString(0)).append("$ &");
                    for (j = 1; j < nRelations; j++) {
                        float fValue = relationQuality.get(j);
                        nTotalStats= totalPerMr.get(j);
                        nKilledStats= killedPerMr.get(j);
                        nGlobalMatches = globalMatchesPerMR.get(j);
                        nGlobalKilled = gloalKilledPerMR.get(j);
                        nGlobalAliveD = globalAlivePerMR.get(j);
                        if (nKilledStats > 0) {
                            nAliveStats = nTotalStats - nKilledStats;
                        } else {
                            nAliveStats = 0;
                        }
                        System.out.printf("MR%d: %f ([A:%d K:%d M: %d]) | \n", j, fValue, nGlobalAliveD, nGlobalKilled, nGlobalMatches);
                        fTotal += fValue;
                        
                        strBTest.append(Float.toString(fValue));
                        if (j + 1 < nRelations) {
                            strBTest.append(" &");
                        }
                    }
                    float fMean;
                    if(fTotal > 0)
                        fMean = fTotal / (nRelations - 1);
                    else fMean = 0.0f;
                    
                    System.out.printf("| Mean: %f]\n", fMean);
                    // Ends the row with a LaTeX line break and a horizontal rule.
                    strBTest.append(" \\\\ \\hline \n");
                    stats.printFailureList();
                } else {
                    System.out.println("MTStatSaver::saveStatistics - Null stat object");
                }
            }
            // The summary row has an empty first cell in place of a mutant label.
            strBTest.append("  & ");
            for(int j = 1; j < nRelations; j++){
                if(j < meanPerMrQuality.size()){
                    float fValue = meanPerMrQuality.get(j);
                    // Divides by numMutants, which counts every mutant position, including those
                    // without statistics, unlike analyseGroup, which counts only positions that
                    // had them.
                    if(fValue > 0)
                        fValue = fValue / this.numMutants;
                    else fValue = 0.0f;
                    strBTest.append(Float.toString(fValue));
                    if (j + 1 < nRelations) {
                            strBTest.append(" &");
                        }
                    System.out.printf("| %.02f ", fValue);
                }
            }
            System.out.printf("\n");
            strBTest.append(" \\\\ \\hline \n");

            // The whole table is written in one println after all rows are built.
            writer.println(strBTest.toString());
            writer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
