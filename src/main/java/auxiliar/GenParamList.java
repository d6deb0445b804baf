/*
 * createList ignores its format and its arguments and returns true.
 */
package auxiliar;

public class GenParamList
{
	public boolean createList( String format, Object ... arguments )
	{
		boolean bRet = true;

		return bRet;
	}  
}
