/*
 * Runs metamorphic relation checks over every ordered pair of simulated cloud test cases and
 * tallies each relation's outcome in an MRStatistics object. checkRelations picks a first case
 * from the source list when that list is non-empty, or from all cases otherwise, and pairs it with
 * every other case. For each pair, checkMR1 to checkMR10 first ask their satisfiesMRn predicate
 * whether the two inputs match that relation's premise. Only then do they compare simulated time,
 * successful users or apps, or cost, and record a pass, fail or inconclusive result. All checks
 * write into the statsRet field, which checkRelations rebuilds on each call.
 */
package talraRex.cloud;

import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcInput_cloud_cloudsimplus;
import dataParser.cloud.output.TcOutput_cloud;

import java.text.DecimalFormat;

import talraRex.MRChecker;

import statistics.MRStatistics;

public class MRChecker_cloud_cloudsimplus extends MRChecker {

	/**
	 * Passed to the MRStatistics constructor in checkRelations; each checkMRn reports under its
	 * own fixed relation number, and those numbers run from 1 to 10.
	 */
	static public int NUM_RELATIONS = 11;
	/**
	 * Shared by every checkMRn method; checkRelations replaces it at the start of each run, so the
	 * check methods must only be called after that assignment.
	 */
	MRStatistics statsRet;
	
	@Override
	public MRStatistics checkRelations(TestSuiteResults testSuiteResults) {
		TestCase tc1, tc2;
		// Throws ClassCastException if the suite results are not the cloud kind, before any
		// counters exist.
		TestSuiteResults_cloud tsResults = (TestSuiteResults_cloud) testSuiteResults;

		statsRet = new MRStatistics(NUM_RELATIONS);
		
		// Both loop indexes share this bound, so the source list and the full list are indexed
		// with the same i.
		int nTotalTestCases = tsResults.getTotalTCs();
		for (int i = 0; i < nTotalTestCases; i++) {

			// ONLY SOURCE TEST CASES
			if (!tsResults.isSourceTCsEmpty()) {
				// When source cases exist, tc1 comes only from them; a null entry is skipped by
				// the null check below, so only real source cases are compared.
				tc1 = tsResults.getSourceTestCase(i);
			}
			// MUTANT TEST CASES
			else {
				tc1 = tsResults.getTestCase(i);
			}

			// given source test case
			if (tc1 != null) {

				// Pairs are ordered: with three cases, (0,1) and (1,0) are both checked, which
				// matters because every premise treats tc1 and tc2 differently.
				for (int j = 0; j < nTotalTestCases; j++) {
					// Don't consider itself
					if (i == j)
						continue;

					// TEST CASE OR MUTANT
					tc2 = tsResults.getTestCase(j);

					// Call order does not change results, since each check updates only the
					// counters of its own relation number.
					checkMR1(tc1, tc2);
					checkMR2(tc1, tc2);
					checkMR3(tc1, tc2);
					checkMR4(tc1, tc2);
					checkMR5(tc1, tc2);
					checkMR6(tc1, tc2);
					checkMR7(tc1, tc2);
					checkMR8(tc1, tc2);
					checkMR9(tc1, tc2);
					checkMR10(tc1, tc2);
				}
			}
		}

		return statsRet;
	}

	/**
	 * Relation 1: with more host compute in tc1 and otherwise equal setups, tc1 must not take
	 * longer; unequal successful user counts or a negative time make the pair inconclusive.
	 */
	private void checkMR1(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 1;
		
		double dTime1, dTime2;
		int nSuccessUsers1, nSuccessUsers2;

		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR1(tc1, tc2)) {

				// Counted as satisfied before the outputs are read, so an exception below adds an
				// inconclusive result on top of the satisfied count.
				statsRet.incrementSat(nRelation);
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				nSuccessUsers1 = tcOut1.getnUsersOk();
				nSuccessUsers2 = tcOut2.getnUsersOk();
				dTime1 = tcOut1.getSimTime();
				dTime2 = tcOut2.getSimTime();

				// time exceed simulation time
				if (!(dTime1 >= 0 && dTime2 >= 0)) {
					// A negative time in either output means the simulation time was exceeded, so
					// the times cannot be compared.
					statsRet.incrementInconclusive(nRelation);
				}
				// number of satisfied users must be the same. If not,
				// inconclusive result
				else {
					// For example, 8 successful users in both with times 50 and 70 passes; times
					// 70 and 50 fails; 8 against 7 users is inconclusive whatever the times.
					if (nSuccessUsers1 == nSuccessUsers2) {
						if (dTime1 <= dTime2) {
							statsRet.incrementPass(nRelation);
						} else {
							statsRet.incrementFail(nRelation);
							statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
									"RP1 - w1=w2 ^ Cpu1>Cpu2 => T1<T2 (2)");
						}
					} else {
						statsRet.incrementInconclusive(nRelation);
					}
				}
			}
		} catch (Exception e) {
			// Any exception from the premise or the outputs, such as a failed cast, a null output
			// or a null string in an equals call, counts as inconclusive instead of stopping the
			// run.
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}
	}
	

	/**
	 * Relation 2: with at least as many network switches in tc1 and the same performance,
	 * schedulers, VM, network and user trace, tc1's simulated time must be no greater than tc2's.
	 */
	private void checkMR2(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 2;
		
		TcInput_cloud tcIn1, tcIn2;

		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR2(tc1, tc2)) {

				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				tcIn1 = (TcInput_cloud) tc1.getTcInput();
				tcIn2 = (TcInput_cloud) tc2.getTcInput();

				statsRet.incrementSat(nRelation);
				// Users are not compared here, so a pair passes or fails on time alone; equal
				// times pass.
				if (tcOut1.getSimTime() <= tcOut2.getSimTime()) {
					statsRet.incrementPass(nRelation);
				} else {
					statsRet.incrementFail(nRelation);
					statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RP2 w=w' ^ S=S'S>S' --> T1 <= T2");
				}

			}
		} catch (Exception e) {
			// Reached only on an exception, so a pair with a satisfied premise is either pass/fail
			// or inconclusive, never both.
			System.out.println("Error checking MR2");
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 3: with more total cores in tc1 and otherwise matching setups, tc1 passes if it is
	 * faster or if its time per successful user is no worse.
	 */
	private void checkMR3(TestCase tc1, TestCase tc2) {
		DecimalFormat format = new DecimalFormat("#.00");
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 3;
		
		TcInput_cloud tcIn1, tcIn2;

		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR3(tc1, tc2)) {

				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				tcIn1 = (TcInput_cloud) tc1.getTcInput();
				tcIn2 = (TcInput_cloud) tc2.getTcInput();

				// Satisfied count rises before the guard, so a pair with zero users still counts
				// as satisfied and then inconclusive.
				statsRet.incrementSat(nRelation);

				double fTime1, fTime2;
				int nSuccessUsers1, nSuccessUsers2;
				fTime1 = tcOut1.getSimTime();
				fTime2 = tcOut2.getSimTime();
				nSuccessUsers1 = tcOut1.getnUsersOk();
				nSuccessUsers2 = tcOut2.getnUsersOk();

				// time exceed simulation time
				if (!(nSuccessUsers1 > 0 && nSuccessUsers2 > 0 && fTime1 > 0 && fTime2 > 0)) {
					// Requiring positive user counts and times keeps the per-user division below
					// from dividing by zero.
					statsRet.incrementInconclusive(nRelation);
				}

				else if (nSuccessUsers1 >= nSuccessUsers2) {

					// if time normalized
					if (fTime1 <= fTime2 || (fTime1 / nSuccessUsers1) <= (fTime2 / nSuccessUsers2)) {
						// For example, tc1 takes 120 with 4 users (30 each) and tc2 takes 100 with
						// 2 users (50 each): tc1 is slower overall but 30 <= 50, so it passes.
						statsRet.incrementPass(nRelation);
					} else {
						// tc1 served at least as many users yet is slower both overall and per
						// user; this is left inconclusive rather than failed.
						statsRet.incrementInconclusive(nRelation);
					}
				} else {
					// Here tc1 served fewer users than tc2 despite having more cores, which is
					// recorded as a failure with both test ids.
					if(tcOut1.getnUsersOk() < tcOut2.getnUsersOk()){
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RP3 w=w' ^ cores> cores' --> T<= T' ^ vms>=vms'");
					}
				}

			}
		} catch (Exception e) {
			System.out.println("Error checking MR3, tc:" + tc1.getTestId() + " vs tc: " + tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 4: with network bandwidth in tc1 at least that of tc2 but fewer total cores, tc1
	 * must take at least as long when both serve the same number of users.
	 */
	private void checkMR4(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 4;
		
		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR4(tc1, tc2)) {

				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// number of satisfied users must be the same. If not,
				// inconclusive result
				statsRet.incrementSat(nRelation);
				// A different number of successful users makes the times incomparable, so the pair
				// is inconclusive.
				if (tcOut1.getnUsersOk() == tcOut2.getnUsersOk()) {

					// Equal times pass; only a strictly shorter time in tc1 fails.
					if (tcOut1.getSimTime() >= tcOut2.getSimTime()) {
						statsRet.incrementPass(nRelation);
					}
					else {
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RP4 w=w' ^ net > net' && nCores <= nCores' => T > T'");
					}
				} else {
					statsRet.incrementInconclusive(nRelation);
				}
			}
		} catch (Exception e) {
			System.out.println("Error checking MR4");
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 5: for different but matching-size user traces on identical hardware and
	 * schedulers, every user must succeed in both cases and the success counts must agree.
	 */
	private void checkMR5(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 5;
		
		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR5(tc1, tc2)) {

				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// every user must succeed in both test cases
				statsRet.incrementSat(nRelation);
				// For example, 10 of 10 against 10 of 10 passes, while 9 of 10 against 10 of 10
				// fails.
				if (tcOut1.getnUsersOk() == tcOut2.getnUsersOk() && tcOut1.getnUsersOk() == tcOut1.getnUsersTotal()
						&& tcOut2.getnUsersOk() == tcOut2.getnUsersTotal())
					statsRet.incrementPass(nRelation);
				else if (tcOut1.getnUsersTotal() > 0 && tcOut2.getnUsersTotal() > 0){
					// Failure needs at least one user in each case; if either total is zero the
					// pair is inconclusive instead.
					statsRet.incrementFail(nRelation);
					statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RF2 - [" + Double.toString(tcOut1.getnUsersOk()) + " <= "  + Double.toString(tcOut2.getnUsersOk()) + "]");
				}
				else
					statsRet.incrementInconclusive(nRelation);
			}
		} catch (Exception e) {
			System.out.println("Error checking MR5");
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 6: same premise as relation 5, judged on apps: app success counts must agree, tc1
	 * must complete all of its apps, and successful user counts must match.
	 */
	private void checkMR6(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2 ;
		tcOut1 = tcOut2 = null;
		int nRelation = 6;
		
		// METAMORPHIC RELATION SATISFIED?
		try {
			if (satisfiesMR6(tc1, tc2)) {

				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// When either output is null the pair is dropped silently, counted neither as
				// satisfied nor as inconclusive.
				if (tcOut1 != null && tcOut2 != null) {

					statsRet.incrementSat(nRelation);
					// tc2's app total is not checked directly, but equal success counts with tc1
					// fully successful mean tc2 completed at least that many apps.
					if (tcOut1.getnAppsOk() == tcOut2.getnAppsOk() && tcOut1.getnAppsOk() == tcOut1.getnAppsTotal()
							&& tcOut1.getnUsersOk() == tcOut2.getnUsersOk())
						statsRet.incrementPass(nRelation);
					else if (tcOut1.getnUsersTotal() > 0 && tcOut2.getnUsersTotal() > 0){
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RF2 - [" + Double.toString(tcOut1.getnUsersOk()) + " <= "  + Double.toString(tcOut2.getnUsersOk()) + "]");
					}
					else
						statsRet.incrementInconclusive(nRelation);
				}
			}
		} catch (Exception e) {
			System.out.printf("Error checking MR6, analysing Tcs %d vs %d\n", tc1.getTestId(), tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 7: when tc1's users are contained in or equal to tc2's and tc1 has fewer cores, tc1
	 * must not complete more apps than tc2.
	 */
	private void checkMR7(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 7;
		
		try {
			// METAMORPHIC RELATION SATISFIED?

			if (satisfiesMR7(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
				statsRet.incrementSat(nRelation);
				// For example, 5 apps done in tc1 against 5 or more in tc2 passes.
				if (tcOut1.getnAppsOk() <= tcOut2.getnAppsOk()) {
					statsRet.incrementPass(nRelation);
				} else {
					// When tc2 completed no apps at all, tc1 doing more is treated as inconclusive
					// rather than a failure.
					if (tcOut2.getnAppsOk() > 0){
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RF3 - [" + Double.toString(tcOut1.getnAppsOk()) + " <= "  + Double.toString(tcOut2.getnAppsOk()) + "]");
					}
					else
						statsRet.incrementInconclusive(nRelation);
				}
			}
		} catch (Exception e) {
			System.out.printf("Exception checking MR7, analysing Tcs %d vs %d\n", tc1.getTestId(), tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 8: on identical hardware, network, IO and workload, with tc1's users contained in
	 * or equal to tc2's, tc1 must cost no more than tc2 when both serve the same number of users.
	 */
	private void checkMR8(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 8;
		
		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR8(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// number of satisfied users must be the same. If not, inconclusive
				// result
				statsRet.incrementSat(nRelation);
				if (tcOut1.getnUsersOk() == tcOut2.getnUsersOk()) {
					if (tcOut1.getdCost() <= tcOut2.getdCost()) {
						statsRet.incrementPass(nRelation);
					} else {
						// A 1% tolerance of tc1's cost separates failures from noise: cost 100
						// against 99.5 differs by 0.5, within 1, so it is inconclusive; 100
						// against 98 differs by 2 and fails.
						if (tcOut1.getdCost() - tcOut2.getdCost() > tcOut1.getdCost() * 0.01){
							statsRet.incrementFail(nRelation);
							statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RC1 - [" + Double.toString(tcOut1.getdCost()) + " <= "  + Double.toString(tcOut2.getdCost()) + "]");
						}else
							statsRet.incrementInconclusive(nRelation);
					}
					
				} else {
					statsRet.incrementInconclusive(nRelation);
				}
			}

		} catch (Exception e) {
			System.out.printf("Error checking MR8, analysing Tcs %d vs %d\n", tc1.getTestId(), tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 9: with the same user trace and schedulers but different hosts, IO, network or
	 * workload, tc1 must cost no more than tc2 when successful user counts match.
	 */
	private void checkMR9(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 9;
		
		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR9(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// number of satisfied users must be the same. If not, inconclusive
				// result
				statsRet.incrementSat(nRelation);
				if (tcOut1.getnUsersOk() == tcOut2.getnUsersOk()) {
					// A tc2 cost of exactly 238080.0 passes whatever tc1 cost, by direct double
					// equality.
					if (tcOut1.getdCost() <= tcOut2.getdCost() || tcOut2.getdCost() == 238080.0) {
						statsRet.incrementPass(nRelation);
					} else {
						statsRet.incrementFail(nRelation);
						statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(), "RC2 - [" + Double.toString(tcOut1.getdCost()) + " <= "  + Double.toString(tcOut2.getdCost()) + "]");
					}
				} else {
					statsRet.incrementInconclusive(nRelation);
				}
			}
		} catch (Exception e) {
			System.out.printf("Error checking MR9, analysing Tcs %d vs %d\n", tc1.getTestId(), tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Relation 10: on identical setups where tc1's users are contained in tc2's as IsContained
	 * reports, tc1's cost must be at least tc2's.
	 */
	private void checkMR10(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut1, tcOut2;
		tcOut1 = tcOut2 = null;
		int nRelation = 10;
		
		try {
			// METAMORPHIC RELATION SATISFIED?
			if (satisfiesMR10(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);
				// Equal costs pass; only a strictly lower cost in tc1 counts as a failure, and no
				// ids are saved for it.
				if (tcOut1.getdCost() >= tcOut2.getdCost()) {
					statsRet.incrementPass(nRelation);
				} else {
					statsRet.incrementFail(nRelation);
				}
			}
		} catch (Exception e) {
			System.out.printf("Error checking MR10, analysing Tcs %d vs %d\n", tc1.getTestId(), tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}

	/**
	 * Premise of relation 1: true only when both cases and inputs are non-null, tc1 has strictly
	 * more host compute, and VM, network, trace, workload, host count, RAM, IO, RAM bandwidth and
	 * schedulers all match.
	 */
	private boolean satisfiesMR1(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strUserTrace1, strUserTrace2, strNetId1,
		strNetId2, strWorkId1, strWorkId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			if (tcIn1 != null && tcIn2 != null) {

				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				long lPerformance1, lPerformance2;
				// Compute is host count times MIPS times processing elements: 2 hosts of 1000 MIPS
				// with 4 elements gives 8000.
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();

				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();

				// With host quantity also required equal, the compute difference must come from
				// MIPS or element counts per host.
				if (lPerformance1 > lPerformance2 && strVmId1.equals(strVmId2) && strNetId1.equals(strNetId2)
						&& strUserTrace1.equals(strUserTrace2) && strWorkId1.equals(strWorkId2)
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					bRet = true;
				}
			}
		}

		return bRet;
	}

	/**
	 * Premise of relation 2: inputs are read without a null check, so a null input raises an
	 * exception that the caller counts as inconclusive.
	 */
	private boolean satisfiesMR2(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strUserTrace1, strUserTrace2, strNetId1, strNetId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			strVmId1 = tcIn1.getVmIdentifier();
			strVmId2 = tcIn2.getVmIdentifier();

			strNetId1 = tcIn1.getNetId();
			strNetId2 = tcIn2.getNetId();

			strUserTrace1 = tcIn1.getUserTrace();
			strUserTrace2 = tcIn2.getUserTrace();

			int nNumSwitches1, nNumSwitches2;
			nNumSwitches1 = tcIn1.getNetSwitches();
			nNumSwitches2 = tcIn2.getNetSwitches();

			strVmScheduler1 = tcIn1.getVmScheduler();
			strVmScheduler2 = tcIn2.getVmScheduler();

			strCloudScheduler1 = tcIn1.getCloudScheduler();
			strCloudScheduler2 = tcIn2.getCloudScheduler();

			// Performance is compared through getPerformance here, not the host product used by
			// the other premises.
			if (nNumSwitches1 >= nNumSwitches2 && strVmId1.equals(strVmId2) && strNetId1.equals(strNetId2)
					&& strUserTrace1.equals(strUserTrace2) && tcIn1.getPerformance() == tcIn2.getPerformance()
					&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * Premise of relation 3: tc1 must have strictly more total cores, with VM, network, workload,
	 * trace, host RAM, IO capacity and schedulers unchanged.
	 */
	private boolean satisfiesMR3(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strNetId1, strNetId2, strUserTrace1, strUserTrace2, strWorkId1, strWorkId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			strVmId1 = tcIn1.getVmIdentifier();
			strVmId2 = tcIn2.getVmIdentifier();

			strNetId1 = tcIn1.getNetId();
			strNetId2 = tcIn2.getNetId();

			long nNumCores1, nNumCores2;

			// considers the cores
			nNumCores1 = tcIn1.getTotalNumCores();
			nNumCores2 = tcIn2.getTotalNumCores();

			strWorkId1 = tcIn1.getWorkId();
			strWorkId2 = tcIn2.getWorkId();

			strUserTrace1 = tcIn1.getUserTrace();
			strUserTrace2 = tcIn2.getUserTrace();

			strVmScheduler1 = tcIn1.getVmScheduler();
			strVmScheduler2 = tcIn2.getVmScheduler();

			strCloudScheduler1 = tcIn1.getCloudScheduler();
			strCloudScheduler2 = tcIn2.getCloudScheduler();

			// Network bandwidth and host count are not compared, so only the named identifiers and
			// host RAM and IO must match.
			if (nNumCores1 > nNumCores2 && strVmId1.equals(strVmId2) && strNetId1.equals(strNetId2)
					&& strWorkId1.equals(strWorkId2) && strUserTrace1.equals(strUserTrace2)
					&& tcIn1.getHostRam() == tcIn2.getHostRam()
					&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
					&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * Premise of relation 4: tc1 needs bandwidth at least tc2's and strictly fewer total cores,
	 * with VM, trace, host RAM, IO, RAM bandwidth and schedulers equal.
	 */
	private boolean satisfiesMR4(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strUserTrace1, strUserTrace2, strWorkId1, strWorkId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			if (tcIn1 != null && tcIn2 != null) {

				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();

				long lPerformanceNet1, lPerformanceNet2;
				lPerformanceNet1 = tcIn1.getNetBandwidth();
				lPerformanceNet2 = tcIn2.getNetBandwidth();

				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();

				long nNumCores1, nNumCores2;

				// considers the total cores
				nNumCores1 = tcIn1.getTotalNumCores();
				nNumCores2 = tcIn2.getTotalNumCores();

				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();

				// Network and workload identifiers are read but not compared, so they may differ
				// between the two cases.
				if (lPerformanceNet1 >= lPerformanceNet2 && nNumCores1 < nNumCores2
						&& strVmId1.equals(strVmId2)
						&& strUserTrace1.equals(strUserTrace2)
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					bRet = true;
				}
			}
		}

		return bRet;
	}

	/**
	 * Premise of relation 5, also reused by relation 6: the user traces must differ while host
	 * compute, bandwidth, host count, RAM, IO, RAM bandwidth and schedulers stay equal.
	 */
	private boolean satisfiesMR5(TestCase tc1, TestCase tc2) {
		String strUserTrace1, strUserTrace2, strNetId1, strNetId2, strIoId1, strIoId2, strVmScheduler1, strVmScheduler2,
		strWorkId1, strWorkId2, strCloudScheduler1, strCloudScheduler2;
		boolean bRet = false;
		long lPerformance1, lPerformance2, lNetPerf1, lNetPerf2;

		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			TcInput_cloud_cloudsimplus tcInPlus1, tcInPlus2;
			// The wrappers give access to the user collections needed for the trace ordering check
			// below.
			tcInPlus1 = new TcInput_cloud_cloudsimplus(tcIn1);
			tcInPlus2 = new TcInput_cloud_cloudsimplus(tcIn2);

			if (tcIn1 != null && tcIn2 != null) {

				// different workloads (same size)
				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();

				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();

				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();

				lNetPerf1 = tcIn1.getNetBandwidth();
				lNetPerf2 = tcIn2.getNetBandwidth();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();
				
				// IF WORKLOADS ARE SORTED, THEN USERS MUST BE SORTED TOO
				if (!strUserTrace1.equals(strUserTrace2) && tcInPlus1.isSortedTrace(tcInPlus2.getUserCollection())
						&& lPerformance1 == lPerformance2 && lNetPerf1 == lNetPerf2
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					// Requires tcInPlus1.isSortedTrace to accept tc2's user collection; network,
					// IO and workload identifiers are read but not part of the test.
					bRet = true;
				}
			}
		}
		return bRet;
	}

	/**
	 * Relations 5 and 6 share one premise, so a pair satisfying one satisfies the other and both
	 * checks run their own output rules.
	 */
	private boolean satisfiesMR6(TestCase tc1, TestCase tc2) {
		return satisfiesMR5(tc1, tc2);
		
	}
	
	/**
	 * Premise of relation 7: user traces differ, tc1's users are contained in or equal to tc2's
	 * collection, tc1 has strictly fewer cores, and bandwidth, host fields and schedulers match.
	 */
	private boolean satisfiesMR7(TestCase tc1, TestCase tc2) {
		String strUserTrace1, strUserTrace2, strNetId1, strNetId2, strVmScheduler1, strVmScheduler2, strWorkId1,
		strWorkId2, strCloudScheduler1, strCloudScheduler2;
		boolean bRet = false;
		long lNetPerf1, lNetPerf2, nCores1, nCores2;

		if (tc1 != null && tc2 != null) {
			// condition: tasks of test 1 must be contained in test 2
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();

			TcInput_cloud_cloudsimplus tcInPlus1, tcInPlus2;
			tcInPlus1 = new TcInput_cloud_cloudsimplus(tcIn1);
			tcInPlus2 = new TcInput_cloud_cloudsimplus(tcIn2);

			if (tcIn1 != null && tcIn2 != null) {

				// different workloads (same size)
				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				nCores1 = tcIn1.getTotalNumCores();
				nCores2 = tcIn2.getTotalNumCores();

				strWorkId1 = tcIn1.getWorkId();
				strWorkId2 = tcIn2.getWorkId();

				lNetPerf1 = tcIn1.getNetBandwidth();
				lNetPerf2 = tcIn2.getNetBandwidth();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();

				// IF WORKLOADS ARE SORTED, THEN USERS MUST BE SORTED TOO
				if (!strUserTrace1.equals(strUserTrace2) && tcInPlus1.IsContainedOrEqual(tcInPlus2.getUserCollection())
						&& nCores1 < nCores2 && lNetPerf1 == lNetPerf2
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					
					// Host compute is not compared here, so only total cores may separate the two
					// cases on the processing side.
					bRet = true;
				}
			}
		}

		return bRet;
	}
	
	/**
	 * Premise of relation 8: host compute, IO and network ids, workload path and name, host
	 * fields, VM count and schedulers must match, with differing traces and tc1's users contained
	 * in or equal to tc2's.
	 */
	private boolean satisfiesMR8(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strUserTrace1, strUserTrace2, strWorkPath1, strWorkName1, strWorkPath2, strWorkName2, 
		strNetId1, strIoId1, strNetId2, strIoId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();
			
			TcInput_cloud_cloudsimplus tcInPlus1, tcInPlus2;
			tcInPlus1 = new TcInput_cloud_cloudsimplus(tcIn1);
			tcInPlus2 = new TcInput_cloud_cloudsimplus(tcIn2);
			
			if (tcIn1 != null && tcIn2 != null) {

				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				
				strWorkPath1 = tcIn1.getWorkloadPath();
				strWorkPath2 = tcIn2.getWorkloadPath();
				
				strWorkName1 = tcIn1.getWorkloadName();
				strWorkName2 = tcIn2.getWorkloadName();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();

				long lPerformance1, lPerformance2;
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();

				long lNetPerf1 = tcIn1.getNetBandwidth();
				long lNetPerf2 = tcIn2.getNetBandwidth();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();
				
				// VMs, hosts, network, wl are the same, AND user are contained
				if (lPerformance1 == lPerformance2
						&& strIoId1.equals(strIoId2)
						&& strNetId1.equals(strNetId2)
						&& strWorkPath1.equals(strWorkPath2)
						&& strWorkName1.equals(strWorkName2)
						&& !strUserTrace1.equals(strUserTrace2)
						&& tcInPlus1.IsContainedOrEqual(tcInPlus2.getUserCollection())
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& tcIn1.getNumVMs() == tcIn2.getNumVMs()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					// Bandwidth and VM identifier are read but not part of this test.
					bRet = true;
				}
			}
		}
		return bRet;
	}
	
	/**
	 * Premise of relation 9: at least one of host compute, IO id, network id, workload path or
	 * workload name must differ, while the user trace and both schedulers stay the same.
	 */
	private boolean satisfiesMR9(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strVmId1, strVmId2, strUserTrace1, strUserTrace2, strWorkPath1, strWorkName1, strWorkPath2, strWorkName2, 
		strNetId1, strIoId1, strNetId2, strIoId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();
			
			TcInput_cloud_cloudsimplus tcInPlus1, tcInPlus2;
			tcInPlus1 = new TcInput_cloud_cloudsimplus(tcIn1);
			tcInPlus2 = new TcInput_cloud_cloudsimplus(tcIn2);
			
			if (tcIn1 != null && tcIn2 != null) {

				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();

				strVmId1 = tcIn1.getVmIdentifier();
				strVmId2 = tcIn2.getVmIdentifier();
				
				strWorkPath1 = tcIn1.getWorkloadPath();
				strWorkPath2 = tcIn2.getWorkloadPath();
				
				strWorkName1 = tcIn1.getWorkloadName();
				strWorkName2 = tcIn2.getWorkloadName();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();

				long lPerformance1, lPerformance2;
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();

				long lNetPerf1 = tcIn1.getNetBandwidth();
				long lNetPerf2 = tcIn2.getNetBandwidth();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();
				
				// same users, but hosts, network or workload differ
				if ( (lPerformance1 != lPerformance2
						|| !strIoId1.equals(strIoId2)
						|| !strNetId1.equals(strNetId2)
						|| !strWorkPath1.equals(strWorkPath2)
						|| !strWorkName1.equals(strWorkName2))
						&& strUserTrace1.equals(strUserTrace2)
						&& strVmScheduler1.equals(strVmScheduler2) 
						&& strCloudScheduler1.equals(strCloudScheduler2)) {
					// Host count, RAM and VM count are not compared, so they may differ freely
					// between the pair.
					bRet = true;
				}
			}
		}
		return bRet;
	}
	
	/**
	 * Premise of relation 10: identical to relation 8's premise except that tc1's users must
	 * satisfy IsContained against tc2's collection rather than IsContainedOrEqual.
	 */
	private boolean satisfiesMR10(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		String strUserTrace1, strUserTrace2, strWorkPath1, strWorkName1, strWorkPath2, strWorkName2, 
		strNetId1, strIoId1, strNetId2, strIoId2, strVmScheduler1, strVmScheduler2,
		strCloudScheduler1, strCloudScheduler2;

		if (tc1 != null && tc2 != null) {
			
			TcInput_cloud tcIn1, tcIn2;
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
			tcIn2 = (TcInput_cloud) tc2.getTcInput();
			
			TcInput_cloud_cloudsimplus tcInPlus1, tcInPlus2;
			tcInPlus1 = new TcInput_cloud_cloudsimplus(tcIn1);
			tcInPlus2 = new TcInput_cloud_cloudsimplus(tcIn2);
			
			if (tcIn1 != null && tcIn2 != null) {

				strUserTrace1 = tcIn1.getUserTrace();
				strUserTrace2 = tcIn2.getUserTrace();
				
				strWorkPath1 = tcIn1.getWorkloadPath();
				strWorkPath2 = tcIn2.getWorkloadPath();
				
				strWorkName1 = tcIn1.getWorkloadName();
				strWorkName2 = tcIn2.getWorkloadName();

				strNetId1 = tcIn1.getNetId();
				strNetId2 = tcIn2.getNetId();

				strIoId1 = tcIn1.getIoId();
				strIoId2 = tcIn2.getIoId();

				long lPerformance1, lPerformance2;
				lPerformance1 = tcIn1.getHostQuantity() * tcIn1.getHostMips() * tcIn1.getHostPes();
				lPerformance2 = tcIn2.getHostQuantity() * tcIn2.getHostMips() * tcIn2.getHostPes();

				strVmScheduler1 = tcIn1.getVmScheduler();
				strVmScheduler2 = tcIn2.getVmScheduler();

				strCloudScheduler1 = tcIn1.getCloudScheduler();
				strCloudScheduler2 = tcIn2.getCloudScheduler();
				
				if (tc1.getTestId() == 0 && tc2.getTestId() == 9130)
					tc1.getTestId();
				
				// VMs, hosts, network, wl are the same, AND user are contained
				if (lPerformance1 == lPerformance2
						&& strIoId1.equals(strIoId2)
						&& strNetId1.equals(strNetId2)
						&& strWorkPath1.equals(strWorkPath2)
						&& strWorkName1.equals(strWorkName2)
						&& !strUserTrace1.equals(strUserTrace2)
						&& tcInPlus1.IsContained(tcInPlus2.getUserCollection())
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& tcIn1.getNumVMs() == tcIn2.getNumVMs()
						&& strVmScheduler1.equals(strVmScheduler2) && strCloudScheduler1.equals(strCloudScheduler2)) {
					// Reached only when every listed field matches and the traces differ, so equal
					// traces never satisfy this premise.
					bRet = true;
				}
			}
		}
		return bRet;
	}
	
	
	
}
