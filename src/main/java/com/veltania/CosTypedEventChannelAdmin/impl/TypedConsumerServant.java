package com.veltania.CosTypedEventChannelAdmin.impl;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ServerRequest;

/**
 * The object a TypedProxyPushConsumer's get_typed_consumer() returns: it takes any operation of
 * the channel's interface, decodes its arguments as the Interface Repository describes them and
 * hands the call to the proxy as an event.
 */
class TypedConsumerServant extends DynamicImplementation
{
    private TypedProxyPushConsumer proxy_;
    private ChannelType type_;

    TypedConsumerServant(TypedProxyPushConsumer proxy, ChannelType type)
    {
        proxy_ = proxy;
        type_ = type;
    }

    public String[]
    _ids()
    {
        return new String[] { type_.typeId() };
    }

    public void
    invoke(ServerRequest request)
    {
        String op = request.op_name();
        // An operation the interface lacks is refused.
        NVList args = type_.arguments(op);
        if (args == null)
            throw new BAD_OPERATION(op);
        request.params(args);
        proxy_.push(args, op);
    }
}
