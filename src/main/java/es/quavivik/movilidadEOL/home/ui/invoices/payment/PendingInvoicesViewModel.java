/*
 * Loads pending-payment bills for a list of clients by sending one request per distinct client id,
 * then merges every response into one set of houses, contracts and bills. Each callback lowers
 * pendingCount. When it reaches zero, processPending either posts bills through two events or
 * posts finished as true. Bills from houses whose alias matches the house given to setHouse go to
 * sortedBills, and bills from all other houses go to orderedBills, each sorted by emission date.
 * All of this state is per load and is reset at the start of loadInvoices.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import androidx.lifecycle.ViewModel;

import es.quavivik.movilidadEOL.MovilidadRepository.ErrorType;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.home.NEOLContractsByClient;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesContract;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesHouse;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLClient;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class PendingInvoicesViewModel extends ViewModel {

    /**
     * Variable que almacena el caso de uso con el que se obtienen las facturas pendientes de pago.
     */
    private final InvoicesUseCase invoicesUseCase = InvoicesUseCase.getInstance();

    /**
     * The merged result across clients. It stays null until the first response is merged and is
     * set back to null by every loadInvoices call.
     */
    private NEOLPendingPaymentInvoicesResponse invoicesResponse;

    /**
     * A flat list of every bill that mergeResponse accepted, kept in arrival order; getBills
     * returns a sorted copy.
     */
    private ArrayList<NEOLBill> bills;

    /**
     * Counts requests that ended without a merged response, that is errors or a model of an
     * unexpected type; pendingCount counts requests still outstanding and clientCount the distinct
     * client ids of the current load.
     */
    private int completedCount;
    private int pendingCount;
    private int clientCount;
    /**
     * The alias of this house decides which merged houses feed sortedBills; if it is null, nothing
     * is posted when the requests end.
     */
    private NEOLHouse house;

    /**
     * Maps each bill number to the alias of the house it came from; a later bill with the same
     * number overwrites the earlier entry.
     */
    private HashMap<String, String> billHouseAliases;

    /**
     * Set to false when a load starts; set to true only when completedCount reaches clientCount.
     */
    private final SingleLiveEvent<Boolean> finished = new SingleLiveEvent<>();

    /**
     * Folds one client's response into invoicesResponse, bills and billHouseAliases, then counts
     * the request as done. Only contracts that carry at least one bill are considered, so houses
     * and contracts without bills are never added.
     */
    private void mergeResponse(NEOLPendingPaymentInvoicesResponse response) {
        // The containers are created lazily on the first merged response of a load, because
        // loadInvoices only sets invoicesResponse to null.
        if (invoicesResponse == null) {
            invoicesResponse = new NEOLPendingPaymentInvoicesResponse();
            if (bills == null) bills = new ArrayList<>();
            if (billHouseAliases == null) billHouseAliases = new HashMap<>();
            ArrayList<NEOLPendingPaymentInvoicesHouse> tempHouses = new ArrayList<>();
            invoicesResponse.setHouses(tempHouses);
        }

        // A response with no houses still reaches the decrement at the end, so the load can
        // finish.
        ArrayList<NEOLPendingPaymentInvoicesHouse> houses = response.getHouses();
        if(houses!=null) {
            for (NEOLPendingPaymentInvoicesHouse house : houses) {
                ArrayList<NEOLPendingPaymentInvoicesContract> contracts = house.getContracts();
                if (contracts != null) {
                    if (contracts.size() > 0) {
                        for (NEOLPendingPaymentInvoicesContract contract : contracts) {
                            List<NEOLBill> houseInvoices = contract.getBills();
                            if (houseInvoices != null) {
                                if (houseInvoices.size() > 0) {
                                    NEOLPendingPaymentInvoicesResponse tempInvoicesResponse =
                                            invoicesResponse;
                                    if (tempInvoicesResponse != null) {
                                        //Obtenemos la lista de casas con el mismo alias
                                        ArrayList<NEOLPendingPaymentInvoicesHouse> tempHouses =
                                                tempInvoicesResponse.getHouses();
                                        if (tempHouses != null) {
                                            // Houses are matched by alias. A house whose alias is
                                            // null never matches, so it is always appended as a
                                            // new entry.
                                            List<NEOLPendingPaymentInvoicesHouse> housesToAdd =
                                                    tempHouses.stream().filter(h -> h.getAlias() != null && h.getAlias().equals(house.getAlias())).collect(Collectors.toList());
                                            // For an unseen alias, the whole house object is added
                                            // along with all of its contracts. Example: house A
                                            // with contracts C1 (2 bills) and C2 (1 bill) is added
                                            // while C1 is processed, adding 2 bills; while C2 is
                                            // processed, the match is that same object, adding 1
                                            // more bill.
                                            if (housesToAdd.isEmpty()) {
                                                tempHouses.add(house);
                                                if (bills != null) {
                                                    bills.addAll(houseInvoices);
                                                }
                                            } else {
                                                ArrayList<NEOLPendingPaymentInvoicesContract> tempContracts =
                                                        housesToAdd.get(0).getContracts();
                                                if (tempContracts != null) {
                                                    //Añadimos el contrato solo si no existe ya.
                                                    List<NEOLPendingPaymentInvoicesContract> contractsToAdd =
                                                            tempContracts.stream().filter(c -> c.getContractNumber() != null && c.getContractNumber().equals(contract.getContractNumber())).collect(Collectors.toList());
                                                    // The house added whole from this response
                                                    // already lists its contracts; their bills still count.
                                                    if (housesToAdd.get(0) == house) {
                                                        if (bills != null) {
                                                            bills.addAll(houseInvoices);
                                                        }
                                                    } else if (contractsToAdd.isEmpty()) {
                                                        // Only a contract number not yet listed under the
                                                        // matched house is appended with its bills. If a
                                                        // later response repeats C1 under alias A, it is
                                                        // skipped and its bills are not counted twice.
                                                        tempContracts.add(contract);
                                                        if (bills != null) {
                                                            bills.addAll(houseInvoices);
                                                        }
                                                    }
                                                } else {
                                                    ArrayList<NEOLPendingPaymentInvoicesContract> accumulatedContracts = new ArrayList<>();
                                                    accumulatedContracts.add(contract);
                                                    if (bills != null) {
                                                        bills.addAll(houseInvoices);
                                                    }
                                                }
                                            }

                                            // The bill-to-alias mapping is recorded even when the
                                            // contract was skipped as a duplicate.
                                            for (NEOLBill houseBill : houseInvoices) {
                                                if (houseBill != null) {
                                                    String billNumber = houseBill.getBillNumber();
                                                    if (billNumber != null) {
                                                        String houseAlias = house.getAlias();
                                                        if (houseAlias != null) {
                                                            if (billHouseAliases != null) {
                                                                billHouseAliases.put(billNumber, houseAlias);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A merged response lowers pendingCount but does not raise completedCount, so
        // completedCount stays below clientCount when any request succeeds.
        --pendingCount;
        processPending();
    }

    /**
     * Acts only when no request is outstanding. If at least one request produced a response, it
     * splits the merged houses by the selected alias; otherwise it posts finished.
     */
    private void processPending() {
        if (pendingCount == 0) {
            if (completedCount < clientCount) {
                if (house != null) {
                    final String houseAlias = house.getAlias();
                    if (houseAlias != null) {
                        NEOLPendingPaymentInvoicesResponse tempInvoicesResponse =
                                invoicesResponse;
                        if (tempInvoicesResponse != null) {
                            ArrayList<NEOLPendingPaymentInvoicesHouse> tempHouses =
                                    tempInvoicesResponse.getHouses();
                            if (tempHouses != null) {
                                List<NEOLPendingPaymentInvoicesHouse> housesToShow =
                                        tempHouses.stream().filter(h -> h.getAlias() != null && h.getAlias().equals(houseAlias)).collect(Collectors.toList());
                                // Houses sharing the selected alias go to sortedBills and all
                                // others go to orderedBills; houses with a null alias are in
                                // neither list.
                                sortBills(housesToShow, true);
                                List<NEOLPendingPaymentInvoicesHouse> housesToOrder =
                                        tempHouses.stream().filter(h -> h.getAlias() != null && !h.getAlias().equals(houseAlias)).collect(Collectors.toList());
                                sortBills(housesToOrder, false);
                            }
                        }
                    }
                }
            } else {
                // This is reached only when every request of the load failed or returned an
                // unexpected model.
                finished.postValue(true);
            }
        }
    }

    /**
     * Ordena las facturas recibidas para la selección de pagos
     */
    private void sortBills(final List<NEOLPendingPaymentInvoicesHouse> housesToShow,
                   final boolean ordered) {
        // Flattens the bills of every contract of the given houses, then sorts by emission date.
        // An empty house list posts an empty list.
        ArrayList<NEOLBill> tempBills = new ArrayList<>();
        if (housesToShow.size() > 0) {
            for (NEOLPendingPaymentInvoicesHouse house : housesToShow) {
                ArrayList<NEOLPendingPaymentInvoicesContract> contracts = house.getContracts();
                if (contracts != null) {
                    if (contracts.size() > 0) {
                        for (NEOLPendingPaymentInvoicesContract contract : contracts) {
                            List<NEOLBill> houseInvoices = contract.getBills();
                            if (houseInvoices != null) {
                                if (houseInvoices.size() > 0) {
                                    tempBills.addAll(houseInvoices);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The flag chooses the target event: true posts to sortedBills, false posts to
        // orderedBills.
        if (ordered) {
            sortedBills.postValue(tempBills.stream().sorted(new EmissionDateSortComparator<>()).collect(Collectors.toList()));
        } else {
            orderedBills.postValue(tempBills.stream().sorted(new EmissionDateOrderComparator<>()).collect(Collectors.toList()));
        }
    }

    private final SingleLiveEvent<List<NEOLBill>> sortedBills = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<NEOLBill>> orderedBills = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getFinished() {
        return finished;
    }

    /**
     * Returns the live map rather than a copy, or a new empty map if no response has been merged
     * yet.
     */
    public HashMap<String, String> getBillHouseAliases() {
        if (billHouseAliases != null) {
            return billHouseAliases;
        }
        return new HashMap<>();
    }

    public SingleLiveEvent<List<NEOLBill>> getOrderedBills() {
        return orderedBills;
    }

    public SingleLiveEvent<List<NEOLBill>> getSortedBills() {
        return sortedBills;
    }

    /**
     * Starts a load: it resets the counters and the merged response, then fires one request per
     * distinct client id. A null list does nothing at all.
     */
    public void loadInvoices(final List<NEOLClient> clients) {
        if (clients != null) {
            List<String> clientsToShow =
                    clients.stream().map(c -> c != null ? c.getIdClient() : null).filter(Objects::nonNull).distinct().collect(Collectors.toList());
            finished.postValue(false);
            // If no ids remain, no request is sent and processPending never runs, so finished
            // stays false.
            pendingCount = clientsToShow.size();
            invoicesResponse = null;
            if (bills != null) bills.clear();
            clientCount = clientsToShow.size();
            completedCount = 0;
            for (String clientId : clientsToShow) {
                List<NEOLPendingPaymentInvoicesRequest> requests = new ArrayList<>();
                final NEOLPendingPaymentInvoicesRequest request = new NEOLPendingPaymentInvoicesRequest();
                // Each request carries exactly one client entry, built from the id with null as
                // its second argument.
                final NEOLContractsByClient test = new NEOLContractsByClient(clientId, null);
                List<NEOLContractsByClient> clients1 = request.getClients();
                // If getClients returns null, the request is still sent, but with no client added.
                if(clients1 != null) {
                    clients1.add(test);
                }
                requests.add(request);
                fetchInvoices(requests);
            }
        }
    }

    /**
     * Sends one request to the use case. Every callback path lowers pendingCount exactly once,
     * either directly or through mergeResponse, so processPending sees zero only after all
     * requests of the load have answered.
     */
    private void fetchInvoices(List<NEOLPendingPaymentInvoicesRequest> requests) {
        invoicesUseCase.fetchPendingPayments(requests, new InvoicesUseCase.InvoicesCallback() {
            @Override
            public void onError() {
                --pendingCount;
                ++completedCount;
                processPending();
            }

            @Override
            public void onErrorAuthentication(Object httpError) {
                --pendingCount;
                ++completedCount;
                processPending();
            }

            @Override
            public void onErrorBadRequest(Object httpError) {
                --pendingCount;
                ++completedCount;
                processPending();
            }

            @Override
            public void onSuccess(Object model) {
                // Any model that is not a NEOLPendingPaymentInvoicesResponse is counted like an
                // error.
                if (model instanceof NEOLPendingPaymentInvoicesResponse) {
                    NEOLPendingPaymentInvoicesResponse response =
                            (NEOLPendingPaymentInvoicesResponse) model;
                    mergeResponse(response);
                } else {
                    --pendingCount;
                    ++completedCount;
                    processPending();
                }
            }

            @Override
            public void onStateChanged(ErrorType errorType) {
                --pendingCount;
                ++completedCount;
                processPending();
            }
        });
    }

    /**
     * Returns a new list sorted by emission date on each call, so callers may change it freely;
     * before any merge it returns an empty list.
     */
    public ArrayList<NEOLBill> getBills() {
        if (bills != null) {
            List<NEOLBill> ordered =
                    bills.stream().sorted(new EmissionDateComparator<>()).collect(Collectors.toList());
            return new ArrayList<>(ordered);
        }
        return new ArrayList<>();
    }

    /**
     * The house must be set before the last outstanding request answers, because processPending
     * reads it only at that moment.
     */
    public void setHouse(NEOLHouse house) {
        this.house = house;
    }

}
