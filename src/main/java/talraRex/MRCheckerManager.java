/*
 * Runs the relation checker over each test-suite result in every group and gathers the statistics
 * into one global record. Subclasses set relationChecker, and doCheckMRs must run before
 * getStatistics.
 */
package talraRex;

import dataParser.GlobalTestSuiteResults;
import dataParser.TestSuiteResults;

import java.util.LinkedList;

import statistics.GlobalMRStatistics;
import statistics.MRStatistics;

public abstract class MRCheckerManager {

  protected MRChecker relationChecker;
  private GlobalMRStatistics globalStatistics;

  public boolean doCheckMRs(GlobalTestSuiteResults globalResults) {
    boolean bRet = true;
    if (this.relationChecker != null) {
      // Each run starts a fresh global record, so results from an earlier call are dropped.
      this.globalStatistics = new GlobalMRStatistics();
      // Rewinds the group cursor so that a repeated call walks all groups again.
      globalResults.resetIndex();

      int nGroupIndex, nMutantIndex;
      TestSuiteResults tsRes;
      MRStatistics mrStatGroup;

      while (globalResults.hasNextGroup()) {
        nGroupIndex = globalResults.getNextGroupKey();
        LinkedList<TestSuiteResults> tcResList = globalResults.getGroup(nGroupIndex);

        if (tcResList != null) {
          // The mutant index is the suite's position in its group's list, and it is stored
          // together with the group id.
          for (nMutantIndex = 0; nMutantIndex < tcResList.size(); nMutantIndex++) {
            tsRes = tcResList.get(nMutantIndex);
            System.out.printf("Analysing the group <Id:%d|M:%d> size: %d\n", nGroupIndex, nMutantIndex, tsRes.getTotalTCs());
            mrStatGroup = relationChecker.checkRelations(tsRes);
            this.globalStatistics.addTS(nGroupIndex, nMutantIndex, mrStatGroup);
          }
        }
      }
    }

    return bRet;
  }

  public GlobalMRStatistics getStatistics() {
    return this.globalStatistics;
  }

}
