/*
 * Stores memory result groups for a test suite in two separate ordered lists, one filled by
 * AddGroup and one by AddGroupW, each read back by zero-based position.
 */
package dataParser.memory;

import dataParser.TestSuiteResults;

import java.util.LinkedList;

import talraRex.memory.MTGroup_ResInfo_memory;

public class TestSuiteResults_memory extends TestSuiteResults {
    private final LinkedList<MTGroup_ResInfo_memory> groupList;
    private final LinkedList<MTGroup_ResInfo_memory> schedulerListMultiWLD;
    
    public TestSuiteResults_memory()
    {
        super();
        groupList = new LinkedList<>();
        schedulerListMultiWLD = new LinkedList<>();
    }
    
    /**
     * The mutant number is not used; groups are kept in insertion order, so the index passed to
     * getGroup is the order of adding.
     */
    public void AddGroup(int nMutant, MTGroup_ResInfo_memory oMTGroup)
    {
        this.groupList.add(oMTGroup);
    }
    
    public void AddGroupW(int nMutant, MTGroup_ResInfo_memory oSchedulerMulti)
    {
        schedulerListMultiWLD.add(oSchedulerMulti);
    }
    
    public MTGroup_ResInfo_memory getGroup(int nGroup)
    {        
        MTGroup_ResInfo_memory groupRet = null;
        
        if (this.groupList != null)
        {
            // An index at or past the end yields null rather than an exception; a negative index
            // still reaches LinkedList.get, which throws.
            if (nGroup < this.groupList.size())
                groupRet = this.groupList.get(nGroup);   
        }
        return groupRet;
    }
    
    public MTGroup_ResInfo_memory getGroupW(int nGroupIndex)
    {     
        MTGroup_ResInfo_memory groupRet = null;
        
        if (this.schedulerListMultiWLD != null)
        {
            if (nGroupIndex < this.schedulerListMultiWLD.size())
                groupRet = this.schedulerListMultiWLD.get(nGroupIndex);   
        }
        return groupRet;
    }
    
    /**
     * Counts only the AddGroup list; the AddGroupW list has no size accessor here.
     */
    public int getNumGroups()
    {
        int nRet = 0;
        
        if (this.groupList != null)
            nRet = this.groupList.size();    
        
        
        return nRet;
    }
}
