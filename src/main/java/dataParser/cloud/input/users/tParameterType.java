package dataParser.cloud.input.users;

//Tipo de parametro
public enum tParameterType {
	/**
	 * Unset_type is declared first, so its ordinal is 0.
	 */
	Unset_type, Int_type, Bool_type, String_type, Double_type
};
