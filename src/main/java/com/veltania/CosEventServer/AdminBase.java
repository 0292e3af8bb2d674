/*
 * Lists the operations the server calls on an admin object to discard requests or disconnect it.
 */
package com.veltania.CosEventServer;

public interface AdminBase
{
    void discardRequests();
    void disconnect();
}
