/*
 * A template for line-based file parsers. processSingleFile clears the exit flag, calls
 * initializeParameters, feeds each line to proccessLine until end of file or until the exit flag
 * is set, then calls createObject with the path. A missing file or a read error returns false, and
 * createObject is not called then.
 */
package auxiliar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class ParserGeneric extends ParserFeatures
{
	protected String							strSeparator;
	/**
	 * Left empty, it turns exit-word detection off, so the whole file is read.
	 */
	protected String							strExitWord			= "";
	protected HashMap<String, GenericParameter>	hashMapParameters	= new HashMap<String, GenericParameter>();
	protected LinkedList<GenericParameter>		listSearchingAux	= new LinkedList<GenericParameter>();
	
	protected boolean							m_bExit				= false;

	protected abstract void initializeParameters();

	protected abstract void createObject( String strPath );

	public boolean processSingleFile( String strPath )
	{
		boolean bRet = true;
		BufferedReader pBufferData = null;
		m_bExit = false;
		initializeParameters();
		try
		{
			File f = new File( strPath );
			if ( f.exists() )
			{
				pBufferData = new BufferedReader( new FileReader( strPath ) );
				String line;
				// readLine runs before the exit flag is checked. Once the exit word is seen, one
				// more line is read and then dropped.
				while ( ( line = pBufferData.readLine() ) != null && !m_bExit )
				{
					proccessLine( line );
				}
				createObject( strPath ); // Se crea el objeto con todos los parámetros recibidos del procesamiento
			}
			else
			{
				bRet = false;
			}
			f = null;
		}
		catch ( IOException ex )
		{
			bRet = false;
			System.err.printf( "Error parsing the file: %s\n", strPath );
		}
		finally
		{
			if ( pBufferData != null )
			{
				try
				{
					pBufferData.close();
					pBufferData = null;
				}
				catch ( IOException ex )
				{
					bRet = false;
				}
			}
		}

		return bRet;
	}

	protected void proccessLine( String strLine )
	{
		// initializeParameters must set strSeparator before any line is read, because a null
		// separator throws here.
		if ( !strSeparator.isEmpty() )
		{
			int nKeyIndex = strLine.indexOf( strSeparator );
			// The exit check comes before key parsing, so a line that holds the exit word is never
			// parsed as a key and value.
			if ( !strExitWord.isEmpty() && strLine.indexOf( strExitWord ) != -1 )
			{
				m_bExit = true;
			}
			else if ( nKeyIndex != -1 )
			{
				String strKey = strLine.substring( 0, nKeyIndex );
				if ( hashMapParameters.containsKey( strKey ) )
				{
					String strValue = strLine.substring( nKeyIndex + strSeparator.length() );
					GenericParameter genParam = hashMapParameters.get( strKey );
					// A value is filled only while it is non-null and empty, so the first
					// occurrence wins. After "name=a" and then "name=b", the value stays "a".
					// Parameters must be registered with "" as their value, because a null value
					// is never filled.
					if ( null != genParam.getValue() && genParam.getValue().isEmpty() )
						genParam.setValue( strValue );
				}
			}
		}
	}
}
