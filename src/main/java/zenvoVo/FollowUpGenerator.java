package zenvoVo;

import dataParser.TestCase;

import java.util.LinkedList;

/** Generator of follow-up test cases from a source test case and a metamorphic rule.
 */
public interface FollowUpGenerator {
	/** Generates up to numTC follow-up test cases of testCase for the relation of MRmodel
	 * (the previous follow-up list is discarded).
	 */
	public boolean doGenerate(TestCase testCase, MRulesModel MRmodel, int numTC);
	
	public LinkedList<TestCase> getFUList();
	
	/** Id of the next follow-up test case generated
	 */
	public void setInitialTcCounter(int nInitialIndex);
}
