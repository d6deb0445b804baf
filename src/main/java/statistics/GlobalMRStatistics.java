/*
 * Stores MRStatistics records in lists keyed by group and lets callers walk the group keys through
 * one stored iterator. addTS appends records, getStats reads them by position, and resetIndex,
 * hasNextGroup and getNextGroupKey form the walk that MTStatSaver uses.
 */
package statistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class GlobalMRStatistics {
    
    HashMap<Integer, LinkedList<MRStatistics>> groupMap = new HashMap<Integer, LinkedList<MRStatistics>>();
    /**
     * Made over the empty map at construction, so resetIndex must run after the last addTS and
     * before hasNextGroup.
     */
    private Iterator iteratorIndex = groupMap.entrySet().iterator();
    
    /**
     * nMutant is ignored: each call appends, so a record's position in its group is its insertion
     * order.
     */
    public void addTS(int nGroup, int nMutant, MRStatistics stats){
        LinkedList<MRStatistics> statsList;
        
        if(groupMap!= null && groupMap.containsKey(nGroup))
            statsList = groupMap.get(nGroup);
        else{
            statsList = new LinkedList<>();
            groupMap.put(nGroup, statsList);
        }
        
        statsList.add(stats);
    }
    
    MRStatistics getStats(int nGroup, int nMutant){
        MRStatistics mrRet = null;
        
        if(groupMap != null && groupMap.containsKey(nGroup)){
            LinkedList<MRStatistics> listStats = groupMap.get(nGroup);
            
            // nMutant is a list position matching the append order of addTS; a position past the
            // end gives null.
            if(listStats != null && nMutant < listStats.size())
                mrRet = listStats.get(nMutant);
        }
        
        return mrRet;
    }
    
    public int getNumGroups (){
        return groupMap == null? 0 : groupMap.size();
    }
    
    public void resetIndex(){
        iteratorIndex = groupMap.entrySet().iterator();
    }
    
    public boolean hasNextGroup(){
        return iteratorIndex != null ? iteratorIndex.hasNext() : false;
    }
    
    /**
     * Check hasNextGroup first, since Iterator.next throws once the keys run out.
     */
    public int getNextGroupKey(){
        int nRet = 0;
        
        if(iteratorIndex != null){
            Map.Entry entry = (Map.Entry) iteratorIndex.next();
            if (entry != null)
                nRet = (int)entry.getKey();
        }
        
        return nRet;
    }
}
