/*
 * Holds the reply to a payment data request: a form URL, a form HTML body and a transaction id,
 * which Gson fills from the annotated keys. It crosses component boundaries as a Parcelable. Only
 * these three strings go into a Parcel, written in the order urlForm, formHtml, transactionId, and
 * the Parcel constructor reads them back in that order. Nothing from NEOLBaseResponse is written
 * to the Parcel.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLPSPDataResponse extends NEOLBaseResponse implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @SerializedName("formHtml")
    private String formHtml;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("urlForm")
    private String urlForm;

    /**
     * The argument order is urlForm, formHtml, transactionId, which is not the order in which the
     * fields are declared above.
     */
    public NEOLPSPDataResponse(String urlForm, String formHtml, String transactionId) {
        super();
        this.urlForm = urlForm;
        this.formHtml = formHtml;
        this.transactionId = transactionId;
    }

    /**
     * Reads follow the order in which writeToParcel writes. A null written there reads back as
     * null, since writeString and readString both mark null.
     */
    public NEOLPSPDataResponse(Parcel parcel) {
        super();
        this.urlForm = parcel.readString();
        this.formHtml = parcel.readString();
        this.transactionId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getFormHtml() {
        return this.formHtml;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getUrlForm() {
        return this.urlForm;
    }

    public final void setFormHtml(String formHtml) {
        this.formHtml = formHtml;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setUrlForm(String urlForm) {
        this.urlForm = urlForm;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.urlForm);
        parcel.writeString(this.formHtml);
        parcel.writeString(this.transactionId);
    }

    public static final class ParcelCreator implements Parcelable.Creator<NEOLPSPDataResponse> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NEOLPSPDataResponse createFromParcel(Parcel parcel) {
            return new NEOLPSPDataResponse(parcel);
        }

        @Override
        public NEOLPSPDataResponse[] newArray(int i) {
            return new NEOLPSPDataResponse[i];
        }
    }
}
