/*
 * Turns an input or output file path into its parsed test object.
 */
package dataParser;

public interface TestCaseParser {
	public TestCaseInput doParseInput(String strInputPath);
	
	public TestCaseOutput doParseOutput(String strOutputPath);
}
