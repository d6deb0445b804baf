package dataParser.metadata;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedList;

/** Saves a list of meta test cases as a new test suite: <out>/metaInfo, <out>/TcInput and <out>/TcOutput,
 * each file named by the test case id.
 * 
 * The inputs are written from memory (or copied when they were not loaded), the outputs are copied.
 * With a fixed output, OutputSrc is kept as it is and no output is copied.
 */
public class MetaTcCopyAndSaver extends MetaTCSaver {
	/**
	 * Both are on by default; saveInput and saveOutput turn them off.
	 */
	boolean bSaveInput = true;
	boolean bSaveOutput = true;
	
	public void saveInput(boolean bSaveInput) {
		this.bSaveInput = bSaveInput;
	}
	
	public void saveOutput(boolean bSaveOutput) {
		this.bSaveOutput = bSaveOutput;
	}
	
	public void setFixedOutput(boolean bFixedOutput) {
		this.bFixedOutput = bFixedOutput;
	}
	
	public void configure(String strOutFolder) {
		// The fixed-output flag is kept across the call to configure of MetaTCSaver, whatever that
		// call leaves in it.
		boolean bFixed = bFixedOutput;
		configure(strOutFolder + File.separator + "metaInfo", strOutFolder + File.separator + "TcInput", strOutFolder + File.separator + "TcOutput",
				MetaParser.META_FILE_FORMAT, MetaParser.INPUT_FILE_FORMAT, MetaParser.OUTPUT_FILE_FORMAT);
		bFixedOutput = bFixed;
	}
	
	public void saveMetaTCList(LinkedList<MetaTestCase> metaTcList) {
		// mkdirs does nothing for folders that already exist, so saving into an existing suite
		// works.
		new File(strMetaPath).mkdirs();
		new File(strInputPath).mkdirs();
		new File(strOutputPath).mkdirs();
		
		for (MetaTestCase metaTC : metaTcList) {
			int nId = metaTC.getTcId();
			try {
				if (bSaveInput) {
					String strInput = strInputPath + File.separator + String.format(strInputPrefix, nId);
					// An input loaded in memory is written from memory so its changes reach disk.
					// Otherwise the file is copied as it is.
					if (metaTC.getTestCaseInput() != null) {
						saveTcInputToDisk(nId, metaTC.getTestCaseInput(), strInput);
					} else {
						copyFile(locateFile(metaTC, metaTC.getTcInput(), "TcInput"), strInput);
					}
					// The meta test case is repointed at the new file, so the meta file written
					// below names the copy.
					metaTC.setTcInput(strInput);
				}
				if (bSaveOutput && !bFixedOutput) {
					String strOutput = strOutputPath + File.separator + String.format(strOutputPrefix, nId);
					copyFile(locateFile(metaTC, metaTC.getTcOutput(), "TcOutput"), strOutput);
					metaTC.setTcOutput(strOutput);
				}
				// The meta file is written last, after the paths are updated. It is written even
				// when input and output saving are off.
				PrintWriter writer = new PrintWriter(strMetaPath + File.separator + String.format(strMetaFilePrefix, nId), "UTF-8");
				writer.println(metaTC.ToString());
				writer.close();
			} catch (IOException e) {
				// A failure is printed and the loop goes on with the next test case. Files already
				// written for the failed one stay.
				System.out.printf("Error saving the test case %d: %s\n", nId, e.getMessage());
			}
		}
	}
	
	/** The file as named in the meta test case or, if it does not exist, in the folder next to the meta file
	 */
	private String locateFile(MetaTestCase metaTC, String strSrc, String strFolder) {
		String strRet = strSrc;
		if (!new File(strSrc).exists()) {
			String strMetaPath = metaTC.getFilePath();
			// For example, meta /s/metaInfo/tc_00001.mtc and a missing /old/TcInput/input_00001.tc
			// give /s/TcInput/input_00001.tc. Both '/' and '\' count as separators, and every
			// "metaInfo" in the parent path is replaced.
			strRet = new File(strMetaPath).getAbsoluteFile().getParent().replace("metaInfo", strFolder)
					+ File.separator + strSrc.substring(Math.max(strSrc.lastIndexOf('/'), strSrc.lastIndexOf('\\')) + 1);
		}
		return strRet;
	}
	
	private void copyFile(String strSource, String strTarget) throws IOException {
		// An earlier save of the same id is overwritten.
		Files.copy(new File(strSource).toPath(), new File(strTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
