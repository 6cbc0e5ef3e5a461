/*
 * Shows a list of strings in a RecyclerView, with one row per string inflated from
 * reactive_document_item and the string written into its tvDocumentItem text view. Each row uses
 * the adapter as click listener, and the adapter passes clicks on to the listener last given to
 * setClickListener, so that listener may be set after rows are created.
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

import java.util.List;

public final class ReactiveDocumentAdapter extends RecyclerView.Adapter<ReactiveDocumentAdapter.DocumentViewHolder> implements
        View.OnClickListener {
    /**
     * Kept as passed in, not copied, and getItemCount and onBindViewHolder read it on each call.
     */
    private List<String> documents;
    private final Context context;
    private View.OnClickListener clickListener;

    public ReactiveDocumentAdapter(List<String> documents, Context context) {
        this.documents = documents;
        this.context = context;
    }


    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.reactive_document_item,
                parent, false);
        v.setOnClickListener(this);
        return new DocumentViewHolder(v);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        String document = this.documents.get(position);
        holder.bindDocument(document);

    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click is ignored, and the receiver gets the clicked row view,
        // not its position.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            itemView.findViewById(R.id.tvDocumentItem);
        }

        public final void bindDocument(String document) {
            // The text view is looked up on every bind rather than cached in the holder.
            TextView tvDocument = view.findViewById(R.id.tvDocumentItem);
            tvDocument.setText(document);
        }
    }
}
