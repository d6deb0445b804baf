package dataParser;

/** TestCase is a generic class which can store any kind of test cases.
 * 
 * It will store only the id of the test case and the TestCaseInput + TestCaseOutput
 *
 */
public class TestCase {
	int nId;
	TestCaseInput testInput;
	TestCaseOutput testOutput;
	
	public TestCase(int nId,TestCaseInput tcInput, TestCaseOutput tcOutput) {
		this.nId = nId;
		this.testInput = tcInput;
		this.testOutput = tcOutput;
	}
	
	public TestCaseOutput getTcOutput() {
		return this.testOutput;
	}
	
	public TestCaseInput getTcInput() {
		return this.testInput;
	}
	
	public int getTestId() {
		return this.nId;
	}
	
	/**
	 * The copy keeps the same id and deep-copies the input through dupTc, but its output is always
	 * null.
	 */
	public TestCase dup() {
		TestCase tcRet;
		TestCaseInput tcInNew;
		TestCaseOutput tcOutNew;		
		if(this.testInput != null) {
			tcInNew = this.testInput.dupTc();
		}else {
			tcInNew = null;
		}
		// The output is not duplicated
		tcOutNew = null;
		tcRet = new TestCase(this.nId, tcInNew, tcOutNew);
		return tcRet;		
	}
	/** Function used to set the id of the test also in its input.
	 * 
	 * @param nTcId
	 */
	public void setTcId(int nTcId) {
		// Keeps the test case id and its input's id in step; a null input is tolerated.
		this.nId = nTcId;
		if(this.testInput != null) {
			this.testInput.setTcId(nTcId);
		}		
	}
}
