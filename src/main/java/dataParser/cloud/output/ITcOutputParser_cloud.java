package dataParser.cloud.output;

import dataParser.TestCaseOutput;

/**
 * Contract for the cloud output parsers: read one data file, then expose the test case built from
 * it.
 */
public interface ITcOutputParser_cloud {

	/**
	 * Processes a single data file
	 * 
	 */
	public boolean processSingleFile(String strPath);

	/**
	 * Provides the last TC build with the data file processed. 
	 * 
	 * @return last test case readed in the data file processed.
	 */
	public TestCaseOutput getLastTC();

}
