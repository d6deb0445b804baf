/*
 * Builds the text of cloud test-case inputs and simulator outputs, and lays one test case out on
 * disk as a suite of three folders so that tests can run parsers, loaders and savers on real
 * files. Each string builder fixes all values but one or two, which come from its arguments.
 * writeTc creates metaInfo, TcInput and TcOutput under a base folder and writes one case into
 * them, with the meta file pointing at the other two by their resolved paths.
 */
package dataParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes small test suites (metaInfo, TcInput, TcOutput) for the tests.
 */
public class SuiteFiles {
	/**
	 * Only host.mips and user.trace vary; the trace goes in as given, and several tests pass an
	 * empty one because they never read the trace.
	 */
	public static String input(int nHostMips, String strUserTrace) {
		return "vm.quantity = 8\nvm.scheduler = timeshared\ncloud.scheduler = firstfit\nuser.trace = " + strUserTrace
				+ "\nhost.quantity = 4\nhost.ram = 1024\nhost.bw = 10000\nhost.sto = 1000000\nhost.mips = " + nHostMips
				+ "\nhost.pes = 4\nwork.path = /tmp/workload\nwork.name = mix_vm\nwork.numTraces = 10\nnet.bandwidth = 10000\nnet.switches = 3\n";
	}

	/**
	 * The energy is written in Joules as dKw * 100000, so 6 gives 600000.0; the graph tests expect
	 * the argument itself, 6.0000, to come back from the file.
	 */
	public static String simgridOutput(double dKw) {
		return "[  100.0] [app/INFO] Total execution time: 100.0\n[  100.0] [surf_energy/INFO] Total energy consumption: "
				+ (dKw * 100000) + " Joules (used hosts: 1 Joules)\n";
	}

	/**
	 * The CPU line gets dKwh - 1 and storage a fixed 1.0, so the total line equals the argument: 5
	 * gives 4.0 + 1.0 and a total of 5.0, which tests read back as the total energy.
	 */
	public static String cloudsimStorageOutput(double dKwh) {
		return "Number of hosts: 4\nNumber of VMs: 8\nTotal simulation time: 3600.0 sec\nEnergy consumption: " + (dKwh - 1)
				+ " kWh\nStorage Energy consumption: 1.0 kWh\ntotal Energy consumption (CPU+storage): " + dKwh + " kWh\n";
	}

	/**
	 * Only the finishing time varies; cost, hosts and accomplished counts are fixed.
	 */
	public static String cloudsimPlusOutput(double dTime) {
		return "================== Simulation finished at time: " + dTime + " ==================\nTotal Cost: 100.0\n"
				+ "Total hosts: 4\nAccomplished apps: 2/2\nAccomplished users: 3/3\n";
	}

	/** Writes tc_NNNNN.mtc, input_NNNNN.tc and output_NNNNN.tc of one test case below strBase
	 */
	public static void writeTc(Path base, int nId, int nGroup, int nMutant, boolean bSource, String strInput, String strOutput) throws IOException {
		// createDirectories does nothing for folders that exist, so writeTc can be called once per
		// case on the same base.
		Files.createDirectories(base.resolve("metaInfo"));
		Files.createDirectories(base.resolve("TcInput"));
		Files.createDirectories(base.resolve("TcOutput"));
		// %05d pads the id to five digits, so id 7 gives input_00007.tc.
		Path input = base.resolve(String.format("TcInput/input_%05d.tc", nId));
		Path output = base.resolve(String.format("TcOutput/output_%05d.tc", nId));
		Files.writeString(input, strInput);
		Files.writeString(output, strOutput);
		// The meta file starts with no follow-up children and no exec commands; InputSrc and
		// OutputSrc hold the resolved paths, which are absolute because tests pass @TempDir
		// folders.
		Files.writeString(base.resolve(String.format("metaInfo/tc_%05d.mtc", nId)), "Id: " + nId + "\nGroupId: " + nGroup
				+ "\nMutantId: " + nMutant + "\nInputSrc: " + input + "\nOutputSrc: " + output + "\nExecCommands: \nisSourceTC: "
				+ bSource + "\nfollowUpChilds: 0\n");
	}
}
