/*
 * Orders users by their type string with String.compareTo, so the order is lexicographic and
 * case-sensitive.
 */
package dataParser.cloud.input.users;

import java.util.Comparator;

public class CloudUserComparator implements Comparator<CloudUser> {
	
	public int compare (CloudUser o1, CloudUser o2) {
		
		int nRet=0;
		String str1=o1.getType();
		String str2=o2.getType();
		
		nRet = str1.compareTo(str2);
		
		return nRet;
	}

}
