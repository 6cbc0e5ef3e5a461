/*
 * Holds the error code, error description and flow id shared by service replies, read by Gson from
 * the JSON keys of the same names and written to and read from an Android Parcel. The fields are
 * final and have no setters, so an instance keeps the values given by a constructor, by Gson or by
 * a Parcel. Constructors chain toward the three-argument one, and the shorter ones leave the flow
 * id null.
 */
package es.quavivik.movilidadEOL.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NEOLBaseResponse implements Parcelable {

    //region + Parcel Creator
    public static final ResponseCreator CREATOR = new ResponseCreator();

    public static final class ResponseCreator implements Creator<NEOLBaseResponse> {
        @Override
        public NEOLBaseResponse createFromParcel ( Parcel source ) {
            return new NEOLBaseResponse ( source );
        }

        @Override
        public NEOLBaseResponse[] newArray ( int size ) {
            return new NEOLBaseResponse[ size ];
        }
    }
    //endregion

    //region + Variables de instancia
    @SerializedName ( "errorCode" )
    private final String errorCode;

    @SerializedName ( "errorDescription" )
    private final String errorDescription;

    @SerializedName ( "flowId" )
    private final String flowId;
    //endregion

    //region > Getters
    public final String getErrorCode () {
        return this.errorCode;
    }

    public final String getErrorDescription () {
        return this.errorDescription;
    }

    public final String getFlowId () {
        return this.flowId;
    }
    //endregion

    //region > Constructors
    public NEOLBaseResponse () {
        // Code and description default to empty strings while flowId stays null, so a caller
        // testing for null sees the two kinds of field differently.
        this ( "", "", null );
    }

    /** An error with its code and description and no flow. */
    public NEOLBaseResponse ( String errorCode, String errorDescription ) {
        this ( errorCode, errorDescription, null );
    }

    public NEOLBaseResponse ( String errorCode, String errorDescription, String flowId ) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.flowId = flowId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: code, description, flow id. All three are
     * strings, so swapping two writes would not fail; it would silently exchange their values.
     */
    public NEOLBaseResponse ( Parcel m ) {
        this.errorCode = m.readString ();
        this.errorDescription = m.readString ();
        this.flowId = m.readString ();
    }
    //endregion

    //region # Métodos PARCELABLE
    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel p, int i ) {
        // Must stay in step with the Parcel constructor, one writeString per field in field order.
        p.writeString ( this.errorCode );
        p.writeString ( this.errorDescription );
        p.writeString ( this.flowId );
    }
    //endregion
}
