package entities.cloud;

/** This interface is just to mark every element that can be connected to others for converting the network
 * in a map */
public interface ConnectableElement {

	/**
	 * The id is the only thing a connectable element must provide.
	 */
	String getId();
	
}
