/*
 * Holds one debit-update entry that pairs an associated contract with an account. Gson maps it
 * from the contract and account keys, and it passes between Android components as a Parcelable.
 * The parcel form is the two nested Parcelables in a fixed order, contract then account, so
 * writeToParcel and the Parcel constructor must keep that order in step. Both fields are mutable
 * and nullable, and the no-argument constructor leaves both null.
 */
package es.quavivik.movilidadEOL.data.models.debit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebitUpdateContracts implements Parcelable {
    /**
     * Shared factory that the framework and typed-list readers such as DebitUpdateHouse use to
     * rebuild instances; the marker argument carries no value.
     */
    public static final DebitUpdateContractsCreator CREATOR = new DebitUpdateContractsCreator(null);
    @SerializedName("contract")
    private NEOLAsociatedContract contract;
    @SerializedName("account")
    private NEOLAccount account;

    public DebitUpdateContracts() {
        // Mask 3 sets bits 1 and 2, so both contract and account default to null.
        this(null, null, 3, null);
    }

    public DebitUpdateContracts(Parcel parcel) {
        // Reads must follow writeToParcel's order, contract first. Each nested type's class loader
        // is passed so it can be resolved, and a field written as null reads back as null.
        this((NEOLAsociatedContract) parcel.readParcelable(NEOLAsociatedContract.class.getClassLoader()), (NEOLAccount) parcel.readParcelable(NEOLAccount.class.getClassLoader()));
    }

    public DebitUpdateContracts(NEOLAsociatedContract contract, NEOLAccount account) {
        this.contract = contract;
        this.account = account;
    }

    // Each set bit of mask replaces the matching argument with its default (null)
    public DebitUpdateContracts(NEOLAsociatedContract contract, NEOLAccount account, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : contract, (mask & 2) != 0 ? null : account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final NEOLAccount getAccount() {
        return this.account;
    }

    public final NEOLAsociatedContract getContract() {
        return this.contract;
    }

    public final void setAccount(NEOLAccount account) {
        this.account = account;
    }

    public final void setContract(NEOLAsociatedContract contract) {
        this.contract = contract;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these two writes defines the layout that the Parcel constructor reads.
        parcel.writeParcelable(this.contract, flags);
        parcel.writeParcelable(this.account, flags);
    }

    public static final class DebitUpdateContractsCreator implements Creator<DebitUpdateContracts> {
        private DebitUpdateContractsCreator() {
        }

        public DebitUpdateContractsCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DebitUpdateContracts createFromParcel(Parcel parcel) {
            return new DebitUpdateContracts(parcel);
        }

        @Override
        public DebitUpdateContracts[] newArray(int size) {
            return new DebitUpdateContracts[size];
        }
    }
}
