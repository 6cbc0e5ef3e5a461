/*
 * Adapter that shows one legend row per PriceItem in the list it is given. Each bind writes the
 * item's type as the title, tints a colour swatch with the item's quantity value, and shows the
 * price followed by a space and the euro sign.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.domain.bills.PriceItem;

import java.util.List;

public final class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.LegendViewHolder> {
    private final Context context;
    /**
     * Its size is the row count, so a null list makes getItemCount throw.
     */
    private List<PriceItem> elements;

    public final class LegendViewHolder extends RecyclerView.ViewHolder {
        private PriceItem element;
        private final View view;

        public LegendViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public final PriceItem getElement() {
            return this.element;
        }

        public final View getView() {
            return this.view;
        }

        public final void setElement(PriceItem priceItem) {
            this.element = priceItem;
        }
    }

    public LegendAdapter(Context context, List<PriceItem> elements) {
        this.context = context;
        this.elements = elements;
    }

    @Override
    public int getItemCount() {
        return this.elements.size();
    }

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.legend_component_item, parent, false);
        return new LegendViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LegendViewHolder legendViewHolder, int position) {
        // The holder keeps the item it shows; a null item leaves the recycled row's previous
        // contents in place.
        legendViewHolder.setElement((PriceItem) this.elements.get(position));
        PriceItem element = legendViewHolder.getElement();
        if (element != null) {
            String type = element.getType();
            TextView textView = (TextView) legendViewHolder.getView().findViewById(ResourceIds.tvTitle);
            textView.setText(type);
            int quantity = element.getQuantity();
            ((AppCompatImageView) legendViewHolder.getView().findViewById(ResourceIds.ivColor)).setColorFilter(quantity);
            String price = element.getPrice();
            TextView textView2 = (TextView) legendViewHolder.getView().findViewById(ResourceIds.tvPrice);
            textView2.setText(price);
            TextView textView3 = (TextView) legendViewHolder.getView().findViewById(ResourceIds.tvEuro);
            // Written on every bind, so the currency suffix is the same for all rows.
            textView3.setText(" \u20ac");
        }
    }
}
