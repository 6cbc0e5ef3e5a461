/*
 * Adapter for a list that mixes section titles and houses. Each item is a Pair whose first value
 * picks the row layout and whose second value is the title text or the house. Every house row has
 * its default colours captured when its holder is created. bindHouse restores those defaults, then
 * chooses the icon and title text by comparing the house's client id with the holder client id. It
 * highlights the row when the house matches the selected house, and attaches a click handler that
 * forwards to OnHouseClickListener.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.utils.FormatUtils;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.List;

public final class HouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Each item pairs its view type (0 = title) with either a title string or a house.
    private List<? extends Pair<Integer, ? extends Object>> houses;
    private final Context context;
    private OnHouseClickListener listener;
    private NEOLHouse selectedHouse;

    public interface OnHouseClickListener {
        void onHouseClick(NEOLHouse house);
    }

    public final OnHouseClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the Pair's first value unchanged; 0 means a title row and any other value a
        // house row.
        return ((Number) ((Pair) this.houses.get(position)).getFirst()).intValue();
    }

    public HouseListAdapter(List<? extends Pair<Integer, ? extends Object>> housesItems, NEOLHouse selectedHouse, androidx.fragment.app.FragmentActivity activity, Context context, OnHouseClickListener listener) {
        this.houses = housesItems;
        this.selectedHouse = selectedHouse;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the house row layout.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.house_menu_title_item, parent, false);
            return new TitleViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.invoices_directions_item, parent, false);
        return new HouseViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which follows from the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        } else if (holder instanceof HouseViewHolder) {
            bindHouse((HouseViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.houses.size();
    }

    /**
     * Sets the row title to the alias, or to "-" when the alias is null or empty.
     */
    private final void bindAddressTitle(HouseViewHolder houseViewHolder, NEOLHouse house) {
        TextView textView;
        CharSequence charSequence;
        CharSequence alias = house.getAlias();
        if (!(alias == null || alias.length() == 0)) {
            View view = houseViewHolder.getView();
            textView = (TextView) view.findViewById(ResourceIds.tvTitleAddress);
            charSequence = house.getAlias();
        } else {
            View view2 = houseViewHolder.getView();
            textView = (TextView) view2.findViewById(ResourceIds.tvTitleAddress);
            charSequence = "-";
        }
        textView.setText(charSequence);
    }

    private final void bindHouse(HouseViewHolder houseViewHolder, int position) {
        // Fetched on every bind so the home/authorized choice uses the current holder client id.
        String holderClientIdOrEmpty = NeolHouseUtils.instance.getHolderClientIdOrEmpty();
        // The second value of a non-title item is cast to NEOLHouse; any other payload type throws
        // ClassCastException here.
        houseViewHolder.setHouse((NEOLHouse) ((Pair) this.houses.get(position)).getSecond());
        NEOLHouse house = houseViewHolder.getHouse();
        // Records whether the selected-house comparison ran. When it did not, the title is reset
        // through bindAddressTitle further down.
        boolean selectionCompared = false;
        // When the item's house is null, nothing on the view is touched, so a recycled view keeps
        // whatever it showed before.
        if (house != null) {
            // Restore the row's original look before any highlight is applied; the check mark
            // shows only on the selected house.
            houseViewHolder.getView().findViewById(ResourceIds.ivCheck).setVisibility(View.INVISIBLE);
            ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitleAddress)).setTextColor(houseViewHolder.defaultTitleColors);
            ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTypeContracts)).setTextColor(houseViewHolder.defaultTypeColors);
            // The icon view is null-checked here and before tinting, unlike the other views.
            ImageView houseTypeIcon = (ImageView) houseViewHolder.getView().findViewById(ResourceIds.ivHouseType);
            if (houseTypeIcon != null) {
                houseTypeIcon.setColorFilter(houseViewHolder.defaultIconFilter);
            }
            NEOLContractAddress address = house.getAddress();
            if (address != null) {
                // StringsKt.equals with ignoreCase false is a case-sensitive, null-safe
                // comparison. A match gives the home icon and the alias (or the formatted address
                // if the alias is empty); otherwise the authorized icon and the formatted address.
                if (StringsKt.equals(house.getIdClient(), holderClientIdOrEmpty, false)) {
                    ((AppCompatImageView) houseViewHolder.getView().findViewById(ResourceIds.ivHouseType)).setImageResource(R.drawable.ic_home_bold);
                    CharSequence alias = house.getAlias();
                    if (!(alias == null || alias.length() == 0)) {
                        TextView textView = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitleAddress);
                        textView.setText(house.getAlias());
                    } else {
                        TextView textView2 = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitleAddress);
                        textView2.setText(FormatUtils.INSTANCE.formatStreetAddress(address));
                    }
                } else {
                    ((AppCompatImageView) houseViewHolder.getView().findViewById(ResourceIds.ivHouseType)).setImageResource(R.drawable.ic_autorizado_bold);
                    TextView textView3 = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitleAddress);
                    textView3.setText(FormatUtils.INSTANCE.formatStreetAddress(address));
                }
                // Null alias and client id become "" so the equals calls below cannot fail on
                // null.
                String alias2 = house.getAlias();
                if (alias2 == null) {
                    alias2 = "";
                }
                String idClient = house.getIdClient();
                if (idClient == null) {
                    idClient = "";
                }
                NEOLHouse selected = this.selectedHouse;
                // The comparison runs only when there is a selected house and its address, alias
                // and client id are all non-null. Example: a house with a null alias matches a
                // selected house whose alias is "", because the null was turned into "" above.
                if (!(selected == null || selected.getAddress() == null || selected.getAlias() == null || selected.getIdClient() == null)) {
                    NEOLContractAddress address2 = selected.getAddress();
                    String alias3 = selected.getAlias();
                    String idClient2 = selected.getIdClient();
                    FormatUtils formatUtils = FormatUtils.INSTANCE;
                    // Highlight the house that matches the currently selected one
                    if (Intrinsics.areEqual((Object) formatUtils.formatStreetAddress(address), (Object) formatUtils.formatStreetAddress(address2)) && alias2.equals(alias3) && idClient.equals(idClient2)) {
                        ImageView imageView = (AppCompatImageView) houseViewHolder.getView().findViewById(ResourceIds.ivCheck);
                        imageView.setVisibility(View.VISIBLE);
                        ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitleAddress)).setTextColor(ContextCompat.getColor(this.context, R.color.menu_blue));
                        ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTypeContracts)).setTextColor(ContextCompat.getColor(this.context, R.color.menu_blue));
                        ImageView imageView2 = (AppCompatImageView) houseViewHolder.getView().findViewById(ResourceIds.ivHouseType);
                        if (imageView2 != null) {
                            // SRC_ATOP paints menu_blue over the icon's visible pixels only,
                            // keeping its shape.
                            imageView2.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this.context, R.color.menu_blue), PorterDuff.Mode.SRC_ATOP));
                        }
                    }
                    // Set whether or not the house matched, so the title text chosen above is
                    // kept.
                    selectionCompared = true;
                }
                // With no selected house to compare, the title chosen above is replaced by the
                // alias or "-". Example: with selectedHouse null and alias null, the row shows "-"
                // rather than the address.
                if (!selectionCompared) {
                    bindAddressTitle(houseViewHolder, house);
                }
            } else {
                bindAddressTitle(houseViewHolder, house);
            }
            TextView textView4 = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTypeContracts);
            textView4.setText(NeolHouseUtils.instance.getContractTypeLabel(house));
            // A new handler replaces the previous one on each bind, so a recycled row always
            // reports its current house.
            houseViewHolder.getView().setOnClickListener(new HouseClickListener(house, this, holderClientIdOrEmpty, houseViewHolder));
        }
    }

    private final void bindTitle(TitleViewHolder titleViewHolder, int position) {
        // A title item's second value must be a String or this cast throws.
        titleViewHolder.setTitle((String) ((Pair) this.houses.get(position)).getSecond());
        String title = titleViewHolder.getTitle();
        TextView textView = (TextView) titleViewHolder.getView().findViewById(ResourceIds.tvTitleHouses);
        textView.setText(title);
    }

    public final class HouseViewHolder extends RecyclerView.ViewHolder {
        private NEOLHouse house;
        private final View view;
        /**
         * These three defaults are read from the freshly inflated layout before any highlight is
         * applied. bindHouse uses them to undo the blue highlight when a recycled view is bound to
         * a non-selected house.
         */
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultTypeColors;
        private final ColorFilter defaultIconFilter;

        public HouseViewHolder(View view) {
            super(view);
            this.view = view;
            this.defaultTitleColors = ((TextView) view.findViewById(ResourceIds.tvTitleAddress)).getTextColors();
            this.defaultTypeColors = ((TextView) view.findViewById(ResourceIds.tvTypeContracts)).getTextColors();
            ImageView icon = (ImageView) view.findViewById(ResourceIds.ivHouseType);
            // Null when the layout has no icon view or the icon has no colour filter; applying
            // null then clears the tint.
            this.defaultIconFilter = icon != null ? icon.getColorFilter() : null;
        }

        public final NEOLHouse getHouse() {
            return this.house;
        }

        public final View getView() {
            return this.view;
        }

        public final void setHouse(NEOLHouse house) {
            this.house = house;
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        private String title;
        private final View view;

        public TitleViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public final String getTitle() {
            return this.title;
        }

        public final View getView() {
            return this.view;
        }

        public final void setTitle(String str) {
            this.title = str;
        }
    }
}
