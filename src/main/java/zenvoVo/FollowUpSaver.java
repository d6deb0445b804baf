package zenvoVo;

import dataParser.TestCase;
import dataParser.metadata.MetaTCSaver;
import dataParser.metadata.MetaTestCase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

/** Saves the meta test cases of a follow-up generation.
 */
public class FollowUpSaver extends MetaTCSaver {
	
	/** Rewrites each meta test case in its own file.
	 */
	public void saveMetaFollowUpTC(LinkedList<MetaTestCase> metaTcList) throws FileNotFoundException, UnsupportedEncodingException {
		for (MetaTestCase metaTC : metaTcList) {
			saveMetaTcToDisk(metaTC);
		}
	}
	
	/** Writes the meta test case and the input of each follow-up test case, named by its id.
	 */
	public void saveFollowUpTC(LinkedList<TestCase> followUpList) throws FileNotFoundException, UnsupportedEncodingException {
		new File(strMetaPath).mkdirs();
		new File(strInputPath).mkdirs();
		for (TestCase tc : followUpList) {
			createMetaFollowUpTC(tc.getTestId(), 1);
			saveTcInputToDisk(tc.getTestId(), tc.getTcInput(), strInputPath + File.separator + String.format(strInputPrefix, tc.getTestId()));
		}
	}
}
