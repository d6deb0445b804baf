/*
 * Overrides the createTS factory to supply TestSuiteResults_memory objects, giving memory test
 * suites the memory result type.
 */
package dataParser.memory;

import dataParser.GlobalTestSuiteResults;
import dataParser.TestSuiteResults;

class GlobalTestSuiteResults_memory extends GlobalTestSuiteResults {

    public GlobalTestSuiteResults_memory() {
        super();
    }

    @Override
    public TestSuiteResults createTS() {
        return new TestSuiteResults_memory();
    }
	
	
}
