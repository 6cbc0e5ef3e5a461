/*
 * Renders one row per weekday with its localized name and an on/off switch, taking the on/off
 * state from a map keyed by day initials. The row position doubles as the day index, 0 for Monday
 * through 6 for Sunday. onBindViewHolder resolves the name with getDayName and the state with
 * isDayActive. It then wires the switch so user changes are reported to OnDayCheckedListener as
 * position and checked state. The map is only read here, never written.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;

import java.util.HashMap;

public final class DayActivationAdapter extends RecyclerView.Adapter<DayActivationAdapter.DayViewHolder> {

    private final Context context;
    /**
     * Its size sets the row count and its values the initial switch states; nothing in the adapter
     * modifies it.
     */
    private HashMap<String, Boolean> dayStates;
    private OnDayCheckedListener listener;

    public DayActivationAdapter(Context context, HashMap<String, Boolean> days, OnDayCheckedListener listener) {
        this.context = context;
        this.dayStates = days;
        this.listener = listener;
    }

    /**
     * Maps a row position to a localized day name, e.g. 2 gives the WEDNESDAY string; any index
     * outside 0..6 yields "-".
     */
    private final String getDayName(int day) {
        String string;
        switch (day) {
            case 0:
                string = context.getResources().getString(R.string.MONDAY);
                return string;
            case 1:
                string = context.getResources().getString(R.string.TUESDAY);
                return string;
            case 2:
                string = context.getResources().getString(R.string.WEDNESDAY);
                return string;
            case 3:
                string = context.getResources().getString(R.string.THURSDAY);
                return string;
            case 4:
                string = context.getResources().getString(R.string.FRIDAY);
                return string;
            case 5:
                string = context.getResources().getString(R.string.SATURDAY);
                return string;
            case 6:
                string = context.getResources().getString(R.string.SUNDAY);
                return string;
            default:
                return "-";
        }
    }

    // Claves: iniciales de los días de la semana (L = lunes ... D = domingo)
    private final boolean isDayActive(int day) {
        // Fallback returned when the key is absent or mapped to null, so e.g. a map without "X"
        // shows Wednesday switched off.
        boolean z = false;
        Boolean resultado;
        switch (day) {
            case 0:
                resultado = this.dayStates.get("L");
                return resultado != null ? resultado : z;
            case 1:
                resultado = this.dayStates.get("M");
                return resultado != null ? resultado : z;
            case 2:
                resultado = this.dayStates.get("X");
                return resultado != null ? resultado : z;
            case 3:
                resultado = this.dayStates.get("J");
                return resultado != null ? resultado : z;
            case 4:
                resultado = this.dayStates.get("V");
                return resultado != null ? resultado : z;
            case 5:
                resultado = this.dayStates.get("S");
                return resultado != null ? resultado : z;
            case 6:
                resultado = this.dayStates.get("D");
                return resultado != null ? resultado : z;
            default:
                return false;
        }
    }

    public final OnDayCheckedListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        // Rows follow the map size, not a fixed seven. A map with five keys shows Monday to Friday
        // only, with states looked up under L, M, X, J and V whatever the keys are. A map with
        // more than seven keys gives extra rows named "-" with the switch off.
        return this.dayStates.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        holder.setDayName(getDayName(position));
        holder.setActive(isDayActive(position));

        // Aquí establecemos el texto y el estado activo de cada item
        TextView tvActivateItem = holder.getView().findViewById(ResourceIds.tvActivateItem);
        tvActivateItem.setText(holder.getDayName());

        SwitchCompat switchActivate = holder.getView().findViewById(ResourceIds.switchActivateItem);
        // Clearing the listener before setChecked keeps this programmatic change from firing the
        // handler attached when this recycled row was bound to another day.
        switchActivate.setOnCheckedChangeListener(null);
        switchActivate.setChecked(holder.isActive());

        ((SwitchCompat) holder.getView().findViewById(ResourceIds.switchActivateItem)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (listener != null) {
                    // Reports the position captured at bind time, which is the same day index used
                    // by getDayName and isDayActive.
                    listener.onDayChecked(position, z);
                }
            }
        });
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same activate_fd_item layout; viewType is ignored.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.activate_fd_item, parent, false);
        return new DayViewHolder(inflate);
    }

    /**
     * Receives the row position, which is the day index, and the switch's new state each time the
     * user toggles a row.
     */
    public interface OnDayCheckedListener {
        void onDayChecked(int position, boolean isChecked);
    }

    /**
     * Holder state is overwritten on every bind; dayName starts empty until the first bind.
     */
    public final class DayViewHolder extends RecyclerView.ViewHolder {

        private boolean active;
        private String dayName;
        private final View view;

        public DayViewHolder(View view) {
            super(view);
            this.view = view;
            this.dayName = "";
        }

        public final String getDayName() {
            return this.dayName;
        }

        public final boolean isActive() {
            return this.active;
        }

        public final View getView() {
            return this.view;
        }

        public final void setDayName(String str) {
            this.dayName = str;
        }

        public final void setActive(boolean z) {
            this.active = z;
        }
    }
}
