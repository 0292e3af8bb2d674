package com.veltania.CosEventServer;

/**
 * Lifecycle state of a proxy.
 */
public enum ProxyState
{
    Disconnected,
    Connected,
    Discarding,
    Destroyed
}
