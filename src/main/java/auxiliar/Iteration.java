/*
 * Holds one iteration number with an ordered list of ids, plus a cursor (nIndex) that hasNext and
 * getNext use to walk the list.
 */
package auxiliar;

import java.util.LinkedList;

public class Iteration
{
	int					nIterationId;
	int					nIndex		= 0;
	LinkedList<Integer>	metaTcIdList;

	public Iteration( int nId )
	{
		nIterationId = nId;
		metaTcIdList = new LinkedList<Integer>();
	}

	public void addMetaTcId( int nId )
	{
		metaTcIdList.add( nId );
	}

	public int getIterationNumber()
	{
		return nIterationId;
	}

	/**
	 * Call this before walking the list again, because getNext only moves the cursor forward.
	 */
	public void resetIndex()
	{
		nIndex = 0;
	}

	public boolean hasNext()
	{
		boolean bRet = false;

		if ( nIndex < metaTcIdList.size() )
		{
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Returns -1 once the list is used up, so check hasNext first when -1 might also be a real id.
	 */
	public int getNext()
	{
		int nRet = -1;

		if ( nIndex < metaTcIdList.size() )
		{
			nRet = metaTcIdList.get( nIndex );
			nIndex++;
		}

		return nRet;
	}
}
