/*
 * Links two connectable elements through a Network. The fields are package-private with no
 * getters, and the no-argument constructor leaves all three null.
 */
package entities.cloud;

/**
 * Class to represent a connection between two elements
 */
public class NetworkConnection {

    ConnectableElement elemInit;
    ConnectableElement elemDest;
    Network netConnection;

    public NetworkConnection() {
    }

    public NetworkConnection(ConnectableElement elemInit, ConnectableElement elemDest, Network netConnection) {

        this.elemInit = elemInit;
        this.elemDest = elemDest;
        this.netConnection = netConnection;

    }
}
