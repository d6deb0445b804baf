/*
 * Keeps a list of Iterations and a flat cache of ids. saveIterationList writes the list to
 * iterationlist.txt in a given directory, in the line format IterationParser reads.
 * parseIterationList loads both lists back from that file. isIterationInCache checks whether an id
 * is in the cache, and buildCacheBestNIndividuals cuts the cache down to its last N distinct ids.
 */
package auxiliar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class Iterations
{
	private String ITER_LIST = "iterationlist.txt";
	
	LinkedList<Iteration>	iterationList = null;
	LinkedList<Integer>	iterationCacheList;
	IterationParser iterationParser = new IterationParser();
	
	public Iterations()
	{
		iterationCacheList = null;
	}

	/**
	 * Writes one line per iteration. Iteration 3 with ids 5 and 7 gives "3 - [ 5  7  ]". The
	 * single spaces around each id make the double spaces that the parser splits on.
	 */
	public void saveIterationList( String strInstanceSessionPath )
	{
		String strPathBase = new StringBuilder().append( strInstanceSessionPath )
												.append( File.separatorChar )
												.append( ITER_LIST )
												.toString();
		PrintWriter writer;
		try
		{
			writer = new PrintWriter( strPathBase, "UTF-8" );
			for( Iteration iterIndex : iterationList )
			{
				if ( null != iterIndex )
				{
					writer.print( String.format( "%d - [", iterIndex.getIterationNumber() ) );
					// The cursor is reset so every id is written, even if the iteration was walked
					// before.
					iterIndex.resetIndex();
					while ( iterIndex.hasNext() )
					{
						writer.print( String.format( " %d ", iterIndex.getNext() ) );
					}
					writer.println( String.format( " ]" ) );
				}
			}
			writer.close();
		}
		catch ( FileNotFoundException e )
		{
			e.printStackTrace();
		}
		catch ( UnsupportedEncodingException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * A null or empty id list adds no iteration, but it still creates the list, so that list is no
	 * longer null.
	 */
	public void createNewIteration( int nIteration, LinkedList<Integer> populationIds )
	{
		if ( null == this.iterationList )
		{
			this.iterationList = new LinkedList<>();
		}
		
		if( null != populationIds && populationIds.size() > 0 )
		{
			Iteration iteration = new Iteration( nIteration );

			for( int nElem : populationIds )
			{
				iteration.addMetaTcId( nElem );
			}
			iterationList.add( iteration );
		}
	}

	/**
	 * Returns true only when the file is read and both the iteration list and the cache are
	 * non-empty. Both fields take the parser's own lists, which the next parse replaces with new
	 * ones.
	 */
	public boolean parseIterationList( String strInputPath )
	{
		boolean bRet = false;
		
		if ( iterationParser.processSingleFile( new StringBuilder().append( strInputPath ).append( File.separatorChar ).append( ITER_LIST ).toString() ) )
		{
			this.iterationList = iterationParser.getIterationList();
			this.iterationCacheList = iterationParser.getCacheList();
			if ( this.iterationList != null && this.iterationList.size() > 0 && this.iterationCacheList != null && this.iterationCacheList.size() > 0 )
			{
				bRet = true;
			}
		}
		
		return bRet;
	}

	/**
	 * Negative ids, or a cache that is not loaded yet, always give false.
	 */
	public boolean isIterationInCache( int nTcId )
	{
		boolean bRet = false;

		if ( nTcId >= 0 && null != iterationCacheList )
		{
			bRet = iterationCacheList.contains( nTcId );
		}

		return bRet;
	}

	public LinkedList<Iteration> getIterationList()
	{
		return iterationList;
	}

	public LinkedList<Integer> getCacheIterationList()
	{
		return iterationCacheList;
	}

	/**
	 * The cache first loses its duplicates, then the oldest entries go from the front until
	 * nIndividuals remain. For example, [4,2,4,9,1] with N=2 becomes [4,2,9,1] and then [9,1]. If
	 * N is at least the number of distinct ids, only the duplicates are removed.
	 */
	public void buildCacheBestNIndividuals( int nIndividuals )
	{
		if ( null != iterationCacheList )
		{
			LinkedList<Integer> newIterationList = removeDuplicates( iterationCacheList );
			iterationCacheList = newIterationList;
			
			int nSize = iterationCacheList.size();
			if ( nIndividuals < iterationCacheList.size() )
			{
				int nDelete = nSize - nIndividuals;
				for ( int i = 0; i < nDelete; i++ )
				{
					iterationCacheList.removeFirst();
				}
			}
		}
	}
	
	/**
	 * Keeps the first occurrence of each id, in its original order. Each contains call scans the
	 * list, so the cost grows with the square of the length.
	 */
	private LinkedList<Integer> removeDuplicates( LinkedList<Integer> iterationCacheList )
	{
		LinkedList<Integer> retList = new LinkedList<Integer>();
		
		for ( Integer element : iterationCacheList )
		{
			if( ! retList.contains( element ) )
			{
				retList.add( element );
			}
		}
		
		return retList;
	}
}
