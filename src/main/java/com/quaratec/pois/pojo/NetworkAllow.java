/*
 * Pairs a network id with a flag saying whether that network is allowed; both are set in the
 * constructor and can be changed later through setters.
 */
package com.quaratec.pois.pojo;

public class NetworkAllow {
    private int networkId;
    private boolean allowed;

    public NetworkAllow(int networkId, boolean allowed) {
        this.networkId = networkId;
        this.allowed = allowed;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
