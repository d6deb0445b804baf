/*
 * Operator choices a BooleanExpression can hold between its two operands.
 */
package lorraRio.expression;

public enum EnumBooleanOperator{
	eBOOLEAN_NONE,
	eBOOLEAN_OR,
	eBOOLEAN_AND
}
