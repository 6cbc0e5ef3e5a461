/*
 * Holds a list of bills that can travel in an Android Parcel and can be turned into payment link
 * requests. writeToParcel writes a presence flag, the count and each bill, and BillListCreator
 * reads them back in that same order. toLinkPspRequests maps each bill to one request.
 */
package es.quavivik.movilidadEOL.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLLinkPspRequest;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BillList implements Parcelable {
    /**
     * Android looks up this field by the name CREATOR to rebuild a BillList from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BillList.BillListCreator();
    private final List<NEOLBill> bills;

    public BillList() {
        this(CollectionsKt.emptyList());
    }

    /**
     * bills may be null here. toLinkPspRequests then returns an empty list, and writeToParcel
     * writes only a 0 flag.
     */
    public BillList(List<NEOLBill> bills) {
        super();
        this.bills = bills;
    }

    /**
     * Keeps the bill order: bill i becomes request i, built from its client id, bill number and
     * secBond.
     */
    public final List<NEOLLinkPspRequest> toLinkPspRequests() {
        Collection destination = new ArrayList();
        List billList = this.bills;
        if(this.bills!=null){
       for (Object element : billList) {
            NEOLBill it = (NEOLBill) element;
            destination.add(new NEOLLinkPspRequest(it.getClientId(), it.getBillNumber(), it.getSecBond()));
        }

        return (List)destination;
    }else{
   return (List)destination;

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection billList = this.bills;
        if (billList != null) {
            // Flag 1 means a list follows. For two bills the parcel holds 1, then 2, then the two
            // bills.
            parcel.writeInt(1);
            parcel.writeInt(billList.size());
            Iterator iterator = billList.iterator();

            while(iterator.hasNext()) {
                Object bill = iterator.next();
                // Each bill is cast to Parcelable, so every element has to implement it.
                parcel.writeParcelable((Parcelable)bill, i);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class BillListCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
         List bills;
            Intrinsics.checkNotNullParameter(parcel, "in");
            bills = null;

            int length;
            // Reads the fields in writeToParcel's order. A 0 flag leaves bills null rather than
            // empty.
            if (parcel.readInt() != 0) {
                length = parcel.readInt();
                bills = new ArrayList(length);
                
                // For length 3 the loop adds a bill with remaining at 2, 1 and 0 and stops after
                // the third. A length of 0 skips the loop and gives an empty list.
                if ((length)>0) {
                    while(true) {
                            int remaining = length - 1;
                            bills.add((NEOLBill)parcel.readParcelable(BillList.class.getClassLoader()));
                        if (remaining == 0) {
                            break;
                        }
                        length = remaining;
                    }
                }
            }

            return new BillList(bills);
        }

        @Override
        public Object[] newArray(int size) {
            return (Object[])(new BillList[size]);
        }
    }
}
