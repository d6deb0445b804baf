/*
 * Mutable pair of a relation number and a test case number, both given at construction and
 * replaceable through setters; nothing here checks their ranges.
 */
package dataParser.metadata;

public class FollowUpInfo {
    int nRelation;
    int nTestCase;
    
    public int getRelation()
    {
        return nRelation;
    }
    
    public void setRelation( int nRelation)
    {
        this.nRelation = nRelation;
    }
    
    public int getTestCase()
    {
        return nTestCase;
    }
    
    public void setTestCase( int nTestCase)
    {
        this.nTestCase = nTestCase;
    }
    
    public FollowUpInfo(int nRelation, int nTestCase)
    {
        this.nRelation = nRelation;
        this.nTestCase = nTestCase;
    }
}
