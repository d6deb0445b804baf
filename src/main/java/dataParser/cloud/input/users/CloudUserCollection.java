/*
 * Wraps a caller-supplied list of CloudUser objects, stored as given, in order to sort it by type,
 * count users and compare collections. getTotalUsers sums the user counts once and reuses the
 * cached sum. The containment checks combine that sum with per-type lookups through
 * searchUserByType.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

public class CloudUserCollection {

	LinkedList<CloudUser> cloudUserList;	
	/**
	 * A value of -1 means the total has not been computed yet.
	 */
	int nTotalUsers=-1;
	public CloudUserCollection(LinkedList<CloudUser> cloudIn) {

		cloudUserList = cloudIn;		
	}

	public void sortByUserName() {

		// Sorts the caller's own list in place, because the reference was stored without copying.
		if (cloudUserList!=null)
			cloudUserList.sort(new CloudUserComparator()); 
	}

	/**
	 * Compares users pairwise by position with CloudUser.areEquals, so the same users in a
	 * different order compare unequal unless both lists were sorted first.
	 */
	public boolean areEquals(CloudUserCollection userCollectionIn) {

		boolean bRet = false;

		if (this.cloudUserList!=null && userCollectionIn!=null &&
				this.getTotalUsers()==userCollectionIn.getTotalUsers() && this.size()==userCollectionIn.size() ) {
			
			bRet = true;
			for (int i=0;i<this.cloudUserList.size() && bRet == true;i++) {

				CloudUser cloudUser1 = this.cloudUserList.get(i);
				CloudUser cloudUser2 = userCollectionIn.get(i);

				bRet = cloudUser1.areEquals(cloudUser2);
			}
		}

		return bRet;		
	}

	private CloudUser get(int nIndex) {
		CloudUser userRet = null;

		if (cloudUserList!=null && nIndex< cloudUserList.size())
			userRet = cloudUserList.get(nIndex);

		return userRet;
	}

	public int size() {		
		return (this.cloudUserList==null) ? 0 : this.cloudUserList.size();
	}

	public int getTotalUsers() {
		int nRet = 0;
		// The sum is stored on the first call with a non-null list and returned from then on.
		if (nTotalUsers==-1) {

			if (cloudUserList!=null) {
				for(CloudUser cloudUserIndex: cloudUserList) {
					nRet += cloudUserIndex.getNumInstances();
				}
				nTotalUsers=nRet;
			}
		}
		else
			nRet= nTotalUsers;

		return nRet;
	}

	/**
	 * True when this total does not exceed the other total and every type here is found there with
	 * at least as many users. For example, {A:2} against {A:3,B:1} is true, and {A:2} against
	 * {A:2} is also true.
	 */
	public boolean IsContainedOrEqual(CloudUserCollection userCollectionIn) {
		int nIndex=0;
		boolean bRet = true;  // True if this collections is contained in userCollectionIn
		boolean bCont= true;

		if (this.getTotalUsers()<=userCollectionIn.getTotalUsers()) {
			while (nIndex<this.cloudUserList.size() && bCont) {
				CloudUser userIndex = this.cloudUserList.get(nIndex);
				if (userIndex!=null) {	
					String strTypeIndex =  userIndex.getType();					
					
					// Only the first user of a matching type in the other collection is compared.
					CloudUser userComp = userCollectionIn.searchUserByType(strTypeIndex);					
					if (userComp==null || userIndex.getNumInstances()> userComp.getNumInstances()) {
						bRet = false;
						bCont=false;						
					}
				}	
				nIndex++;
			}
		}
		else
			bRet=false;

		return bRet;
	}

	private CloudUser searchUserByType(String strTypeIndex) {
		CloudUser cloudUserRet = null;
		boolean bCont=true;
		
		int nIndex=0;
		while (nIndex<cloudUserList.size() && bCont) {
			CloudUser userIndex = this.cloudUserList.get(nIndex);

			if (userIndex!=null && strTypeIndex.equals(userIndex.getType())){
				cloudUserRet = userIndex;
				bCont=false;
			}
			
			nIndex++;
		}	
		return cloudUserRet;
	}

	/**
	 * Applies the same checks as IsContainedOrEqual, but the total must be strictly smaller, so
	 * {A:2} against {A:2} gives false.
	 */
	public boolean IsContained(CloudUserCollection userCollectionIn) {
		int nIndex=0;
		boolean bRet = true;  // True if this collections is contained in userCollectionIn
		boolean bCont= true;

		if (this.getTotalUsers()<userCollectionIn.getTotalUsers()) {
			while (nIndex<this.cloudUserList.size() && bCont) {
				CloudUser userIndex = this.cloudUserList.get(nIndex);
				if (userIndex!=null) {	
					String strTypeIndex =  userIndex.getType();										
					CloudUser userComp = userCollectionIn.searchUserByType(strTypeIndex);					
					if (userComp==null || userIndex.getNumInstances()> userComp.getNumInstances()) {
						bRet = false;
						bCont=false;						
					}
				}	
				nIndex++;
			}
		}
		else
			bRet=false;

		return bRet;
	}

}
