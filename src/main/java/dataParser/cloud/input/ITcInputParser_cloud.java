/*
 * Contract for parsing one test-case file and fetching the resulting input.
 */
package dataParser.cloud.input;

import dataParser.TestCaseInput;

public interface ITcInputParser_cloud {
	
	public boolean processSingleFile (String strFilePath);
	public TestCaseInput getLastTC();
}
