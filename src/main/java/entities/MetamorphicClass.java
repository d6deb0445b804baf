package entities;

/**
 * Defines the metamorphic relationship type.
 */
public enum MetamorphicClass {
	  eCLOUD_CLOUDSIM        ,/**< Direct MR type on Cloudsim.                          */
	  eCLOUD_CLOUDSIMPLUS    ,/**< Direct MR type on Cloudsim Plus.                          */
	  eCLOUD_CLOUDSIMTESTIO  ,/**< Direct MR type on Cloudsim TestIO.                          */
	  eCLOUD_DISSECT         ,/**< Direct MR type on Dissect.                          */
	  eCLOUD_SIMGRID         ,/**< Direct MR type on SimGrid.                          */
	  eCLOUD_GREENCLOUD      ,/**< Direct MR type on GreenCloud.                          */

	  /**
	   * Constant order fixes the ordinal values, so append new constants at the end if ordinals
	   * are stored or compared.
	   */
	  eCLOUD_CLOUDSIM_REVERSE,
	  eCLOUD_SIMGRID_REVERSE

}
