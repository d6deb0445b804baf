/*
 * Helpers that find a label in a line and parse the rest of the line, trimmed, as an int, a long
 * or a float. They return -1 when the label is absent, and a parse exception escapes when the rest
 * is not a number.
 */
package auxiliar;

public abstract class ParserFeatures
{
	boolean bPrintData = false;
	GenParamList genList = new GenParamList();

	public int parseElement( String line, String searchValue )
	{
		int nRes = line.indexOf( searchValue );
		int nData = -1;
		if ( nRes != -1 )
		{
			// The value is everything after the label. The line "Cores: 8" with the label "Cores:"
			// gives "8", which parses to 8.
			String strData = line.substring( nRes + searchValue.length() );
			strData = strData.trim();
			nData = Integer.parseInt( strData );
			if( bPrintData )
				System.out.printf( "%s %d\n", searchValue, nData );
		}
		return nData;
	}

	public long parseElementLong( String line, String searchValue )
	{
		int nRes = line.indexOf( searchValue );
		long nData = -1l;
		if ( nRes != -1 )
		{
			String strData = line.substring( nRes + searchValue.length() );
			strData = strData.trim();
			nData = Long.parseLong( strData );
			if( bPrintData )
				System.out.printf( "%s %d\n", searchValue, nData );
		}
		return nData;
	}

	public float parseElementFloat( String line, String searchValue )
	{
		int nRes = line.indexOf( searchValue );
		float fData = -1f;
		if ( nRes != -1 )
		{
			String strData = line.substring( nRes + searchValue.length() );
			strData = strData.trim();
			// Every "W" is removed before parsing, so "Power: 35.5W" parses to 35.5.
			strData = strData.replace( "W", "" );
			fData = Float.parseFloat( strData );
			if ( bPrintData )
				System.out.printf( "%s %f\n", searchValue, fData );
		}
		return fData;
	}
}
