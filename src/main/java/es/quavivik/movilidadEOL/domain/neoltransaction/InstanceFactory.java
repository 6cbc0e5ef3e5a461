/*
 * Zero-argument function that builds a new NeolTransactionSenderImpl on each invoke.
 * NeolTransactionSender.Companion passes it to LazyKt.lazy, so for the shared sender it runs only
 * once.
 */
package es.quavivik.movilidadEOL.domain.neoltransaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<NeolTransactionSenderImpl> implements Function0<NeolTransactionSenderImpl> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final NeolTransactionSenderImpl invoke() {
        return new NeolTransactionSenderImpl();
    }
}
