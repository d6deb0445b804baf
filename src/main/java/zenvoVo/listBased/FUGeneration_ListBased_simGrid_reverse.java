/*
 * Produces follow-up SimGrid test cases from one source test case by trying fixed CPU and network
 * candidates that outperform it, and writes an edited copy of the source cloud model XML for each
 * accepted one. doGenerate parses the model named by the source input once into xmlFile. On every
 * pass it deep-clones that model, applies one candidate to the input from dupTc(), and calls
 * modifyAndSaveXml. That method rewrites every cluster's attributes, saves the clone under a
 * numbered path and puts the path back into the input. Accepted inputs are wrapped by
 * generateAndStoreTC into listFU, which getFUList returns; test case ids and model file numbers
 * come from two counters that persist across calls.
 */
package zenvoVo.listBased;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;
import zenvoVo.entities.CPU;
import zenvoVo.entities.Disk;
import zenvoVo.entities.Network;
import zenvoVo.random.MRuleType;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*****************************************************************************************************************
 * Relations that generate follow-up test cases (each one also writes a modified SimGrid cloud model):
 * 1 - CPU speed --- cluster "speed" and "core" attributes
 * 5 - Network bandwidth --- cluster "bw" attribute
 * Relations 2, 3, 4, 6, 7 and 8 generate none.
*****************************************************************************************************************/


public class FUGeneration_ListBased_simGrid_reverse implements FollowUpGenerator {

	/**
	 * Same list object that getFUList returns; it is cleared at the start of each doGenerate call.
	 */
	LinkedList<TestCase> listFU;
	
	LinkedList<CPU> listCPUs; //list of modifications to be performed on the CPUS
	LinkedList<Network> listNETs; //list of modifications to be performed on the networks
	LinkedList<Disk> listDISKs; //list of modifications to be performed on the disks
	
	
	/**
	 * Id for the next stored follow-up; setInitialTcCounter sets it and doGenerate never resets
	 * it.
	 */
	int nTotalTcIndex;
	/**
	 * Number for the next saved cloud model file; it starts at 10, so the first file is
	 * cloud_0010.xml, and it grows with each save, across calls as well.
	 */
	int nTotalCloudIndex;
	final int nFactor = 5;
	/**
	 * Parsed source model of the current call; saveDocToXmlFile also reads it for its DOM
	 * implementation, so it must be set before any save.
	 */
	Document xmlFile;
	
	public FUGeneration_ListBased_simGrid_reverse ()
	{
		listCPUs = new LinkedList<CPU> ();
		listNETs = new LinkedList<Network> ();
		listDISKs = new LinkedList<Disk> ();		
		listFU = new LinkedList<TestCase> ();
		nTotalTcIndex = 0;	
		nTotalCloudIndex = 10;
		
		xmlFile = null;
		
		createCPUs ();
		createNetworks ();
		createDiskList ();
	}

	/**
	 * Candidate CPUs as (name, cores, speed), ranked by speed times cores, e.g. 10 * 3 = 30 for
	 * the first and 80 * 10 = 800 for the second. The list is not ordered by that product, so an
	 * early entry can be skipped while a later one is accepted.
	 */
	public void createCPUs ()
	{
		//accepts GFlops!!!!
		listCPUs.add(new CPU("Intel i7 3770 - 4 CPU cores (3400-3700 Mhz)", 3, 10));
		listCPUs.add(new CPU("Xeon_E5-2650L-V2 (25M Cache, 1.70 GHz) Ivy Bridge 10 cores ", 10, 80));
		listCPUs.add(new CPU("Intel i7 3970 - 6 CPU cores (3500 - 4000 Mhz)", 6, 46));
		listCPUs.add(new CPU("Intel Pentium G630 - 2 CPU cores (2700 Mhz)", 2, 6));
		listCPUs.add(new CPU("AMD FX-8350 - 8 CPU cores (4000-4200 Mhz)", 8, 18));
		listCPUs.add(new CPU("Intel i7 3770 - 4 CPU cores (3400-3700 Mhz)", 12, 32));
		listCPUs.add(new CPU("Xeon_E5-2650L-V1", 8, 70));
		listCPUs.add(new CPU("Intel Xeon_E7-4850 6 cores 1.86Ghz", 6, 102));
		listCPUs.add(new CPU("Intel(R) Xeon(R) CPU E5-2630 ", 2, 65));

		listCPUs.add(new CPU("Intel(R) Core(TM) i7-7940X CPU", 2, 140));
		listCPUs.add(new CPU("AMD EPYC 7551P", 32, 220));
		listCPUs.add(new CPU("Intel(R) Xeon(R) CPU E5-2696 v3", 18, 236));
		listCPUs.add(new CPU("Intel(R) Xeon(R) CPU E5-2690 v4", 14, 272));
	}
	/**
	 * Candidate links as (name, latency, bandwidth in Mbps) in ascending bandwidth; the latency
	 * argument is not carried into the input, because getLatency returns 0.
	 */
	public void createNetworks()
	{
		listNETs.add(new Network("100Mbps", 100, 100));
		listNETs.add(new Network("128Mbps", 100, 128));
		listNETs.add(new Network("256Mbps", 256, 256));
		listNETs.add(new Network("500Mbps", 100, 500));
		listNETs.add(new Network("1Gbps", 100, 1000));
		listNETs.add(new Network("2Gbps", 100, 2000));
		
		listNETs.add(new Network("5Gbps", 50, 5000));
		listNETs.add(new Network("10Gbps", 50, 10000));
		listNETs.add(new Network("20Gbps", 50, 20000));
		listNETs.add(new Network("25Gbps", 50, 25000));
		listNETs.add(new Network("50Gbps", 50, 50000));
		listNETs.add(new Network("100Gbps", 50, 100000));
	}
	
	public void createDiskList()
	{
		listDISKs.add(new Disk("Maxtor 500 GB", 500000, 157, 115));
		listDISKs.add(new Disk("Maxtor 1 TB", 1000000, 164, 109));		
		listDISKs.add(new Disk("Maxtor 2 TB", 2000000, 146, 112));		
		listDISKs.add(new Disk("Maxtor 3 TB", 3000000, 146, 112));		
		listDISKs.add(new Disk("Seagate 1 TB", 1000000, 175, 180));		
		listDISKs.add(new Disk("Seagate 3 TB", 3000000, 175, 180));		
		
	}
	
	/**
	 * Fills listFU with up to numTC follow-ups for MRmodel's relation and returns false if
	 * anything throws. Relation 1 tries CPUs and relation 5 tries networks, while every other
	 * listed relation ends the loop on its first pass. The source model is parsed before the loop,
	 * so an unparsable model path leaves xmlFile null and the first clone throws, and the call
	 * returns false with nothing stored. A numTC of zero or less skips the loop and returns true.
	 */
	@Override
	public boolean doGenerate (TestCase testCase, MRulesModel MRmodel, int numTC)
	{
		int nIndex;
		listFU.clear ();		
		int nRelation;
		
		boolean bRet = true;
		boolean bInsertTcToList = true;
		
		nRelation = -1;
		int nTestCaseId = -1;
		
		try
		{
			nRelation = MRmodel.getnRelation();					
			// inserir casos baseados no vetor CPUs e na TC original
			nIndex = 0;
			int nInserted = 0;
			boolean bContinue = true;
					
			nRelation = MRmodel.getnRelation();
			// The cast is unchecked; a source input that is not a TcInput_cloud throws, and the
			// call returns false.
			TcInput_cloud tcInitialInput = (TcInput_cloud) testCase.getTcInput();
			String strCloudModelPath = tcInitialInput.getCloudModelPath();
			// Parsed once per call and reused as the template for every pass.
			xmlFile = openXmlFile(strCloudModelPath);
			
			while ((nInserted < numTC) && (bContinue == true))
			{	
				nTestCaseId = testCase.getTestId();
				TcInput_cloud tcInput = (TcInput_cloud) testCase.getTcInput().dupTc();
				// A deep clone per pass keeps each candidate's edits out of the template and out
				// of other candidates' files; the clone is made even when the candidate is then
				// rejected.
				Document xmlCloned = (Document) xmlFile.cloneNode(true);

				
				
				bInsertTcToList = true;
				
				switch (nRelation)
				{
				//------------------------------------------------ RULE 1 - CPU IPS ----------------
					case 1:
						// At the list end the loop stops; a null candidate, or one with no more
						// total speed than the input, is skipped without writing a file.
						if (nIndex < listCPUs.size()) {
							CPU cpuElement = listCPUs.get(nIndex);
							if ((cpuElement != null) && (isBetterNewCpu (tcInput, cpuElement) == true))
							{								
								tcInput.setHostMips((int) cpuElement.getMips());
								tcInput.setHostPes(cpuElement.getPes());
								
								// Saves the edited clone and points tcInput at it before the test
								// case is stored, so each accepted follow-up has its own model
								// file.
								modifyAndSaveXml (tcInput, xmlCloned, MRuleType.eCPU);
							}
							else
							{
								bInsertTcToList = false;	
							}
						}
						else
						{
							bContinue = false;
							bInsertTcToList = false;
						}
							
						break;
					
					//------------------------------------------------ RULE 2 ---------------	
					case 2:
						bContinue = false;						
						bInsertTcToList = false;				
						break;
					//------------------------------------------------ RULE 3 ---------------	
					case 3:
						bContinue = false;						
						bInsertTcToList = false;				
						break;
					//------------------------------------------------ RULE 4 ---------------	
					case 4:
						bContinue = false;						
						bInsertTcToList = false;						
						
						break;					
					//------------------------------------------------ RULE 5 - Network Bandwidth  ---------------	
					case 5:
						if (nIndex < listNETs.size()) 
						{
							Network netElement = listNETs.get(nIndex);
							if ( (netElement != null)  && (isBetterNewNet (tcInput, netElement) == true))
							{
								tcInput.setNetBandwidth(netElement.getBandwidth());
								tcInput.setNetLatency(netElement.getLatency());
								
								// Only the bw attribute is rewritten; the input's latency becomes
								// 0 through getLatency.
								modifyAndSaveXml (tcInput, xmlCloned, MRuleType.eNET);
							}
							else
							{
								bInsertTcToList = false;
							}
						}
						else
						{
							bContinue = false;						
							bInsertTcToList = false;
						}
						
						break;	
						
					//------------------------------------------------ RULE 6 ---------------	
					case 6:
							bContinue = false;
							bInsertTcToList = false;
							
						break;					
					//------------------------------------------------ RULE 7 ---------------	
					case 7:
						bContinue = false;
						bInsertTcToList = false;
						break;					
					//------------------------------------------------ RULE 8 ---------------	
					case 8:
						bContinue = false;						
						bInsertTcToList = false;						
						break;					
				}
				
				// The id is taken before the increment, so a counter of 100 gives follow-ups 100,
				// 101 and so on; model file numbers advance separately inside modifyAndSaveXml.
				if (bInsertTcToList == true)
				{
					nInserted++;
					generateAndStoreTC(tcInput);
						
					nTotalTcIndex++;			
				}			
				// Advances for rejected candidates too, so each entry is tried at most once per
				// call and at most one follow-up per list entry results.
				nIndex++; //increments the current testcase list index
			}
		}
		catch (Exception e)
		{			
			// Follow-ups stored before the failure stay in listFU, and model files already written
			// stay on disk.
			System.out.printf("FUGeneration_ListBased_cloudsim_reverse - Exception catched, using relation: %d test case id: %d\n", nRelation, nTestCaseId);
			bRet = false;
		}

		return bRet;			
	}

	//writes the new CPU or network values into every cluster of the cloned model and saves it as a new cloud model
	private void modifyAndSaveXml (TcInput_cloud tcInput, Document xmlCloned, MRuleType eRuleType)
	{
		double dNET = 0;
		double dCPU = 0;
		String strValue = "";
		
		// Every element named cluster anywhere in the clone gets the same values; with no clusters
		// nothing is edited, but the file is still saved and the counter advanced.
		NodeList clusterList = xmlCloned.getElementsByTagName("cluster");
		if ( (clusterList != null) && (clusterList.getLength() > 0))
		{
			int nClusterLen = clusterList.getLength();
			for (int i = 0; i < nClusterLen; i++)
			{
				Node clusterNode = clusterList.item(i);
				if (clusterNode != null)
				{
					NamedNodeMap clusterAttrMap = clusterNode.getAttributes();
					
					switch (eRuleType)
					{
					case eCPU:
						
						Node clusterNodeAttr = clusterAttrMap.getNamedItem("speed");
						if (clusterNodeAttr != null)
						{							
							// Host MIPS is written as a double with a Gf suffix, e.g. 80 becomes
							// 80.0Gf; values below 1 are raised to 1, so the model never gets a
							// zero or negative speed.
							dCPU = tcInput.getHostMips();
							if (dCPU < 1)
								dCPU = 1;
							
							clusterNodeAttr.setTextContent(Double.toString(dCPU) + "Gf");
						}
						
						clusterNodeAttr = clusterAttrMap.getNamedItem("core");
						if (clusterNodeAttr != null)
						{							
							// A core count below 1 is raised to 1; a cluster lacking a speed or
							// core attribute keeps its other attribute edited all the same.
							int nCores = tcInput.getHostPes();
							if (nCores < 1)
								nCores = 1;
							
							clusterNodeAttr.setTextContent(Integer.toString(nCores));
						}						
						break;		
						
					case eNET:
						clusterNodeAttr = clusterAttrMap.getNamedItem("bw");						
						// Bandwidth gets a Mbps suffix with a floor of 1, e.g. 1000 becomes
						// 1000.0Mbps.
						dNET = tcInput.getNetBandwidth();
						if (dNET < 1)
							dNET = 1;
						clusterNodeAttr.setTextContent(Double.toString(dNET) + "Mbps");
						break;
					}
						
				}				
			}
		}
		// The file name is zero-padded to at least four digits from nTotalCloudIndex, e.g. 10
		// gives cloud_0010.xml and 10000 gives five digits.
		String strXmlOutputPath = String.format("/localSpace/cloudEnergy/simGrid/tcInput/cloudModels/cloud_%04d.xml", nTotalCloudIndex);

		// The path is set before saving, so the input names the file even if saveDocToXmlFile only
		// prints an error.
		tcInput.setCloudModelPath(strXmlOutputPath);
		saveDocToXmlFile (strXmlOutputPath, xmlCloned);

		if (tcInput.getCloudModelPath() == null)
		{
			int nTeste = 0;
		}
		// Advanced after every save, so the next follow-up writes a new file instead of
		// overwriting this one.
		nTotalCloudIndex++;
	}
	//we have more mbps in the cloud	
	private boolean isBetterNewNet (TcInput_cloud tcInput, Network netElement) {
		
		// Strictly greater bandwidth wins, and equal or null inputs give false; e.g. a source of
		// 1000 first qualifies at the 2000 entry.
		boolean bRet = false;
		
		if ((tcInput != null) && (netElement != null))
		{				
			long lNetPerf1 = tcInput.getNetBandwidth();
			long lNetPerf2 = netElement.getBandwidth();
			
			if (lNetPerf2 > lNetPerf1)
				bRet = true;

		}
		return bRet;
	}

	//the disk is better when its minimum rate exceeds the input's I/O performance
	private boolean isBetterNewDisk (TcInput_cloud tcInput, Disk diskElement) {
		
		// A null input or disk gives false; a disk qualifies only when its slower rate exceeds
		// getIoPerformance.
		boolean bRet = false;
		
		if ((tcInput != null) && (diskElement != null))
		{
			long lIoPerfInput = tcInput.getIoPerformance();
			long lIoPerfDisk = diskElement.getMinRate();
			
			if (lIoPerfDisk > lIoPerfInput)
				bRet = true;

		}
		return bRet;
	}


	//the CPU is better when its total mips (mips * cores) exceed those of the input
	private boolean isBetterNewCpu (TcInput_cloud tcInput, CPU cpuElement) {
		
		boolean bRet = false;
		
		if ((tcInput != null) && (cpuElement != null))
		{
			// Example: an input of 20 * 4 = 80 rejects the first CPU (30) but accepts the second
			// (800).
			long lMipsInput = tcInput.getHostMips() * tcInput.getHostPes();
			long lMipsCPU = cpuElement.getMips() * cpuElement.getPes();
			
			if (lMipsCPU > lMipsInput)
				bRet = true;
		}
		return bRet;
	}	
	
	/**
	 * Serializes the edited clone to the given file without an XML declaration, using a system
	 * doctype taken from a DocumentType built through xmlFile's DOM implementation. Transformer
	 * errors are printed and not rethrown.
	 */
	private void saveDocToXmlFile (String strXmlOutputPath, Document xmlCloned) {

		try
		{
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			
		    DOMImplementation domImpl = xmlFile.getImplementation();
		    DocumentType doctype = domImpl.createDocumentType("doctype",
		        "",
		        "http://simgrid.gforge.inria.fr/simgrid/simgrid.dtd");
		    
		    transformer.setOutputProperty(OutputKeys.ENCODING, "");
		    transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
		    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		    
			DOMSource source = new DOMSource(xmlCloned);
			StreamResult result = new StreamResult(new File(strXmlOutputPath));				
			transformer.transform(source, result);
		} 
		catch(TransformerException tfe)
		{
			tfe.printStackTrace();
		}		
	}
	
	
	
	/**
	 * Parses the model at the given path; a configuration, I/O or parse error is printed and null
	 * is returned.
	 */
	private Document openXmlFile (String strCloudModelPath) {

		Document docRet = null;
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			// no external entities are resolved while parsing the cloud model
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setXIncludeAware(false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			docRet = docBuilder.parse(strCloudModelPath);			
		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		catch (SAXException sae)
		{
			sae.printStackTrace();
		}
		
		
		return docRet;
	}
	
	
	/**
	 * Wraps the input with a new TcOutput_cloud under the current nTotalTcIndex; doGenerate
	 * increments the counter afterwards.
	 */
	private void generateAndStoreTC (TcInput_cloud tcInput)
	{		

		TestCaseOutput  tcOutput = new TcOutput_cloud (); 
		TestCase tc = new TestCase(nTotalTcIndex, tcInput, tcOutput);

		listFU.add(tc);
	}
	
	
	@Override
	public LinkedList<TestCase> getFUList() {
		return listFU;
	}

	/**
	 * Sets the id for the next stored follow-up; model file numbering is not affected.
	 */
	@Override
	public void setInitialTcCounter (int nInitialIndex)
	{
		nTotalTcIndex = nInitialIndex;
	}
}
