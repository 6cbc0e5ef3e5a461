package es.quavivik.movilidadEOL.domain.neoltransaction;

import h.z.c.a;
import h.z.d.k_2;

final class InstanceFactory extends k_2<NeolTransactionSenderImpl> implements a<NeolTransactionSenderImpl> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final NeolTransactionSenderImpl invoke() {
        return new NeolTransactionSenderImpl();
    }
}
