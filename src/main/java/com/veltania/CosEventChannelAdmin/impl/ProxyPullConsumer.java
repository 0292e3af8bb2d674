/*
 * Channel-side proxy for a pull supplier. Once connected, an AnyPullerThread is started with the
 * supplier, the parent pipe and the QoS pull interval and retry settings. State and ORB access
 * live in a ProxyBaseImpl, which calls back into this class through ProxyBase methods such as
 * deactivateObject and disconnectPeer. Discarding requests, or disconnecting the peer, halts the
 * thread.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.PropagatorBaseThread;
import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;
import com.veltania.CosEventServer.QoSParameters;

class
ProxyPullConsumer extends org.omg.CosEventChannelAdmin._ProxyPullConsumerImplBase
    implements ProxyBase
{

    ProxyPullConsumer(ProxyConstructorInfo info)
    {
        info.base = "ProxyPullConsumer";
        proxyImpl_ = new ProxyBaseImpl(info, this);
    }

    public boolean
    canReap()
    {
        // This proxy always reports that it cannot be reaped, unlike the pull supplier proxy,
        // whose answer depends on waiting pulls.
        return false;
    }

    public synchronized void
    connect_pull_supplier(org.omg.CosEventComm.PullSupplier pullSupplier)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected
    {
        // Checks run in a fixed order: destroyed, discarding, already connected, then a null
        // argument. So a null supplier on a destroyed proxy gets OBJECT_NOT_EXIST, not BAD_PARAM.
        if (proxyImpl_.getState() == ProxyState.Destroyed)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        if (proxyImpl_.getState() == ProxyState.Discarding)
        { throw new org.omg.CORBA.TRANSIENT(); }

        if (proxyImpl_.getState() == ProxyState.Connected)
        { throw new org.omg.CosEventChannelAdmin.AlreadyConnected(); }

        if (pullSupplier == null)
        { throw new org.omg.CORBA.BAD_PARAM(); }

        supplier_ = pullSupplier;

        proxyImpl_.setState(ProxyState.Connected);

        // Only one puller thread may exist per proxy; a non-null puller_ here is treated as an
        // internal error.
        if (puller_ != null)
        {
            throw new InternalError();
        }

        QoSParameters params = new QoSParameters();
        // The proxy base resolves the QoS values into params, which supply the thread's pull
        // interval, retry count, retry timeout and multiplier.
        proxyImpl_.resolveQoSParams(params);
        puller_ = new AnyPullerThread(pullSupplier, this,
                                      proxyImpl_.getId(),
                                      proxyImpl_.getParentPipe(),
                                      params.pullInterval,
                                      params.maxRetries,
                                      params.retryTimeout,
                                      params.retryMultiplier);
        puller_.start();
    }

    // --------------------------------------------------------------------
    // Implementation of the ProxyBase interface
    // --------------------------------------------------------------------

    public void
    deactivateObject()
    {
        proxyImpl_.getOrb().disconnect(this);
    }

    // ------------------------------------------------------------------
    // OBObject interface
    // ------------------------------------------------------------------

    public synchronized boolean
    destroyed()
    {
        return proxyImpl_.destroyed();
    }

    public synchronized void
    discardRequests()
    {
        proxyImpl_.discardRequests();
        // Discarding also halts the puller, so no further pulls are made from the supplier.
        if (puller_ != null)
        { puller_.halt(); }
    }

    public synchronized void
    disconnect()
    {
        proxyImpl_.disconnect();
    }

    public void
    disconnectPeer()
    {
        // This method runs without this object's lock. It halts the puller, then asks the supplier
        // to disconnect; system exceptions from that remote call are ignored so supplier_ is still
        // cleared, and a repeat call skips the remote step.
        if (puller_ != null)
        {
            puller_.halt();
        }
        if (supplier_ != null)
        {
            try
            {
                supplier_.disconnect_pull_supplier();
            }
            catch (org.omg.CORBA.SystemException ex)
            {
            }
            supplier_ = null;
        }
    }

    // ----------------------------------------------------------------
    // Standard IDL to Java Mapping
    // ----------------------------------------------------------------

    public synchronized void
    disconnect_pull_consumer()
    {

        // Destroyed and discarding states are rejected before the shared disconnect runs.
        if (proxyImpl_.getState() == ProxyState.Destroyed)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        if (proxyImpl_.getState() == ProxyState.Discarding)
        { throw new org.omg.CORBA.TRANSIENT(); }

        proxyImpl_.disconnect();
    }

    public String
    getName()
    {
        return proxyImpl_.getName();
    }

    public long
    lastRequestTime()
    {
        return proxyImpl_.lastRequestTime();
    }

    public void
    stampRequest()
    {
        proxyImpl_.stampRequest();
    }

    private ProxyBaseImpl proxyImpl_;
    private org.omg.CosEventComm.PullSupplier supplier_;
    private PropagatorBaseThread puller_;

}
