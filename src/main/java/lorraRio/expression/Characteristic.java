package lorraRio.expression;

/**
 * Value compared inside a metamorphic relation.
 */
public class Characteristic {

}
