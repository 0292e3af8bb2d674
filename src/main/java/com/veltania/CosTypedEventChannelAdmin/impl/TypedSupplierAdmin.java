/*
 * Supplier-side admin of a typed event channel that hands out typed push-consumer proxies and
 * refuses every other kind of proxy with NO_IMPLEMENT. Admin state and proxy bookkeeping sit in an
 * AdminBaseImpl built from the ORB, Reaper and PipeSegment, while the ChannelType decides which
 * interface ids are accepted. The synchronized methods share this object's lock, so obtaining a
 * proxy cannot interleave with disconnect or discardRequests.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import com.veltania.CosEventServer.AdminBase;
import com.veltania.CosEventServer.AdminBaseImpl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.Reaper;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin.ProxyPullConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedEventChannelAdmin._TypedSupplierAdminImplBase;

class TypedSupplierAdmin extends _TypedSupplierAdminImplBase
                         implements AdminBase {
    private AdminBaseImpl adminImpl_;
    private ChannelType type_;

    TypedSupplierAdmin(ORB orb,
		       Reaper reaper,
		       PipeSegment segment, ChannelType type) {
	adminImpl_ = new AdminBaseImpl(orb, reaper, segment);
	type_ = type;
    }

    public synchronized void discardRequests() {
	adminImpl_.discardRequests();
    }

    public synchronized void disconnect() {
	// Disconnects the shared admin state first, then removes this servant from the ORB so no
	// further requests reach it.
	adminImpl_.disconnect();
	adminImpl_.getOrb().disconnect(this);
    }

    public ProxyPullConsumer obtain_pull_consumer() {
	throw new NO_IMPLEMENT();
    }

    public ProxyPushConsumer obtain_push_consumer() {
	throw new NO_IMPLEMENT();	
    }

    public synchronized ProxyPullConsumer obtain_typed_pull_consumer(String iface)
	throws NoSuchImplementation {
	throw new NO_IMPLEMENT();
    }

    public synchronized org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(String iface)
	throws InterfaceNotSupported {
	// A destroyed admin answers as if the object no longer exists.
	if (adminImpl_.destroyed()) {
	    throw new OBJECT_NOT_EXIST();
	}

	// A false result from assignTypeId rejects the interface before any proxy is built.
	if (type_.assignTypeId(iface) == false) {
	    throw new InterfaceNotSupported();
	}

	ProxyConstructorInfo info = new ProxyConstructorInfo();
	adminImpl_.fillProxyConstructorInfo(info);

	TypedProxyPushConsumer pushConsumer =
	    new TypedProxyPushConsumer(info, type_);

	adminImpl_.addProxy(pushConsumer);

	return pushConsumer;
    }
}
