package zenvoVo.random;

/**
 * Representation of the different metamorphic rules available
 **/
public enum MRuleType
{
    /**
     * CPU resources (computing speed)
     */
    eCPU,
    /**
     * Physical machines resource (number of physical machines allocated)
     */
    ePMACHINES,
    /**
     * NET CARD resources (bandwidth)
     */
    eNET;
}
