/*
 * Reads memory simulator text files into objects: a memory configuration file becomes a
 * MemorySystemSpec, and each per-run output file becomes a SingleTestMem. parseMemoryExecution
 * drives the work for one memory index. It builds the configuration path and parses it with
 * processSingleMemoryFile, and only when that succeeds walks every benchmark name and run 0 to 4,
 * parsing each output file with processSingleCfgFile and handing the result to a
 * MemorySystemExecution. Both file readers scan line by line for fixed key text through the
 * parseElement helpers, which return -1 when the key is absent. The generic doParseInput and
 * doParseOutput entry points throw UnsupportedOperationException.
 */
package dataParser.memory;

import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MemoryParser implements TestCaseParser {

    private static final boolean PRINT_DATA = false;

    /**
     * Benchmark short names in index order; parseMemoryExecution passes the position in this list
     * as the benchmark index, and MemorySystemExecution files it under its own list of the same
     * names in the same order.
     */
    List<String> benchMarkNames = Arrays.asList("f", "fe", "fa", "fr", "b", "c1", "c2", "s", "st", "z");

    /**
     * Returns null if the file cannot be opened or read, because the IOException is only logged
     * and oMem is built after the whole file has been scanned.
     */
    public SingleTestMem processSingleCfgFile(String strPath, boolean bCheckLatencies) {
        BufferedReader data = null;
        int nAux = -1;

        int nColumns = -1;
        int nRows = -1;
        int nBanks = -1;
        int nRanks = -1;
        int nNumChannels = -1;

        // None of these latency values is read from the output file, so each keeps its -1 starting
        // value.
        int nDATATRANS = -1;
        int nDLL = -1;
        int nXP = -1;
        int nPDMIN = -1;
        int nRTRS = -1;
        int nCWD = -1;
        int nREFI = -1;
        int nRFC = -1;
        int nCCD = -1;
        int nRTP = -1;
        int nWTR = -1;
        int nWR = -1;
        int nFAW = -1;
        int nRRD = -1;
        int nRAS = -1;
        int nRC = -1;
        int nCAS = -1;
        int nRP = -1;
        int nRCD = -1;

        //Reads/writes for the whole dataset
        long lTotalReads = 0;
        long lTotalWrites = 0;
        long lTotalWriteMerged = 0;
        long lTotalReadMerged = 0;

        long lTotalCycles = -1;
        float fPower = -1;

        SingleTestMem oMem = null;

        try {
            //open the file
            data = new BufferedReader(new FileReader(strPath));

            String currentLine = null;

            // The caller's flag is replaced with false here, so the latency block further down is
            // skipped whatever the caller passes.
            bCheckLatencies = false;

            while ((currentLine = data.readLine()) != null) {

                //Lines with a panic are skipped
                if (currentLine.indexOf("PANIC:") == -1) {
                    /*Store the information on each file*/

                    long lAux = 0;

                    // Only the first matching line sets the cycle count: -1 serves as the
                    // not-yet-found marker, and parseElementLong also returns -1 for a line
                    // without the key, so the lookup keeps trying until a match is found.
                    if (lTotalCycles == -1) {
                        lTotalCycles = parseElementLong(currentLine, "Sum of execution times for all programs: ");
                    }
                    // Reads and writes are summed over every matching line, so a file reporting
                    // 100 and then 250 serviced reads gives 350.
                    lAux = parseElementLong(currentLine, "Total Reads Serviced :");
                    if (lAux != -1) {
                        lTotalReads += lAux;
                    }

                    lAux = parseElementLong(currentLine, "Num reads merged:");
                    if (lAux != -1) {
                        lTotalReadMerged += lAux;
                    }

                    lAux = parseElementLong(currentLine, "Total Writes Serviced : ");
                    if (lAux != -1) {
                        lTotalWrites += lAux;
                    }

                    lAux = parseElementLong(currentLine, "Num writes merged:");
                    if (lAux != -1) {
                        lTotalWriteMerged += lAux;
                    }

                    // As with the cycle count, only the first power line found is kept.
                    if (fPower == -1) {
                        fPower = parseElementFloat(currentLine, "Total memory system power = ");
                    }

                }//End Of panic

            }//~For each line in file

            //-------------------------
            //Fill the object
            oMem = new SingleTestMem();

            //Set general information
            oMem.setGeneralData(lTotalCycles,lTotalReads, lTotalWrites,fPower);
            //set merged information
            oMem.setMergedData(lTotalReadMerged, lTotalWriteMerged);

            if (bCheckLatencies) {
                oMem.setLatencies(nRCD, nRP, nCAS, nRC, nRAS, nRRD, nFAW, nWR, nWTR, nRTP, nCCD,
                        nRFC, nREFI, nCWD, nRTRS, nPDMIN, nXP, nDLL, nDATATRANS);
            }

            //-------------------------
        } catch (IOException ex) {
            // A failure while opening or scanning leaves oMem null, and that null is what the
            // method returns.
            Logger.getLogger(MemoryParser.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (data != null) {
                try {
                    data.close();
                } catch (IOException ex) {
                    Logger.getLogger(MemoryParser.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return oMem;
    }

    /**
     * Finds searchValue anywhere in the line and parses the trimmed remainder as an int, so
     * nothing but the number may follow the key. Otherwise Integer.parseInt throws
     * NumberFormatException, which the IOException handlers in the callers do not catch. Returns
     * -1 when the key is absent.
     */
    private int parseElement(String line, String searchValue) {
        int nRes = line.indexOf(searchValue);
        int nData = -1;
        if (nRes != -1) {
            String strData = line.substring(nRes + searchValue.length());
            strData = strData.trim();
            nData = Integer.parseInt(strData);
        }

        return nData;
    }

    /**
     * Same lookup as parseElement but parsed as a long, for counters that can exceed the int
     * range.
     */
    private long parseElementLong(String line, String searchValue) {
        int nRes = line.indexOf(searchValue);
        long nData = -1;
        if (nRes != -1) {
            String strData = line.substring(nRes + searchValue.length());
            strData = strData.trim();
            nData = Long.parseLong(strData);
        }

        return nData;
    }

    private float parseElementFloat(String line, String searchValue) {
        int nRes = line.indexOf(searchValue);
        float fData = -1;
        if (nRes != -1) {
            String strData = line.substring(nRes + searchValue.length());
            strData = strData.trim();
            // Strips every W so that a value such as 12.5W parses as 12.5.
            strData = strData.replace("W", "");

            fData = Float.parseFloat(strData);
        }
        return fData;
    }

    @Override
    public TestCaseInput doParseInput(String strPath) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns a MemorySystemSpec filled with channels, ranks, banks, columns and rows, or null if
     * the file cannot be read.
     */
    public MemorySystemSpec processSingleMemoryFile(String strPath, boolean bCheckLatencies) {
        BufferedReader data = null;
        int nAux = -1;

        int nColumns = -1;
        int nRows = -1;
        int nBanks = -1;
        int nRanks = -1;
        int nNumChannels = -1;

        // Of these latencies only nRCD is read from the file, and only when bCheckLatencies is
        // set; all the others are passed on as -1.
        int nDATATRANS = -1;
        int nDLL = -1;
        int nXP = -1;
        int nPDMIN = -1;
        int nRTRS = -1;
        int nCWD = -1;
        int nREFI = -1;
        int nRFC = -1;
        int nCCD = -1;
        int nRTP = -1;
        int nWTR = -1;
        int nWR = -1;
        int nFAW = -1;
        int nRRD = -1;
        int nRAS = -1;
        int nRC = -1;
        int nCAS = -1;
        int nRP = -1;
        int nRCD = -1;

        //Reads/writes for the whole dataset
        long lTotalReads = 0;
        long lTotalWrites = 0;

        long lTotalCycles = -1;
        float fPower = -1;

        MemorySystemSpec oMemorySpec = null;

        try {
            //open the file
            data = new BufferedReader(new FileReader(strPath));

            String currentLine = null;

            // Lines containing PANIC: and lines of two characters or fewer are ignored.
            while ((currentLine = data.readLine()) != null) {
                //Lines with a panic or too short are skipped

                if ((currentLine.indexOf("PANIC:") == -1) && (currentLine.length() > 2)) {
                    //Parameter lines
                    if (nNumChannels == -1) {
                        // Each parameter keeps the first value found; once it is no longer -1,
                        // later lines with the same key are not examined for it.
                        nNumChannels = parseElement(currentLine, "NUM_CHANNELS");
                    }

                    if (nRanks == -1) {
                        nRanks = parseElement(currentLine, "NUM_RANKS");
                    }

                    if (nBanks == -1) {
                        nBanks = parseElement(currentLine, "NUM_BANKS");
                    }

                    if (nColumns == -1) {
                        nColumns = parseElement(currentLine, "NUM_COLUMNS");
                    }

                    if (nRows == -1) {
                        nRows = parseElement(currentLine, "NUM_ROWS");
                    }

                    if (bCheckLatencies) {
                        if (nRCD == -1) {
                            nRCD = parseElement(currentLine, "T_RCD");
                        }
                    }

                }
            }

            //-------------------------
            //Fill the object
            oMemorySpec = new MemorySystemSpec();

            //set the general data
            oMemorySpec.setGeneralData(nNumChannels, nRanks, nBanks, nColumns, nRows);
            //set the latencies
            if (bCheckLatencies) {
                oMemorySpec.setLatencies(nRCD, nRP, nCAS, nRC, nRAS, nRRD, nFAW, nWR, nWTR, nRTP, nCCD,
                        nRFC, nREFI, nCWD, nRTRS, nPDMIN, nXP, nDLL, nDATATRANS);
            }

            //-------------------------
        } catch (IOException ex) {
            Logger.getLogger(MemoryParser.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (data != null) {
                try {
                    data.close();
                } catch (IOException ex) {
                    Logger.getLogger(MemoryParser.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return oMemorySpec;
    }

    public MemorySystemExecution parseMemoryExecution(int nMemoryIndex, String strMemRepo, String strMemPath, int nScheduler, int nMutant) {

        MemorySystemExecution oMemRet = null;

        // Example: memory 7 with repo r, results p, scheduler 0 and mutant 3 reads r/mem_0007.cfg
        // and then p/mem_0007/o_mem_0007_s_0_m_3_f_0 through p/mem_0007/o_mem_0007_s_0_m_3_z_4,
        // which is 10 names times 5 runs, or 50 files.
        String memoryFileFormat = String.format("%s/mem_%04d.cfg", strMemRepo, nMemoryIndex);
        String resFileFormat = String.format("%s/mem_%04d", strMemPath, nMemoryIndex);
        MemorySystemSpec oMemSpec;
        SingleTestMem oSingleTest;

        // The flag is passed to both readers, but processSingleCfgFile overwrites it with false,
        // so only the configuration reader acts on it.
        boolean bCheckLatencies = true;

        //memory configuration
        oMemSpec = processSingleMemoryFile(memoryFileFormat, bCheckLatencies);

        // When the configuration cannot be read, no output file is parsed, and null is returned
        // after the error is printed.
        if (oMemSpec != null) {
            oMemRet = new MemorySystemExecution(nScheduler, nMutant, nMemoryIndex, oMemSpec);

            for (int nBenchMark = 0; nBenchMark < benchMarkNames.size(); nBenchMark++) {
                for (int nIndexBenchmark = 0; nIndexBenchmark < 5; nIndexBenchmark++) {
                    String testFormat = String.format("%s/o_mem_%04d_s_%d_m_%d_%s_%d", resFileFormat, nMemoryIndex, nScheduler, nMutant, benchMarkNames.get(nBenchMark), nIndexBenchmark);
                    oSingleTest = processSingleCfgFile(testFormat, bCheckLatencies);

                    // A null result from a missing or unreadable output file is still passed on,
                    // and MemorySystemExecution counts it as a null test.
                    oMemRet.addTestExecution(nBenchMark, nIndexBenchmark, oSingleTest);
                }
            }

        } else {
            System.out.println("------------------------------->ERROR Reading memory!\n");
        }
        return oMemRet;
    }

    @Override
    public TestCaseOutput doParseOutput(String strPath) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
