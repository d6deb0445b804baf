package zenvoVo;

import dataParser.metadata.MetaTCSaver;
import dataParser.metadata.MetaTestCase;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

/** Saves the meta test cases of a follow-up generation.
 */
public class FollowUpSaver extends MetaTCSaver {
	
	/** Rewrites each meta test case in its own file.
	 */
	public void saveMetaFollowUpTC(LinkedList<MetaTestCase> metaTcList) throws FileNotFoundException, UnsupportedEncodingException {
		for (MetaTestCase metaTC : metaTcList) {
			PrintWriter writer = new PrintWriter(metaTC.getFilePath(), "UTF-8");
			writer.println(metaTC.ToString());
			writer.close();
		}
	}
}
