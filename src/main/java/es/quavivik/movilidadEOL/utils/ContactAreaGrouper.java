package es.quavivik.movilidadEOL.utils;

import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas;

import h.z.d.j_2;

import java.util.ArrayList;
import java.util.List;

public final class ContactAreaGrouper {

    public static final ContactAreaGrouper INSTANCE = new ContactAreaGrouper();

    private ContactAreaGrouper() {
    }

    // Items are paired with their view type: 0 for a section header, 1 for an entry
    public final List<h.l_2<Integer, NEOLContactAreas>> groupContactAreas(List<NEOLContactAreas> areas) {
        j_2.d(areas, "areas");
        List<h.l_2<Integer, NEOLContactAreas>> areaTypeList = new ArrayList<>();

        for (NEOLContactAreas area : areas) {
            // Only these three tipo values add a header row. Any other area adds just its
            // elements, placed after the previous header.
            if (j_2.b(area.getTipo(), "Titulo")
                    || j_2.b(area.getTipo(), "Título")
                    || j_2.b(area.getTipo(), "Incidencias y averías")) {
                areaTypeList.add(new h.l_2<>(Integer.valueOf(0), area));
            }

            // An area with null or empty elementos adds no entry rows, even if it has already
            // added a header.
            if (!(area.getElementos() == null || area.getElementos().isEmpty())) {
                List<NEOLContactAreas> areaElements = area.getElementos();
                if (areaElements != null) {
                    for (NEOLContactAreas areaElement : areaElements) {
                        areaTypeList.add(new h.l_2<>(Integer.valueOf(1), areaElement));
                    }
                } else {
                    j_2.g();
                    throw null;
                }
            }
        }

        return areaTypeList;
    }
}
