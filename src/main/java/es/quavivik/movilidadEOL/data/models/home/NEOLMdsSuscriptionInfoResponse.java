/*
 * Response model holding a list of NEOLMdsSuscriptionList entries, mapped by Gson from the
 * mdsSuscriptionList key on top of NEOLBaseResponse. The list is fixed at construction. Its parcel
 * form is an element count followed by the entries, each written by the entry itself. The nested
 * creator reads the count and rebuilds that many entries through NEOLMdsSuscriptionList.CREATOR.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class NEOLMdsSuscriptionInfoResponse extends NEOLBaseResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NEOLMdsSuscriptionInfoResponseCreator();
    @SerializedName("mdsSuscriptionList")
    private final List<NEOLMdsSuscriptionList> mdsSuscriptionList;

    public static final class NEOLMdsSuscriptionInfoResponseCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The count is read with no presence flag in front of it. For example, a count of 2
            // runs the loop twice and consumes two entries, while 0 produces an empty list.
            int count = parcel.readInt();
            ArrayList subscriptions = new ArrayList(count);
            while (count != 0) {
                subscriptions.add(NEOLMdsSuscriptionList.CREATOR.createFromParcel(parcel));
                count--;
            }
            return new NEOLMdsSuscriptionInfoResponse(subscriptions);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLMdsSuscriptionInfoResponse[size];
        }
    }

    public NEOLMdsSuscriptionInfoResponse(List<NEOLMdsSuscriptionList> mdsSuscriptionList) {
        super();
        this.mdsSuscriptionList = mdsSuscriptionList;
    }

    public final List<NEOLMdsSuscriptionList> getMdsSuscriptionList() {
        return this.mdsSuscriptionList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List<NEOLMdsSuscriptionList> mdsSuscriptionList = this.mdsSuscriptionList;
        // A missing list is written as a count of 0, which reads back as an empty list.
        if (mdsSuscriptionList == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(mdsSuscriptionList.size());
        for (NEOLMdsSuscriptionList subscription : mdsSuscriptionList) {
            // Each entry writes itself directly, so every element must be non-null.
            subscription.writeToParcel(parcel, 0);
        }
    }
}
