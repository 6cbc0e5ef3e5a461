/*
 * Names a house by alias and holds its contracts with pending invoices; Gson builds it and it
 * travels through Parcels. Its parcel form nests NEOLPendingPaymentInvoicesContract's own format.
 * The layout is the alias string, a presence flag for the contract list, the size, and then each
 * contract's data with no per-element flag. equals and hashCode depend on alias alone. Two houses
 * with the same alias but different contracts therefore compare equal and hash alike.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class NEOLPendingPaymentInvoicesHouse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PendingPaymentInvoicesHouseCreator();


    @SerializedName("alias")
    private String alias;
    @SerializedName("contracts")
    private ArrayList<NEOLPendingPaymentInvoicesContract> contracts;

    public NEOLPendingPaymentInvoicesHouse() {
        // Mask 3 sets both low bits, so alias and contracts start as null.
        this(null, null, 3, null);
    }

    public NEOLPendingPaymentInvoicesHouse(@Nullable String alias, @Nullable ArrayList<NEOLPendingPaymentInvoicesContract> contracts) {
        this.alias = alias;
        this.contracts = contracts;
    }

    /*
     * Each set bit of the mask replaces the matching argument with null
     */
    public NEOLPendingPaymentInvoicesHouse(String alias, ArrayList contracts, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls alias and bit 2 nulls contracts; the marker is not read.
        this((mask & 1) != 0 ? null : alias, (mask & 2) != 0 ? null : contracts);
    }

    /*
  * Overriding equals and hashcode
  */
    @Override
    public boolean equals(@Nullable Object other) {
        // A shortcut for the same reference, so no field comparison is needed.
        if (this == other) {
            return true;
        } else if (!(other instanceof NEOLPendingPaymentInvoicesHouse)) {
            return false;
        } else {
            NEOLPendingPaymentInvoicesHouse house = (NEOLPendingPaymentInvoicesHouse) other;
            // Intrinsics.areEqual treats two null aliases as equal; contracts are not compared.
            return Intrinsics.areEqual(this.alias, house.alias);
        }
    }

    @Override
    public int hashCode() {
        String aliasValue = this.alias;
        // A null alias hashes to 0, which stays consistent with equals treating null aliases as
        // equal. Calling setAlias changes both results.
        return aliasValue != null ? aliasValue.hashCode() : 0;
    }

    /*
     * Overriding of Parcelable interface
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public final String getAlias() {
        return this.alias;
    }

    public final void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    @Nullable
    public final ArrayList<NEOLPendingPaymentInvoicesContract> getContracts() {
        return this.contracts;
    }

    public final void setContracts(@Nullable ArrayList<NEOLPendingPaymentInvoicesContract> contracts) {
        this.contracts = contracts;
    }

    /*
     * Overriding of parcelable creator
     */
    public static final class PendingPaymentInvoicesHouseCreator implements Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            String alias = in.readString();
            ArrayList contractList;
            if (in.readInt() != 0) {
                int count = in.readInt();
                // Unlike the bill list in a contract, these elements carry no presence flag. Each
                // one is read directly by the contract creator, which consumes its two strings and
                // its bill list.
                contractList = new ArrayList(count);

                while (count != 0) {
                    contractList.add((NEOLPendingPaymentInvoicesContract) NEOLPendingPaymentInvoicesContract.CREATOR.createFromParcel(in));
                    --count;
                }
            } else {
                contractList = null;
            }
            return new NEOLPendingPaymentInvoicesHouse(alias, contractList);
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            return new NEOLPendingPaymentInvoicesHouse[size];
        }

    }
    /*
     * Overriding writeToParcel function
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.alias);
        // A null list is written as a single 0; otherwise 1, the size and each contract follow.
        ArrayList contractList = this.contracts;
        if (contractList != null) {
            parcel.writeInt(1);
            parcel.writeInt(contractList.size());
            Iterator iterator = contractList.iterator();

            while (iterator.hasNext()) {
                NEOLPendingPaymentInvoicesContract contract = (NEOLPendingPaymentInvoicesContract) iterator.next();
                // Every element must be non-null. No flag is written for it, and contract is
                // dereferenced here.
                contract.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

}
