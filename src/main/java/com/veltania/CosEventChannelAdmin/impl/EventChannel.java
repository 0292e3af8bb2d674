/*
 * Implements one event channel. The constructor builds a single PipeSegment and passes it to both
 * a ConsumerAdmin and a SupplierAdmin, so both admins work on the same pipe. for_consumers and
 * for_suppliers return those two admins until destroy sets the destroyed flag. After that, both
 * throw OBJECT_NOT_EXIST. Every method that reads or changes the flag is synchronized on the
 * channel.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.Reaper;
import com.veltania.CosEventServer.SetDefaultProperties;

public class
EventChannel extends org.omg.CosEventChannelAdmin._EventChannelImplBase
{

    PipeSegment myPipe_;

    public
    EventChannel(org.omg.CORBA.ORB orb,
                 String id,
                 Reaper r)
    {
        orb_ = orb;
        myId_ = id;
        myPipe_ = new PipeSegment();
        consumerAdmin_ = new ConsumerAdmin(orb_, r, myPipe_);
        supplierAdmin_ = new SupplierAdmin(orb_, r, myPipe_);

        // Default properties are applied each time a channel is constructed.
        SetDefaultProperties.setDefaults();
    }

    public synchronized void
    destroy()
    {
        // A second destroy raises OBJECT_NOT_EXIST instead of tearing down again.
        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        destroy_ = true;

        // 
        // There still maybe references to myself, completely
        // disconnect from orb.
        // 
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


    // --------------------------------------------------------------------
    // OBObject interface
    // --------------------------------------------------------------------

    public synchronized void
    discardRequests()
    {

        // Discarding does nothing on a destroyed channel. Unlike destroy, it neither sets the flag
        // nor disconnects from the ORB; it only destroys the pipe and asks both admins to discard.
        if (destroy_)
        { return; }

        myPipe_.destroy();
        consumerAdmin_.discardRequests();
        supplierAdmin_.discardRequests();
    }

    public synchronized org.omg.CosEventChannelAdmin.ConsumerAdmin
    for_consumers()
    {

        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        return consumerAdmin_;
    }

    public synchronized org.omg.CosEventChannelAdmin.SupplierAdmin
    for_suppliers()
    {

        if (destroy_)
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        return supplierAdmin_;
    }


    private org.omg.CORBA.ORB orb_;
    private ConsumerAdmin consumerAdmin_;
    private SupplierAdmin supplierAdmin_;
    private String myId_;
    private boolean destroy_ = false;
}
