package dataParser;

import entities.EnumSystemTypes;

import transformations.IModel;

/** This interface will define the required functions that a test input (source case) should include.
 *
 */

public interface TestCaseInput {
	public EnumSystemTypes geteType();
	
	public String ToString();
	
	/**
	 * Called by TestCase.dup to copy the input.
	 */
	public TestCaseInput dupTc();
	
	public void copyTc(TestCaseInput tcInputIn);
	
	public IModel getModel(); //!< Will return the model used for this input
	
	/**
	 * Called from TestCase.setTcId so the input carries the same id as its test case.
	 */
	public void setTcId(int nTcId);
	
	/** This procedure is used to reset all paths of the underlying elements.
	 * 
	 * This procedure will be used in the same ID is used twice in the same test execution.
	 */
	public void resetPaths();
}
