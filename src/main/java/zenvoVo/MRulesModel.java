package zenvoVo;

import lorraRio.expression.LorraRio;

/** A metamorphic rule: the relation number that the generators apply and its expression.
 */
public class MRulesModel {
	int nRelation;
	boolean bEnabled;
	LorraRio expression;
	
	public MRulesModel(int nRelation, boolean bEnabled, LorraRio expression) {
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
	
	public LorraRio getExpression() {
		return expression;
	}
}
