/*
 * Prints the int array that AuxFunctions.convertBinary returns for 4, in bracketed form.
 */
package main;

import auxiliar.AuxFunctions;

import java.util.Arrays;

public class main_2 {
	public static void main(String args[]){
		// VARIABLES LOCALES
		int b[] = AuxFunctions.convertBinary(4);
		System.out.print(Arrays.toString(b));
		
	}
}
