/*
 * A parser base that assigns a value to a parameter even when the key only contains the
 * parameter's name. proccessLine first looks for an exact key match, then falls back to a
 * substring search over the map. Subclasses supply filterLine and checkEndOfFile, which are called
 * on each line. The fields below hide the same-named fields of ParserGeneric: methods in this
 * class see these fields, while ParserGeneric's methods see its own.
 */
package auxiliar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public abstract class PG_FullSearch extends ParserGeneric
{
	protected String							strSeparator;
	protected HashMap<String, GenericParameter>	hashMapParameters	= new HashMap<String, GenericParameter>();
	protected LinkedList<GenericParameter>		listSearchingAux	= new LinkedList<GenericParameter>();
	@Override
	protected abstract void initializeParameters();

	@Override
	protected abstract void createObject( String strPath );

	public abstract boolean filterLine( String strLine );

	public abstract boolean checkEndOfFile( String strLine );

	@Override
	protected void proccessLine( String strLine )
	{
		boolean bFilterLine = false, bFound = false;
		if ( !strSeparator.isEmpty() )
		{
			int nKeyIndex = strLine.indexOf( strSeparator );
			// filterLine is called for every line, before the exit and key checks.
			bFilterLine = filterLine( strLine );
			if ( !m_bExit && nKeyIndex != -1 )
			{
				// The key is the raw text before the separator, and the value is the raw text
				// after it, neither one trimmed. With the separator ":", the line "speed: 10"
				// gives the key "speed" and the value " 10".
				String strKey = strLine.substring( 0, nKeyIndex );
				if ( hashMapParameters.containsKey( strKey ) )
				{
					String strValue = strLine.substring( nKeyIndex + strSeparator.length() );
					GenericParameter genParam = hashMapParameters.get( strKey );
					// Unlike ParserGeneric, an exact match overwrites any value already there, so
					// the last matching line wins.
					genParam.setValue( strValue );
				}
				else
				{
					bFound = false;
					Iterator it = hashMapParameters.entrySet().iterator();
					while ( it.hasNext() && !bFound )
					{
						Map.Entry pair = (Map.Entry) it.next();
						String strKeyAux = (String) pair.getKey();
						// This is a substring match, so the key "cpu speed" matches the parameter
						// "speed". When several names match, HashMap iteration order decides which
						// one gets the value.
						if ( strKey.contains( strKeyAux ) )
						{
							String strValue = strLine.substring( nKeyIndex + strSeparator.length() );
							GenericParameter genParam = hashMapParameters.get( strKeyAux );
							genParam.setValue( strValue );
							bFound = true;
							if( bPrintData )
								System.out.println( (String)pair.getKey() + " = " + pair.getValue().toString() );
						}
					}
				}
			}
		}
	}
}
