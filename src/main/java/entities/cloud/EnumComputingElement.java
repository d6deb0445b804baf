/*
 * The kinds of computing element, from a single node up to a whole cluster.
 */
package entities.cloud;

public enum EnumComputingElement {

	eNODE,
	eBLADE,
	eRACK,
	eSWITCH,
	eCLUSTER
	
}
