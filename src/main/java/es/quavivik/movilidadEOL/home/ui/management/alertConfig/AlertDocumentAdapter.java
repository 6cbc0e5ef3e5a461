/*
 * Shows a list of AlertFailure items in a RecyclerView, one inflated register_document_item row
 * per entry, each showing the item's text. onCreateViewHolder inflates the row and wraps it in a
 * holder. onBindViewHolder stores the entry on the holder, writes its text into the tvDocumentItem
 * view and attaches a click handler. That handler passes the same entry to the
 * AlertSelectionListener given at construction.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.domain.alerts.AlertFailure;

import java.util.List;

public final class AlertDocumentAdapter extends RecyclerView.Adapter<AlertDocumentAdapter.AlertDocumentViewHolder> {

    private final Context context;
    /**
     * Backing list read by position; the adapter keeps the caller's reference, so the list's
     * current size is what getItemCount reports.
     */
    private List<AlertFailure> chooses;
    private AlertSelectionListener listener;

    public AlertDocumentAdapter(Context context, List<AlertFailure> chooses, AlertSelectionListener listener) {
        this.context = context;
        this.chooses = chooses;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chooses.size();
    }

    @Override
    public void onBindViewHolder(AlertDocumentViewHolder holder, int position) {
        // The entry is put on the holder first and read back, so the click handler below closes
        // over the value bound for this position.
        holder.setAlert(chooses.get(position));
        AlertFailure alert = holder.getAlert();
        // For a null entry, neither the text nor the click handler is set on the row.
        if (alert != null) {
            String text = alert.getText();
            TextView textView = holder.getView().findViewById(ResourceIds.tvDocumentItem);
            textView.setText(text);
            holder.getView().findViewById(ResourceIds.tvDocumentItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With a null listener, a click does nothing.
                    if (listener != null) {
                        listener.onAlertSelected(alert);
                    }
                }
            });
        }
    }

    @Override
    public AlertDocumentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.register_document_item, parent, false);
        return new AlertDocumentViewHolder(inflate);
    }

    public final class AlertDocumentViewHolder extends RecyclerView.ViewHolder {

        private AlertFailure alert;
        private final View view;

        public AlertDocumentViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public final AlertFailure getAlert() {
            return this.alert;
        }

        public final View getView() {
            return this.view;
        }

        public final void setAlert(AlertFailure alert) {
            this.alert = alert;
        }
    }
}
