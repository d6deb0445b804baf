/*
 * Checks the cloud test-case parser and the cloud input model: values read from key = value text,
 * the text written back by ToString, copies made by dupTc, identifiers derived from groups of
 * fields, null results for bad input or output, and comparisons of user collections. Each test
 * writes its text into a fresh temporary folder and parses it with a TestCaseParser_cloud for one
 * simulator, so no test depends on files left by another.
 */
package dataParser.cloud;

import static org.junit.jupiter.api.Assertions.*;

import dataParser.SuiteFiles;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.input.users.CloudUser;
import dataParser.cloud.input.users.CloudUserCollection;
import dataParser.cloud.output.TcInput_cloud_cloudsimplus;
import dataParser.cloud.output.TcOutput_cloud;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TcInputCloudTest {
	/**
	 * Sets every key, with values chosen so getters can be matched: host.ramspeed comes back as
	 * getRamBandwidth, host.sto as getHostIoCapacity and sto.maxTransferRate as getIoPerformance.
	 */
	static final String INPUT = "vm.quantity = 8\nvm.mips = 250\nvm.pes = 1\nvm.ram = 128\nvm.bw = 1000\nvm.size = 2500\n"
			+ "vm.priority = 1\nvm.schedulingInterval = 300\nvm.scheduler = timeshared\nuser.trace = /tmp/userSpec_001.ini\n"
			+ "cloud.model = null\ncloud.scheduler = firstfit\nhost.quantity = 4\nhost.ram = 1024\nhost.ramspeed = 1600\n"
			+ "host.bw = 10000\nhost.sto = 1000000\nhost.mips = 2000\nhost.pes = 4\nsto.type = hdd\nsto.maxTransferRate = 100\n"
			+ "sto.latency = 5\nwork.path = /tmp/workload\nwork.name = mix_vm\nwork.volume = 10\nwork.numTraces = 10\n"
			+ "net.bandwidth = 10000\nnet.latency = 1\nnet.switches = 3\n";

	@TempDir
	Path tempDir;

	/**
	 * Always overwrites input_00000.tc, so a second parse in one test replaces the first file; a
	 * null result passes through the cast and is checked by the caller.
	 */
	TcInput_cloud parse(String strText) throws Exception {
		Path input = tempDir.resolve("input_00000.tc");
		Files.writeString(input, strText);
		return (TcInput_cloud) new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE).doParseInput(input.toString());
	}

	@Test
	void writtenInputParsesBackToEqualValues() throws Exception {
		TcInput_cloud tcInput = parse(INPUT);
		assertEquals(4, tcInput.getHostQuantity());
		assertEquals(1600, tcInput.getRamBandwidth());
		assertEquals(1000000, tcInput.getHostIoCapacity());
		assertEquals(100, tcInput.getIoPerformance());
		// Values are changed before writing so that the second parse shows the text carries them
		// and not the defaults.
		tcInput.setNetSwitches(2);
		tcInput.setHostQuantity(3);

		TcInput_cloud tcAgain = parse(tcInput.ToString());
		// Equal text after a second parse shows that writing and reading back are stable.
		assertEquals(tcInput.ToString(), tcAgain.ToString());
		assertEquals(2, tcAgain.getNetSwitches());
		assertEquals(3, tcAgain.getHostQuantity());
		assertEquals("timeshared", tcAgain.getVmScheduler());
		assertEquals("/tmp/userSpec_001.ini", tcAgain.getUserTrace());
		assertEquals(10, tcAgain.getWorkloadNumTraces());
	}

	@Test
	void dupIsIndependentOfItsSource() throws Exception {
		TcInput_cloud tcInput = parse(INPUT);
		// The copy must share no changeable state with its source: neither the number nor the
		// trace path set on the copy reaches the original.
		TcInput_cloud tcDup = (TcInput_cloud) tcInput.dupTc();
		tcDup.setHostMips(1000);
		tcDup.setUserTrace("/tmp/other.ini");
		assertEquals(2000, tcInput.getHostMips());
		assertEquals("/tmp/userSpec_001.ini", tcInput.getUserTrace());
		assertEquals(1000, tcDup.getHostMips());
	}

	@Test
	void identifiersChangeExactlyWithTheirFields() throws Exception {
		TcInput_cloud tcInput = parse(INPUT);
		TcInput_cloud tcNet = (TcInput_cloud) tcInput.dupTc();
		// Changing net bandwidth alone must change the net identifier and leave the VM, IO and
		// workload identifiers equal.
		tcNet.setNetBandwidth(20000);
		assertNotEquals(tcInput.getNetId(), tcNet.getNetId());
		assertEquals(tcInput.getVmIdentifier(), tcNet.getVmIdentifier());
		assertEquals(tcInput.getIoId(), tcNet.getIoId());
		assertEquals(tcInput.getWorkId(), tcNet.getWorkId());

		TcInput_cloud tcHosts = (TcInput_cloud) tcInput.dupTc();
		// Raising host pes from 4 to 8 must double both total cores and performance, while
		// changing the switch count from 3 to 1 leaves the net identifier unchanged.
		tcHosts.setHostPes(8);
		tcHosts.setNetSwitches(1);
		assertEquals(2 * tcInput.getTotalNumCores(), tcHosts.getTotalNumCores());
		assertEquals(2 * tcInput.getPerformance(), tcHosts.getPerformance());
		assertEquals(tcInput.getNetId(), tcHosts.getNetId());

		TcInput_cloud tcOther = (TcInput_cloud) tcInput.dupTc();
		// Each of these three setters belongs to a different identifier, and none of them may move
		// the net identifier.
		tcOther.setVMQuantity(9);
		tcOther.setIOMaxRate(200);
		tcOther.setWorkNTraces(20);
		assertNotEquals(tcInput.getVmIdentifier(), tcOther.getVmIdentifier());
		assertNotEquals(tcInput.getIoId(), tcOther.getIoId());
		assertNotEquals(tcInput.getWorkId(), tcOther.getWorkId());
		assertEquals(tcInput.getNetId(), tcOther.getNetId());
	}

	@Test
	void badValuesFailAndModelsAreFoundBesideTheInput() throws Exception {
		// A value that is not a number makes the whole parse return null instead of a partly
		// filled input.
		assertNull(parse(INPUT.replace("vm.mips = 250", "vm.mips = fast")));
		// Keys left out keep their defaults; a bare model name is looked for in cloudModels beside the input
		TcInput_cloud tcInput = parse("host.quantity = 2\ncloud.model = model_01.xml\n");
		assertEquals(2, tcInput.getHostQuantity());
		assertEquals(tempDir + "/cloudModels/model_01.xml", tcInput.getCloudModelPath());
		// A file name with a non-ASCII letter must still be read.
		Path input = tempDir.resolve("entr\u00e9e_00000.tc");
		Files.writeString(input, INPUT);
		assertNotNull(new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE).doParseInput(input.toString()));
		// an output that does not parse is no result, not the previous one
		TestCaseParser_cloud parser = new TestCaseParser_cloud(ECloudSimulator.eCLOUDSIMSTORAGE);
		Path output = tempDir.resolve("output_00000.tc");
		Files.writeString(output, SuiteFiles.cloudsimStorageOutput(5));
		assertNotNull(parser.doParseOutput(output.toString()));
		// Removing the host count line makes the same parser return null, even after it has parsed
		// a good output.
		Files.writeString(output, SuiteFiles.cloudsimStorageOutput(5).replace("Number of hosts: 4\n", ""));
		assertNull(parser.doParseOutput(output.toString()));
	}

	@Test
	void userCollectionsCompareEveryUserType() {
		// On both sides the second arguments sum to 3 for sameTotal, yet the comparison is false
		// because twoTypes has a user B that sameTotal lacks; likewise B has no match in oneType,
		// so twoTypes is not contained in it, while A with 1 is contained in A with 5.
		CloudUserCollection twoTypes = new CloudUserCollection(new LinkedList<CloudUser>(List.of(new CloudUser("A", 2), new CloudUser("B", 1))));
		CloudUserCollection oneType = new CloudUserCollection(new LinkedList<CloudUser>(List.of(new CloudUser("A", 5))));
		assertFalse(twoTypes.IsContained(oneType));
		assertFalse(twoTypes.IsContainedOrEqual(oneType));
		assertTrue(new CloudUserCollection(new LinkedList<CloudUser>(List.of(new CloudUser("A", 1)))).IsContained(oneType));
		CloudUserCollection sameTotal = new CloudUserCollection(new LinkedList<CloudUser>(List.of(new CloudUser("A", 3))));
		assertFalse(twoTypes.areEquals(sameTotal));
		// an input whose user trace cannot be read compares with nothing
		TcInput_cloud tcNoTrace = new TcInput_cloud();
		tcNoTrace.setUserTrace(tempDir.resolve("missing.ini").toString());
		TcInput_cloud_cloudsimplus tcPlus = new TcInput_cloud_cloudsimplus(tcNoTrace);
		assertFalse(tcPlus.IsContained(oneType));
		assertFalse(tcPlus.IsEqual(oneType));
		assertFalse(tcPlus.isSortedTrace(oneType));
	}

	@Test
	void greenCloudOutputIsParsed() throws Exception {
		Path output = tempDir.resolve("output_00000.tc");
		// GreenCloud's total is taken from the single W*h line, here 1234.5.
		Files.writeString(output, "Total energy consumed (servers + switches): 1234.5 W*h\n");
		TestCaseParser_cloud parser = new TestCaseParser_cloud(ECloudSimulator.eGREENCLOUD);
		assertEquals(1234.5, ((TcOutput_cloud) parser.doParseOutput(output.toString())).getTotalEnergyCons(), 1e-6);
	}
}
