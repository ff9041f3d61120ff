/*
 * Carries connectivity state as an event object; NetworkStateReceiver posts it on the default
 * EventBus, with wifi set only when connected.
 */
package com.dallevex.videozone.network;

public class NetworkStateEvent {

    private boolean connected;

    private boolean wifi;

    /**
     * Leaves wifi false; the receiver uses this constructor for the disconnected case.
     */
    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public NetworkStateEvent(boolean connected, boolean wifi) {
        this.connected = connected;
        this.wifi = wifi;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
