package com.veltania.CosTypedEventChannelAdmin.impl;

import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * The interface a typed channel carries: the first id its admins are asked for, with that
 * interface's operations as the Interface Repository describes them.
 */
class ChannelType
{
    private ORB orb_;
    private String typeId_;
    private OperationDescription[] operations_;

    ChannelType(ORB orb)
    {
        orb_ = orb;
    }

    /**
     * The first call takes the id if the Interface Repository holds it as an interface; later
     * calls accept only the same id.
     */
    synchronized boolean
    assignTypeId(String id)
    {
        if (typeId_ != null)
            return typeId_.equals(id);

        Repository repository;
        try {
            repository = RepositoryHelper.narrow(orb_.resolve_initial_references("InterfaceRepository"));
        } catch (InvalidName ex) {
            // Server refuses to start the typed service without this reference.
            throw new InternalError();
        }
        org.omg.CORBA.Contained contained = repository.lookup_id(id);
        if (contained == null || !contained._is_a(InterfaceDefHelper.id()))
            return false;

        InterfaceDef def = InterfaceDefHelper.narrow(contained);
        operations_ = def.describe_interface().operations;
        typeId_ = id;
        return true;
    }

    synchronized String
    typeId()
    {
        return typeId_;
    }

    /**
     * An empty argument list for the operation, each argument typed and named as the operation
     * declares it, or null if the interface has no such operation.
     */
    synchronized NVList
    arguments(String op)
    {
        for (int i = 0; operations_ != null && i < operations_.length; i++) {
            if (!operations_[i].name.equals(op))
                continue;
            ParameterDescription[] params = operations_[i].parameters;
            NVList args = orb_.create_list(params.length);
            for (int j = 0; j < params.length; j++) {
                org.omg.CORBA.Any any = orb_.create_any();
                any.type(params[j].type);
                // PARAM_IN, PARAM_OUT, PARAM_INOUT are 0, 1, 2; ARG_IN, ARG_OUT, ARG_INOUT 1, 2, 3.
                args.add_value(params[j].name, any, params[j].mode.value() + 1);
            }
            return args;
        }
        return null;
    }
}
