/*
 * Shows contact areas as an expandable list with one group per area. initValues builds the areas
 * from string resources, attaches the anonymous adapter and expands either the restored group or
 * the first one. Each group's children are the area description at child position 0 followed by
 * its phones, so child positions are one ahead of phone indices. lastExpanded is shared by the
 * adapter, the save/restore hooks and initValues, and onGroupExpanded uses it to collapse the
 * previously opened group. Tapping a phone number starts a call, and init puts the title on the
 * parent layout that backButton selects.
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.google.android.gms.analytics.HitBuilders;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.layouts.login.LgnMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLInfoArea;
import es.quavivik.movilidadEOL.model.NEOLInfoPhone;

import java.util.ArrayList;
import java.util.List;

public class CntHomeScreenLayout extends BaseLayout {

    /**
     * Whether the screen is shown from login with a back button.
     */
    private boolean backButton;

    //Current selected ExpandableListView item saved ID.
    private final String CURRENT_EXPANDABLE_POSITION = "ExpLstVwCrrSelItm";

    /**
     * Contact areas info list
     */
    private List<NEOLInfoArea> infoAreas;

    /**
     * SingleClickListener to a click on the views
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Only R.id.tvPhone is handled, and any other view id falls through with no effect.
            // The number comes from the text the view already shows, so it is whatever
            // getChildView set from the area's phone entry.
            switch (v.getId()) {
                case R.id.tvPhone:
                    final String phoneNumber = ((TextView) v).getText().toString();
                    // Spaces are stripped before dialing, so a displayed "12 34 56" is passed on
                    // as "123456".
                    PhoneUtils.openToCall(getBaseLayoutActivity(), phoneNumber.replaceAll(" ", ""));
                    break;
            }
        }
    };

    /**
     * Identify the last expanded item in ListView.
     */
    private int lastExpanded = -1;

    /**
     * Controls the user interface view
     */
    private ExpandableListView elvContacts;


    /**
     * Adapter to populate the list view
     */
    private ExpandableListAdapter contactsExpandableListAdapter = new ExpandableListAdapter() {
        // Read once, when the adapter is created as part of the enclosing layout's field
        // initialization, and reused as padding for every child row.
        int areaPadding = CntHomeScreenLayout.this.getResources().getDimensionPixelSize(R.dimen.marginSmall);

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, whatever infoAreas holds.
            return false;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            // When a different group opens, the previously recorded one is collapsed, so expanding
            // the already recorded group collapses nothing. Example: lastExpanded is 0 and group 2
            // opens, so group 0 is collapsed and lastExpanded becomes 2.
            if (lastExpanded != -1 && groupPosition != lastExpanded) {
                elvContacts.collapseGroup(lastExpanded);
            }
            lastExpanded = groupPosition;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return groupId;
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable as list items; a tap on a phone reaches the tvPhone click
            // listener attached in getChildView instead.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Returns the child view for the indicated pair(groupPosition, childPosition)
         *
         * @param groupPosition
         * @param childPosition
         * @param isLastChild
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no visibility or
            // text carries over from an earlier row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_cnt_area_phone, null);
            //Text views definitions
            final TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            final TextView tvName = (TextView) view.findViewById(R.id.tvName);
            final TextView tvPhone = (TextView) view.findViewById(R.id.tvPhone);

            // Child 0 shows only the description, and every later child shows the phone at index
            // childPosition - 1. Example: an area with two phones has three children, and child 2
            // shows phone index 1.
            if (childPosition == 0) {
                //Position 0: description field
                tvDescription.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);

                tvDescription.setText(infoAreas.get(groupPosition).getDescription());
            } else {
                //Any other position: person contact info
                tvDescription.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);

                tvName.setText(infoAreas.get(groupPosition).getInfoPhones().get(childPosition - 1).getName());
                tvPhone.setText(infoAreas.get(groupPosition).getInfoPhones().get(childPosition - 1).getPhone());
                // Attached to each phone row so a tap on the number reaches singleClickListener
                // and dials it.
                tvPhone.setOnClickListener(singleClickListener);
            }

            // The last child of a group, which is the description row when an area has no phones,
            // gets the closing background drawable.
            if (isLastChild) {
                view.setBackgroundResource(R.drawable.contacts_phone_bg_last);
            } else {
                view.setBackgroundResource(R.drawable.contacts_phone_bg);
            }

            // The description row is padded on all four sides, while phone rows get no top padding
            // and stack directly under the row above.
            if (childPosition == 0) {
                view.setPadding(areaPadding, areaPadding, areaPadding, areaPadding);
            } else {
                view.setPadding(areaPadding, 0, areaPadding, areaPadding);
            }

            return view;
        }

        /**
         * Returns the number of groups in this adapter
         *
         * @return
         */
        @Override
        public int getGroupCount() {
            // Group positions index infoAreas directly, so the order of areas in initValues is the
            // display order.
            return infoAreas.size();
        }

        /**
         * Returns the number of children belonging to the indicated group.
         *
         * @param groupPosition
         * @return
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            //Set = description text + people's phones lists count
            return infoAreas.get(groupPosition).getInfoPhones().size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return infoAreas.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Uses the same minus-one offset as getChildView, mapping child 1 to the first phone.
            return infoAreas.get(groupPosition).getInfoPhones().get(childPosition - 1);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition * childPosition;
        }

        /**
         * If the xml to draw the group item is created returns the instance else inflates it from a layout.
         *
         * @param groupPosition
         * @param isExpanded
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // A recycled group view is reused. Name, color and arrow are reset on every call, so
            // the view always matches the current group's expanded state.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_cnt_area_group, null);
            }

            final TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvName.setText(infoAreas.get(groupPosition).getName());
            final ImageView ivState = (ImageView) convertView.findViewById(R.id.ivState);
            // Expanded groups show the name in medium blue with an up arrow; collapsed groups show
            // dark gray with a down arrow.
            if (isExpanded) {
                tvName.setTextColor(convertView.getResources().getColor(R.color.mediumBlue));
                ivState.setImageResource(R.drawable.cnt_ico_arrow_up);
            } else {
                tvName.setTextColor(convertView.getResources().getColor(R.color.veryDarkGray));
                ivState.setImageResource(R.drawable.cnt_ico_arrow_down);
            }

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        // Observers are not kept; infoAreas is only filled in initValues, before the adapter is
        // attached.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }
    };

    /**
     * Constructor
     *
     * @param activity
     * @param backButton
     */
    public CntHomeScreenLayout(final BaseLayoutActivity activity, boolean backButton) {
        // backButton is read only in init, to choose which parent layout receives the title.
        super(activity);

        this.backButton = backButton;
    }

    @Override
    protected int getXMLToInflate() {
        return R.layout.lay_screen_cnt_home;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        // lastExpanded is replaced only when the key is present, otherwise it keeps its current
        // value. initValues range-checks it against the group count before expanding.
        if (savedInstanceState.containsKey(CURRENT_EXPANDABLE_POSITION)) {
            lastExpanded = savedInstanceState.getInt(CURRENT_EXPANDABLE_POSITION);
        }
    }

    @Override
    protected void onSaveData(Bundle outSate) {
        // Stores the group most recently recorded by onGroupExpanded, or -1 if none has been
        // recorded.
        outSate.putInt(CURRENT_EXPANDABLE_POSITION, lastExpanded);
    }

    @Override
    protected void initBaseLayouts() {

    }

    @Override
    protected void initViews() {
        // Besides locating the list, this sends an analytics event each time views are
        // initialized. The cast requires the host activity to be a StartActivity.
        elvContacts = (ExpandableListView) view.findViewById(R.id.elvContacts);
        ((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(new HitBuilders.EventBuilder().setCategory("NEOL Android")
                        .setAction("AccesoPantallaTelefono").setLabel("AccesoPantallaTelefono").build());
    }

    @Override
    protected void initValues() {
        //Fill work area information.
        infoAreas = new ArrayList<>();
        // Three areas are built in a fixed order, with two, one and five phones. Each name, phone
        // and description comes from a string resource.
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

        // The adapter is attached only after infoAreas is filled, because getGroupCount and the
        // view methods read it directly.
        elvContacts.setAdapter(contactsExpandableListAdapter);
        //Expand the last expanded position item on ListView
        if (contactsExpandableListAdapter.getGroupCount() > lastExpanded && lastExpanded >= 0) {
            // A restored index within 0 to groupCount - 1 is opened again; with three groups that
            // means 0, 1 or 2.
            elvContacts.expandGroup(lastExpanded);
        } else {
            // An unset or out-of-range index, for example -1 or 3 with three groups, is reset and
            // the first area is opened instead.
            lastExpanded = -1;
            elvContacts.expandGroup(0);
        }
    }

    @Override
    protected void initListeners() {
        return;
    }

    @Override
    protected void init() {

        // Set the title on the parent layout's bar
        if (backButton) {
            // With backButton set, the title goes to the enclosing LgnMainScreenLayout, and
            // otherwise to the enclosing HomeMainScreenLayout. Each cast assumes a parent of that
            // type is found.
            LgnMainScreenLayout layout = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
            layout.setBarTitle(getString(R.string.MENU_PHONES), true);
        } else {
            HomeMainScreenLayout layout = (HomeMainScreenLayout) findBaseLayoutParentByName(HomeMainScreenLayout.class);
            layout.setTitleMenuBar(getString(R.string.MENU_PHONES), false, false, false);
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
