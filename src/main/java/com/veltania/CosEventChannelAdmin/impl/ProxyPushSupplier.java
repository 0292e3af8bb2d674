/*
 * Delivers channel events to a remote push consumer. Connecting resolves the QoS values and starts
 * an AnyPusherThread with them. It then wraps that thread in a PushPipeSegment and attaches the
 * segment as a child of the parent pipe, so events reaching the parent are handed to the thread
 * for delivery. Lifecycle state and bookkeeping sit in a shared ProxyBaseImpl, and the ProxyBase
 * methods delegate to it.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;
import com.veltania.CosEventServer.QoSParameters;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin._ProxyPushSupplierImplBase;
import org.omg.CosEventComm.PushConsumer;

class ProxyPushSupplier extends _ProxyPushSupplierImplBase
			implements ProxyBase
{
    public boolean
    canReap()
    {
	// Returns false, in contrast to ProxyPushConsumer.
	return false;
    }

    public synchronized void
    connect_push_consumer(PushConsumer pushConsumer)
	throws AlreadyConnected
    {
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();

	if(proxyImpl_.getState() ==  ProxyState.Connected)
	    throw new AlreadyConnected();

	// Unlike the consumer proxy, a null peer is rejected here, before any state changes.
	if(pushConsumer == null)
	    throw new org.omg.CORBA.BAD_PARAM();
	consumer_ = pushConsumer;

	proxyImpl_.setState(ProxyState.Connected);

	// ProxyBaseImpl fills in the QoS values that configure the pusher thread created below.
	QoSParameters params = new QoSParameters();
	proxyImpl_.resolveQoSParams(params);

	AnyPusherThread pusher = new AnyPusherThread(consumer_,  this, 
                                                     proxyImpl_.getId(),
                                                     params.maxEvents,
                                                     params.maxRetries,
                                                     params.retryTimeout,
                                                     params.retryMultiplier);
	pusher.start();

	// A proxy holds at most one pipe segment; finding one already set is treated as an internal
	// error.
	if(proxyImpl_.getMyPipe() != null)
	    throw new InternalError();
	proxyImpl_.setMyPipe(new PushPipeSegment(pusher));
        // The segment is attached to the parent last, so the parent forwards events only once the
        // segment and its running thread exist.
        proxyImpl_.getParentPipe().connect(proxyImpl_.getMyPipe());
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
        // Notifies the consumer at most once: system exceptions from the remote call are ignored
        // and the reference is cleared, so a repeated call does nothing.
        if(consumer_ != null) {
            try {
                consumer_.disconnect_push_consumer();
            } catch(org.omg.CORBA.SystemException ex) {
            }
            consumer_ = null;
        }
    }

    public synchronized void
    disconnect_push_supplier()
    {
        if(proxyImpl_.getState() ==  ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
	// Only Destroyed and Discarding are rejected; every other state is handed to
	// ProxyBaseImpl.disconnect.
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

    //
    // <really_private> Implements ProxyBase interface
    //
    public void
    stampRequest()
    {
        proxyImpl_.stampRequest();
    }

    ProxyPushSupplier(ProxyConstructorInfo pci)
    {
        // The base name must be on pci before ProxyBaseImpl reads it.
        pci.base = "ProxyPushSupplier";
        proxyImpl_ = new ProxyBaseImpl(pci, this);
    }

    private ProxyBaseImpl proxyImpl_;
    private PushConsumer  consumer_; // <really_private> Set by connect()
}
