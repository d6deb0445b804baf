/*
 * Fixed set of three model values, compared as enum constants.
 */
package lorraRio.expression;

public enum EnumModelValues{
	eMODEL_NONE,
	eMODEL_M1,
	eMODEL_M2
}
