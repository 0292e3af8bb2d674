/*
 * Hands out pull and push supplier proxies to the consumers of one channel. The shared state is
 * kept in an AdminBaseImpl built from the ORB, the Reaper and the channel's PipeSegment: the
 * destroyed flag, proxy registration and the proxy constructor data. Every method is synchronized
 * and delegates to that object.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CosEventServer.AdminBase;
import com.veltania.CosEventServer.AdminBaseImpl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.Reaper;

class
ConsumerAdmin extends org.omg.CosEventChannelAdmin._ConsumerAdminImplBase
    implements AdminBase
{

    ConsumerAdmin(org.omg.CORBA.ORB orb,
                  Reaper r,
                  PipeSegment pipe)
    {
        adminImpl_ = new AdminBaseImpl(orb, r, pipe);
    }

    public synchronized void
    discardRequests()
    {
        adminImpl_.discardRequests();
    }

    public synchronized void
    disconnect()
    {
        adminImpl_.disconnect();
        // After the shared state is torn down, this servant is also disconnected from the ORB.
        adminImpl_.getOrb().disconnect(this);
    }

    public synchronized org.omg.CosEventChannelAdmin.ProxyPullSupplier
    obtain_pull_supplier()
    {
        // Once the admin is destroyed, no new proxies are created.
        if (adminImpl_.destroyed())
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        ProxyConstructorInfo info = new ProxyConstructorInfo();
        // fillProxyConstructorInfo supplies this admin's data before the proxy is built; addProxy
        // then registers the proxy with the admin.
        adminImpl_.fillProxyConstructorInfo(info);

        ProxyPullSupplier supplier = new ProxyPullSupplier(info);
        adminImpl_.addProxy(supplier);
        return supplier;
    }

    public synchronized org.omg.CosEventChannelAdmin.ProxyPushSupplier
    obtain_push_supplier()
    {
        if (adminImpl_.destroyed())
        { throw new org.omg.CORBA.OBJECT_NOT_EXIST(); }

        ProxyConstructorInfo info = new ProxyConstructorInfo();
        adminImpl_.fillProxyConstructorInfo(info);

        ProxyPushSupplier supplier = new ProxyPushSupplier(info);
        adminImpl_.addProxy(supplier);
        return supplier;
    }

    private AdminBaseImpl adminImpl_;
}
