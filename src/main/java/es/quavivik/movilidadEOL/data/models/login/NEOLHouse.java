/*
 * Holds one client house read from JSON by Gson and turns its contract list into short Spanish
 * labels for display. getStateContractsString and getTypeContractsString each walk the contracts
 * once, fold them into boolean flags and map the flag combination to a fixed label. compareTo
 * sorts houses by alias and falls back to the address string. writeToParcel and
 * HouseCreator.createFromParcel must write and read fields in the same order, with an int flag
 * before each object or list that may be null.
 */
package es.quavivik.movilidadEOL.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NEOLHouse implements Parcelable,Comparable<NEOLHouse> {

    /**
     * Stores each argument as given; the contracts list is kept by reference, so later changes the
     * caller makes to that list show up in this house.
     */
    public NEOLHouse(String alias, NEOLContractAddress address, String idClient, List<NEOLContract> contracts) {
        this.alias = alias;
        this.address = address;
        this.idClient = idClient;
        this.contracts = contracts;
    }

    @SerializedName("alias")
    private String alias;

    @SerializedName("address")
    private NEOLContractAddress address;

    @SerializedName("idClient")
    private String idClient;

    @SerializedName("contracts")
    private List<NEOLContract> contracts;

    /**
     * Has no SerializedName and is changed only through setContractsHistory; writeToParcel leaves
     * it out, so a house rebuilt by HouseCreator always has it null.
     */
    private Map<String, ArrayList<NEOLContract>> contractsHistory;

    public NEOLHouse() {
        // alias and idClient start as empty strings, while address and contracts start as null;
        // such a house reports "Contratos en vigor" as its state and "" as its type.
        this("", null, "", null);
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with null
    public NEOLHouse(String alias, NEOLContractAddress address, String idClient, List contracts, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so alias and idClient become null while address and
        // contracts keep the passed values.
        this((mask & 1) != 0 ? null : alias, (mask & 2) != 0 ? null : address, (mask & 4) != 0 ? null : idClient, (mask & 8) != 0 ? null : contracts);
    }

    public final NEOLContractAddress getAddress() {
        return this.address;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final List<NEOLContract> getContracts() {
        return this.contracts;
    }

    public final Map<String, ArrayList<NEOLContract>> getContractsHistory() {
        return this.contractsHistory;
    }

    public final List<NEOLContract> getContractsWithFdInactive() {
        // Copies every contract into a new list without filtering; a null contracts list gives an
        // empty list, and changing the result never touches this house's list.
        ArrayList result = new ArrayList();
        List contracts = this.contracts;
        if (contracts != null) {
            Iterator it = contracts.iterator();
            while (it.hasNext()) {
                result.add((NEOLContract) it.next());
            }
        }
        return result;
    }

    public final String getIdClient() {
        return this.idClient;
    }

    public final String getStateContractsString() {
        // Each flag becomes true once any contract has that state; the labels below read only the
        // three flags, never the count of contracts.
        boolean zHasServicePending = false;
        boolean zContratosBaja = false;
        boolean zContratoVigor = false;
        List<NEOLContract> list = this.contracts;
        if (list != null) {
            for (NEOLContract contract : list) {
                // Because || stops at the first true operand, each check stops being called for
                // the remaining contracts once its flag is set.
                zHasServicePending = zHasServicePending || contract.isPendingModificationContract();
                zContratosBaja     = zContratosBaja     || contract.isInactiveContract();
                zContratoVigor     = zContratoVigor     || contract.isActiveContract();
            }
        }
        if (zHasServicePending && zContratosBaja && zContratoVigor) {
            return "Mantenimiento y Contratos en baja";
        }
        if (zHasServicePending && !zContratosBaja && zContratoVigor) {
            return "Contratos en vigor y Mantenimiento";
        }
        if (zHasServicePending && !zContratosBaja && !zContratoVigor) {
            return "Mantenimiento";
        }
        if (!zHasServicePending && zContratosBaja && zContratoVigor) {
            return "Contratos en vigor y en baja";
        }
        if (!zHasServicePending && zContratosBaja && !zContratoVigor) {
            return "Contratos en en baja";
        }
        // Reached with a null or empty list, with only active contracts, and also with pending
        // plus inactive but no active contract, e.g. one pending and one inactive contract return
        // this label.
        return "Contratos en vigor";
    }

    public final String getTypeContractsString() {
        List<NEOLContract> list = this.contracts;
        boolean zTieneGas = false;
        boolean zTieneLuz = false;
        if (list != null) {
            for (NEOLContract contract : list) {
                // else-if means a contract that is light is never tested for gas, so it can set at
                // most one of the two flags.
                if (contract.isLightContract()) {
                    zTieneLuz = true;
                } else if (contract.isGasContract()) {
                    zTieneGas = true;
                }
            }
        }
        if (zTieneLuz && zTieneGas) {
            return "Luz y Gas";
        }
        if (zTieneLuz && !zTieneGas) {
            return "Luz";
        }
        if (!zTieneLuz && zTieneGas) {
            return "Gas";
        }
        // Returned when the list is null or empty or when no contract is light or gas.
        return "";
    }

    public final void setAddress(NEOLContractAddress address) {
        this.address = address;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setContracts(List<NEOLContract> contracts) {
        this.contracts = contracts;
    }

    public final void setContractsHistory(Map<String, ArrayList<NEOLContract>> contractsHistory) {
        this.contractsHistory = contractsHistory;
    }

    public final void setIdClient(String idClient) {
        this.idClient = idClient;
    }

    // Orders by alias when both houses have one, otherwise by address string
    @Override
    public int compareTo(NEOLHouse other) {
        // An empty alias counts the same as a null one, so "" never takes part in the alias
        // comparison.
        boolean thisHasAlias = this.alias != null && this.alias.length() != 0;
        boolean otherHasAlias = other.alias != null && other.alias.length() != 0;
        if (thisHasAlias && otherHasAlias) {
            if (Intrinsics.areEqual(this.alias, other.alias)) {
                return 0;
            }
            // String.compareTo compares char values, so the order is case-sensitive: "Casa" sorts
            // before "casa" because 'C' is 67 and 'c' is 99.
            if (this.alias.compareTo(other.alias) < 0) {
                return -1;
            }
            if (this.alias.compareTo(other.alias) > 0) {
                return 1;
            }
            return 0;
        }
        // A house with an alias goes before one without it
        if (thisHasAlias) {
            return -1;
        }
        if (otherHasAlias) {
            return 1;
        }
        // Reached only when neither house has an alias; the result then depends only on the
        // address strings.
        String thisAddress = this.address != null ? this.address.getAddressString() : null;
        // If either address string is null or empty, the method ends at the last return 0, so such
        // a house ties with every other house that has no alias.
        if (thisAddress != null && thisAddress.length() != 0) {
            String otherAddress = other.address != null ? other.address.getAddressString() : null;
            if (otherAddress != null && otherAddress.length() != 0) {
                if (Intrinsics.areEqual(thisAddress, otherAddress)) {
                    return 0;
                }
                if (thisAddress.compareTo(otherAddress) < 0) {
                    return -1;
                }
                if (thisAddress.compareTo(otherAddress) > 0) {
                    return 1;
                }
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws before anything is written if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.alias);
        NEOLContractAddress address = this.address;
        // Writes flag 1 followed by the address record, or flag 0 alone; createFromParcel reads
        // the flag to decide whether an address record follows.
        if (address != null) {
            parcel.writeInt(1);
            address.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.idClient);
        Collection collection = this.contracts;
        // Layout for a list: flag 1, the size, then one record per contract; two contracts give 1,
        // 2 and two records, while a null list writes 0 alone.
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ((NEOLContract) it.next()).writeToParcel(parcel, 0);
            }
            // The return skips the trailing writeInt(0), which only the null-list case needs.
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Android finds the creator through this public static field named CREATOR when unparcelling a
     * NEOLHouse.
     */
    public static final Parcelable.Creator CREATOR = new HouseCreator();

    public static final class HouseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The reads follow writeToParcel's order exactly: alias, address flag and record,
            // idClient, list flag, size and records.
            String alias = parcel.readString();
            int hasAddress = parcel.readInt();
            NEOLContractAddress address = hasAddress != 0 ? (NEOLContractAddress) NEOLContractAddress.CREATOR.createFromParcel(parcel) : null;
            String idClient = parcel.readString();
            ArrayList contracts = null;
            // Flag 1 with size 0 gives an empty list, while flag 0 leaves contracts null, so null
            // and empty survive the round trip as different values.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                contracts = new ArrayList(size);
                while (size != 0) {
                    contracts.add((NEOLContract) NEOLContract.CREATOR.createFromParcel(parcel));
                    size--;
                }
            }

            // Uses the four-argument constructor, so contractsHistory is not restored.
            return new NEOLHouse(alias, address, idClient, contracts);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NEOLHouse[size];
        }
    }
}
