/*
 * Binary node that compares two operand expressions through an EnumRelationalOperator; the
 * constructor fills every part, and the setters can replace each one later.
 */
package lorraRio.expression;

public class RelationalExpression extends Expression {
	Expression exp1;
	EnumRelationalOperator eRel;
	Expression exp2;
	
	
	
	/**
	 * The three assignments are independent, so their order is free; none of the arguments is
	 * checked for null.
	 */
	public RelationalExpression(Expression exp1, EnumRelationalOperator eRel, Expression exp2) {
		super();
		this.exp1 = exp1;
		this.exp2 = exp2;
		this.eRel = eRel;
	}



	public Expression getExpression1() {
		return exp1;
	}



	public void setExpression1(Expression exp1) {
		this.exp1 = exp1;
	}



	public EnumRelationalOperator getRelationalOperator() {
		return eRel;
	}



	public void setRelationalOperator(EnumRelationalOperator eRel) {
		this.eRel = eRel;
	}



	public Expression getExpression2() {
		return exp2;
	}



	public void setExpression2(Expression exp2) {
		this.exp2 = exp2;
	}
}
