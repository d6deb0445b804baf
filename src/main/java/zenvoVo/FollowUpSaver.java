package zenvoVo;

import dataParser.TestCase;
import dataParser.metadata.MetaTCSaver;
import dataParser.metadata.MetaTestCase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

/** Saves the meta test cases of a follow-up generation.
 */
public class FollowUpSaver extends MetaTCSaver {
	String strMetaFolder;
	String strInputFolder;
	String strInputFormat;
	
	@Override
	public void configure(String strMetaPath, String strInputPath, String strOutputPath, String strFilePrefix, String strInputPrefix, String strOutputPrefix) {
		super.configure(strMetaPath, strInputPath, strOutputPath, strFilePrefix, strInputPrefix, strOutputPrefix);
		this.strMetaFolder = strMetaPath;
		this.strInputFolder = strInputPath;
		this.strInputFormat = strInputPrefix;
	}
	
	/** Rewrites each meta test case in its own file.
	 */
	public void saveMetaFollowUpTC(LinkedList<MetaTestCase> metaTcList) throws FileNotFoundException, UnsupportedEncodingException {
		for (MetaTestCase metaTC : metaTcList) {
			PrintWriter writer = new PrintWriter(metaTC.getFilePath(), "UTF-8");
			writer.println(metaTC.ToString());
			writer.close();
		}
	}
	
	/** Writes the meta test case and the input of each follow-up test case, named by its id.
	 */
	public void saveFollowUpTC(LinkedList<TestCase> followUpList) throws FileNotFoundException, UnsupportedEncodingException {
		new File(strMetaFolder).mkdirs();
		new File(strInputFolder).mkdirs();
		for (TestCase tc : followUpList) {
			createMetaFollowUpTC(tc.getTestId(), 1);
			PrintWriter writer = new PrintWriter(strInputFolder + File.separator + String.format(strInputFormat, tc.getTestId()), "UTF-8");
			writer.println(tc.getTcInput().ToString());
			writer.close();
		}
	}
}
