package lorraRio.expression;

public class LorraRio {

	Expression leftProperty;
	Expression rightProperty;

	public LorraRio(Expression leftProperty,	Expression rightProperty) {
		super();
		this.leftProperty = leftProperty;
		this.rightProperty = rightProperty;
	}

	public Expression getLeftExpression() {
		return leftProperty;
	}
}
