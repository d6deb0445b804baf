package entities;

/**
 * Platform families; only eNONE has no doc comment of its own.
 */
public enum EnumSystemTypes {
	  eMEM        ,/**< MEM platform.                          */
	  eCLOUD        ,/**< CLOUD platform.                          */
	  eNONE

}
