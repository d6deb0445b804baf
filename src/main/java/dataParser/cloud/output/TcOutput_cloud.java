/*
 * Holds the measured outcome of one cloud simulation test case as a plain value object: host and
 * VM counts, finished and total applications and users, simulated time, CPU, storage and total
 * energy, and cost. Callers fill it through the setters after a run and read it back through the
 * getters; apart from the app completion check, nothing is computed from the stored values. The
 * double results start at -1.0, which marks a result that was never set, while the counters start
 * at 0. getType tags every instance as the cloud system type.
 */
package dataParser.cloud.output;

import dataParser.TestCaseOutput;

import entities.EnumSystemTypes;

import java.io.File;

public class TcOutput_cloud implements TestCaseOutput {
    
	File fileOutput;
	/**
	 * Output location for this test case; resetPaths clears it to an empty string rather than
	 * null.
	 */
	String strOutputPath;
	
	String  strExperimentName;
	int nHosts,nVMs;
	/**
	 * Applications that completed versus all applications launched; allAppsFinished compares only
	 * these two counts.
	 */
	int nAppsTotal 	= 	0;
	int nAppsOk		= 	0;
	
	int nUsersOk	=0;
	int nUsersTotal	=0;
	
	//Output fields
        double  dSimTime;
        /**
         * The energy results are independent fields: setting the CPU or storage value does not
         * update the total, so the total has to be set on its own.
         */
        double  dCpuEnergyCons;
        double  dStorageEnergyCons;
        double  dTotalEnergyCons;
        
        /**
         * Starts at -1.0 like the other results; setCost and setdCost both write this one field.
         */
        double  dCost;
        
        public TcOutput_cloud(){
            nUsersOk=0;
            dCost		=   -1.0;
            
            dSimTime			=	-1.0;
            dCpuEnergyCons		=	-1.0;
            dStorageEnergyCons	=	-1.0;	
            dTotalEnergyCons	=	-1.0;
        }

    
    public double getCpuEnergyCons() {
        return dCpuEnergyCons;
    }

    public void setCpuEnergyCons(double dCpuEnergyCons) {
        this.dCpuEnergyCons = dCpuEnergyCons;
    }

    public int getnHosts() {
        return nHosts;
    }

    public void setnHosts(int nHosts) {
        this.nHosts = nHosts;
    }

    public double getSimTime() {
        return dSimTime;
    }

    public void setSimTime(double dSimTime) {
        this.dSimTime = dSimTime;
    }

    public double getStorageEnergyCons() {
        return dStorageEnergyCons;
    }

    public void setStorageEnergyCons(double dStorageEnergyCons) {
        this.dStorageEnergyCons = dStorageEnergyCons;
    }

    public double getTotalEnergyCons() {
        return dTotalEnergyCons;
    }

    public void setTotalEnergyCons(double dTotalEnergyCons) {
        this.dTotalEnergyCons = dTotalEnergyCons;
    }
    public int getnVMs() {
        return nVMs;
    }

    public void setnVMs(int nVMs) {
        this.nVMs = nVMs;
    }

    public String getStrExperimentName() {
        return strExperimentName;
    }

    public void setStrExperimentName(String strExperimentName) {
        this.strExperimentName = strExperimentName;
    }
    
    @Override
    public EnumSystemTypes getType() {
        return EnumSystemTypes.eCLOUD;
    }
    
    @Override
    public String ToString() {
        // Returns an empty string; no field is rendered.
        String strRet = "";		
		
        return strRet;
    }

    @Override
    public void resetPaths() {
        strOutputPath = "";
    }
    
    public void setOutputPath(String strPath){
        strOutputPath = strPath;
    }
    
    public String getOutputPath(){
        return strOutputPath;
    }
    
    public void setCost(double dCost){
        this.dCost = dCost;
    }	
    
    public void setApps(int nAppsOk, int nAppsTotal){
		this.nAppsOk = nAppsOk;
		this.nAppsTotal = nAppsTotal;
    }
	
    public boolean allAppsFinished(){
		// Equality alone decides the result, so with nothing recorded (0 of 0) this returns true,
		// and it returns false if nAppsOk ever exceeds nAppsTotal.
		if(this.nAppsOk == this.nAppsTotal){
			return true;
		}else{
			return false;
		}
    }
	
    /**
     * Both counts are stored as given; nothing checks that nUsersOk is at most nUsersTotal.
     */
    public void setUsers(int nUsersOk, int nUsersTotal){
        this.nUsersOk = nUsersOk;
        this.nUsersTotal = nUsersTotal;
    }

    public int getnAppsTotal() {
        return nAppsTotal;
    }

    public void setnAppsTotal(int nAppsTotal) {
        this.nAppsTotal = nAppsTotal;
    }

    public int getnAppsOk() {
        return nAppsOk;
    }

    public void setnAppsOk(int nAppsOk) {
        this.nAppsOk = nAppsOk;
    }

    public int getnUsersOk() {
        return nUsersOk;
    }

    public void setnUsersOk(int nUsersOk) {
        this.nUsersOk = nUsersOk;
    }

    public int getnUsersTotal() {
        return nUsersTotal;
    }

    public void setnUsersTotal(int nUsersTotal) {
        this.nUsersTotal = nUsersTotal;
    }

    public double getdCost() {
        return dCost;
    }

    public void setdCost(double dCost) {
        this.dCost = dCost;
    }
	
}
