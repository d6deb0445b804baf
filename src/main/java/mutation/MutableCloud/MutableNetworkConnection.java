package mutation.MutableCloud;

import entities.cloud.ConnectableElement;
import entities.cloud.Network;
import entities.cloud.NetworkConnection;

/**
 * Network connection that reports which mutation operators it accepts.
 */
public class MutableNetworkConnection extends NetworkConnection
{

	public MutableNetworkConnection(ConnectableElement elemInit, ConnectableElement elemDest, Network netConnection)
	{
		super(elemInit, elemDest, netConnection);
	}//public MutableNetworkConnection(ConnectableElement elemInit, ConnectableElement elemDest, Network netConnection)
	
	/**
	 * Returns true only for operators 2 and 3, which correspond to rules 02 and 03; every other
	 * operator gives false.
	 */
	boolean doMutation(int nMutationOperator)
	{
		boolean bRet = true;
		
		switch (nMutationOperator)
		{
		case 2: 
			// RULE_02:
			break ;
		case 3: 
			// RULE_03;
			break;
		default:
			bRet = false;
			break;
		}//switch (nMutationOperator)
		
		return bRet;
	}//boolean doMutation(int nMutationOperator)
	
	

}//END CLASS MutableNetworkConnection
