/*
 * Reads a text file line by line. Each line with a "-" becomes an Iteration: the number before the
 * dash is the iteration id, and the bracketed numbers after it are its ids. Every id parsed is
 * also appended to one flat cacheList across all lines, duplicates included. Each call to
 * processSingleFile replaces both lists with new ones.
 */
package auxiliar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

public class IterationParser
{
	private boolean				m_bExit;

	LinkedList<Integer>	cacheList;
	LinkedList<Iteration>	iterationList;

	private void initializeParameters()
	{
		cacheList = new LinkedList<Integer>();
		iterationList = new LinkedList<Iteration>();
	}

	public boolean processSingleFile( String strPath )
	{
		boolean bRet = true;
		BufferedReader pBufferData = null;
		m_bExit = false;

		initializeParameters();

		try
		{
			File f = new File( strPath );
			// A missing file returns false and leaves both lists empty.
			if ( f.exists() )
			{
				pBufferData = new BufferedReader( new FileReader( strPath ) );
				String line;
				while ( ( line = pBufferData.readLine() ) != null && !m_bExit )
				{
					proccessLine( line );
				}
			}
			else
			{
				bRet = false;
			}
		}
		catch ( IOException ex )
		{
			bRet = false;
			System.err.printf( "Error parsing the file: %s\n", strPath );
		}

		// The reader is closed after the loop. A failure to close also turns the result false.
		if ( pBufferData != null )
		{
			try
			{
				pBufferData.close();
			}
			catch ( IOException ex )
			{
				bRet = false;
			}
		}

		return bRet;
	}

	protected void proccessLine( String strLine )
	{
		String strSeparator = "-";
		if ( !strSeparator.isEmpty() )
		{
			int nKeyIndex = strLine.indexOf( strSeparator );
			if ( nKeyIndex != -1 )
			{
				// The key ends one character before the dash. For "3 - [ 5  7  ]", the dash is at
				// index 2, the substring is "3", and the iteration is 3.
				String strKey = strLine.substring( 0, nKeyIndex - 1 );
				strKey = strKey.trim();
				int nIteration = Integer.parseInt( strKey );
				Iteration iteration = new Iteration( nIteration );

				String strIndividuals = strLine.substring( nKeyIndex + 1 );
				// An iteration is added even when no ids parse from its text, as long as something
				// follows the dash. For example, " [ ]" gives an iteration with no ids.
				if ( !strIndividuals.isEmpty() )
				{
					// Ids are split on double spaces. " [ 5  7  ]" gives " [ 5", "7" and "]".
					// After the brackets are removed and the text trimmed, that is 5, 7 and an
					// empty string, which is skipped.
					String strIndividualList[] = strIndividuals.split( "  " );
					for ( String strInd : strIndividualList )
					{
						strInd = strInd.replace( "[", "" );
						strInd = strInd.replace( "]", "" );
						strInd = strInd.trim();
						if ( !strInd.isEmpty() )
						{
							int nIndividual = Integer.parseInt( strInd );
							iteration.addMetaTcId( nIndividual );
							cacheList.add( nIndividual );
						}
					}
					iterationList.add( iteration );
				}
			}
		}
	}

	public LinkedList<Iteration> getIterationList()
	{
		return iterationList;
	}
	
	public LinkedList<Integer> getCacheList()
	{
		return cacheList;
	}
}
