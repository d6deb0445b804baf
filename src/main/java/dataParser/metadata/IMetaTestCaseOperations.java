/*
 * Contract to initialize, configure, run numbered operations and save to a file path.
 */
package dataParser.metadata;

public interface IMetaTestCaseOperations {
    public void initialize();
    public boolean configure();
    public boolean doOperation(int nOperation);
    public boolean save(String strFilePath);
}
