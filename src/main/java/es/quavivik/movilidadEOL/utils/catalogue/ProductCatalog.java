/*
 * Keeps the product catalogue in static lists shared by every caller and answers lookups against
 * it; the three public constants all name one instance. Setters store the caller's list itself, so
 * later changes to that list show through the getters. Title and type lookups need exactly one
 * catalogue item whose code list contains the code, and otherwise fall back to the code itself or
 * to 0. The legend, padding and allowed-code helpers use only their arguments or allowedCodes.
 */
package es.quavivik.movilidadEOL.utils.catalogue;

import android.content.Context;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.contract.NEOLProductCatalogueItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProductCatalog {
    public static final ProductCatalog instance = new ProductCatalog();
    public static final ProductCatalog INSTANCE = instance;
    public static final ProductCatalog Companion = instance;
    /**
     * Empty by default, so before any setter runs, titles fall back to the code, type numbers to 0
     * and isAllowed to false.
     */
    private static List<String> productCodes = new ArrayList<>();
    private static List<String> allowedCodes = new ArrayList<>();
    private static List<NEOLProductCatalogueItem> catalogueItems = new ArrayList<>();
    private static int legendIndex = 1;

    private ProductCatalog() {
    }

    public final List<String> getProductCodes() {
        return productCodes;
    }

    public final List<String> getAllowedCodes() {
        return allowedCodes;
    }

    public final List<NEOLProductCatalogueItem> getCatalogueItems() {
        return catalogueItems;
    }

    public final void setProductCodes(List<String> codes) {
        Intrinsics.checkNotNullParameter(codes, "<set-?>");
        productCodes = codes;
    }

    public final void setAllowedCodes(List<String> codes) {
        Intrinsics.checkNotNullParameter(codes, "<set-?>");
        allowedCodes = codes;
    }

    /**
     * Rejecting null keeps catalogueItems iterable for both lookups.
     */
    public final void setCatalogueItems(List<NEOLProductCatalogueItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        catalogueItems = items;
    }

    /**
     * Collects every catalogue item whose code list contains productCode, then takes singleOrNull,
     * which yields an item only when exactly one matched. With no match, with two or more matches,
     * or with a matching item whose title is null, productCode itself is returned; for example a
     * code found in two items returns the code, not either title.
     */
    public final String getTitleForProduct(String productCode) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Iterable catalogueItem = catalogueItems;
        NEOLProductCatalogueItem catalogueItem2 = null;
        boolean condition;

        Collection destination1 = new ArrayList();
        for (Object element : catalogueItem) {

            List<String> catalogueCodes = ((NEOLProductCatalogueItem) element).getProductCode();
            if (catalogueCodes != null) {
                condition = catalogueCodes.contains(productCode);
            } else {
                condition = false;
            }
            if (condition) {
                destination1.add(element);
            }
        }
        Object singleOrNull = CollectionsKt.singleOrNull((List) destination1);
        if (singleOrNull != null) {
            catalogueItem2 = (NEOLProductCatalogueItem) singleOrNull;
        }

        String title = catalogueItem2 != null ? catalogueItem2.getTitle() : null;
        return title == null ? productCode : title;
    }

    /**
     * Matches code against fixed values with a case-insensitive equals. "03" and "04" resolve to
     * the same resource string, and any other value, such as an unpadded "1", gives an empty
     * string rather than null.
     */
    public final String getLegendLabel(String code, Context context) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(context, "context");
        if (StringsKt.equals(code, "02", true)) return context.getResources().getString(R.string.GAS);
        if (StringsKt.equals(code, "01", true)) return context.getResources().getString(R.string.LIGHT);
        if (StringsKt.equals(code, "03", true)) return context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE);
        if (StringsKt.equals(code, "04", true)) return context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE);
        if (StringsKt.equals(code, "0000", true)) return context.getResources().getString(R.string.LABEL_SUSCRIPTION_MODEL);
        return "";
    }

    /**
     * Selects the item the same way as getTitleForProduct, then maps its specificProduct name to a
     * type number, so "TEMPONOC" gives 8. No match, several matches, or a null or unlisted name
     * all give 0.
     */
    public final int getProductTypeCode(String productCode) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Iterable catalogueItem = catalogueItems;
        NEOLProductCatalogueItem catalogueItem2 = null;
        Object obj;
        boolean condition;

        Collection destination1 = new ArrayList();
        Iterator iterator = catalogueItem.iterator();

        while(true) {
            while(iterator.hasNext()) {
                obj = iterator.next();

                List<String> catalogueCodes = ((NEOLProductCatalogueItem) obj).getProductCode();
                if (catalogueCodes != null) {
                    condition = catalogueCodes.contains(productCode);
                } else {
                    condition = false;
                }

                if (condition) {
                    destination1.add(obj);
                }
            }

            Object singleOrNull = CollectionsKt.singleOrNull((List) destination1);
            if (singleOrNull != null) {
                catalogueItem2 = (NEOLProductCatalogueItem) singleOrNull;
            }

            if (catalogueItem2 != null) {
                String specificProductCode = catalogueItem2.getSpecificProduct();
                if (specificProductCode != null) {
                    // String switch compares with equals, so it is case-sensitive: "oneluz" gives
                    // 0.
                    switch(specificProductCode) {
                        case "ONELUZ":
                            return 1;
                        case "ONELUZNOC":
                            return 3;
                        case "ONEGAS":
                            return 2;
                        case "TEMPOSIEMPRE":
                            return 4;
                        case "HAPPY":
                            return 5;
                        case "TEMPOFIN":
                            return 6;
                        case "TEMPOSOLAR":
                            return 9;
                        case "TEMPOSUPERVALLE":
                            return 7;
                        case "TEMPONOC":
                            return 8;
                        default:
                            return 0;
                    }
                }
            }

            return 0;
        }
    }

    public final int getLegendIndex() {
        return legendIndex;
    }

    /**
     * Uses List.equals, so a match needs the same elements in the same order and count: [1, 2]
     * gives 2, but [2, 1] or [1, 2, 2] falls through to 4, as does an empty list.
     */
    public final int mapLegendCodesToType(List<Integer> legendCodes) {
        Intrinsics.checkNotNullParameter(legendCodes, "legendCodes");
        if (legendCodes.equals(CollectionsKt.arrayListOf(0))) return 1;
        if (legendCodes.equals(CollectionsKt.arrayListOf(1, 2))) return 2;
        if (legendCodes.equals(CollectionsKt.arrayListOf(3, 4))) return 5;
        if (legendCodes.equals(CollectionsKt.arrayListOf(5, 6, 7))) return 3;
        return 4;
    }

    /**
     * Prefixes a single character with 0, so "1" becomes "01", the form getLegendLabel expects.
     * Null becomes "", and empty or longer strings such as "123" pass through unchanged.
     */
    public final String padCodeToTwoDigits(String s) {
        String query;
        if (s == null) {
            query = "";
        } else if (s.length() == 1) {
            query = "0" + s;
        } else {
            query = s;
        }
        return query;
    }

    public final boolean isAllowed(String productCode) {
        return productCode != null && allowedCodes.contains(productCode);
    }

    /**
     * Null is false; otherwise the result is true when the product's type number is 1, 2 or 3,
     * which covers ONELUZ, ONEGAS and ONELUZNOC.
     */
    public final boolean isOneProduct(String code) {
        if (code != null) {
            return instance.getProductTypeCode(code) == 1 || instance.getProductTypeCode(code) == 2 || instance.getProductTypeCode(code) == 3;
        }
        return false;
    }

    public final boolean isTemposiempre(String code) {
        return code != null && instance.getProductTypeCode(code) == 4;
    }
}
