/*
 * RecyclerView adapter that renders a list of BillSummary groups. Each row shows the group's count
 * as its title, and inside it a nested RecyclerView is driven by a new BillListAdapter over that
 * group's bills. The collapsed flag and origin given to the constructor go unchanged to every
 * nested adapter. Bill clicks in nested lists come back through onBillClick, because this adapter
 * registers itself as their BillSelectionListener, and are forwarded to the OnBillSelectedListener
 * when one was given.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.domain.bills.BillSummary;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceDatesAdapter extends RecyclerView.Adapter<InvoiceDatesAdapter.DateViewHolder>
      implements BillListAdapter.BillSelectionListener {

   /**
    * Held by reference, not copied, so getItemCount and onBindViewHolder see outside changes. A
    * null list makes getItemCount throw.
    */
   private List<BillSummary> bills;
   private final Context context;
   private boolean collapsed;
   private String origin;
   private InvoiceDatesAdapter.OnBillSelectedListener listener;

   // Shows the nested bill list of a date group, hiding it when the group has no bills
   private void bindBillList(List<NEOLBill> billList, InvoiceDatesAdapter.DateViewHolder holder) {
      Context context = this.context;
      if (billList != null) {
         if (billList.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) holder.getView().findViewById(ResourceIds.rvInvoiceListItem);
            recyclerView.setVisibility(View.GONE);
         } else {
            RecyclerView recyclerView = (RecyclerView) holder.getView().findViewById(ResourceIds.rvInvoiceListItem);
            recyclerView.setVisibility(View.VISIBLE);
            ((RecyclerView) holder.getView().findViewById(ResourceIds.rvInvoiceListItem)).setHasFixedSize(true);
            recyclerView = (RecyclerView) holder.getView().findViewById(ResourceIds.rvInvoiceListItem);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A fresh nested adapter is built on every bind and receives this adapter as its click
            // listener, which is how nested clicks reach onBillClick.
            BillListAdapter billListAdapter = new BillListAdapter(context, billList, this.collapsed, this.origin, this);
            RecyclerView billsView = (RecyclerView) holder.getView().findViewById(ResourceIds.rvInvoiceListItem);
            billsView.setAdapter(billListAdapter);
         }

      }
   }

   /**
    * Inner holder that keeps the row's root view, which bindings search with findViewById on each
    * bind, and the group last bound to it.
    */
   public final class DateViewHolder extends RecyclerView.ViewHolder {
      private BillSummary billGroup;
      private final View view;

      public final BillSummary getBillGroup() {
         return this.billGroup;
      }

      public final View getView() {
         return this.view;
      }

      public final void setBillGroup(BillSummary billGroup) {
         this.billGroup = billGroup;
      }

      public DateViewHolder(View view) {
         super(view);
         this.view = view;
      }
   }

   public interface OnBillSelectedListener {
      void onInvoiceSelected(NEOLBill bill);
   }

   @Override
   public void onBillClick(NEOLBill billSelected) {
      // The listener may be null because the constructor accepts any value; clicks are then
      // dropped.
      InvoiceDatesAdapter.OnBillSelectedListener listener = this.listener;
      if (listener != null) {
         listener.onInvoiceSelected(billSelected);
      }

   }

   @Override
   public void onBindViewHolder(InvoiceDatesAdapter.DateViewHolder holder, int position) {
      // The group is stored on the holder first, so getBillGroup reflects the row that was bound
      // last.
      holder.setBillGroup(this.bills.get(position));
      BillSummary billGroup = holder.getBillGroup();
      if (billGroup != null) {
         Number count = billGroup.getCount();
         // The title is set only when the count is non-null. intValue truncates, so a count of 3.7
         // shows as "3".
         if (count != null) {
            int countVal = count.intValue();
            TextView title = (TextView) holder.getView().findViewById(ResourceIds.tvTitle);
            title.setText(String.valueOf(countVal));
         }
         List<NEOLBill> billList = billGroup.getBills();
         // A group with no bill list leaves the nested view untouched, so a recycled row keeps
         // whatever its previous binding set.
         if (billList != null) {
            this.bindBillList(billList, holder);
         }
      }
   }

   @Override
   public InvoiceDatesAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.invoices_date_item, parent, false);
      return new DateViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.bills.size();
   }

   public InvoiceDatesAdapter(Context context, List<BillSummary> bills, boolean collapsed, String origin, InvoiceDatesAdapter.OnBillSelectedListener listener) {
      super();
      this.context = context;
      this.bills = bills;
      this.collapsed = collapsed;
      this.origin = origin;
      this.listener = listener;
      new ArrayList<>();
   }


}
