/*
 * Abstract binding type for the home_screen layout. A subclass passes every view of the layout
 * through one long positional constructor, and only the six panel containers are kept as public
 * fields. Two static factories inflate the layout through ViewDataBinding.inflateInternal. The
 * shorter one fills in DataBindingUtil's default component. Callers that need a panel read these
 * fields after inflating.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public abstract class HomeScreenBinding extends ViewDataBinding {

    /**
     * These six fields are the only views this type exposes to callers. They are set once in the
     * constructor and never change.
     */
    public final RelativeLayout panelOne;
    public final RelativeLayout panelTwo;
    public final RelativeLayout panelThree;
    public final RelativeLayout panelFour;
    public final RelativeLayout panelFive;
    public final RelativeLayout panelSix;

    /**
     * Arguments are matched purely by position, and many adjacent parameters share a type, so the
     * compiler cannot catch a swap. For example, panelOne is the 29th view argument and comes
     * right after rlLigthBlue and right before rlPanelOne, all three RelativeLayouts. btDetails is
     * a RelativeLayout, and rvView and its numbered variants are plain Views.
     */
    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount
            , ECBarChart bcCup
            , Button btConsumption
            , Button btDates
            , RelativeLayout btDetails
            , Button btFive
            , Button btFour
            , Button btOne
            , Button btProfile
            , Button btSix
            , Button btThree
            , Button btTwo
            , CardView cvCup
            , AppCompatImageView ivAdd
            , AppCompatImageView ivAddCards
            , AppCompatImageView ivCards
            , AppCompatImageView ivCup
            , AppCompatImageView ivFive
            , AppCompatImageView ivHelp
            , AppCompatImageView ivOne
            , AppCompatImageView ivTwo
            , AppCompatImageView ivSix
            , LinearLayout llAccounts
            , LinearLayout llCardsPop
            , LinearLayout llFifteen
            , LinearLayout llFive
            , LinearLayout llTen
            , RelativeLayout rlCards
            , RelativeLayout rlLigthBlue
            , RelativeLayout panelOne
            , RelativeLayout rlPanelOne
            , RelativeLayout rlReceipt
            , RelativeLayout rlRed
            , View rvView
            , RelativeLayout rlLimitCup
            , RelativeLayout rlLimitTwo
            , RelativeLayout rlMidGreen
            , RelativeLayout rlPanelTwo
            , RelativeLayout panelTwo
            , RelativeLayout rlLimitFive
            , RelativeLayout rlLimitFour
            , RelativeLayout rlLimitThree
            , RelativeLayout panelThree
            , RelativeLayout rlLimitSix
            , RelativeLayout rlPeachBlue
            , View rvViewFive
            , RelativeLayout rlLimitOne
            , RelativeLayout rlOrange
            , RelativeLayout rlTwoTwoTwo
            , RelativeLayout panelFour
            , RelativeLayout rlYellow
            , View rvViewfour
            , RelativeLayout rlGreen
            , RelativeLayout rlMidBlue
            , RelativeLayout rlPeach
            , RelativeLayout rlUnderCyan
            , RelativeLayout rlPanelThree
            , RelativeLayout panelFive
            , View rvViewSix
            , RelativeLayout rlPanelFour
            , View rvViewThree
            , RelativeLayout rlBlue
            , RelativeLayout rlCyan
            , RelativeLayout rlPink
            , RelativeLayout panelSix
            , RelativeLayout rlPanelFive
            , View rvViewOne
            , AppCompatSeekBar sbBreak
            , TextView tvCantidadOne
            , TextView tvCantidadTwo
            , TextView tvDate
            , TextView tvDateDays
            , TextView tvDays
            , TextView tvDaysLeft
            , TextView tvDllsTwo
            , TextView tvGb
            , TextView tvGbLeft
            , TextView tvGb2
            , TextView tvInfoOne
            , TextView tvInfoSix
            , TextView tvInfoTwo
            , TextView tvKbps
            , TextView tvKbps2
            , TextView tvLine
            , TextView tvLineNumb
            , TextView tvMb
            , TextView tvMbLeft
            , TextView tvMb2
            , TextView tvName
            , TextView tvNameOne
            , TextView tvNameSix
            , TextView tvNameTwo
            , TextView tvRemember
            , TextView tvServiceOne
            , TextView tvServiceSix
            , TextView tvServiceTwo
            , TextView tvSupplements
            , TextView tvSupplementsTwo
            , TextView tvTb
            , TextView tvTbTwo
            , TextView tvTopUp
            , TextView tvTwo
            , TextView tvTwoNew
            , TextView tvTwoTwo
            , TextView tvType
            , TextView tvUbication
            , View vCircleBlue
            , View vCircleCyan
            , View vCircleGreen
            , View vCircleOrange
            , View vCirclePink
            , View vCircleRed
            , View vCircleYellow
            , ViewPager vpServices
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each field takes the argument of the same name, not the rl-prefixed panel beside it. For
        // example, panelTwo is the parameter that follows rlPanelTwo, and panelSix is the one that
        // follows rlPink.
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
    }

    /**
     * @param component    The DataBindingComponent that is used by data bindings in this View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Inflates home_screen and casts the binding returned for it. A binding of another type
        // would throw ClassCastException here.
        return (HomeScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_screen, container, attachToRoot, component);
    }


    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot) {
        // Delegates to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
