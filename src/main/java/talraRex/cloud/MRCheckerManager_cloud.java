/*
 * Manager whose constructor installs MRChecker_cloud_cloudsimplus as the relation checker.
 */
package talraRex.cloud;

import talraRex.MRCheckerManager;

public class MRCheckerManager_cloud extends MRCheckerManager{

  public MRCheckerManager_cloud() {
	  relationChecker = new MRChecker_cloud_cloudsimplus();
  }
}
