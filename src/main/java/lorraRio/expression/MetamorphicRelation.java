/*
 * Pairs a left and a right expression, both fixed at construction; the getter exposes the left
 * one.
 */
package lorraRio.expression;

public class MetamorphicRelation {

	Expression leftProperty;
	Expression rightProperty;

	public MetamorphicRelation(Expression leftProperty,	Expression rightProperty) {
		super();
		this.leftProperty = leftProperty;
		this.rightProperty = rightProperty;
	}

	public Expression getLeftExpression() {
		return leftProperty;
	}
}
