/*
 * Shows the contact areas as a flat list with one row per area: a title, a description and a grid
 * of name and number pairs built in code. initValues fills infoAreas from string resources and
 * then attaches the anonymous adapter, whose getView rebuilds the grid each time a row is bound.
 * Grid entries alternate between two column widths by even or odd index. No expansion state
 * exists, so the save and restore hooks do nothing. init sets the bar title only when PhoneUtils
 * does not report a tablet, and picks the parent layout by backButton.
 */
package es.quavivik.movilidadEOL.layouts.contact;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.layouts.login.LgnMainScreenLayout;
import es.quavivik.movilidadEOL.managers.TextManager;
import es.quavivik.movilidadEOL.model.NEOLInfoArea;
import es.quavivik.movilidadEOL.model.NEOLInfoPhone;

import java.util.ArrayList;
import java.util.List;

public class CntHomeTabletScreenLayout extends BaseLayout {

    /**
     * Whether the screen is shown from login with a back button.
     */
    private boolean backButton;


    /**
     * Work area information lists.
     */
    private List<NEOLInfoArea> infoAreas;

    /**
     * Controls the user interface view
     */
    private ListView lvContacts;

    /**
     * ID to provide dinamically generated phone number views
     */
    private final int PHONE_VIEW_ID = 999999;

    /**
     * Adapter to populate the list view
     */
    private ListAdapter contactsListAdapter = new ListAdapter() {

        @Override
        public boolean areAllItemsEnabled() {
            // Every row is reported enabled.
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are not kept; infoAreas is only filled in initValues, before the adapter
            // is attached.
            return;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            return;
        }

        /**
         * Returns the number of list items of the adapter
         *
         * @return
         */
        @Override
        public int getCount() {
            return infoAreas.size();
        }

        @Override
        public Object getItem(int position) {
            return infoAreas.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position, and hasStableIds returns false, so ids are not
            // tied to particular areas.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Returns the view to display in one row
         *
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused. Title, description, grid contents and divider are all set
            // again below, so nothing from the previous area stays visible.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_cnt_area_group, null);
            }

            //Area title
            final TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvTitle.setText(infoAreas.get(position).getName());

            //Area accesibility phones description
            final TextView tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            tvDescription.setText(infoAreas.get(position).getDescription());

            //Grid layout. Phones wrapping layout
            final GridLayout glPhones = (GridLayout) convertView.findViewById(R.id.glPhones);
            //Clearing GridLayout before add new views.
            //This may occur because getView method can be called more than one time for a single item
            if (glPhones != null && glPhones.getChildCount() > 0) {
                glPhones.removeAllViews();
            }

            List<NEOLInfoPhone> infoPhones = infoAreas.get(position).getInfoPhones();
            // Each phone becomes a vertical pair, with the name above its number, added to the
            // grid in list order.
            for (int i = 0; i < infoPhones.size(); i++) {
                //Texts dynamic creation
                final TextView tvName = new TextView(parent.getContext());
                tvName.setText(infoPhones.get(i).getName());
                // The typeface is applied after setTextAppearance, because a style can also set
                // the typeface and would replace one applied earlier.
                tvName.setTextAppearance(parent.getContext(), R.style.contactInfoText);
                TextManager.applyTypeFace(getBaseLayoutActivity(), tvName, 0);

                final TextView tvNumber = new TextView(parent.getContext());
                // Every number view in every row receives the same fixed id.
                tvNumber.setId(PHONE_VIEW_ID);
                tvNumber.setText(infoPhones.get(i).getPhone());
                tvNumber.setTextAppearance(parent.getContext(), R.style.contactPhoneText);
                TextManager.applyTypeFace(getBaseLayoutActivity(), tvNumber, 0);

                //Vertical layout wrapper. Contains texts
                final LinearLayout llPhone = new LinearLayout(parent.getContext());
                llPhone.setOrientation(LinearLayout.VERTICAL);
                // The same small top and bottom padding on each pair spaces the rows of the grid.
                llPhone.setPadding(0, parent.getContext().getResources().getDimensionPixelSize(R.dimen.marginSmaller), 0,
                        parent.getContext().getResources().getDimensionPixelSize(R.dimen.marginSmaller));
                RelativeLayout.LayoutParams params;
                // Even indices get the first-column width and odd indices the second. Example:
                // five phones give first-column widths at indices 0, 2 and 4 and second-column
                // widths at 1 and 3.
                if (i % 2 == 0) {
                    //First column
                    params = new RelativeLayout.LayoutParams(parent.getContext().getResources().getDimensionPixelSize(R.dimen.cntInfoPhonesFirstColumnWidth),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    //Second column
                    params = new RelativeLayout.LayoutParams(parent.getContext().getResources().getDimensionPixelSize(R.dimen.cntInfoPhonesSecondColumnWidth),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Only the width and the WRAP_CONTENT height matter here. They are carried into
                // GridLayout params, since the grid is the pair's actual parent.
                llPhone.setLayoutParams(new GridLayout.LayoutParams(params));
                llPhone.addView(tvName);
                llPhone.addView(tvNumber);

                //Phone layout wrapper is added on grid layout
                glPhones.addView(llPhone);
            }

            //Hide last divider
            if (position == infoAreas.size() - 1) {
                // The divider is hidden only under the last area, for example position 2 of three.
                // Other rows set it visible again, because a recycled view may still have it
                // hidden.
                convertView.findViewById(R.id.vLine).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.vLine).setVisibility(View.VISIBLE);
            }


            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // With a single view type, any convertView handed back was inflated from the same
            // group layout, so the findViewById lookups above always apply.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            // Unlike the empty observer methods, this reflects infoAreas, which holds three areas
            // once initValues has run.
            return infoAreas.isEmpty();
        }
    };

    /**
     * Constructor
     *
     * @param activity
     * @param backButton
     */
    public CntHomeTabletScreenLayout(final BaseLayoutActivity activity, boolean backButton) {
        // backButton is read only in init, and only on devices PhoneUtils does not report as
        // tablets.
        super(activity);

        this.backButton = backButton;
    }

    @Override
    protected int getXMLToInflate() {
        return R.layout.lay_screen_cnt_home;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        // Nothing is restored, because this layout keeps no selection or expansion state.
        return;
    }

    @Override
    protected void onSaveData(Bundle outSate) {
        return;
    }

    @Override
    protected void initBaseLayouts() {

    }

    @Override
    protected void initViews() {
        // Besides locating the list, this sends an analytics event each time views are
        // initialized. The cast requires the host activity to be a StartActivity.
        lvContacts = (ListView) view.findViewById(R.id.lvContacts);
        ((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(new HitBuilders.EventBuilder().setCategory("NEOL Android")
                        .setAction("AccesoPantallaTelefono").setLabel("AccesoPantallaTelefono").build());
    }

    @Override
    protected void initValues() {
        //Fill work area information.
        infoAreas = new ArrayList<>();
        // Three areas are built in a fixed order, with two, one and five phones, and that order is
        // the row order. Each string comes from a resource.
        NEOLInfoArea servInfo = new NEOLInfoArea();
        List<NEOLInfoPhone> infoPhones = new ArrayList<>();
        NEOLInfoPhone info = new NEOLInfoPhone();
        servInfo.setName(getResources().getString(R.string.CONTACT_ONE));
        info.setName(getResources().getString(R.string.CONTACT_ONE_ONE_TITLE));
        info.setPhone(getResources().getString(R.string.CONTACT_ONE_ONE_PHONE));
        infoPhones.add(info);
        NEOLInfoPhone infoB = new NEOLInfoPhone();
        infoB.setName(getResources().getString(R.string.CONTACT_ONE_TWO_TITLE));
        infoB.setPhone(getResources().getString(R.string.CONTACT_ONE_TWO_PHONE));
        infoPhones.add(infoB);
        servInfo.setInfoPhones(infoPhones);
        servInfo.setDescription(getResources().getString(R.string.CONTACT_ONE_DESCRIPTION));
        infoAreas.add(servInfo);

        NEOLInfoArea servInfoB = new NEOLInfoArea();
        List<NEOLInfoPhone> infoPhonesB = new ArrayList<>();
        servInfoB.setName(getResources().getString(R.string.CONTACT_TWO));
        NEOLInfoPhone infoC = new NEOLInfoPhone();
        infoC.setName(getResources().getString(R.string.CONTACT_TWO_ONE_TITLE));
        infoC.setPhone(getResources().getString(R.string.CONTACT_TWO_ONE_PHONE));
        infoPhonesB.add(infoC);
        servInfoB.setInfoPhones(infoPhonesB);
        servInfoB.setDescription(getResources().getString(R.string.CONTACT_TWO_DESCRIPTION));
        infoAreas.add(servInfoB);

        NEOLInfoArea servInfoC = new NEOLInfoArea();
        List<NEOLInfoPhone> infoPhonesC = new ArrayList<>();
        servInfoC.setName(getResources().getString(R.string.CONTACT_THREE));
        NEOLInfoPhone infoD = new NEOLInfoPhone();
        infoD.setName(getResources().getString(R.string.CONTACT_THREE_ONE_TITLE));
        infoD.setPhone(getResources().getString(R.string.CONTACT_THREE_ONE_PHONE));
        infoPhonesC.add(infoD);
        NEOLInfoPhone infoE = new NEOLInfoPhone();
        infoE.setName(getResources().getString(R.string.CONTACT_THREE_TWO_TITLE));
        infoE.setPhone(getResources().getString(R.string.CONTACT_THREE_TWO_PHONE));
        infoPhonesC.add(infoE);
        NEOLInfoPhone infoF = new NEOLInfoPhone();
        infoF.setName(getResources().getString(R.string.CONTACT_THREE_THREE_TITLE));
        infoF.setPhone(getResources().getString(R.string.CONTACT_THREE_THREE_PHONE));
        infoPhonesC.add(infoF);
        NEOLInfoPhone infoG = new NEOLInfoPhone();
        infoG.setName(getResources().getString(R.string.CONTACT_THREE_FOUR_TITLE));
        infoG.setPhone(getResources().getString(R.string.CONTACT_THREE_FOUR_PHONE));
        infoPhonesC.add(infoG);
        NEOLInfoPhone infoH = new NEOLInfoPhone();
        infoH.setName(getResources().getString(R.string.CONTACT_THREE_FIVE_TITLE));
        infoH.setPhone(getResources().getString(R.string.CONTACT_THREE_FIVE_PHONE));
        infoPhonesC.add(infoH);
        servInfoC.setInfoPhones(infoPhonesC);
        servInfoC.setDescription(getResources().getString(R.string.CONTACT_THREE_DESCRIPTION));
        infoAreas.add(servInfoC);

        // The adapter is attached only after infoAreas is filled, because getCount, isEmpty and
        // getView read it directly.
        lvContacts.setAdapter(contactsListAdapter);
    }

    @Override
    protected void initListeners() {
        return;
    }

    @Override
    protected void init() {

        // Set toolbar title if is a phone, tablet has its specific top bar
        if (!PhoneUtils.isTablet(getBaseLayoutActivity())) {
            // Reached only on non-tablet devices. backButton selects the login parent and
            // otherwise the home parent, and each cast assumes a parent of that type is found.
            if (backButton) {
                LgnMainScreenLayout layout = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
                layout.setBarTitle(getString(R.string.MENU_PHONES), true);
            } else {
                HomeMainScreenLayout layout = (HomeMainScreenLayout) findBaseLayoutParentByName(HomeMainScreenLayout.class);
                layout.setTitleMenuBar(getString(R.string.MENU_PHONES), false, false, false);
            }
        }
    }

    @Override
    public void click(final View v) {
        return;
    }

    @Override
    protected boolean keyPressed(int keyCode, KeyEvent event) {
        // Returns false, so this layout handles no key events itself.
        return false;
    }

    @Override
    protected void broadcastMessageReceived(Context context, Intent intent, Bundle bundle) {
        return;
    }

}
