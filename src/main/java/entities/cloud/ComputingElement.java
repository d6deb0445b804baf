/*
 * Base for computing elements, which must report an id and their EnumComputingElement kind.
 */
package entities.cloud;

public abstract class ComputingElement {
	
	abstract String								getId();
	abstract EnumComputingElement getComputingType();	
	
}
