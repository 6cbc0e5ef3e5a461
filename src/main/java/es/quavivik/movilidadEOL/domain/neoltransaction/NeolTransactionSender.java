/*
 * Declares sending a NEOLTransactionRequest and provides one shared sender behind it. Companion
 * holds a kotlin Lazy whose factory builds a NeolTransactionSenderImpl on first use. getInstance,
 * create, the static interface helpers and Companion.sendTransaction all reach that one object.
 * Because Companion is itself a sender that forwards each call, callers may hold either the holder
 * or the instance.
 */
package es.quavivik.movilidadEOL.domain.neoltransaction;

import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface NeolTransactionSender {

    /**
     * Alias for Companion.INSTANCE. Touching it triggers Companion's static initialisation.
     */
    public static final NeolTransactionSender.Companion instance = NeolTransactionSender.Companion.INSTANCE;

    static NeolTransactionSender getInstance() {
        return instance.getInstance();
    }

    /**
     * Returns the same shared object as getInstance, not a new one.
     */
    static NeolTransactionSender create() {
        return instance.getInstance();
    }

    void sendTransaction(NEOLTransactionRequest neolTransactionRequest);

    /** The same holder, as some callers name it. */
    NeolTransactionSender.Companion Factory = NeolTransactionSender.Companion.INSTANCE;

    /** Holds the shared sender; it sends too, so callers may use it as the sender itself. */
    final class Companion implements NeolTransactionSender {
        /**
         * LazyKt.lazy defaults to synchronized mode, so concurrent first calls still produce a
         * single NeolTransactionSenderImpl.
         */
        private static final Lazy instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;

        public final NeolTransactionSender getInstance() {
            Lazy lazy = instanceLazy;
            KProperty property = delegatedProperties[0];
            // The first call runs InstanceFactory.invoke, and every later call returns that same
            // object.
            return (NeolTransactionSender) lazy.getValue();
        }

        private Companion() {
        }

        public final NeolTransactionSender create() {
            return getInstance();
        }

        @Override
        public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
            // The first send made through the holder also creates the shared sender.
            getInstance().sendTransaction(neolTransactionRequest);
        }

        // Reflection metadata for the lazily delegated "instance" property.
        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/transactions/TransactionsUseCase;");
            Reflection.property1(instanceProperty);
            KProperty[] properties = new KProperty[]{instanceProperty};
            delegatedProperties = properties;
            // Assigned last, after delegatedProperties, so that array is already set whenever
            // INSTANCE is read.
            INSTANCE = new Companion();
        }
    }
}
