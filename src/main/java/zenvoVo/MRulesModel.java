package zenvoVo;

import lorraRio.expression.MetamorphicRelation;

/** A metamorphic rule: the relation number that the generators apply and its expression.
 */
public class MRulesModel {
	int nRelation;
	boolean bEnabled;
	MetamorphicRelation expression;
	
	/**
	 * The arguments are stored as given, with no check; the expression is kept by reference.
	 */
	public MRulesModel(int nRelation, boolean bEnabled, MetamorphicRelation expression) {
		this.nRelation = nRelation;
		this.bEnabled = bEnabled;
		this.expression = expression;
	}
	
	public int getnRelation() {
		return nRelation;
	}
	
	public boolean isEnabled() {
		return bEnabled;
	}
	
	public MetamorphicRelation getExpression() {
		return expression;
	}
}
