/*
 * Groups a contract's number and id with its list of bills; Gson fills it, setters can change it,
 * and it travels through Parcels. The parcel layout is the two strings, then a presence flag for
 * the list, then its size. Each element follows as its own presence flag and then that bill's
 * data. The bill data is written by NEOLBill's writeToParcel and read back by NEOLBill.CREATOR.
 * createFromParcel consumes the values in exactly that order.
 */
package es.quavivik.movilidadEOL.data.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NEOLPendingPaymentInvoicesContract implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PendingPaymentInvoicesContractCreator();

    @SerializedName("contractNumber")
    private String contractNumber;
    @SerializedName("contractId")
    private String contractId;
    @SerializedName("bills")
    private List<NEOLBill> bills;

    public NEOLPendingPaymentInvoicesContract() {
        // Mask 7 sets the three low bits, so contractNumber, contractId and bills all start as
        // null.
        this(null, null, null, 7, null);
    }

    public NEOLPendingPaymentInvoicesContract(@Nullable String contractNumber,
                                              @Nullable String contractId,
                                              @Nullable List<NEOLBill> bills) {
        this.contractNumber = contractNumber;
        this.contractId = contractId;
        this.bills = bills;
    }

    /*
     * Each set bit of the mask replaces the matching argument with null
     */
    public NEOLPendingPaymentInvoicesContract(String contractNumber,
                                              String contractId,
                                              List bills,
                                              int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls contractNumber, bit 2 nulls contractId and bit 4 nulls bills; the marker is
        // not read.
        this((mask & 1) != 0 ? null : contractNumber,
                (mask & 2) != 0 ? null : contractId,
                (mask & 4) != 0 ? null : bills);
    }

    /*
  * Overriding of Parcelable interface
  */
    @Override
    public int describeContents() {
        return 0;
    }
    /*
   * Get and Set functions
   */

    @Nullable
    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final void setContractNumber(@Nullable String contractNumber) {
        this.contractNumber = contractNumber;
    }

    @Nullable
    public final String getContractId() {
        return this.contractId;
    }

    public final void setContractId(@Nullable String contractId) {
        this.contractId = contractId;
    }

    @Nullable
    public final List<NEOLBill> getBills() {
        return this.bills;
    }

    public final void setBills(@Nullable List<NEOLBill> bills) {
        this.bills = bills;
    }

    /*
     * Overriding of parcelable creator
     */
    public static final class PendingPaymentInvoicesContractCreator implements Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            String contractNumber = in.readString();
            String contractId = in.readString();
            List bills;
            // A zero flag gives a null list. This stays distinct from an empty list, which is
            // written as flag 1 followed by count 0.
            if (in.readInt() != 0) {
                int count = in.readInt();
                // The list is sized to the count. The loop below counts down to zero, reading one
                // flag and then either a bill or nothing on each pass.
                bills = (List) (new ArrayList(count));

                while (count != 0) {
                    // A zero element flag adds a null entry, so null bills come back in their
                    // original positions.
                    bills.add(in.readInt() != 0 ? (NEOLBill) NEOLBill.CREATOR.createFromParcel(in) : null);
                    --count;
                }
            } else {
                bills = null;
            }
            return new NEOLPendingPaymentInvoicesContract(contractNumber, contractId, bills);
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            return new NEOLPendingPaymentInvoicesContract[size];
        }

    }
    /*
     * Overriding writeToParcel function
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.contractNumber);
        parcel.writeString(this.contractId);
        // A null list is written as a single 0. Otherwise a 1, the size and the elements follow,
        // and that is the layout createFromParcel expects.
        List billList = this.bills;
        if (billList != null) {
            parcel.writeInt(1);
            parcel.writeInt(billList.size());
            Iterator iterator = billList.iterator();

            while (iterator.hasNext()) {
                NEOLBill bill = (NEOLBill) iterator.next();
                if (bill != null) {
                    parcel.writeInt(1);
                    // Zero flags go to the nested write; the bill's data is written inline right
                    // after its presence flag.
                    bill.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
    }

}
