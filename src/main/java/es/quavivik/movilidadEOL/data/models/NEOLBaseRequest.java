/*
 * Carries the channel string sent with a request, mapped by Gson to the JSON key "channel" and
 * written to and read from an Android Parcel. The no-argument constructor fills in "EAPP", while
 * the one-argument constructor stores whatever it is given, including null. The Parcel constructor
 * and writeToParcel move that single string in and out of a Parcel.
 */
package es.quavivik.movilidadEOL.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Modelo base para peticiones
 */
public class NEOLBaseRequest implements Parcelable {

    //region + Parcel Creator
    public static final RequestCreator CREATOR = new RequestCreator();
    /**
     * The platform finds the public static field named CREATOR to rebuild instances.
     * createFromParcel always yields a base NEOLBaseRequest through the Parcel constructor.
     */
    public static final class RequestCreator implements Parcelable.Creator<NEOLBaseRequest> {
        @Override
        public NEOLBaseRequest createFromParcel ( Parcel source ) {
            return new NEOLBaseRequest ( source );
        }

        @Override
        public NEOLBaseRequest[] newArray ( int size ) {
            return new NEOLBaseRequest[ size ];
        }
    }

    //endregion

    //region + Variables de instancia
    @SerializedName ( "channel" )
    private String channel;
    //endregion

    //region > Getters
    public final String getChannel () {
        return this.channel;
    }
    //endregion

    //region > Setters
    public final void setChannel ( String channel ) {
        this.channel = channel;
    }
    //endregion

    //region > Constructors
    public NEOLBaseRequest () {
        // Delegates to the one-argument constructor, so the default channel is set in one place.
        this( "EAPP" );
    }

    public NEOLBaseRequest ( String channel ) {
        this.channel = channel;
    }

    /**
     * Reads the one string that writeToParcel writes. Adding a field means reading and writing it
     * in the same position in both methods.
     */
    public NEOLBaseRequest ( Parcel in ) {
        this.channel = in.readString ();
    }
    //endregion

    //region # Métodos PARCELABLE
    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {
        dest.writeString ( this.channel );
    }
    //endregion
}
