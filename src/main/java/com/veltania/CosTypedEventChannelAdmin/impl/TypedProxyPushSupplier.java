/*
 * Consumer-side proxy of a typed channel, with its state held in a ProxyBaseImpl.
 * connect_push_consumer accepts only a TypedPushConsumer and wraps the object returned by its
 * get_typed_consumer in a PushConsumer stub. It reads the QoS settings and starts a
 * TypedPusherThread on that stub. A PushPipeSegment around the thread is then connected to the
 * parent pipe, so channel events reach it. disconnectPeer notifies the original consumer, and
 * deactivateObject removes the proxy from the ORB.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import com.veltania.CosEventChannelAdmin.impl.PushPipeSegment;
import com.veltania.CosEventServer.ProxyBase;
import com.veltania.CosEventServer.ProxyBaseImpl;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.ProxyState;
import com.veltania.CosEventServer.QoSParameters;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin._ProxyPushSupplierImplBase;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.StubForPushConsumer;
import org.omg.CosTypedEventComm.TypedPushConsumer;
import org.omg.CosTypedEventComm.TypedPushConsumerHelper;

/**
 * Push supplier proxy of a typed channel: its pusher thread calls each event's operation on the
 * object that the connected TypedPushConsumer's get_typed_consumer() returns.
 */
class TypedProxyPushSupplier extends _ProxyPushSupplierImplBase
			     implements ProxyBase
{
    public boolean
    canReap()
    {
	// These proxies are never offered for reaping, whatever their last request time.
	return false;
    }

    public synchronized void
    connect_push_consumer(PushConsumer pushConsumer)
	throws AlreadyConnected, TypeError
    {
        if(proxyImpl_.getState() == ProxyState.Destroyed)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        if(proxyImpl_.getState() == ProxyState.Discarding)
            throw new org.omg.CORBA.TRANSIENT();
	if(proxyImpl_.getState() == ProxyState.Connected)
	    throw new AlreadyConnected();
	// Unlike the typed push consumer, a null peer is refused here with BAD_PARAM.
	if(pushConsumer == null)
	    throw new org.omg.CORBA.BAD_PARAM();

	// Only a TypedPushConsumer has an object to call the operations on.
	TypedPushConsumer typedConsumer = TypedPushConsumerHelper.narrow(pushConsumer);
	if(typedConsumer == null)
	    throw new TypeError();
	// The stub shares the typed object's delegate, so pushes through it go to that object rather
	// than to the TypedPushConsumer itself.
	StubForPushConsumer target = new StubForPushConsumer();
	target._set_delegate(((ObjectImpl)typedConsumer.get_typed_consumer())._get_delegate());
	// The original consumer, not the typed object, is kept, so disconnectPeer calls
	// disconnect_push_consumer on it.
	consumer_ = pushConsumer;

	proxyImpl_.setState(ProxyState.Connected);

	QoSParameters params = new QoSParameters();
	// maxEvents, maxRetries, retryTimeout and retryMultiplier are passed to the thread;
	// pullInterval is not used by a push proxy.
	proxyImpl_.resolveQoSParams(params);

	TypedPusherThread pusher = new TypedPusherThread(target, this,
                                                         proxyImpl_.getId(),
                                                         params.maxEvents,
                                                         params.maxRetries,
                                                         params.retryTimeout,
                                                         params.retryMultiplier);
	pusher.start();

	// Each connection creates exactly one pipe segment for the proxy; one already present is
	// treated as an internal error.
	if(proxyImpl_.getMyPipe() != null)
	    throw new InternalError();
	proxyImpl_.setMyPipe(new PushPipeSegment(pusher));
        // Connecting the segment to the parent pipe is the step that routes channel events to this
        // proxy's pusher thread.
        proxyImpl_.getParentPipe().connect(proxyImpl_.getMyPipe());
    }

    public void
    deactivateObject()
    {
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
        // Errors from the consumer are ignored and the reference is cleared, so a second call does
        // nothing.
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

    TypedProxyPushSupplier(ProxyConstructorInfo pci)
    {
        pci.base = "TypedProxyPushSupplier";
        proxyImpl_ = new ProxyBaseImpl(pci, this);
    }

    private ProxyBaseImpl proxyImpl_;
    private PushConsumer  consumer_; // <really_private> Set by connect()
}
