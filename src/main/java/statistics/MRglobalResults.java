/*
 * Plain holder of per-relation quality, total, killed, match and alive lists plus three global
 * totals, with package-private fields and no methods.
 */
package statistics;

import java.util.LinkedList;

public class MRglobalResults { 
    LinkedList<Float> relationQuality;
    LinkedList<Float> meanPerMrQuality;
    LinkedList<Integer> totalPerMr;
    LinkedList<Integer> killedPerMr;
    
    LinkedList<Integer> globalMatchesPerMR;
    LinkedList<Integer> gloalKilledPerMR;
    LinkedList<Integer> globalAlivePerMR;
    
    int nGlobalMatches;
    int nGlobalKilled;
    int nGlobalAlive;
}
