/*
 * Sender that forwards each transaction request to the repository it fetched from
 * MovilidadRepository.instance when it was constructed.
 */
package es.quavivik.movilidadEOL.domain.neoltransaction;

import es.quavivik.movilidadEOL.MovilidadRepository;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;

public final class NeolTransactionSenderImpl implements NeolTransactionSender {
    private final MovilidadRepository useCase;

    @Override
    public void sendTransaction(NEOLTransactionRequest neolTransactionRequest) {
        MovilidadRepository repository = this.useCase;
        // If that lookup returned null, the request is silently dropped.
        if (repository != null) {
            repository.sendTransaction(neolTransactionRequest);
        }

    }

    public NeolTransactionSenderImpl() {
        // The repository is looked up once here and reused for every send.
        this.useCase = MovilidadRepository.instance.getInstance();
    }
}
