/*
 * Writes meta test case files and test case inputs to disk in the key and ': ' value layout that
 * MetaParser reads. configure sets the folders and file-name patterns, createMetaFollowUpTC then
 * writes one meta file per index pointing at input and output files of the same index, and two
 * protected helpers write a given input or meta test case to a path.
 */
package dataParser.metadata;

import dataParser.TestCaseInput;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class MetaTCSaver {
    String fullPath;
    protected String strMetaPath; //Path where metadata files are located
    protected String strInputPath; //Path where test case files are located
    String strOutputPath;
    String strMetaFilePrefix;
    protected String strInputPrefix;
    String strOutputPrefix;
    String strModelPrefix;
    boolean bConfigured;
    boolean bFixedOutput;

    /**
     * The prefixes are String.format patterns taking one int, such as MetaParser.META_FILE_FORMAT;
     * configure must run before createMetaFollowUpTC, which reads these fields.
     */
    public void configure(String strMetaPath, String strInputPath, String strOutputPath, String strFilePrefix, String strInputPrefix, String strOutputPrefix)
    {
        this.strMetaPath = strMetaPath;
        this.strInputPath = strInputPath;
        this.strOutputPath = strOutputPath;
        this.strMetaFilePrefix = strFilePrefix;
        this.strInputPrefix = strInputPrefix;
        this.strOutputPrefix = strOutputPrefix;
        this.bConfigured = true;
        this.bFixedOutput = false;
    }
        
    public void createMetaFollowUpTC(int nStartIndex, int nTotalMetaFollowUpTC)
    {
        String strMetaFilePath, strInputPath, strOutputPath;
        PrintWriter writer;
        int nIndex = 1;
        
        // Indices run from nStartIndex to nStartIndex + nTotalMetaFollowUpTC - 1; start 10 and
        // total 3 write 10, 11 and 12, which tc_%05d.mtc names tc_00010.mtc through tc_00012.mtc.
        for (int i = nStartIndex; i < (nStartIndex + nTotalMetaFollowUpTC); i++)
        {
            strMetaFilePath = this.strMetaPath + File.separator + String.format(strMetaFilePrefix, i);
            strInputPath = this.strInputPath + File.separator + String.format(strInputPrefix, i);
            strOutputPath = this.strOutputPath + File.separator + String.format(strOutputPrefix, i);

            try 
            {
                // PrintWriter truncates an existing file, so rerunning overwrites meta files with
                // the same index.
                writer = new PrintWriter(strMetaFilePath, "UTF-8");
                writer.println(MetaParser.META_ID + ": " + Integer.toString(i));
                writer.println(MetaParser.META_GROUP_ID + ": 0");
                writer.println(MetaParser.META_MUTANT_ID + ": 0");
                writer.println(MetaParser.META_INPUTSRC + ": " + strInputPath);
                writer.println(MetaParser.META_OUTPUTSRC + ": " + strOutputPath);
                writer.println(MetaParser.META_EXEC_COMM + ": ");
                writer.println(MetaParser.META_SOURCE_TC + ": false");
                writer.println(MetaParser.META_FOLLOW_UP_CHILDS + ": 0");            
                writer.println(MetaParser.META_DESCRIPTION + ": Follow test case number #" + Integer.toString(nIndex));
                writer.close();

                // The description counter advances only after a successful write, so a failed file
                // leaves no gap in the #1, #2 numbering.
                nIndex++;
            } catch (FileNotFoundException | UnsupportedEncodingException e) {
                // A file that cannot be opened is reported and skipped; the loop goes on with the
                // next index.
                e.printStackTrace();
            }
            
        }
    }
        
    protected void saveTcInputToDisk(int nIndex, TestCaseInput tcInput, String strInputPath) throws FileNotFoundException, UnsupportedEncodingException {
        PrintWriter writer;
        
        // A null input writes nothing and creates no file.
        if (tcInput != null)
        {
            writer = new PrintWriter(strInputPath, "UTF-8");
            writer.println(tcInput.ToString());
            writer.close();
        }
        
    }
    
    protected void saveMetaTcToDisk(MetaTestCase metaTC) throws FileNotFoundException, UnsupportedEncodingException {
        PrintWriter writer;
        int nTcIndex = 0;
        String strMetaFilePath;
                
        if (metaTC != null)
        {
            // The target path comes from the MetaTestCase itself, not from the folders set by
            // configure.
            strMetaFilePath = metaTC.getFilePath();
            writer = new PrintWriter(strMetaFilePath, "UTF-8");
            writer.println(metaTC.ToString());
            writer.close();                
        }
    }
}
