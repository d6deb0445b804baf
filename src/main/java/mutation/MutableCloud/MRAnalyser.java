/*
 * Walks the left side of a metamorphic relation and turns each comparison of two performance
 * literals into an action that increases or decreases the left literal's characteristic.
 * analyseRule and analyseMR start the walk. The walk recurses through boolean expressions into
 * relational ones and appends actions to a shared list. That list grows across calls until
 * resetActionList clears it. A second recursion collects the cloud components named in the same
 * left expression, and hasRuleComponent uses it to test whether a rule touches any component of a
 * given list.
 */
package mutation.MutableCloud;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

import lorraRio.expression.BooleanExpression;
import lorraRio.expression.Characteristic;
import lorraRio.expression.EnumModelValues;
import lorraRio.expression.EnumRelationalOperator;
import lorraRio.expression.Expression;
import lorraRio.expression.LiteralExpression;
import lorraRio.expression.MetamorphicRelation;
import lorraRio.expression.RelationalExpression;
import lorraRio.expression.cloud.CloudComponents;
import lorraRio.expression.cloud.Performance;

public class MRAnalyser 
{
	/**
	 * Shared between calls; getOperations hands out this same list, so a reset also empties a list
	 * a caller already holds.
	 */
	LinkedList<MRMutationAction> operationList = new LinkedList<MRMutationAction> ();
	
	public MRAnalyser()
	{
		
	}
	
	public void resetActionList ()
	{
		if (operationList != null) operationList.clear();
	}
		
	public LinkedList<MRMutationAction> getOperations ()
	{
		return operationList;
	}

	
	public void analyseRule (MRulesModel rule)
	{
		if (rule!= null)
		{
			MetamorphicRelation mRelation = rule.getExpression();
			analyseMR (mRelation);
		}
	}

	/**
	 * Only the left expression is analysed; the relation's right expression is never read here.
	 */
	public void analyseMR (MetamorphicRelation mRelation)
	{
		Expression leftExp = null;

		if (mRelation!= null)
		{
			leftExp = mRelation.getLeftExpression();

			if (leftExp != null)
			{
				analyseExpression (leftExp);
			}
		}
	}
	private void analyseExpression(Expression leftExp)
	{
		Expression booleanRight = null;
		Expression booleanLeft = null;
		
		if (leftExp != null)
		{
			// Boolean nodes are split and both operands recursed, first then second, so actions
			// come out in left-to-right leaf order; any other expression type adds nothing.
			if (leftExp instanceof BooleanExpression)
			{
				booleanLeft = ((BooleanExpression)leftExp).getExpression1();
				booleanRight = ((BooleanExpression)leftExp).getExpression2();
				analyseExpression (booleanLeft);
				analyseExpression (booleanRight);
			}
			else
				if (leftExp instanceof RelationalExpression)
				{
					analyseRelationalExpression (leftExp);
				}
		}
	}
	private void analyseRelationalExpression(Expression leftExp)
	{
		EnumModelValues	 eLeftModel ;
		CloudComponents  componentLeft;
		Characteristic   characterRight;

		EnumRelationalOperator	enumRelationalOp;
		
		Expression relationalLeft = ((RelationalExpression)leftExp).getExpression1();
		Expression relationalRight = ((RelationalExpression)leftExp).getExpression2();
		enumRelationalOp = ((RelationalExpression)leftExp).getRelationalOperator();
		
		MRMutationAction mrAction = null;

		// An action is built only when both operands are literals with Performance
		// characteristics; otherwise nothing is added.
		if ((relationalRight instanceof LiteralExpression) && (relationalLeft instanceof LiteralExpression))
		{
			characterRight = ((LiteralExpression) relationalRight).getCharacteristic();
			Characteristic characterLeft = ((LiteralExpression) relationalLeft).getCharacteristic();

			if (characterRight != null && characterLeft != null)
			{
				if ((characterRight instanceof Performance) && (characterLeft instanceof Performance))
				{

					eLeftModel =  ((Performance) characterLeft).getModel();
					componentLeft = ((Performance)characterLeft).getComponent();

					// Direction comes from the left literal's model and the operator. Under M1,
					// greater or greater-equal gives DECREASE; under M2, less or less-equal gives
					// DECREASE; every other combination, including other models, gives INCREASE.
					// For example an M1 literal compared with less gives INCREASE.
					if (eLeftModel == EnumModelValues.eMODEL_M1)
					{
						if( (enumRelationalOp == EnumRelationalOperator.eRELATIONAL_GREATER)
								|| (enumRelationalOp == EnumRelationalOperator.eRELATIONAL_GREATEREQUAL) )
						{
							mrAction = new MRMutationAction ( componentLeft, characterLeft, EnumMRAction.eDECREASE );
						}
						else
						{
							mrAction = new MRMutationAction ( componentLeft, characterLeft, EnumMRAction.eINCREASE );
						}
					}
					else
					{
						if (eLeftModel == EnumModelValues.eMODEL_M2)
						{
							if( (enumRelationalOp == EnumRelationalOperator.eRELATIONAL_LESS)
									|| (enumRelationalOp == EnumRelationalOperator.eRELATIONAL_LESSEQUAL) )
							{
								mrAction = new MRMutationAction ( componentLeft, characterLeft, EnumMRAction.eDECREASE );
							}
							else
							{
								mrAction = new MRMutationAction ( componentLeft, characterLeft, EnumMRAction.eINCREASE );
							}
						}
						else
						{
							mrAction = new MRMutationAction ( componentLeft, characterLeft, EnumMRAction.eINCREASE );
						}
					}
					// The action carries the left literal's component and characteristic; the
					// right literal only confirms both sides are performance values.
					operationList.add(mrAction);
				}
			}
		}
	}

	/**
	 * Returns null when no node yields a component. Otherwise it returns a new list holding the
	 * second operand's components, then the first's, then this literal's own; duplicates are kept.
	 */
	private LinkedList<CloudComponents> extractComponents(Expression expression)
	{
		LinkedList<CloudComponents> compRet = null;
		LinkedList<CloudComponents> compRight = null;
		LinkedList<CloudComponents> compRetLeft = null;
		
		CloudComponents comp = null;

		if (expression != null)
		{
			if (expression instanceof BooleanExpression)
			{
				compRetLeft = extractComponents (((BooleanExpression)expression).getExpression1());
				compRight = extractComponents (((BooleanExpression)expression).getExpression2());
			}
			else
			{
				if (expression instanceof RelationalExpression)
				{
					compRetLeft = extractComponents (((RelationalExpression)expression).getExpression1()); 
					compRight = extractComponents (((RelationalExpression)expression).getExpression2());
				}
				else
				{
					if (expression instanceof  LiteralExpression)
					{
						Characteristic characteristic = ((LiteralExpression)expression).getCharacteristic();

						if (characteristic instanceof Performance)
						{
							comp = ((Performance)characteristic).getComponent();
						}
					}
				}
			}

			if ((compRight != null) || (compRetLeft != null) || (comp != null))
			{
				compRet = new LinkedList<CloudComponents>();

				if (compRight != null)
				{
					compRet.addAll(compRight);
				}

				if (compRetLeft != null)
				{
					compRet.addAll(compRetLeft);
				}

				// A literal whose component is eCOMPONENT_NONE still produces an empty list rather
				// than null, since the check above only tests for non-null.
				if ((comp != null) && (comp != CloudComponents.eCOMPONENT_NONE))
				{
					compRet.add(comp);
				}
			}
		}
		return compRet;
	}

	public LinkedList<CloudComponents> getComponentsFromExpression(MetamorphicRelation mRelation)
	{
		LinkedList<CloudComponents> compRet = null;
		
		if (mRelation != null)
		{
			compRet = extractComponents (mRelation.getLeftExpression());
		}
		return compRet;
	}
	
	/**
	 * Returns false when either argument is null or the rule names no component. Otherwise it
	 * scans the rule's components and stops at the first one found in compList: rule components
	 * [A, B] against list [B] match on the second step.
	 */
	public boolean hasRuleComponent (MRulesModel ruleIndex, LinkedList<CloudComponents> compList)
	{
		boolean bRet = false;
		CloudComponents comp;
		LinkedList<CloudComponents> compRule;
		int nIndex = 0;
		
		if ((compList != null)  && (ruleIndex != null))
		{
			compRule = getComponentsFromExpression (ruleIndex.getExpression());

			if (compRule != null)
			{
				while ((bRet == false) && (nIndex < compRule.size()))
				{
					comp = compRule.get(nIndex);
					if (compList.contains (comp)) bRet = true;
					nIndex++;
				}
			}
		}
		return bRet;
	}
}
