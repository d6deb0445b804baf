package zenvoVo.random;

import dataParser.TestCase;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import zenvoVo.FollowUpGenerator;
import zenvoVo.MRulesModel;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Random;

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

public class FUGeneration_Random_simGrid implements FollowUpGenerator {

	/**
	 * Cleared on every doGenerate call. nTotalTcIndex is not cleared and keeps numbering across
	 * calls.
	 */
	LinkedList<TestCase> listFU = new LinkedList<TestCase>();
	int nTotalTcIndex = 0;
	/**
	 * Numbers the saved cloud model files, starting from cloud_0001.xml.
	 */
	int nTotalCloudIndex = 1;
	Document xmlFile = null;
	
	
	/**
	 * This procedure generates test case inputs for follow-up testing.
	 * Generated test-cases will be added at the end of the list.
	 * 
	 * @param testCase initial test case.
	 * @param MRmodel metamorphic relation to be tested
	 * @param numTC number of test cases to generate for each relation
	 */
	@Override
	public boolean doGenerate(TestCase testCase, MRulesModel MRmodel, int numTC){
		
		// The list only holds the follow-ups of the current call.
		listFU.clear();
	
		boolean bRet = true;
		try {
		
			int nRelation = MRmodel.getnRelation();
			TcInput_cloud tcInitialInput = (TcInput_cloud)testCase.getTcInput();
			String strCloudModelPath = tcInitialInput.getCloudModelPath();
			// The base model is parsed once per call. If parsing fails it is null, cloneNode
			// throws, and the method returns false.
			xmlFile = openXmlFile(strCloudModelPath);
			
			for (int i=0; i < numTC; i++) {
				TcInput_cloud tcInput = (TcInput_cloud)testCase.getTcInput().dupTc();
				// Each follow-up edits its own deep copy, so reductions never build up across
				// iterations.
				Document xmlCloned = (Document)xmlFile.cloneNode(true);		
				
				// Relation numbers without a case produce no follow-ups, but the method still
				// returns true.
				switch (nRelation) {
					//For CPU speed reduction relation
					case 1:
						decreaseAndSave(tcInput, xmlCloned, MRuleType.eCPU);
						
					break;
					//For numPhysicalmachines decrement relation
					case 2:
						decreaseAndSave(tcInput, xmlCloned, MRuleType.ePMACHINES);
					break;
					//For CPU speed reduction relation
					case 3:
						decreaseAndSave(tcInput, xmlCloned, MRuleType.eCPU);
						
					break;
					//For network bandwidth reduction relation
					case 5:
						decreaseAndSave(tcInput, xmlCloned, MRuleType.eNET);
						
					break;
					//For number of VMs relation
					case 7:
						// Relations 7 and 8 leave the cloud model untouched. The duplicated input
						// keeps the original model path.
						int nNumVms = decreaseNumVMs(tcInput);
						
						tcInput.setVMQuantity(nNumVms);
						generateAndStoreTC(tcInput);
						nTotalTcIndex++;
					break;
					
					//For workload reduction relation
					case 8:
						long lNumTraces = decreaseNumTraces(tcInput);
						
						tcInput.setWorkNTraces(lNumTraces);
						generateAndStoreTC(tcInput);
						nTotalTcIndex++;
					break;
					
				}
			}
		}catch(Exception e) {
			bRet = false;
		}
		
		return bRet;
	}

	private void decreaseAndSave(TcInput_cloud tcInput, Document xmlCloned,
			MRuleType eRuleType) {
		//Initial values should be overwritten
		double dNET = 0;
		double dCPU = 0;
		int nTotalMachines = 0;
		int nMachines = 0;
		String strValue = "";
		
		
		NodeList clusterList = xmlCloned.getElementsByTagName("cluster");
		if((clusterList != null) && (clusterList.getLength() > 0)) {
			// One factor per follow-up, applied to every cluster alike.
			double dDecreaseFactor = randomNumberGenerator();
			int nClusterLen = clusterList.getLength();
		
			// An empty cluster list still saves the unchanged model and stores the unmodified
			// input.
			for (int i = 0; i < nClusterLen; i++) {
				Node clusterNode =  clusterList.item(i);
				if(clusterNode != null) {
					NamedNodeMap clusterAttrMap = clusterNode.getAttributes();
					switch (eRuleType) {
						case eCPU:
							Node clusterNodeAttr = clusterAttrMap.getNamedItem("speed");
							//Check if value contains "Gf" and eliminate it
							strValue = clusterNodeAttr.getTextContent();
							strValue = strValue.replace("Gf", ""); //It can be adapted for another possible values as Mf and Kf
					    	//Multiply integer value by the decrease factor
					    	dCPU = Double.parseDouble(strValue);
					    	dCPU = dDecreaseFactor*dCPU;
					    	dCPU = Math.floor(dCPU);//Truncate the decimal part
					    	if (dCPU < 1) {
					    		dCPU = 1;//It makes no sense to have cpu-speed to be less than 1
					    	}
					    	//Change the value in the temporal XMLDocument
					    	clusterNodeAttr.setTextContent(Double.toString(dCPU)+"Gf");
						break;
						case ePMACHINES:
							//Get number of machines.
							clusterNodeAttr = clusterAttrMap.getNamedItem("radical");						 
							strValue = clusterNodeAttr.getTextContent();
							strValue = strValue.replace("0-", ""); //It can be adapted for another possible values for machine IDs
					    	// The radical "0-N" means N+1 machines. For example, "0-15" is 16
					    	// machines; with factor 0.5 that becomes 8, written back as "0-7".
					    	nMachines = Integer.parseInt(strValue) + 1;
					    	//nTotalMachines contains the accumulated number of machines in all clusters.
					    	//nMachines contains the number of machines in the current cluster 
					    	
					    	nMachines = (int) (dDecreaseFactor*nMachines);
					    	nMachines = (int)Math.floor(nMachines);
					    	if (nMachines == 0) {
					    		nMachines = 1;
					    	}
					    	
					    	nTotalMachines += nMachines;
					    	//Change the value in the temporal XMLDocument
							clusterNodeAttr.setTextContent("0-"+ Integer.toString(nMachines - 1));
						break;
						case eNET:
							clusterNodeAttr = clusterAttrMap.getNamedItem("bw");
							//Check if value contains "MBps" and eliminate it
							strValue = clusterNodeAttr.getTextContent();
							strValue = strValue.replace("MBps", ""); //It can be adapted for another possible units
					    	//Multiply integer value by the decrease factor
							dNET = Double.parseDouble(strValue);
							dNET = dDecreaseFactor*dNET;
							dNET = Math.floor(dNET);
							if (dNET < 1) {
						    	dNET = 1;//It makes no sense to have net bw to be less than 1
						    }
					    	//Change the value in the temporal XMLDocument
							clusterNodeAttr.setTextContent(Double.toString(dNET)+"MBps");
						break;
					}
				}
			} 

			//Change the value in the TcInput.
			switch (eRuleType) {
				case eCPU:
					tcInput.setHostMips((int)dCPU);
				break;
				case ePMACHINES:
					tcInput.setHostQuantity(nTotalMachines);
				break;
				case eNET:
					tcInput.setNetBandwidth((int)dNET);
				break;
			}	
		}
		
		//write the change to xml
		String strXmlOutputPath = String.format("/localSpace/cloudEnergy/simGrid/evolutionary/random30/As_w1/tcInput/cloudModels/cloud_%04d.xml", nTotalCloudIndex);
		tcInput.setCloudModelPath(strXmlOutputPath);
		if (saveDocToXmlFile(strXmlOutputPath, xmlCloned)) {
			generateAndStoreTC(tcInput);
		}

		if (tcInput.getCloudModelPath() == null)
		{
			int i = 0;
		}	

		// Both counters advance even when saving fails and no test case is stored.
		nTotalCloudIndex ++;
		nTotalTcIndex++;
	}

	private boolean saveDocToXmlFile(String strXmlOutputPath, Document xmlCloned) {
		//Write the resulting xml (xmlCloned)
		boolean bRet = true;

		try
        {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            DOMImplementation domImpl = xmlFile.getImplementation();            
            DocumentType doctype = domImpl.createDocumentType("doctype" ,"","http://simgrid.gforge.inria.fr/simgrid/simgrid.dtd");
            // The output carries a DOCTYPE with the SimGrid DTD as system id and no XML
            // declaration.
            transformer.setOutputProperty( OutputKeys.ENCODING, ""  );  
            transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            DOMSource source = new DOMSource(xmlCloned);
            StreamResult result = new StreamResult(new File(strXmlOutputPath));
            transformer.transform(source, result);
        } catch(TransformerException tfe){        	
        	tfe.printStackTrace();
        	bRet = false;
        }
		return bRet;
	}

	private Document openXmlFile(String strCloudModelPath) {
		Document docRet = null;
		
		try {
 
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setXIncludeAware(false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			docRet = docBuilder.parse(strCloudModelPath);
 
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (SAXException sae) {
			sae.printStackTrace();
		}
		
		return docRet;
	}

	private long decreaseNumTraces(TcInput_cloud tcInput) {
		//To generate the follow-up test case
		long lNumTraces = tcInput.getWorkloadNumTraces();
		// The factor is below 1, so the count shrinks. For example, 1000 traces with factor 0.25
		// gives 250. Truncation to 0 is raised to 1.
		lNumTraces = (long)(lNumTraces*randomNumberGenerator());
		if (lNumTraces <= 0) {
			lNumTraces = 1;
		}
		
		return lNumTraces;
	}

	/**
	 * Procedure to generate a number of VMs lower than the existing ones in a cloud.
	 * The intermediate value is selected randomly
	 * @param tcInput TC to generate the new number of VMs
	 * @return number of VMs to create in the follow-up test case
	 */
	private int decreaseNumVMs(TcInput_cloud tcInput) {
		//To generate the follow-up test case
			int nNumVms = tcInput.getNumVMs();
			int nNumHosts = tcInput.getHostQuantity();
			
			// Only reduces when there are at least two VMs per host; otherwise the count is
			// returned unchanged. For example, 10 hosts and 45 VMs gives nRangeMax 4, a divisor of
			// 2 or 3, and 22 or 15 VMs.
			if ((nNumHosts*2) <= nNumVms) {				
				int nRangeMax = (nNumVms/nNumHosts);
				// The check above guarantees nRangeMax >= 2, so the divisor is at least 2 and
				// never zero.
				int nRandomGen = randomNumberGeneratorVMs(2, nRangeMax);
				nNumVms = (nNumVms/nRandomGen);
				if (nNumVms <= 0) {
					nNumVms = 1;
				}
			}
		
		return nNumVms;
	}

	private void generateAndStoreTC(TcInput_cloud tcInput) {
		//Create TC based on a given TcInput
		TestCaseOutput tcOutput = new TcOutput_cloud();
		TestCase tc = new TestCase(nTotalTcIndex, tcInput, tcOutput);
		listFU.add(tc);
	}

	@Override
	public LinkedList<TestCase> getFUList(){
		return listFU;
	}
	
	/**
	 * Returns a factor in [0.001, 1.0), so scaled values never reach the original.
	 */
	public double randomNumberGenerator(){
	    double rangeMin = 0.001f;
	    double rangeMax = 1.0f;
	 
	    Random r = new Random();
	    double createdRanNum = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
	    
	    return createdRanNum;
	}
	
	/**
	 * Returns an int in [nRangeMin, nRangeMax) after truncation. When both bounds are equal it
	 * returns nRangeMin.
	 */
	public int randomNumberGeneratorVMs(int nRangeMin, int nRangeMax){
	    
	    Random r = new Random();
	    int createdRanNum = (int) (nRangeMin + (nRangeMax - nRangeMin) * r.nextDouble());
	    
	    return createdRanNum;
	}
	
	@Override
	public void setInitialTcCounter(int nInitialIndex) {
		// Sets the id given to the next follow-up test case so ids can continue from an earlier
		// list.
		nTotalTcIndex = nInitialIndex;	
	}
}
