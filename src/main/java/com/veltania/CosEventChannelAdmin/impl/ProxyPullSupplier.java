/*
 * Channel-side proxy for a pull consumer. Connecting creates a PullPipeSegment sized by the
 * ooc.event.max_events property, registers it as this proxy's pipe and connects it to the parent
 * pipe. pull waits on that segment, while try_pull reads it under the lock and reports through a
 * holder whether an event was found. A counter of pull calls in progress decides whether the proxy
 * may be reaped. State and ORB access live in ProxyBaseImpl.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CORBA.Properties;
import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;

class
ProxyPullSupplier extends org.omg.CosEventChannelAdmin._ProxyPullSupplierImplBase
    implements ProxyBase
{
 
    ProxyPullSupplier(ProxyConstructorInfo info) {

        info.base = "ProxyPullSupplier";
        proxyImpl_ = new ProxyBaseImpl(info, this);
        pullsWaiting_ = 0;
        
        Properties props = Properties.instance();
        try {
            // The property is read once per proxy. A value that is not a decimal long is turned
            // into InternalError rather than a NumberFormatException.
            maxEvents_ = Long.parseLong(props.getProperty("ooc.event.max_events"));
        } catch (NumberFormatException e) {
            throw new InternalError();
        }
    }

    public synchronized boolean
    canReap()
    {
        // Reaping is allowed only when no pull call is in progress. For example, with two callers
        // waiting, pullsWaiting_ is 2 and this returns false.
        return pullsWaiting_ == 0;
    }

    public synchronized void
    connect_pull_consumer(org.omg.CosEventComm.PullConsumer pullConsumer)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected
    {
        if (proxyImpl_.getState() == ProxyState.Destroyed)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        if (proxyImpl_.getState() == ProxyState.Discarding)
        { throw new org.omg.CORBA.TRANSIENT(); }

        if (proxyImpl_.getState() == ProxyState.Connected)
        { throw new org.omg.CosEventChannelAdmin.AlreadyConnected(); }

        // Unlike the pull consumer proxy, a null consumer is accepted. The proxy still connects,
        // and disconnectPeer then has nobody to notify.
        if (pullConsumer != null)
        { consumer_ = pullConsumer; }

        proxyImpl_.stampRequest();
        proxyImpl_.setState(ProxyState.Connected);

        // Create a pull queue for the consumer to pull event from the
        // parent queue -- the channel. This pull queue segment would be
        // like a local channel.
        pullPipe_ = new PullPipeSegment(maxEvents_,
                                        proxyImpl_.getId());
        proxyImpl_.setMyPipe(pullPipe_);

        // Connect the pull queue to the parent channel.
        proxyImpl_.getParentPipe().connect(pullPipe_);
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
    }

    public synchronized void
    disconnect()
    {
        proxyImpl_.disconnect();
    }

    public void
    disconnectPeer()
    {
        if (consumer_ != null)
        {
            try
            {
                // System exceptions from the remote consumer are ignored, so the reference is
                // cleared either way.
                consumer_.disconnect_pull_consumer();
            }
            catch (org.omg.CORBA.SystemException ex)
            {
            }
            consumer_= null;
        }
    }

    // ----------------------------------------------------------------
    // Standard IDL to Java Mapping
    // ----------------------------------------------------------------

    public synchronized void
    disconnect_pull_supplier()
    {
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

    public org.omg.CORBA.Any
    pull()
        throws org.omg.CosEventComm.Disconnected
    {

        synchronized(this)
        {
            // The counter is raised under the lock, but the wait below runs outside it. That way
            // try_pull, disconnect and discard can still run while a caller is blocked.
            ++pullsWaiting_;
        }

        Event_impl first = null;

        if (pullPipe_ != null)
        {
            // If connect never ran, pullPipe_ is null and first stays null. The state check below
            // then throws Disconnected before the InternalError check is reached.
            first = pullPipe_.getFirstEventWait();
        }

        synchronized(this)
        {
            // The counter is lowered before any state check, so canReap is correct even when an
            // exception follows. State is checked again here because the proxy may have been
            // destroyed, discarded or disconnected while this call waited.
            --pullsWaiting_;

            if (proxyImpl_.getState() == ProxyState.Destroyed)
            { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

            if (proxyImpl_.getState() == ProxyState.Discarding)
            { throw new org.omg.CORBA.TRANSIENT(); }

            if (proxyImpl_.getState() != ProxyState.Connected)
            { throw new org.omg.CosEventComm.Disconnected(); }

            proxyImpl_.stampRequest();

            // Reaching this point means the proxy is connected, so a null event is treated as an
            // internal error.
            if (first == null)
            {
                throw new InternalError();
            }

            return first.any();
        }
    }

    public void
    stampRequest()
    {
        proxyImpl_.stampRequest();
    }

    public synchronized org.omg.CORBA.Any
    try_pull(org.omg.CORBA.BooleanHolder ret)
        throws org.omg.CosEventComm.Disconnected
    {

        if (proxyImpl_.getState() == ProxyState.Destroyed)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        if (proxyImpl_.getState() == ProxyState.Discarding)
        { throw new org.omg.CORBA.TRANSIENT(); }

        if (proxyImpl_.getState() != ProxyState.Connected)
        { throw new org.omg.CosEventComm.Disconnected(); }

        proxyImpl_.stampRequest();

        // Unlike pull, this runs entirely under the lock and is not counted in pullsWaiting_.
        Event_impl first = pullPipe_.getFirstEvent();

        // ret tells the caller whether the returned Any carries an event. When there is none, a
        // new Any from the ORB is returned, so the result is never null.
        ret.value = (first != null);
        if (ret.value == true)
        { return first.any(); }
        else
        { return proxyImpl_.getOrb().create_any(); }
    }

    private ProxyBaseImpl proxyImpl_;
    private PullPipeSegment pullPipe_;
    private org.omg.CosEventComm.PullConsumer consumer_;
    private long maxEvents_;
    /**
     * The number of pull calls that have entered pull and not yet passed their second synchronized
     * block.
     */
    private int pullsWaiting_;
}
