/*
 * Leaf expression that wraps one Characteristic, set only by the constructor.
 */
package lorraRio.expression;

public class LiteralExpression extends Expression {

	Characteristic value;

	public LiteralExpression(Characteristic value) {
		super();
		this.value = value;
	}
	
	public Characteristic getCharacteristic(){
		return value;
	}

}
