package lorraRio.expression.cloud;

/**
 * Resource kinds a Performance characteristic can be tied to.
 */
public enum CloudComponents {
    eCOMPONENT_NONE,
    eCOMPONENT_CPU, // Processor in Cloudsim, MIPS
    eCOMPONENT_MEM,
    eCOMPONENT_IO,
    eCOMPONENT_HD, // Storage space in Cloudsim
    eCOMPONENT_NET, // Bandwidth in cloudsim
}
