/*
 * Choices for ordering a collection: append at end or start, shuffle, unchanged.
 */
package dataParser.metadata;

public enum ECollectionSort {
    
    eAPPEND_AT_END,
    eAPPEND_AT_INIT,
    eSHUFFLE,
    eNO_CHANGES;
}
