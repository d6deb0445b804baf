/*
 * Extends a cloud test-case input with a user collection that is parsed lazily from its user
 * trace, and compares that collection with another one. Every public method first calls
 * loadUserTrace, so the trace is parsed on first use. The comparisons return false while parsing
 * has not yet succeeded or when the argument is null.
 */
package dataParser.cloud.output;

import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.input.users.CloudUserCollection;
import dataParser.cloud.input.users.UserParserLoader;

public class TcInput_cloud_cloudsimplus extends TcInput_cloud {

	boolean bTraceLoaded;
	CloudUserCollection userCollection;

	/**
	 * Copies the fields of tcIn1 through copyTc; the trace is not parsed here.
	 */
	public TcInput_cloud_cloudsimplus(TcInput_cloud tcIn1) {
		copyTc(tcIn1);
		bTraceLoaded = false;
		userCollection = null;
	}

	public CloudUserCollection getUserCollection() {
		loadUserTrace();
		return userCollection;
	}

	/**
	 * Parsing is retried until one attempt succeeds, because bTraceLoaded is set only after
	 * parseUsersTrace returns true; a failed parse leaves userCollection null.
	 */
	public void loadUserTrace() {
		if (!bTraceLoaded) {
			UserParserLoader userParser = new UserParserLoader();

			if (userParser.parseUsersTrace(getUserTrace())) {
				userCollection = new CloudUserCollection(userParser.getUserList());
				bTraceLoaded = true;
			}
		}
	}

	/*
	 * COMPARE USERS AND CLOUD APPLICATIONS
	 */
	public boolean isSortedTrace(CloudUserCollection userCollectionIn) {
		// Both collections are sorted by user name in place before comparing, so the caller's
		// collection is reordered as a side effect.
		boolean bRet = false;
		loadUserTrace();
		if (this.userCollection != null && userCollectionIn != null) {
			this.userCollection.sortByUserName();
			userCollectionIn.sortByUserName();
			bRet = this.userCollection.areEquals(userCollectionIn);
		}
		return bRet;
	}

	public boolean IsEqual(CloudUserCollection userCollectionIn) {
		// Unlike the other comparisons, this one compares the collections in their current order
		// without sorting either.
		boolean bRet = false;
		loadUserTrace();
		if (this.userCollection != null && userCollectionIn != null) {
			bRet = this.userCollection.areEquals(userCollectionIn);
		}
		return bRet;

	}

	public boolean IsContainedOrEqual(CloudUserCollection userCollectionIn) {
		boolean bRet = false;
		loadUserTrace();
		if (this.userCollection != null && userCollectionIn != null) {
			this.userCollection.sortByUserName();
			userCollectionIn.sortByUserName();
			bRet = this.userCollection.IsContainedOrEqual(userCollectionIn);
		}
		return bRet;
	}

	public boolean IsContained(CloudUserCollection userCollectionIn) {
		boolean bRet = false;
		loadUserTrace();
		if (this.userCollection != null && userCollectionIn != null) {
			this.userCollection.sortByUserName();
			userCollectionIn.sortByUserName();
			bRet = this.userCollection.IsContained(userCollectionIn);
		}
		return bRet;
	}

}
