package es.quavivik.movilidadEOL.utils;

import android.content.Context;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLClient;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.SessionManager;

import h.z.d.j_2;

import java.util.ArrayList;
import java.util.List;

public final class HouseListBuilder {

    public static final HouseListBuilder INSTANCE = new HouseListBuilder();

    private HouseListBuilder() {
    }

    /**
     * Returns a flat list where 0 marks a header string and 1 marks a house. The first house
     * always gets a header. After that, a header is added only when the run moves from the
     * holder's client to another client. For example, client ids [T, T, A, B] with tituClientId T
     * give: MY_HOUSES_TITLE, T, T, MY_HOUSES_AUTH_TITLE, A, B.
     */
    public final List<h.l_2<Integer, Object>> buildHouseItems(String tituClientId, List<NEOLHouse> houses, Context context) {
        j_2.d(tituClientId, "tituClientId");
        j_2.d(houses, "houses");
        j_2.d(context, "context");
        List<h.l_2<Integer, Object>> items = new ArrayList<>();
        boolean showHeader = true;
        NEOLHouse previousHouse = null;

        for (NEOLHouse house : houses) {
            // Moving between two non-holder clients, or back onto the holder's client, adds no new
            // header.
            if (previousHouse != null && !j_2.b(previousHouse.getIdClient(), house.getIdClient())) {
                if (!j_2.b(house.getIdClient(), tituClientId) && j_2.b(previousHouse.getIdClient(), tituClientId)) {
                    showHeader = true;
                }
            }

            if (showHeader) {
                // The header text depends on whether the house that starts the run belongs to the
                // holder.
                if (j_2.b(house.getIdClient(), tituClientId)) {
                    items.add(new h.l_2<>(Integer.valueOf(0), context.getResources().getString(R.string.MY_HOUSES_TITLE)));
                } else {
                    items.add(new h.l_2<>(Integer.valueOf(0), context.getResources().getString(R.string.MY_HOUSES_AUTH_TITLE)));
                }
                showHeader = false;
            }

            items.add(new h.l_2<>(Integer.valueOf(1), house));
            previousHouse = house;
        }

        return items;
    }

    /**
     * Returns the id of the last client whose role is "Titular de contrato". It returns "" when
     * there is no user info, no clients, or no match.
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
                        if (j_2.b(clientData.getRol(), "Titular de contrato")) {
                            clientIdStr = String.valueOf(clientData.getIdClient());
                        }
                    }
                }
            }
        }
        return clientIdStr;
    }
}
