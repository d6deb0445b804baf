/*
 * Holds one named parameter as three strings: a type tag, a name and a value. The is* checks
 * compare the tag exactly, and case matters, against the GEN_TYPE constants.
 */
package auxiliar;

public class GenericParameter
{
	public static final String	GEN_TYPE_INT		= "int";
	public static final String	GEN_TYPE_FLOAT		= "float";
	public static final String	GEN_TYPE_BOOLEAN	= "boolean";
	public static final String	GEN_TYPE_DOUBLE		= "double";
	public static final String	GEN_TYPE_STRING		= "string";

	String						strType;
	String						strName;
	String						strValue;

	public GenericParameter( String strType, String strName, String strValue )
	{
		this.strName = strName;
		this.strType = strType;
		this.strValue = strValue;
	}

	public String getName()
	{
		return strName;
	}

	public void setName( String strName )
	{
		this.strName = strName;
	}

	public String getType()
	{
		return strType;
	}

	public void setType( String strType )
	{
		this.strType = strType;
	}

	public String getValue()
	{
		return strValue;
	}

	public void setValue( String strValue )
	{
		this.strValue = strValue;
	}

	/**
	 * An empty type tag gives false. Any other tag gives true only when it equals "int" exactly.
	 */
	public boolean isInteger()
	{
		boolean bRet = false;
		if ( !strType.isEmpty() )
		{
			bRet = strType.equals( GEN_TYPE_INT );
		}
		return bRet;
	}

	public boolean isFloat()
	{
		boolean bRet = false;
		if ( !strType.isEmpty() )
		{
			bRet = strType.equals( GEN_TYPE_FLOAT );
		}
		return bRet;
	}

	public boolean isString()
	{
		boolean bRet = false;
		if ( !strType.isEmpty() )
		{
			bRet = strType.equals( GEN_TYPE_STRING );
		}
		return bRet;
	}

	public boolean isBoolean()
	{
		boolean bRet = false;
		if ( !strType.isEmpty() )
		{
			bRet = strType.equals( GEN_TYPE_BOOLEAN );
		}
		return bRet;
	}

	/**
	 * Package-private. The match is exact and case-sensitive. A null argument gives false, because
	 * String.equals(null) is false.
	 */
	boolean isNameMatching( String strName )
	{
		boolean bRet = false;
		if ( this.strName.equals( strName ) )
		{
			bRet = true;
		}
		return bRet;
	}
}
