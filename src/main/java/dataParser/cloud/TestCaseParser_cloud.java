/*
 * Turns single input and output files into test case data for a chosen cloud simulator. The
 * constructor picks one input parser and one output parser per constant. All six use
 * TcInputParser_cloud for input, and SimGrid and SimCAN2Cloud share the SimGrid output parser.
 * Each parse call runs processSingleFile and, only if it reports success, returns that parser's
 * last parsed test case; otherwise it returns null.
 */
package dataParser.cloud;

import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;
import dataParser.cloud.input.ITcInputParser_cloud;
import dataParser.cloud.input.TcInputParser_cloud;
import dataParser.cloud.output.ITcOutputParser_cloud;
import dataParser.cloud.output.TcOutputParser_cloud;
import dataParser.cloud.output.TcOutputParser_cloud_GreenCloud;
import dataParser.cloud.output.TcOutputParser_cloud_cloudsimplus;
import dataParser.cloud.output.TcOutputParser_cloud_dissect;
import dataParser.cloud.output.TcOutputParser_cloud_simgrid;

public class TestCaseParser_cloud implements TestCaseParser {
	ITcInputParser_cloud tcInputParser;
	ITcOutputParser_cloud  tcOutputParser;
	
	public TestCaseParser_cloud(ECloudSimulator eCloudSim) {		
		switch(eCloudSim) {
			case eSIMGRID: 	
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud_simgrid();
				break;
			case eCLOUDSIMSTORAGE:
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud();
				break;	
			case eCLOUDSIMPLUS:
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud_cloudsimplus();
				break;
			case eDISSECT:
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud_dissect();
				break;				
			case eSIMCAN2CLOUD:
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud_simgrid();
				break;
			case eGREENCLOUD:
				this.tcInputParser = new TcInputParser_cloud();
				this.tcOutputParser = new TcOutputParser_cloud_GreenCloud();
				break;
			// Reached only by a constant with no case here; the null parsers would make both parse
			// methods throw NullPointerException.
			default:
				this.tcInputParser = null;
				this.tcOutputParser = null;
				break;
		}
	}

	@Override
	public TestCaseInput doParseInput(String strPath) {
		TestCaseInput tcInput = null;
		
		// getLastTC is read right after processing, so it holds the result of this file; on
		// failure the stale value is not returned.
		if(tcInputParser.processSingleFile(strPath)) {
			tcInput = this.tcInputParser.getLastTC();
		}
		
		return tcInput;
	}

	@Override
	public TestCaseOutput doParseOutput(String strPath) {
		TestCaseOutput tcOutput = null;
		
		if(tcOutputParser.processSingleFile(strPath)) {
			tcOutput = this.tcOutputParser.getLastTC();
		}
		return tcOutput;
	}

}
