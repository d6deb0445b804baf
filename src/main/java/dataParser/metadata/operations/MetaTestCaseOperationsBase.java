/*
 * Base for test case metadata operations: subclasses fill in the parser manager, parameter list
 * and platform info, and loadCollection uses the parser manager to read records from a path and
 * wrap them in a collection.
 */
package dataParser.metadata.operations;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.IPlatformInfo;
import dataParser.metadata.IMetaTestCaseOperations;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseCollection;

import java.util.LinkedList;

public abstract class MetaTestCaseOperationsBase implements IMetaTestCaseOperations 
{
	/**
	 * Stays null until a subclass assigns it, so loadCollection relies on that being done first.
	 */
	DataParserManager oParserManager;
	GenParamList paramList;
	IPlatformInfo platformInfo;
	
	private MetaTestCaseCollection loadCollection(String strPath)
	{
		LinkedList<MetaTestCase> metaTcList = null;
		MetaTestCaseCollection metaTcCollection = null;
				
		metaTcList = oParserManager.loadMetaTestCases(strPath);
		
		// A null result from the parser yields a null collection rather than an empty one.
		if (metaTcList != null)
			metaTcCollection = new MetaTestCaseCollection(metaTcList);
		
		return metaTcCollection;
	}

}
