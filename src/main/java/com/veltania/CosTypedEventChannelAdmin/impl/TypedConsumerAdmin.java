/*
 * Hands out typed push supplier proxies for the consumer side of a typed channel and leaves the
 * bookkeeping to an AdminBaseImpl built on the channel's pipe segment and reaper.
 * obtain_typed_push_supplier checks that the admin is alive and fixes or checks the channel's
 * interface id through the shared ChannelType. It then has the admin fill the proxy's constructor
 * info and registers the new proxy with the admin. disconnect runs the admin's own teardown and
 * then removes this servant from the ORB.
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
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplier;
import org.omg.CosTypedEventChannelAdmin._TypedConsumerAdminImplBase;

/**
 * Consumer-side admin of a typed channel. Only typed push suppliers are handed out; the other
 * obtain operations raise NO_IMPLEMENT.
 */
class TypedConsumerAdmin extends _TypedConsumerAdminImplBase
                         implements AdminBase {
    private AdminBaseImpl adminImpl_;
    private ChannelType type_;

    TypedConsumerAdmin(ORB orb,
		       Reaper reaper,
		       PipeSegment segment, ChannelType type) {
	adminImpl_ = new AdminBaseImpl(orb, reaper, segment);
	type_ = type;
    }

    public synchronized void discardRequests() {
	adminImpl_.discardRequests();
    }

    public synchronized void disconnect() {
	adminImpl_.disconnect();
	adminImpl_.getOrb().disconnect(this);
    }

    public ProxyPullSupplier obtain_pull_supplier() {
	throw new NO_IMPLEMENT();
    }

    public ProxyPushSupplier obtain_push_supplier() {
	throw new NO_IMPLEMENT();
    }

    public TypedProxyPullSupplier obtain_typed_pull_supplier(String iface)
	throws InterfaceNotSupported {
	throw new NO_IMPLEMENT();
    }

    public synchronized ProxyPushSupplier obtain_typed_push_supplier(String iface)
	throws NoSuchImplementation {
	if (adminImpl_.destroyed()) {
	    throw new OBJECT_NOT_EXIST();
	}

	// ChannelType is shared with the supplier admin, so the first interface asked for on either
	// side fixes the channel's type; a different id later, or one the Interface Repository does
	// not hold as an interface, is refused.
	if (type_.assignTypeId(iface) == false) {
	    throw new NoSuchImplementation();
	}

	ProxyConstructorInfo info = new ProxyConstructorInfo();
	// The admin fills the info here, and the proxy constructor then overwrites its base field with
	// its own trace name.
	adminImpl_.fillProxyConstructorInfo(info);

	TypedProxyPushSupplier pushSupplier = new TypedProxyPushSupplier(info);
	adminImpl_.addProxy(pushSupplier);

	return pushSupplier;
    }
}
