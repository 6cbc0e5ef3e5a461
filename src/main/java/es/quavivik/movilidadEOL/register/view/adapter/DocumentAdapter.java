/*
 * Shows a list of document names in a RecyclerView and reports row clicks. The adapter registers
 * itself as the click listener of every row it inflates. It then forwards each click, with the
 * clicked row view, to the listener set by setItemClickListener.
 */
package es.quavivik.movilidadEOL.register.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;

import java.util.List;

public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> implements OnClickListener {

  private OnClickListener itemClickListener;
  /**
   * Held by reference, so rows reflect changes to the caller's list only after the adapter is
   * notified.
   */
  private List<String> documents;
  private final Context context;

  @Override
  public void onBindViewHolder(DocumentAdapter.DocumentViewHolder holder, int position) {
    // The position indexes straight into the list, so getItemCount and the list must stay in step.
    holder.bindDocument(this.documents.get(position));
  }


  @Override
  public DocumentAdapter.DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.register_document_item, parent, false);
    view.setOnClickListener(this);
    return new DocumentAdapter.DocumentViewHolder(view);
  }

  public final void setItemClickListener(OnClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    return this.documents.size();
  }

  @Override
  public void onClick(View view) {
    OnClickListener listener = this.itemClickListener;
    if (listener != null) {
      listener.onClick(view);
    }

  }

  public DocumentAdapter(List<String> documents, Context context) {
    super();

    this.documents = documents;
    this.context = context;
  }

  public final class DocumentViewHolder extends RecyclerView.ViewHolder {

    private View itemView;

    public final void bindDocument(String document) {
      // The text view is looked up again on every bind.
      TextView documentText = (TextView)this.itemView.findViewById(ResourceIds.tvDocumentItem);
      documentText.setText(document);
    }

    public DocumentViewHolder(View view) {
      super(view);

      this.itemView = view;
      TextView documentText = (TextView)view.findViewById(ResourceIds.tvDocumentItem);
    }
  }
}
