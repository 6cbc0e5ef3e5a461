/*
 * Wraps a list of NEOLAlert objects so it can travel in an Android Parcel. writeToParcel stores
 * the list with writeTypedList, and CREATOR rebuilds it through the parcel constructor, which
 * reads it back with createTypedArrayList using NEOLAlert's own creator. The two calls must stay
 * paired so that the element layout written matches the layout read.
 */
package es.quavivik.movilidadEOL.domain.alerts;

import android.os.Parcel;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AlertListOfAcaAsa implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to unparcel this class; it is built
     * through the marker constructor because the plain one is private.
     */
    public static final Creator CREATOR = new Creator(null);
    private final List<NEOLAlert> list;

    public AlertListOfAcaAsa(List<NEOLAlert> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = list;
    }

    public AlertListOfAcaAsa(Parcel parcel) {
        this(readList(parcel));
    }

    // Validates and reads the parcel before delegating, as this(...) has to be the first statement
    private static List<NEOLAlert> readList(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        ArrayList arrayList = parcel.createTypedArrayList(NEOLAlert.CREATOR);
        // createTypedArrayList gives null when a null list was written, and this check turns that
        // case into an exception instead of storing null.
        Intrinsics.checkExpressionValueIsNotNull(arrayList, "parcel.createTypedArrayList(NEOLAlert)");
        return arrayList;
    }

    public final List<NEOLAlert> getAlerts() {
        return this.list;
    }

    @Override
    public int describeContents() {
        // Zero, because the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeTypedList(this.list);
    }

    public static final class Creator implements Parcelable.Creator<AlertListOfAcaAsa> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public AlertListOfAcaAsa createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new AlertListOfAcaAsa(parcel);
        }

        @Override
        public AlertListOfAcaAsa[] newArray(int size) {
            return new AlertListOfAcaAsa[size];
        }
    }
}
