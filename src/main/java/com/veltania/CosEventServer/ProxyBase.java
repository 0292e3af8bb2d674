/*
 * Defines what the server needs from any proxy: lifecycle checks, disconnecting it and its peer,
 * its name and request timestamps.
 */
package com.veltania.CosEventServer;

public interface ProxyBase
{
    boolean canReap();
    void deactivateObject();
    boolean destroyed();
    void discardRequests();
    void disconnect();
    void disconnectPeer();
    String getName();
    long lastRequestTime();
    void stampRequest();
}
