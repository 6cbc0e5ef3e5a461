/*
 * Shows a list of NEOLlistPrefix entries in a RecyclerView. Each entry gets one row, inflated from
 * register_document_item and labelled with the entry's prefix and country joined by a space. Every
 * row uses the adapter itself as click listener, and the adapter forwards each click to the
 * listener last passed to setClickListener, so that listener can be set or replaced after rows
 * exist.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.register.NEOLlistPrefix;

import java.util.List;

public final class NeolPrefixAdapter extends RecyclerView.Adapter<NeolPrefixAdapter.PrefixViewHolder> implements
        View.OnClickListener {
    private List<NEOLlistPrefix> documents;
    private final Context context;
    private View.OnClickListener clickListener;

    public NeolPrefixAdapter(List<NEOLlistPrefix> documents, Context context) {
        this.documents = documents;
        this.context = context;
    }


    @NonNull
    @Override
    public PrefixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.register_document_item,
                parent, false);
        // The row points at the adapter rather than the outside listener, so a later
        // setClickListener call also takes effect on rows already created.
        v.setOnClickListener(this);
        return new PrefixViewHolder(v);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PrefixViewHolder holder, int position) {
        NEOLlistPrefix document = documents.get(position);
        // Each part is guarded so that a null entry does not throw, and string concatenation then
        // shows the text null in its place; an entry with prefix +34 and country Spain reads "+34
        // Spain".
        holder.bindDocument((document != null ? document.getPrefix() : null) + " "
                + (document != null ? document.getCountry() : null));

    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks made before any listener is set are dropped, and the listener receives the row
        // view, not its position.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public final class PrefixViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public PrefixViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            itemView.findViewById(R.id.tvDocumentItem);
        }

        public final void bindDocument(String document) {
            TextView tvDocument = view.findViewById(R.id.tvDocumentItem);
            tvDocument.setText(document);
        }
    }
}
