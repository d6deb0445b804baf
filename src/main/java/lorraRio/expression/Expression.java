package lorraRio.expression;

/**
 * Base type of the expressions that form a metamorphic relation.
 */
public class Expression {

}
