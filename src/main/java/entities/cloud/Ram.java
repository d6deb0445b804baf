/*
 * Holds a RAM module's capacity, speed and description. dup copies those three fields, and neither
 * the constructor nor dup sets strId.
 */
package entities.cloud;

/**
 * Class to represent the Ram of the system
 */
public class Ram {

    String strId;
    long lCapacity;
    long lSpeed;
    String strDescription;

    public Ram(long lCapacity, long lSpeed, String strDescription) {

        this.lCapacity = lCapacity;
        this.lSpeed = lSpeed;
        this.strDescription = strDescription;

    }

    public Ram dup() {
        Ram ramRet = new Ram(lCapacity, lSpeed, strDescription);
        return ramRet;
    }

}
