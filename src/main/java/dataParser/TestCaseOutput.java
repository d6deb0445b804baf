package dataParser;

import entities.EnumSystemTypes;

/** This class will define the required functions to fingerprint the output of a Test Case.
 *
 */
public interface TestCaseOutput {
	
	/**
	 * Produced by TestCaseParser.doParseOutput and never copied by TestCase.dup.
	 */
	public EnumSystemTypes getType();
	
	public String ToString();
		
	public void resetPaths();
}
