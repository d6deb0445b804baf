/*
 * Contract for checking relations over one test suite's results and returning statistics.
 */
package talraRex;

import dataParser.TestSuiteResults;

import statistics.MRStatistics;

public abstract class MRChecker {

	public abstract MRStatistics checkRelations(TestSuiteResults testSuiteResults);
}
