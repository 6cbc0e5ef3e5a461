/*
 * Builds a NEOLAsociatedContract from a logged-in contract and an optional contract address. The
 * alias, number, id and business line are copied from the contract, and the street details from
 * the address. The $default variant lets callers omit the address. The business-line list in the
 * result holds just the contract's own business line, which is also passed as the selected one.
 */
package es.quavivik.movilidadEOL.domain.debitupdate;

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AsociatedContractMapper {
    public static final AsociatedContractMapper INSTANCE = new AsociatedContractMapper();

    private AsociatedContractMapper() {}

    // Bit 2 of the mask means the address was omitted and defaults to null
    public static NEOLAsociatedContract buildAsociatedContract$default(AsociatedContractMapper mapper,
            NEOLContract uiContract, NEOLContractAddress address, int mask, Object marker) {
        // Only bit 2 is tested, so mask 2 or 3 drops the given address and passes null, while mask
        // 0 or 1 keeps it.
        return mapper.buildAsociatedContract(uiContract, (mask & 2) != 0 ? null : address);
    }

    /**
     * Only uiContract is passed to Intrinsics.checkNotNullParameter. Address may be null, and then all eight address fields
     * in the result stay null.
     */
    public final NEOLAsociatedContract buildAsociatedContract(NEOLContract uiContract, NEOLContractAddress address) {
        Intrinsics.checkNotNullParameter(uiContract, "uiContract");
        String aliasContract = uiContract.getAliasContract();
        String contractNumber = uiContract.getContractNumber();
        String contractId = uiContract.getContractId();
        String businessLine = uiContract.getBusinessLine();
        // The municipality is taken from the address's municipality description.
        String municipality = address != null ? address.getDescriptionMunicipaly() : null;
        String addressId = address != null ? address.getAddressId() : null;
        String number = address != null ? address.getNumber() : null;
        String postCode = address != null ? address.getPostCode() : null;
        String floor = address != null ? address.getFloor() : null;
        String door = address != null ? address.getDoor() : null;
        String stairs = address != null ? address.getStairs() : null;
        String streetType = address != null ? address.getStreetType() : null;
        // A one-element list built from the contract's business line, so the result offers exactly
        // one business line to choose from.
        List businessLines = CollectionsKt.listOf(uiContract.getBusinessLine());
        String selectedBusinessLine = uiContract.getBusinessLine();
        // 1048703 marks the constructor arguments left at their default values
        return new NEOLAsociatedContract(null, null, null, null, null, null, null, aliasContract, streetType,
                addressId, number, municipality, postCode, floor, door, stairs, contractId, contractNumber,
                businessLine, businessLines, null, selectedBusinessLine, 1048703, null);
    }
}
