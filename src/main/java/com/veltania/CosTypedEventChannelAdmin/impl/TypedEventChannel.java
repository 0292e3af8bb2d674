/*
 * Owns one pipe segment and one ChannelType and builds the consumer and supplier admins on them,
 * so both sides share the event flow and the interface type. The synchronized destroy_ flag gates
 * the entry points. destroy sets it once, then disconnects the channel from the ORB, destroys the
 * pipe and disconnects both admins. for_consumers and for_suppliers raise OBJECT_NOT_EXIST after
 * destroy, and discardRequests becomes a no-op. Building a channel also fills in any missing
 * ooc.event.* defaults.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.Reaper;
import com.veltania.CosEventServer.SetDefaultProperties;

/**
 * Typed channel: both admins share one PipeSegment and one ChannelType, so the calls that enter on
 * the supplier side reach the consumer side proxies, all of one interface.
 */
public class
TypedEventChannel extends org.omg.CosTypedEventChannelAdmin._TypedEventChannelImplBase
{

    /**
     * Shared by both admins; destroy and discardRequests destroy it before they touch the admins.
     */
    PipeSegment myPipe_;

    public
    TypedEventChannel(org.omg.CORBA.ORB orb,
                      String id,
                      Reaper r)
    {
        orb_ = orb;
        myId_ = id;
        myPipe_ = new PipeSegment();
        ChannelType type = new ChannelType(orb_);
        consumerAdmin_ = new TypedConsumerAdmin(orb_, r, myPipe_, type);
        supplierAdmin_ = new TypedSupplierAdmin(orb_, r, myPipe_, type);

        // Filling defaults here means a proxy that later resolves its QoS settings finds each
        // ooc.event.* property set; values already present are kept.
        SetDefaultProperties.setDefaults();
    }

    public synchronized void
    destroy()
    {
        // As EventChannel: a second destroy raises OBJECT_NOT_EXIST.
        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        destroy_ = true;

        orb_.disconnect(this);
        myPipe_.destroy();
        consumerAdmin_.disconnect();
        supplierAdmin_.disconnect();
    }

    public synchronized boolean
    destroyed()
    {
        return destroy_;
    }

    public synchronized void
    discardRequests()
    {
        if (destroy_)
        { return; }

        // Unlike destroy, this leaves the channel connected to the ORB and the destroyed flag
        // unset, so the admins can still be fetched afterwards.
        myPipe_.destroy();
        consumerAdmin_.discardRequests();
        supplierAdmin_.discardRequests();
    }

    public synchronized org.omg.CosTypedEventChannelAdmin.TypedConsumerAdmin
    for_consumers()
    {
        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        return consumerAdmin_;
    }

    public synchronized org.omg.CosTypedEventChannelAdmin.TypedSupplierAdmin
    for_suppliers()
    {
        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        return supplierAdmin_;
    }

    private org.omg.CORBA.ORB orb_;
    private TypedConsumerAdmin consumerAdmin_;
    private TypedSupplierAdmin supplierAdmin_;
    private String myId_;
    private boolean destroy_ = false;
}
