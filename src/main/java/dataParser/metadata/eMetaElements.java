/*
 * Names the parts of a test case record that bulk edits can target.
 */
package dataParser.metadata;

public enum eMetaElements 
{
	eMETA,
	eINPUT,
	eOUTPUT;
}
