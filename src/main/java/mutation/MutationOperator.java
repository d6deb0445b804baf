/*
 * Describes one mutation operator by number, with a text description and an enabled flag. The
 * one-argument constructor leaves the description null and the operator disabled.
 */
package mutation;

public class MutationOperator
{
	protected int nOperator;
	protected String strDescription;
	protected boolean bEnabled;
	
	public MutationOperator( int nOperator )
	{
		this.nOperator= nOperator;
	}	

	public MutationOperator( int nOperator, String strDescription, boolean bEnabled )
	{
		this.nOperator= nOperator;
		this.strDescription = strDescription;
		this.bEnabled= bEnabled;
	}
	
	public boolean isEnabled() {
		return bEnabled;
	}

	public void setEnabled(boolean bEnabled) {
		this.bEnabled = bEnabled;
	}

	public int getnOperator() {
		return nOperator;
	}

	public void setnOperator(int nOperator) {
		this.nOperator = nOperator;
	}

	public String getDescription() {
		return strDescription;
	}

	public void setDescription(String strDescription) {
		this.strDescription = strDescription;
	}
}
