package es.quavivik.movilidadEOL.domain.neoltransaction;

import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public interface NeolTransactionSender {

    /**
     * This field holds the Companion itself, not a sender. Callers reach the shared sender through
     * instance.getInstance().
     */
    public static final NeolTransactionSender.Companion instance = NeolTransactionSender.Companion.INSTANCE;

    void sendTransaction(NEOLTransactionRequest neolTransactionRequest);

    final class Companion {
        /**
         * Static fields initialize in textual order, so this holder is set before the static block
         * below assigns INSTANCE.
         */
        private static final g_2 instanceLazy = h_2.a(InstanceFactory.INSTANCE);
        static final f_2[] delegatedProperties;
        static final Companion INSTANCE;

        /**
         * Every call reads the same static instanceLazy holder and casts what it yields to
         * NeolTransactionSender.
         */
        public final NeolTransactionSender getInstance() {
            g_2 lazy = instanceLazy;
            f_2 property = delegatedProperties[0];
            return (NeolTransactionSender) lazy.getValue();
        }

        private Companion() {
        }

        // Reflection metadata for the lazily delegated "instance" property.
        static {
            m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/transactions/TransactionsUseCase;");
            s.c(instanceProperty);
            f_2[] properties = new f_2[]{instanceProperty};
            delegatedProperties = properties;
            INSTANCE = new Companion();
        }
    }
}
