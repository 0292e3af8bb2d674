/*
 * Supplier-side proxy of a typed channel, with its state held in a ProxyBaseImpl. A supplier
 * connects and then calls get_typed_consumer, which creates a TypedConsumerServant once and
 * connects it to the ORB. Each operation invoked on that servant returns here through push(NVList,
 * String), which checks the state and sends an Event_impl into the parent pipe. The event holds
 * the arguments, the operation name and the proxy id. The untyped push is refused, disconnectPeer
 * tells the connected supplier to disconnect, and deactivateObject removes both the servant and
 * the proxy from the ORB.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;

import org.omg.CORBA.NVList;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosTypedEventChannelAdmin._TypedProxyPushConsumerImplBase;

/**
 * Push consumer proxy of a typed channel: a supplier calls the channel's interface on the object
 * get_typed_consumer() returns, and each call enters the admin's parent pipe as an event.
 */
class TypedProxyPushConsumer extends _TypedProxyPushConsumerImplBase
                             implements ProxyBase
{
    public boolean
    canReap()
    {
        // Returns true, unlike the typed push supplier, which returns false.
        return true;
    }

    public synchronized void
    connect_push_supplier(PushSupplier pushSupplier)
        throws AlreadyConnected
    {
        // Destroyed and Discarding are tested before Connected, so a destroyed proxy reports
        // OBJECT_NOT_EXIST rather than AlreadyConnected.
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        if(proxyImpl_.getState() == ProxyState.Connected)
            throw new AlreadyConnected();
        // A null supplier is accepted: the proxy still becomes Connected but has no peer for
        // disconnectPeer to notify.
        if(pushSupplier != null)
            supplier_ = pushSupplier;

        proxyImpl_.stampRequest();
        proxyImpl_.setState(ProxyState.Connected);
    }

    public void
    deactivateObject()
    {
        // The servant exists only once get_typed_consumer has been called, so it is disconnected
        // only when present.
        if(typedConsumer_ != null)
            proxyImpl_.getOrb().disconnect(typedConsumer_);
        proxyImpl_.getOrb().disconnect(this);
    }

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
        // Errors from the supplier are ignored and the reference is cleared, so a second call does
        // nothing.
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
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        proxyImpl_.disconnect();
    }

    public String
    getName()
    {
        return proxyImpl_.getName();
    }

    /**
     * The object that takes the channel interface's calls; one per proxy.
     */
    public synchronized org.omg.CORBA.Object
    get_typed_consumer()
    {
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();

        proxyImpl_.stampRequest();
        // The servant is created and connected to the ORB once; every later call returns the same
        // object.
        if(typedConsumer_ == null)
        {
            typedConsumer_ = new TypedConsumerServant(this, type_);
            proxyImpl_.getOrb().connect(typedConsumer_);
        }
        return typedConsumer_;
    }

    public long
    lastRequestTime()
    {
        return proxyImpl_.lastRequestTime();
    }

    /**
     * A typed channel carries calls, not Anys.
     */
    public void
    push(org.omg.CORBA.Any data)
        throws Disconnected
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * One call on the typed consumer object, its arguments decoded, enters the pipe as an event.
     */
    synchronized void
    push(NVList args, String op)
    {
        // A call made before connect_push_supplier, or after a disconnect, finds a state other
        // than Connected and is refused below.
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
        // The interface's operations cannot raise Disconnected.
        if(proxyImpl_.getState() != ProxyState.Connected)
            throw new org.omg.CORBA.BAD_INV_ORDER();

        proxyImpl_.stampRequest();

        // The event keeps the decoded argument list together with the operation name, so the
        // consumer side can repeat the same call.
        Event_impl event = new Event_impl(args, op, proxyImpl_.getId());
        proxyImpl_.getParentPipe().receive(event);
    }

    public void
    stampRequest()
    {
        proxyImpl_.stampRequest();
    }

    TypedProxyPushConsumer(ProxyConstructorInfo pci, ChannelType type)
    {
        // The trace name base is set on the shared info before the info is passed to
        // ProxyBaseImpl.
        pci.base = "TypedProxyPushConsumer";
        proxyImpl_ = new ProxyBaseImpl(pci, this);
        type_ = type;
    }

    private ProxyBaseImpl proxyImpl_;
    private ChannelType type_;
    private PushSupplier supplier_; // <really_private> Set by connect()
    private TypedConsumerServant typedConsumer_;
}
