package auxiliar;

import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AuxFunctions {
	
	/** Binary digits of nValue, the most significant first (0 gives [0]).
	 */
	public static int[] convertBinary(int nValue) {
		String strBinary = Integer.toBinaryString(nValue);
		int nRet[] = new int[strBinary.length()];
		
		for (int i = 0; i < strBinary.length(); i++) {
			nRet[i] = strBinary.charAt(i) - '0';
		}
		return nRet;
	}
	
	/** Random value between dMin and dMax (dMin if dMax is lower than dMin).
	 */
	public static double generateFactor(double dMin, double dMax) {
		double dRet = dMin;
		
		if (dMax > dMin) {
			dRet = dMin + Math.random() * (dMax - dMin);
		}
		return dRet;
	}
	
	/** Bandwidth in bytes per second, as written in a SimGrid platform.
	 */
	public static String longToBps(long lBandwidth) {
		return lBandwidth + "Bps";
	}
	
	/** Computing speed in flops, as written in a SimGrid platform.
	 */
	public static String longToFlops(long lSpeed) {
		return lSpeed + "f";
	}
	
	/** Latency in microseconds, as written in a SimGrid platform.
	 */
	public static String longToUs(long lLatency) {
		return lLatency + "us";
	}
	
	public static Document openXmlFile(String strPath) {
		Document docRet = null;
		
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setXIncludeAware(false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			docRet = docBuilder.parse(strPath);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (SAXException sae) {
			sae.printStackTrace();
		}
		return docRet;
	}
	
	/** Prints the progress when its percentage changes.
	 */
	public static void progressPercentage(int nDone, int nTotal) {
		int nPercent = (nDone * 100) / nTotal;
		
		if (nDone == 0 || nPercent != ((nDone - 1) * 100) / nTotal) {
			System.out.println("Progress: " + nPercent + "%");
		}
	}
	
	public static void saveToFile(String strPath, String strContent) throws IOException {
		try (PrintWriter writer = new PrintWriter(strPath, "UTF-8")) {
			writer.print(strContent);
		}
	}
}
