/*
 * Binary node: two operand expressions joined by an EnumBooleanOperator, with no constructor, so
 * all three stay null until set.
 */
package lorraRio.expression;

public class BooleanExpression extends Expression {
	Expression exp1;
	/**
	 * Read and written through getRelationalOperator and setRelationalOperator.
	 */
	EnumBooleanOperator eRel;
	Expression exp2;
	
	
	
	public Expression getExpression1() {
		return exp1;
	}



	public void setExpression1(Expression exp1) {
		this.exp1 = exp1;
	}



	public EnumBooleanOperator getRelationalOperator() {
		return eRel;
	}



	public void setRelationalOperator(EnumBooleanOperator eRel) {
		this.eRel = eRel;
	}



	public Expression getExpression2() {
		return exp2;
	}



	public void setExpression2(Expression exp2) {
		this.exp2 = exp2;
	}
}
