/*
 * Reads meta test case files, key and value text with ': ' as separator, into MetaTestCase objects
 * kept in one ordered list. initializeParameters registers the known keys in the inherited
 * hashMapParameters, folder and single-file methods hand each eligible file to the inherited
 * processSingleFile, and the createObject override builds one MetaTestCase from the registered
 * values and appends it. The list then serves whole or filtered to source test cases, and it grows
 * across calls until resetTcList clears it.
 */
package dataParser.metadata;

import auxiliar.FileCreator;
import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MetaParser extends ParserGeneric{
    /**
     * Index 7 gives tc_00007.mtc; the input and output formats pad the same way, giving
     * input_00007.tc and output_00007.tc.
     */
    public static final String META_FILE_FORMAT = "tc_%05d.mtc";
    
    public static final String INPUT_FILE_FORMAT = "input_%05d.tc";
    public static final String OUTPUT_FILE_FORMAT = "output_%05d.tc";
    //MetaTestcase fields
    public static final String META_ID = "Id";                    //Metadata information        
    public static final String META_INPUTSRC = "InputSrc";        //Testcase location
    public static final String META_OUTPUTSRC = "OutputSrc";      //Testcase output location
    /**
     * Keys without public are visible only inside this package, where MetaTCSaver uses them to
     * write files.
     */
    static final String META_EXEC_COMM    = "ExecCommands";  //Testcase execution commands 
    public static final String META_SOURCE_TC   = "isSourceTC";    //This test case is a source testcase
    static final String META_FOLLOW_UP_CHILDS = "followUpChilds";
    public static final String META_MUTANT_ID = "MutantId";
    public static final String META_GROUP_ID = "GroupId";
    static final String META_DESCRIPTION = "Description";
    static final String META_SEPARATOR = ": ";
    static final boolean META_DEBUG = false;    

    /**
     * Every successfully built MetaTestCase is appended here in parse order; getTcList hands out
     * this same list, not a copy.
     */
    LinkedList<MetaTestCase> listMetaTC = new LinkedList<>();
    String strPath;
    
    public MetaParser()
    {   
        // strSeparator is inherited from ParserGeneric; setting it to ': ' matches the lines
        // MetaTCSaver writes.
        strSeparator = META_SEPARATOR;
    }
    
    public void resetTcList()
    {
        if (listMetaTC != null)
        {
            listMetaTC.clear();
        }
    }
    
    public LinkedList<MetaTestCase> getTcList()
    {
        return listMetaTC;
    }
    
    /**
     * Parses through a fresh MetaParser, so this instance's own list is left untouched; returns
     * that parser's list, or null when the folder cannot be read.
     */
    public LinkedList<MetaTestCase> loadMetaTcFolder(String strPath)
    {
        LinkedList<MetaTestCase> metaTcList = null;
        
        System.out.println("Analysing meta-testcases");
        MetaParser oParser = new MetaParser();
        if (oParser.analyseFolder(strPath) == true)        
        {
            metaTcList = oParser.getTcList();
            System.out.printf("Number of MTC: %d\n", metaTcList.size());
        }
        else
            System.out.printf("Error analysing meta parsers");   

        
        return metaTcList;
    }
    
    public LinkedList<MetaTestCase> getSourceTcList()
    {
        int nTestcaseId = 0;
        MetaTestCase metaTC = null;
        LinkedList<MetaTestCase> sourceList = null;
        
        if (this.listMetaTC != null)
        {
            sourceList = new LinkedList<>();
            // Keeps only non-null entries flagged as source test cases, in list order; the result
            // is a new list, empty when none qualify.
            for (;nTestcaseId < this.listMetaTC.size(); nTestcaseId++)
            {
                metaTC = listMetaTC.get(nTestcaseId);
                if (metaTC != null)
                    if (metaTC.isSourceTC() == true)
                        sourceList.add(metaTC);
            }
            
        }
        
        return sourceList;
    }
    
    public boolean analyseFolder(String strPath)
    {
        File[] listOfFiles = null;
        boolean bRet = true;
        
        try
        {
            File folder = new File(strPath);
            // listFiles returns null when the path is not a directory or cannot be read, which is
            // reported as failure.
            listOfFiles = folder.listFiles();  
            
            if (listOfFiles != null)
            {
                // Sorting by pathname processes files in name order, so tc_00001.mtc precedes
                // tc_00002.mtc and the list follows the padded indices.
                Arrays.sort(listOfFiles);
                
                for (File file: listOfFiles) 
                {
                    // Subdirectories, hidden files and any name containing a tilde are skipped;
                    // the per-file result is ignored, so the method still returns true when single
                    // files fail.
                    if (!file.isFile() || file.isHidden() || file.getName().contains("~"))
                        continue;

                    String strFolder = file.getAbsolutePath();
                    processSingleFile(strFolder);
                }
            }
            else
            {
                bRet = false;
                System.out.printf("The meta test cases path is empty or not exists: %s\n", strPath);
            }
        }
        catch (NullPointerException ex)
        {
            // new File(null) throws NullPointerException, which ends up here as a false result.
            bRet = false;
            System.out.printf("Error analysing the meta test cases path \n");
        }
        
        return bRet;
    }
    
    public boolean analyseFolderTreeWithExtension(String strPath, String strExtension)
    {
        boolean bRet = true;
        
        try
        {
            // Files come in whatever order exploreDirectory returns; no sort is applied here,
            // unlike analyseFolder.
            List<File> fileList = FileCreator.exploreDirectory(strPath, strExtension);
            
            if (fileList != null)                        
            {
                for (File file: fileList) 
                {
                     if (!file.isFile() || file.isHidden() || file.getName().contains("~"))
                        continue;

                    String strFolder = file.getAbsolutePath();
                    processSingleFile(strFolder);
                }
            }
            else
            {
                bRet = false;
                System.out.printf("The meta test cases path is empty or not exists: %s\n", strPath);
            }
        }
        catch (NullPointerException ex)
        {
            bRet = false;
            System.out.printf("Error analysing the meta test cases path \n");
        }
        
        return bRet;
    }

    @Override
    public void initializeParameters() {
        //Add all parameters to the hash map
        hashMapParameters.put(META_ID, new GenericParameter("int", META_ID, ""));         
        // Description is not registered, and createObject has no branch for it.
        hashMapParameters.put(META_INPUTSRC, new GenericParameter("string", META_INPUTSRC, ""));         
        hashMapParameters.put(META_OUTPUTSRC, new GenericParameter("string", META_OUTPUTSRC, ""));         
        hashMapParameters.put(META_EXEC_COMM, new GenericParameter("string", META_EXEC_COMM, ""));         
        hashMapParameters.put(META_SOURCE_TC, new GenericParameter("boolean", META_SOURCE_TC, ""));       
        hashMapParameters.put(META_FOLLOW_UP_CHILDS, new GenericParameter("string", META_FOLLOW_UP_CHILDS, ""));         
        hashMapParameters.put(META_MUTANT_ID, new GenericParameter("int", META_MUTANT_ID, ""));
        hashMapParameters.put(META_GROUP_ID, new GenericParameter("int", META_GROUP_ID, ""));
    }

    @Override
    public void createObject(String strPath) {
        MetaTestCase oMetaTC = new MetaTestCase(strPath);        
        String strInputSrc, strOutputSrc, strExecCommand, srcFollowUp;
        boolean bSourceTC;
        int nMutantId, nGroupId;
       
        try
        {
            // Walks every registered key; the if chain picks the setter per key, so the order in
            // which keys are visited does not matter.
            Iterator entries = hashMapParameters.entrySet().iterator();
            while (entries.hasNext()) 
            {
                Map.Entry entry = (Map.Entry) entries.next();
                String strKey = (String)entry.getKey();
                GenericParameter genValue = (GenericParameter)entry.getValue();
                String strValue = genValue.getValue();     
                
                if (strKey.equals(META_ID))
                {
                    // parseInt throws on an empty or non-numeric Id, and the catch below then
                    // drops the whole test case.
                    int nId = Integer.parseInt(strValue);
                    oMetaTC.setTcId(nId);
                }
                else if (strKey.equals(META_INPUTSRC))
                {
                    strInputSrc = strValue;
                    oMetaTC.setTcInput(strInputSrc);
                }
                else if (strKey.equals(META_OUTPUTSRC))
                {
                    strOutputSrc = strValue;
                    oMetaTC.setTcOutput(strOutputSrc);
                }
                else if (strKey.equals(META_EXEC_COMM))
                {
                    strExecCommand = strValue;
                    oMetaTC.setExecCommand(strExecCommand); 
                }
                else if (strKey.equals(META_SOURCE_TC))
                {
                    bSourceTC = Boolean.parseBoolean(strValue);
                    oMetaTC.setIsSourceTC(bSourceTC);
                }
                else if (strKey.equals(META_FOLLOW_UP_CHILDS))
                {
                    srcFollowUp = strValue;
                    // An empty follow-up value leaves the follow-up info unset.
                    if (!srcFollowUp.isEmpty())
                        oMetaTC.setFollowUpInfo(srcFollowUp);
                }
                else if (strKey.equals(META_MUTANT_ID))
                {
                    // An empty MutantId is allowed and becomes -1, unlike Id and GroupId, which
                    // must parse.
                    if (!strValue.isEmpty())
                        nMutantId = Integer.parseInt(strValue);
                    else
                        nMutantId = -1;

                    oMetaTC.setMutantId(nMutantId);                                                        
                }
                else if (strKey.equals(META_GROUP_ID))
                {
                    nGroupId = Integer.parseInt(strValue);
                    oMetaTC.setGroupId(nGroupId);
                }                

            }

            // Appended only after every key was processed without an exception, so a partly parsed
            // test case never enters the list.
            this.listMetaTC.add(oMetaTC);
        }
        catch(Exception c)
        {
                // The failure is only printed; callers see no error from createObject.
                System.out.println("Error parsing metadata");
        }        
    }
    
    public boolean loadSingleMetaTC(String strPath)
    {
        boolean bRet = false;
        File file = new File(strPath);   
        
        // Same filter as the folder scan: plain, visible files without a tilde in the name;
        // anything else returns false without parsing.
        if (file.isFile() && !file.isHidden() && !file.getName().contains("~"))
        {
            String strFile = file.getAbsolutePath();
            bRet = this.processSingleFile(strFile);            
        }
        
        return bRet;
    }
    
    public MetaTestCase loadSingleMetaTcAndRet(String strPath)
    {
        MetaTestCase metaRet = null;
        if (loadSingleMetaTC(strPath))
        {
            LinkedList<MetaTestCase> metaList = this.getTcList();
            if (metaList != null)
            {
                if (metaList.size() > 0)
                    metaRet = metaList.getLast();
            }
        }
        
        return metaRet;
    }
}
