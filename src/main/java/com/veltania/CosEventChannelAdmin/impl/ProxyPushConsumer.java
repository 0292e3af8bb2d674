/*
 * Receives events pushed by a supplier into the event channel. A supplier connects through
 * connect_push_supplier. Each push then wraps the Any in an Event_impl tagged with this proxy's id
 * and hands it to the parent pipe segment, which fans it out. Lifecycle state, the request
 * timestamp, the name and ORB access all live in a shared ProxyBaseImpl, and the ProxyBase methods
 * delegate to it. Every remote operation checks state first: Destroyed raises OBJECT_NOT_EXIST and
 * Discarding raises TRANSIENT.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin._ProxyPushConsumerImplBase;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PushSupplier;

class ProxyPushConsumer extends _ProxyPushConsumerImplBase
                        implements ProxyBase
{
    /**
     * Returns true unconditionally, in contrast to ProxyPushSupplier, which returns false.
     */
    public boolean
    canReap()
    {
        return true;
    }

    public synchronized void
    connect_push_supplier(PushSupplier pushSupplier)
        throws AlreadyConnected
    {
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        if(proxyImpl_.getState() == ProxyState.Connected)
            throw new AlreadyConnected();
        // A null supplier is still accepted: the proxy becomes Connected but supplier_ keeps its
        // previous value, so disconnectPeer has no new supplier to notify.
        if(pushSupplier != null)
            supplier_ = pushSupplier;

        //
        // Update request time
        //
        proxyImpl_.stampRequest();
        proxyImpl_.setState(ProxyState.Connected);
    }

    public void
    deactivateObject()
    {
        proxyImpl_.getOrb().disconnect(this);
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public synchronized boolean
    destroyed()
    {
	return proxyImpl_.destroyed();
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public synchronized void
    discardRequests()
    {
	proxyImpl_.discardRequests();
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public synchronized void
    disconnect()
    {
	proxyImpl_.disconnect();
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public void
    disconnectPeer()
    {
        // Notifies the supplier at most once: system exceptions from the remote call are swallowed
        // and the reference is cleared, so a second call does nothing.
        if(supplier_ != null) {
            try {
                supplier_.disconnect_push_supplier();
            } catch(org.omg.CORBA.SystemException ex) {
            }
            supplier_ = null;
        }
    }

    public synchronized void
    disconnect_push_consumer()
    {
        if(proxyImpl_.getState() ==  ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        // There is no Connected check here; any state other than Destroyed or Discarding goes
        // straight to ProxyBaseImpl.disconnect.
        proxyImpl_.disconnect();
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public String
    getName()
    {
        return proxyImpl_.getName();
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public long
    lastRequestTime()
    {
        return proxyImpl_.lastRequestTime();
    }

    public synchronized void
    push(org.omg.CORBA.Any data)
        throws Disconnected
    {
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        // This runs after the two lifecycle checks, so a proxy that was never connected, or has
        // been disconnected, reports Disconnected to the caller.
        if(proxyImpl_.getState() != ProxyState.Connected)
            throw new Disconnected();

        //
        // Update request time
        //
        proxyImpl_.stampRequest();

        // The event's own id comes from Event_impl's class-wide counter; the proxy id only labels
        // the creation trace.
        Event_impl event = new Event_impl(data, proxyImpl_.getId());
        proxyImpl_.getParentPipe().receive(event);
    }

    //
    // <really_private> Implements ProxyBase interface
    //
    public void
    stampRequest()
    {
        proxyImpl_.stampRequest();
    }

    ProxyPushConsumer(ProxyConstructorInfo pci)
    {
        // The base name must be set on pci before ProxyBaseImpl is built from it, so this
        // assignment has to come first.
        pci.base = "ProxyPushConsumer";
        proxyImpl_ = new ProxyBaseImpl(pci, this);
    }

    private ProxyBaseImpl proxyImpl_;
    private PushSupplier  supplier_; // <really_private> Set by connect()
}
