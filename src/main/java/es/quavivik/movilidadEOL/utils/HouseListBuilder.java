/*
 * Builds list rows for the user's houses and finds the client id that holds the contract.
 * buildHouseItems turns an ordered house list into (view type, item) pairs: 0 for a header string
 * and 1 for a house. Headers depend on whether a house's client matches tituClientId, which
 * callers can obtain from getHolderClientId. The session's user info is read through
 * SessionManager.ConnectivityCheck.
 */
package es.quavivik.movilidadEOL.utils;

import android.content.Context;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLClient;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.SessionManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class HouseListBuilder {

    public static final HouseListBuilder INSTANCE = new HouseListBuilder();

    private HouseListBuilder() {
    }

    /**
     * A header goes before the first house. After that, a new header appears only where the client
     * changes from the holder to someone else. For example, with holder A, clients [A, A, B, C]
     * give: own header, A, A, authorised header, B, C. The move from B to C adds no header, and
     * neither would a move back to A.
     */
    public final List<Pair<Integer, Object>> buildHouseItems(String tituClientId, List<NEOLHouse> houses, Context context) {
        Intrinsics.checkNotNullParameter(tituClientId, "tituClientId");
        Intrinsics.checkNotNullParameter(houses, "houses");
        Intrinsics.checkNotNullParameter(context, "context");
        List<Pair<Integer, Object>> items = new ArrayList<>();
        boolean showHeader = true;
        NEOLHouse previousHouse = null;

        for (NEOLHouse house : houses) {
            if (previousHouse != null && !Intrinsics.areEqual(previousHouse.getIdClient(), house.getIdClient())) {
                if (!Intrinsics.areEqual(house.getIdClient(), tituClientId) && Intrinsics.areEqual(previousHouse.getIdClient(), tituClientId)) {
                    showHeader = true;
                }
            }

            // The header text depends on the current house: the own-houses title for the holder
            // and the authorised title for anyone else. A list that starts with a non-holder
            // therefore opens with the authorised title.
            if (showHeader) {
                if (Intrinsics.areEqual(house.getIdClient(), tituClientId)) {
                    items.add(new Pair<>(Integer.valueOf(0), context.getResources().getString(R.string.MY_HOUSES_TITLE)));
                } else {
                    items.add(new Pair<>(Integer.valueOf(0), context.getResources().getString(R.string.MY_HOUSES_AUTH_TITLE)));
                }
                showHeader = false;
            }

            items.add(new Pair<>(Integer.valueOf(1), house));
            previousHouse = house;
        }

        return items;
    }

    /**
     * Scans the contact person's clients for the role "Titular de contrato". If several match, the
     * last one wins. An empty string is returned when the user info, the contact person or the
     * client list is missing, or when no client has that role.
     */
    public final String getHolderClientId() {
        NEOLUserInfoResponse client = SessionManager.ConnectivityCheck.getUserInfo();
        String clientIdStr = "";
        if (client != null) {
            NEOLContactPerson contactPersons = client.getContactPerson();
            if (contactPersons != null) {
                List<NEOLClient> clients = contactPersons.getClients();
                if (clients != null) {
                    for (NEOLClient clientData : clients) {
                        if (Intrinsics.areEqual(clientData.getRol(), "Titular de contrato")) {
                            clientIdStr = String.valueOf(clientData.getIdClient());
                        }
                    }
                }
            }
        }
        return clientIdStr;
    }
}
