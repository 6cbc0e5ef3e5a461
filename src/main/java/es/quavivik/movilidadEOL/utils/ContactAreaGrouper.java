/*
 * Flattens contact areas into one list of (view type, item) pairs for a sectioned list. An area
 * whose tipo is one of three fixed strings is added first as a header. Its elementos then follow
 * as entries. For example, a "Titulo" area with two elements gives [0:area, 1:e1, 1:e2].
 */
package es.quavivik.movilidadEOL.utils;

import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class ContactAreaGrouper {

    public static final ContactAreaGrouper INSTANCE = new ContactAreaGrouper();

    private ContactAreaGrouper() {
    }

    // Items are paired with their view type: 0 for a section header, 1 for an entry
    public final List<Pair<Integer, NEOLContactAreas>> groupContactAreas(List<NEOLContactAreas> areas) {
        Intrinsics.checkNotNullParameter(areas, "areas");
        List<Pair<Integer, NEOLContactAreas>> areaTypeList = new ArrayList<>();

        for (NEOLContactAreas area : areas) {
            // The header match is exact and case-sensitive. Both spellings, with and without the
            // accent, are accepted.
            if (Intrinsics.areEqual(area.getTipo(), "Titulo")
                    || Intrinsics.areEqual(area.getTipo(), "Título")
                    || Intrinsics.areEqual(area.getTipo(), "Incidencias y averías")) {
                areaTypeList.add(new Pair<>(Integer.valueOf(0), area));
            }

            // An area's elements are added even when the area itself did not become a header. Only
            // one level is flattened, because an element's own elementos are never read.
            if (!(area.getElementos() == null || area.getElementos().isEmpty())) {
                List<NEOLContactAreas> areaElements = area.getElementos();
                if (areaElements != null) {
                    for (NEOLContactAreas areaElement : areaElements) {
                        areaTypeList.add(new Pair<>(Integer.valueOf(1), areaElement));
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }

        return areaTypeList;
    }
}
