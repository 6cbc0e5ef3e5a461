package es.quavivik.movilidadEOL.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Modelo de datos DTO con una URL
 */
public final class NEOLURLResponse implements Parcelable {

    //region + Parcel Creator
    public static final URLResponseCreator CREATOR = new URLResponseCreator ();

    /**
     * Rebuilds through the Parcel constructor, since the class has no no-argument constructor.
     */
    public static final class URLResponseCreator implements Creator<NEOLURLResponse> {

        @Override
        public NEOLURLResponse createFromParcel ( Parcel source ) {
            return new NEOLURLResponse ( source );
        }

        @Override
        public NEOLURLResponse[] newArray ( int size ) {
            return new NEOLURLResponse[ size ];
        }
    }

    //endregion

    //region + Variables de instancia
    @SerializedName ( "url" )
    private String url;

    //endregion

    //region > Getters
    public final String getUrl () {
        return this.url;
    }

    //endregion

    //region > Setters
    public final void setUrl ( String url ) {
        this.url = url;
    }

    //endregion

    //region > Constructors
    public NEOLURLResponse ( String url ) {
        this.url = url;
    }

    /**
     * The Parcel holds just the url string, written and read by this pair; a null url survives the
     * round trip, because Parcel strings may be null.
     */
    public NEOLURLResponse ( Parcel m ) {
        this.url = m.readString ();
    }
    //endregion

    //region # Métodos PARCELABLE
    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel p, int i ) {
        p.writeString ( this.url );
    }
    //endregion
}
