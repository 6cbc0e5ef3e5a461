/*
 * Holds screen state for the debit update flow: it picks out the houses of the session user's
 * contract holder client and can collect each contract's digital invoice flag. getTitularHouses
 * walks the session user info down to its clients. loadDigitalInvoiceFlags flattens the flags of a
 * given house list into the list built in the constructor.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import androidx.lifecycle.ViewModel;

import es.quavivik.movilidadEOL.data.models.login.NEOLClient;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DebitUpdateViewModel extends ViewModel {

    /**
     * Grows by one entry per contract on each loadDigitalInvoiceFlags call; nothing here clears
     * it, so a second call appends after the first batch.
     */
    private ArrayList<Boolean> digitalInvoiceFlags;

    public DebitUpdateViewModel() {
        digitalInvoiceFlags = new ArrayList<>();
    }

    public final List<NEOLHouse> getTitularHouses() {
        // Stays empty when user info, contact person or clients are null, or when no client
        // matches.
        List<NEOLHouse> titularHouses = new ArrayList<>();
        NEOLUserInfoResponse userInfoResponse = AppSession.sessionManager.getUserInfo();
        if (userInfoResponse != null) {

            NEOLContactPerson contactPerson = userInfoResponse.getContactPerson();
            if (contactPerson != null) {

                List<NEOLClient> clients = contactPerson.getClients();
                if (clients != null) {

                    for (NEOLClient client:clients) {

                        // Intrinsics.areEqual is a null-safe equals, so a client without a role
                        // just fails the match. Each match replaces the result rather than adding
                        // to it, so with two matching clients only the last one's houses are
                        // returned.
                        if (Intrinsics.areEqual(client.getRol(), "Titular de contrato")) {

                            List<NEOLHouse> houses = client.getHouses();
                            if (houses != null) {
                                // The client's own list is returned as is, without a copy here.
                                titularHouses = houses;
                            } else {
                                titularHouses = new ArrayList<>();
                            }
                        }
                    }
                }
            }
        }

        return titularHouses;
    }

    public final void loadDigitalInvoiceFlags(List<NEOLHouse> houses) {
        // Neither the list nor any house in it may be null; a house with a null contract list adds
        // nothing. Flags follow house order, then contract order.
        for (NEOLHouse house:houses) {

            List<NEOLContract> contracts = house.getContracts();
            if (contracts != null) {

                for (NEOLContract contract:contracts) {
                    digitalInvoiceFlags.add(contract.getDigitalInvoice());
                }
            }
        }
    }
}
