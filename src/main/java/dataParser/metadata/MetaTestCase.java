/*
 * Stores the fields of one meta test case and renders them back through ToString, using the key
 * names and separator defined by MetaParser. Follow-up children are held as a list of FollowUpInfo
 * entries. setFollowUpInfo parses them from text, and ToString writes them back in the same
 * "relation:child" form. ToString writes "0" for an empty list, and setFollowUpInfo parses that
 * back to an empty list. dup copies every field and duplicates the attached test case.
 */
package dataParser.metadata;

import dataParser.TestCase;
import dataParser.TestCaseInput;

import java.util.LinkedList;

/** Meta test case: the information of a .mtc file (ids, input/output locations and follow-up children)
 * and, once loaded in depth, its test case.
 * 
 * The follow-up children are written as "relation:childId" pairs separated by ',' ("0" or empty: no children).
 */
public class MetaTestCase {
	String strFilePath;
	int nTcId;
	int nGroupId;
	int nMutantId;
	String strTcInput = "";
	String strTcOutput = "";
	String strExecCommand = "";
	boolean bSourceTC;
	/**
	 * Each entry pairs a relation number with a child test case id, kept in insertion order.
	 */
	LinkedList<FollowUpInfo> followUpList = new LinkedList<FollowUpInfo>();
	/**
	 * Null until a test case is attached; getTestCaseInput and resetPaths then do nothing with it.
	 */
	TestCase testCase;
	
	public MetaTestCase(String strFilePath) {
		this.strFilePath = strFilePath;
	}
	
	public String getFilePath() {
		return strFilePath;
	}
	
	public int getTcId() {
		return nTcId;
	}
	
	public void setTcId(int nTcId) {
		this.nTcId = nTcId;
	}
	
	public int getGroupId() {
		return nGroupId;
	}
	
	public void setGroupId(int nGroupId) {
		this.nGroupId = nGroupId;
	}
	
	public int getMutantId() {
		return nMutantId;
	}
	
	public void setMutantId(int nMutantId) {
		this.nMutantId = nMutantId;
	}
	
	public boolean isSourceTC() {
		return bSourceTC;
	}
	
	public void setIsSourceTC(boolean bSourceTC) {
		this.bSourceTC = bSourceTC;
	}
	
	public String getTcInput() {
		return strTcInput;
	}
	
	public void setTcInput(String strTcInput) {
		this.strTcInput = strTcInput;
	}
	
	public String getTcOutput() {
		return strTcOutput;
	}
	
	public void setTcOutput(String strTcOutput) {
		this.strTcOutput = strTcOutput;
	}
	
	public void setExecCommand(String strExecCommand) {
		this.strExecCommand = strExecCommand;
	}
	
	public void setTestCase(TestCase testCase) {
		this.testCase = testCase;
	}
	
	public TestCaseInput getTestCaseInput() {
		TestCaseInput tcInputRet = null;
		if (testCase != null) {
			tcInputRet = testCase.getTcInput();
		}
		return tcInputRet;
	}
	
	/** Sets the follow-up children from their text ("relation:childId,relation:childId...")
	 */
	public void setFollowUpInfo(String strFollowUpInfo) {
		// Cleared first, so the text replaces any children added earlier instead of appending to
		// them.
		followUpList.clear();
		// For example " 2:15, 3:16 " gives "2:15" and " 3:16", each trimmed at parse time into
		// relation 2/child 15 and relation 3/child 16.
		for (String strChild : strFollowUpInfo.trim().split(",")) {
			String strPair[] = strChild.split(":");
			// Pieces without exactly one colon are skipped, such as "0", "" or "1:2:3"; a piece
			// with a non-numeric side such as "a:5" makes parseInt throw NumberFormatException.
			if (strPair.length == 2) {
				followUpList.add(new FollowUpInfo(Integer.parseInt(strPair[0].trim()), Integer.parseInt(strPair[1].trim())));
			}
		}
	}
	
	public void addFollowUpInfo(FollowUpInfo followUpInfo) {
		followUpList.add(followUpInfo);
	}
	
	public boolean hasChilds() {
		return !followUpList.isEmpty();
	}
	
	public LinkedList<Integer> getAllFollowUpChilds() {
		LinkedList<Integer> childList = new LinkedList<Integer>();
		for (FollowUpInfo followUp : followUpList) {
			// Returns only the child ids, in list order; relation numbers are dropped.
			childList.add(followUp.getTestCase());
		}
		return childList;
	}
	
	public void deleteChildInfo() {
		followUpList.clear();
	}
	
	public MetaTestCase dup() {
		MetaTestCase metaRet = new MetaTestCase(strFilePath);
		metaRet.nTcId = nTcId;
		metaRet.nGroupId = nGroupId;
		metaRet.nMutantId = nMutantId;
		metaRet.strTcInput = strTcInput;
		metaRet.strTcOutput = strTcOutput;
		metaRet.strExecCommand = strExecCommand;
		metaRet.bSourceTC = bSourceTC;
		// The copy gets its own list, so later additions to either object do not show in the
		// other, but the FollowUpInfo elements themselves are the same objects.
		metaRet.followUpList.addAll(followUpList);
		if (testCase != null) {
			metaRet.testCase = testCase.dup();
		}
		return metaRet;
	}
	
	/** The input, output and meta files stay where they are: only the paths of the attached input are reset.
	 */
	public void resetPaths() {
		if (getTestCaseInput() != null) {
			getTestCaseInput().resetPaths();
		}
	}
	
	public String ToString() {
		StringBuilder strChilds = new StringBuilder();
		
		for (FollowUpInfo followUp : followUpList) {
			if (strChilds.length() > 0) {
				strChilds.append(",");
			}
			strChilds.append(followUp.getRelation()).append(":").append(followUp.getTestCase());
		}
		// An empty child list is written as "0", which setFollowUpInfo reads back as no children.
		if (strChilds.length() == 0) {
			strChilds.append("0");
		}
		
		// The follow-up line is last and has no trailing newline.
		return MetaParser.META_ID + MetaParser.META_SEPARATOR + nTcId + "\n"
				+ MetaParser.META_GROUP_ID + MetaParser.META_SEPARATOR + nGroupId + "\n"
				+ MetaParser.META_MUTANT_ID + MetaParser.META_SEPARATOR + nMutantId + "\n"
				+ MetaParser.META_INPUTSRC + MetaParser.META_SEPARATOR + strTcInput + "\n"
				+ MetaParser.META_OUTPUTSRC + MetaParser.META_SEPARATOR + strTcOutput + "\n"
				+ MetaParser.META_EXEC_COMM + MetaParser.META_SEPARATOR + strExecCommand + "\n"
				+ MetaParser.META_SOURCE_TC + MetaParser.META_SEPARATOR + bSourceTC + "\n"
				+ MetaParser.META_FOLLOW_UP_CHILDS + MetaParser.META_SEPARATOR + strChilds;
	}
}
