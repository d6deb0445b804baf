/*
 * Makes the global results container create cloud-specific TestSuiteResults_cloud instances.
 */
package dataParser.cloud;

import dataParser.GlobalTestSuiteResults;
import dataParser.TestSuiteResults;

public class GlobalTestSuiteResults_cloud extends GlobalTestSuiteResults {
	@Override
	public TestSuiteResults createTS() {
		return new TestSuiteResults_cloud();
	}
}
