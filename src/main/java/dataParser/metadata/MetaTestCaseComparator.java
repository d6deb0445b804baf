/*
 * Orders test case metadata by ascending id, as compaction uses it.
 */
package dataParser.metadata;

import java.util.Comparator;

public class MetaTestCaseComparator implements Comparator<MetaTestCase> 
{

	@Override
	public int compare(MetaTestCase mt1, MetaTestCase mt2) 
	{
		Integer n1 = mt1.getTcId();
		Integer n2 = mt2.getTcId();
		
		// Integer.compareTo avoids the overflow that subtracting two ids could cause.
		int nRet = n1.compareTo(n2);
		return nRet;
	}
}
