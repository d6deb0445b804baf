/*
 * Two ways of loading meta test cases: by full path or by interval.
 */
package dataParser.metadata;

public enum EMetaLoadMode {
        
    eFULLPATHMODE,
    eINTERVALMODE;
}
