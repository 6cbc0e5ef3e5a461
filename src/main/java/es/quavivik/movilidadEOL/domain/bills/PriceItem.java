/*
 * Immutable priced entry made of a type label, an int quantity and a price kept as a string, so no
 * arithmetic or currency parsing happens here.
 */
package es.quavivik.movilidadEOL.domain.bills;

import kotlin.jvm.internal.Intrinsics;

public final class PriceItem {
    private final String type;
    private final int quantity;
    private final String price;

    /**
     * type and price must be non-null; quantity is a primitive, so it needs no check and accepts
     * any int, including zero or negative values.
     */
    public PriceItem(String type, int quantity, String price) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(price, "price");
        this.type = type;
        this.quantity = quantity;
        this.price = price;
    }

    public final String getType() {
        return this.type;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getPrice() {
        return this.price;
    }
}
