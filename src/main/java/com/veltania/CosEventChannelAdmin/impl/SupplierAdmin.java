/*
 * Creates supplier-side proxies for an event channel. Each obtain call fills fresh constructor
 * info from AdminBaseImpl with the ORB, this admin's pipe segment and the next proxy id. It then
 * builds the proxy and registers it, so later discard and disconnect calls reach it. Disconnecting
 * the admin disconnects every proxy first, then detaches the admin itself from the ORB.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.AdminBase;
import com.veltania.CosEventServer.AdminBaseImpl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.Reaper;

import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin._SupplierAdminImplBase;

class SupplierAdmin extends _SupplierAdminImplBase implements AdminBase
{
    SupplierAdmin(ORB orb, Reaper reaper, PipeSegment pipe)
    {
        adminImpl_ = new AdminBaseImpl(orb, reaper, pipe);
    }

    //
    // <really_private> Implements AdminBase interface
    //
    public synchronized void
    discardRequests()
    {
        adminImpl_.discardRequests();
    }

    //
    // <really_private> Implements AdminBase interface
    //
    public synchronized void
    disconnect()
    {
        adminImpl_.disconnect();
        // The proxies are disconnected before this, and a second call stops at
        // AdminBaseImpl.disconnect's InternalError before reaching this line.
        adminImpl_.getOrb().disconnect(this);
    }

    public synchronized org.omg.CosEventChannelAdmin.ProxyPullConsumer
    obtain_pull_consumer()
    {
        // Once disconnected, the admin hands out no new proxies.
        if(adminImpl_.destroyed())
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        ProxyConstructorInfo pci = new ProxyConstructorInfo();
        adminImpl_.fillProxyConstructorInfo(pci);
        ProxyPullConsumer consumer = new ProxyPullConsumer(pci);
        adminImpl_.addProxy(consumer);
        return consumer;
    }

    public synchronized org.omg.CosEventChannelAdmin.ProxyPushConsumer
    obtain_push_consumer()
    {
        if(adminImpl_.destroyed())
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        ProxyConstructorInfo pci = new ProxyConstructorInfo();
        adminImpl_.fillProxyConstructorInfo(pci);
        ProxyPushConsumer consumer = new ProxyPushConsumer(pci);
        adminImpl_.addProxy(consumer);
        return consumer;
    }

    private AdminBaseImpl adminImpl_;
}
