/*
 * Keeps run-wide settings in one shared, lazily created instance: the parsed cloud test input, an
 * output file name that starts empty, and a mutant counter that starts at zero.
 */
package main;

import dataParser.cloud.input.TcInput_cloud;

public class ConfigMT {
	
	private String outputFilename;
	private static ConfigMT config;
	public TcInput_cloud tcInput;
	public int nMutant;
	
	private ConfigMT(){
		this.nMutant = 0;
		this.tcInput = new TcInput_cloud();
		this.setOutputFilename("");
	}
	
	public static ConfigMT getSingletonInstance() {
		
		// The instance is built on the first call and reused afterwards, so a value one caller
		// sets is seen by all other callers.
		if (config == null) {
			config = new ConfigMT();
		}
		
		return config;
	}

	public String getOutputFilename() {
		return outputFilename;
	}

	public void setOutputFilename(String outputFilename) {
		this.outputFilename = outputFilename;
	}

	public int getMutant() {
		return nMutant;
	}

	public void setMutant(int nMutant) {
		this.nMutant = nMutant;
	}

}
