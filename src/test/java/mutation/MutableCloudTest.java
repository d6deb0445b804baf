/*
 * Checks MutableCloud mutation and crossover on two models, a homogeneous CloudSim Storage cloud
 * and a SimGrid zone with two clusters, and the SimGrid XML export, whose text is searched for
 * attributes. Also checks the cloud model directly: node counts from a cluster's node range, rack
 * ids of homogeneous clouds, and deleting a cluster from a zone. A fresh model is built before
 * each mutation because mutate changes the model it is called on. Rules are built from M1 < M2
 * performance relations on one component each.
 */
package mutation;

import static org.junit.jupiter.api.Assertions.*;

import auxiliar.cloud.CloudCreator;

import dataParser.cloud.ECloudSimulator;

import entities.cloud.Cloud;
import entities.cloud.CloudCluster;
import entities.cloud.CloudNode;
import entities.cloud.CloudZone;
import entities.cloud.Network;

import java.io.StringWriter;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lorraRio.expression.EnumModelValues;
import lorraRio.expression.EnumRelationalOperator;
import lorraRio.expression.LiteralExpression;
import lorraRio.expression.MetamorphicRelation;
import lorraRio.expression.RelationalExpression;
import lorraRio.expression.cloud.CloudComponents;
import lorraRio.expression.cloud.Performance;

import mutation.MutableCloud.MutableCloud;
import mutation.MutableCloud.MutableNode;

import org.junit.jupiter.api.Test;

import zenvoVo.MRulesModel;

class MutableCloudTest {
	/** Rule whose left side compares the performance of a component between the models M1 and M2 */
	static MRulesModel rule(int nRelation, CloudComponents eComponent) {
		// Relation id first; the right-hand part of the MetamorphicRelation is null.
		return new MRulesModel(nRelation, true, new MetamorphicRelation(new RelationalExpression(
				new LiteralExpression(new Performance(EnumModelValues.eMODEL_M1, eComponent)), EnumRelationalOperator.eRELATIONAL_LESS,
				new LiteralExpression(new Performance(EnumModelValues.eMODEL_M2, eComponent))), null));
	}

	static LinkedList<MRulesModel> rules() {
		LinkedList<MRulesModel> rulesList = new LinkedList<MRulesModel>();
		// The tests expect this list to let mutations 2 and 3 change the network and mutation 7
		// drop hosts.
		rulesList.add(rule(1, CloudComponents.eCOMPONENT_CPU));
		rulesList.add(rule(5, CloudComponents.eCOMPONENT_NET));
		return rulesList;
	}

	static MutableCloud homogeneousCloud() {
		CloudCreator creator = new CloudCreator(ECloudSimulator.eCLOUDSIMSTORAGE);
		// Bandwidth 1000000 and latency 10 are the bounds that mutations 2 and 3 must cross.
		Network network = creator.createNetwork("NET_0000", 1000000, 10);
		// Capacity 1000000, transfer rate 100 and latency 5 are the disk values later checked on
		// every node after crossover.
		MutableNode node = creator.createMutableNode(creator.createCPU(2000, 4), creator.createIO(1000000, 100, 100, 5), creator.createRAM(1024, 1600), network);
		// Expected to yield 8 hosts.
		return creator.createHomogeneousCloud(2, 2, 8, node, network);
	}

	static MutableCloud simGridCloud() {
		// The default speed appears in the export as 20000000000f.
		return simGridCloud(20000000000L);
	}

	static MutableCloud simGridCloud(long lSpeed) {
		MutableCloud cloud = new MutableCloud(ECloudSimulator.eSIMGRID);
		CloudZone root = new CloudZone();
		CloudZone zone = new CloudZone();
		root.setZoneId("AS0");
		root.setRoutingType("Full");
		zone.setZoneId("AS1");
		zone.setRoutingType("Full");
		root.addZone(zone);
		for (int i = 0; i < 2; i++) {
			// Node range 0-9 gives ten nodes per cluster; 50 and 500 are exported as lat and
			// bb_lat in us, and 125000000 as bw in Bps.
			zone.addCluster(new CloudCluster("AS1", "cluster" + i, "node-", ".cloud", "0-9", lSpeed, 50, 500, 125000000, 2250000000L));
			// Exported as link bandwidth 125000000Bps and latency 50us, which mutations 2 and 3
			// must change.
			zone.addNetworkConnection(new Network("link" + i, 50, 125000000));
		}
		// Only the root is inserted; zone AS1 is reached through it.
		cloud.insertCloudZone(root);
		return cloud;
	}

	static String xml(MutableCloud cloud) throws Exception {
		StringWriter writer = new StringWriter();
		// An identity transformer turns the DOM node into text for the string checks.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(cloud.createXmlFromModel("")), new StreamResult(writer));
		return writer.toString();
	}

	@Test
	void cloudsimStorageCloudIsMutatedAndCrossedPerRule() throws Exception {
		MutableCloud cloud = homogeneousCloud();
		assertEquals(8, cloud.getNumHosts());
		cloud.mutate(2, rules());
		// Mutation 2 must raise net performance above its starting 1000000.
		assertTrue(cloud.getNetPerformance() > 1000000);
		cloud = homogeneousCloud();
		cloud.mutate(3, rules());
		assertTrue(cloud.getNetLatency() < 10);
		cloud = homogeneousCloud();
		cloud.mutate(7, rules());
		// Mutation 7 must halve the hosts, from 8 to 4.
		assertEquals(4, cloud.getNumHosts());
		homogeneousCloud().mutate(1, rules());
		// Crossover 1 must give two children.
		assertEquals(2, homogeneousCloud().crossover(1, homogeneousCloud(), rules()).size());

		// Crossover 2 of identical parents mixes the CPU and disk bits of equal nodes: nothing may change
		LinkedList<MRulesModel> rulesList = rules();
		rulesList.add(rule(4, CloudComponents.eCOMPONENT_IO));
		for (int i = 0; i < 10; i++) {
			// Every node of every child is checked, on ten rounds of crossover.
			for (MutableCloud child : homogeneousCloud().crossover(2, homogeneousCloud(), rulesList)) {
				Cloud childCloud = child.getCloudSystem();
				for (int n = 0; n < childCloud.getNumHosts(); n++) {
					CloudNode node = childCloud.getNodeByIndex(n);
					assertEquals(2000, node.getCpu(0).getlPower());
					assertEquals(4, node.getCpu(0).getnCores());
					assertEquals(100, node.getDisk(0).getTransferRate());
					assertEquals(1000000, node.getDisk(0).getCapacity());
					assertEquals(5, node.getDisk(0).getLatency());
				}
			}
		}

		Exception noRule = assertThrows(Exception.class, () -> homogeneousCloud().mutate(1, new LinkedList<MRulesModel>()));
		assertEquals("The number of selected rules is empty", noRule.getMessage());
		// Mutation 5 must fail with this rule list; only the exception type is checked.
		assertThrows(Exception.class, () -> homogeneousCloud().mutate(5, rules()));
	}

	@Test
	void simGridCloudIsMutatedAndExported() throws Exception {
		String strXml = xml(simGridCloud());
		assertTrue(strXml.contains("<platform version=\"4.1\">"));
		assertTrue(strXml.contains("speed=\"20000000000f\""));
		assertTrue(strXml.contains("bw=\"125000000Bps\""));
		assertTrue(strXml.contains("latency=\"50us\""));

		MutableCloud cloud = simGridCloud();
		cloud.mutate(2, rules());
		// The attributes are matched in the order the serializer writes them, bandwidth before id.
		assertFalse(xml(cloud).contains("<link bandwidth=\"125000000Bps\" id=\"link1\""));
		cloud = simGridCloud();
		cloud.mutate(3, rules());
		assertFalse(xml(cloud).contains("id=\"link1\" latency=\"50us\""));
		cloud = simGridCloud();
		cloud.mutate(7, rules());
		// After mutation 7 exactly one of the two clusters is left.
		assertTrue(xml(cloud).contains("id=\"cluster0\"") != xml(cloud).contains("id=\"cluster1\""));
		cloud.mutate(1, rules());
		// Crossover 1 exchanges racks: the children's clusters together keep the parents' whole speed
		long lTotalSpeed = 0;
		for (MutableCloud child : simGridCloud(1000000000L).crossover(1, simGridCloud(2000000000L), rules())) {
			Matcher speed = Pattern.compile("speed=\"(\\d+)f\"").matcher(xml(child));
			while (speed.find())
				lTotalSpeed += Long.parseLong(speed.group(1));
		}
		// Each parent has two clusters, so the totals are 2 x 1000000000 + 2 x 2000000000 =
		// 6000000000 across both children.
		assertEquals(6000000000L, lTotalSpeed);
	}

	@Test
	void cloudModelKeepsEveryRackNodeAndLatency() throws Exception {
		// Clusters count their nodes once, from a range or a list, and export the node latency beside the backbone one
		assertEquals(10, new CloudCluster("AS1", "c", "n-", "", "0-9", 1000, 50, 500, 1, 1).getNumNodes());
		CloudCluster listCluster = new CloudCluster("AS1", "c", "n-", "", "0-4,5-9", 1000, 50, 500, 1, 1);
		// The list 0-4,5-9 also counts ten nodes, and the speed is written with an f suffix.
		assertEquals(10, listCluster.getNumNodes());
		assertEquals("1000f", listCluster.getSpeed());
		String strXml = xml(simGridCloud());
		assertTrue(strXml.contains(" lat=\"50us\""));
		assertTrue(strXml.contains("bb_lat=\"500us\""));

		// A zone whose first cluster has no rack still yields the racks of the next one
		CloudZone zone = new CloudZone();
		zone.setZoneId("AS0");
		zone.addCluster(new CloudCluster("AS0", "empty", "n-", "", "5", 1000, 50, 500, 1, 1));
		zone.addCluster(new CloudCluster("AS0", "full", "n-", "", "0-9", 1000, 50, 500, 1, 1));
		Cloud cloud = new Cloud();
		cloud.insertCloudZone(zone);
		// Only the full cluster's ten nodes are counted.
		assertEquals(10, cloud.getNumHosts());
		// A cluster of a top-level zone is deleted from that zone too
		cloud.deleteCluster(1);
		// The zone's index is reset before walking it again, so the walk starts at the first
		// cluster left.
		zone.resetIndex();
		assertEquals("empty", zone.getNextCluster().getId());
		assertFalse(zone.hasNextCloud());

		// Homogeneous racks get their own ids, and a blade without nodes does not drop its rack
		CloudCreator creator = new CloudCreator(ECloudSimulator.eCLOUDSIMSTORAGE);
		Network network = creator.createNetwork("NET_0000", 1000000, 10);
		MutableNode node = creator.createMutableNode(creator.createCPU(2000, 4), creator.createIO(1000000, 100, 100, 5), creator.createRAM(1024, 1600), network);
		Cloud homogeneous = creator.createHomogeneousCloud(2, 4, 6, node, network).getCloudSystem();
		// Expected to yield 6 hosts.
		assertEquals(6, homogeneous.getNumHosts());
		assertEquals("RACK_0000", homogeneous.getRack(0).getId());
		// Rack ids are numbered from 0 and padded to four digits.
		assertEquals("RACK_0001", homogeneous.getRack(1).getId());
	}
}
