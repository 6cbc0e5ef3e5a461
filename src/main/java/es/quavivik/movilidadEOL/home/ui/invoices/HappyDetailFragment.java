/*
 * Shows the detail of a happy-days or happy-hours recommendation. onViewCreated reads the
 * navigation arguments, fills the header, wires the back and modify controls, and passes the
 * response's chart bars to bindChart. bindChart styles the bar chart and picks weekday or hour
 * labels by comparing the happy type with the catalogue legend index. It then installs custom bar
 * and x-axis renderers, loads the bars, and calls bindDayDescription or bindHourDescription to
 * build the emphasised subtitle texts. The x-axis formatter stores each label it produces in a
 * list it shares with the bar renderer. Every view is reached through getCachedView, whose cache
 * onDestroyView empties.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.binding.DetailHappyInvoiceBinding;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics;
import es.quavivik.movilidadEOL.utils.SnackbarUtils;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog;
import es.quavivik.movilidadEOL.utils.billing.BillUtils;
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan;
import es.quavivik.movilidadEOL.utils.graph.HappyConsumptionMarkerView;
import es.quavivik.movilidadEOL.utils.graph.CustomXAxisRenderer;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;
import es.quavivik.movilidadEOL.utils.graph.RoundedBarChartRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The Happy detail fragment.
 */
public final class HappyDetailFragment extends Fragment {

    /**
     * The Listener.
     */
    private InvoicesView listener;

    /**
     * Maps view ids to views found under getView(). getCachedView fills it lazily and
     * clearViewCache empties it. It is raw-typed, so keys are boxed ints and values are cast back
     * to View when read.
     */
    private HashMap viewCache;

    /**
     * The Happy response.
     */
    private NEOLConsumptionHappyDetailsResponse happyResponse;
    /**
     * Set in onCreateView. Its root becomes the fragment's view, so the findViewById lookups in
     * getCachedView search this inflated layout.
     */
    private DetailHappyInvoiceBinding binding;
    /**
     * The Emission.
     */
    private String emission = "";

    /**
     * The Percentage.
     */
    private String percentage = "";
    /**
     * 100 minus the numeric percentage argument. It stays 0 when that argument is null, empty or
     * contains a non-digit. Both description builders print it in the recommendation text.
     */
    private int happyPercentage;

    /**
     * Only keeps the host as listener when it implements InvoicesView; otherwise listener stays
     * null and the back handlers skip navigateBack.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InvoicesView) {
            listener = (InvoicesView) context;
        }
    }

    /**
     * Inflates without attaching to container, as the false flag requires, and returns the root
     * for the fragment manager to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailHappyInvoiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Clears cached views together with the view hierarchy. Otherwise a recreated view would be
     * given views from the layout that was just destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Logs the screen on every resume, so returning to this fragment counts again and not only the
     * first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        InvoiceAnalytics.INSTANCE.trackInvoiceHappyDetailScreen(getContext());
    }

    /**
     * Arguments are read before any view is bound because the header text, happyPercentage and the
     * chart all depend on them. The chart and descriptions are built once here; onResume does not
     * rebuild them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HappyDetailViewModel viewModel = ViewModelProviders.of(this).get(HappyDetailViewModel.class);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context != null) {
                SystemUtils.INSTANCE.setStatusBarAppearance(activity, context, R.color.blueFacebook, true);
            }
        }
        // With no arguments, happyResponse stays null and emission and percentage keep their empty
        // defaults. The header is then blank and no chart is bound.
        Bundle it = getArguments();
        if (it != null) {
            HappyDetailFragmentArgs args = HappyDetailFragmentArgs.fromBundle(it);
            this.happyResponse = args.getRecomendation();
            HappyDetailFragmentArgs args2 = HappyDetailFragmentArgs.fromBundle(it);
            String emissionAux = args2.getEmission();
            this.emission = emissionAux;
            HappyDetailFragmentArgs args3 = HappyDetailFragmentArgs.fromBundle(it);
            String percentageAux = args3.getPercentage();
            this.percentage = percentageAux;
        }
        CharSequence charSequence = this.percentage;
        boolean isPercentageNullOrEmpty = charSequence == null || charSequence.length() == 0;
        // Both conditions must hold. Null or empty text skips parsing, and a sign or decimal
        // point, as in "-5" or "12.5", fails isDigitsOnly, so happyPercentage keeps its previous
        // value.
        if (!isPercentageNullOrEmpty && TextUtils.isDigitsOnly(this.percentage)) {
            String str = this.percentage;
            // Example: percentage "35" gives happyPercentage 65.
            this.happyPercentage = 100 - Integer.parseInt(str);
        }
        // The header shows the emission argument as passed. getView() is non-null here because
        // onCreateView has already returned the binding root.
        TextView tvHeaderTitle = (TextView) getCachedView(ResourceIds.tvHeaderTitle);
        tvHeaderTitle.setText(this.emission);
        ((Button) getCachedView(ResourceIds.btBack)).setOnClickListener(new View.OnClickListener() {
            // Logs the invoice detail screen event, not the happy detail one, and then hands
            // navigation to the host.
            @Override
            public final void onClick(View view) {
                InvoiceAnalytics.INSTANCE.trackInvoiceDetailScreen(HappyDetailFragment.this.getContext());
                // Both back controls only log analytics and ask the host to navigate back. They do
                // nothing further when there is no listener.
                InvoicesView invoicesView = HappyDetailFragment.this.listener;
                if (invoicesView != null) {
                    invoicesView.navigateBack();
                }
            }
        });
        ((AppCompatImageView) getCachedView(ResourceIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            // The image back control repeats the button's handler: it logs the analytics event,
            // then calls navigateBack on the host if one was captured in onAttach.
            @Override
            public final void onClick(View view) {
                InvoiceAnalytics.INSTANCE.trackInvoiceDetailScreen(HappyDetailFragment.this.getContext());
                InvoicesView invoicesView = HappyDetailFragment.this.listener;
                if (invoicesView != null) {
                    invoicesView.navigateBack();
                }
            }
        });
        ((Button) getCachedView(ResourceIds.btModify)).setOnClickListener(new View.OnClickListener() {
            // Modify only records an analytics event; this fragment starts no navigation or data
            // change from it.
            @Override
            public final void onClick(View view) {
                InvoiceAnalytics.INSTANCE.trackModifyHappyTime(HappyDetailFragment.this.getContext());
            }
        });
        // The chart and the modify button's visibility come only from the recommendation argument.
        // Without a response, the layout keeps its inflated defaults.
        NEOLConsumptionHappyDetailsResponse it2 = HappyDetailFragment.this.happyResponse;
        if (it2 != null) {
            Boolean isHappyNow = it2.isHappyNow();
            // Hidden only when isHappyNow is explicitly false; a null flag leaves the button
            // visible. View.GONE takes no layout space.
            if (isHappyNow != null && !isHappyNow) {
                Button btModify = (Button) getCachedView(ResourceIds.btModify);
                btModify.setVisibility(View.GONE);
            }
            // A null bar list skips bindChart entirely, so the chart, legend text and both
            // description texts stay as inflated. An empty list still goes through bindChart.
            List<NEOLChartBars> chartBars = it2.getChartBars();
            if (chartBars != null) {
                bindChart(chartBars);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Configures and fills the consumption chart from data, and each item's list position becomes
     * its x value. The steps run in order: find the largest consumption to size the left-axis
     * grid, choose day or hour labelling and the highlighted range, install renderers and the
     * marker, style both axes, build one bar data set, and scroll to its end.
     */
    private void bindChart(List<NEOLChartBars> data) {
        NEOLChartBars it;
        // Finds the bar with the highest consumption, treating a null consumption as 0. The
        // comparison is strict, so on a tie the earliest bar wins; for example, [3.0, 5.0, 5.0]
        // selects index 1. A one-element list selects that element without comparing, and an empty
        // list leaves maxValue null.
        NEOLChartBars maxValue = null;
        Iterator iterator = data.iterator();
        if (iterator.hasNext()) {
            NEOLChartBars element = (NEOLChartBars) iterator.next();
            if (iterator.hasNext()) {
                Double consum = element.getConsum();
                float maxCondition = consum != null ? (float) consum.doubleValue() : 0.0F;
                do {
                    NEOLChartBars e = (NEOLChartBars) iterator.next();
                    Double consum2 = e.getConsum();
                    float valeCondition = consum2 != null ? (float) consum2.doubleValue() : 0.0F;
                    if (Float.compare(maxCondition, valeCondition) < 0) {
                        element = e;
                        maxCondition = valeCondition;
                    }
                } while (iterator.hasNext());
            }

            maxValue = element;
        }

        NEOLChartBars maxValue2 = (NEOLChartBars) maxValue;
        Float granularity;
        // granularity is a quarter of the largest consumption, so a peak of 8.0 gives 2.0. It
        // stays null for an empty list or when the chosen bar's consumption is null.
        if ((it = maxValue2) != null) {
            Double consum3 = it.getConsum();
            if (consum3 != null) {
                granularity = (float) consum3.doubleValue() / 4F;
            } else {
                granularity = null;
            }
        } else {
            granularity = null;
        }

        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setDrawBarShadow(true);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setDrawValueAboveBar(false);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setDrawGridBackground(true);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setGridBackgroundColor(Color.parseColor("#004efe"));
        // Turns off the description, the right axis and the legend. Scaling is disabled as well,
        // and the bar shadows set above draw a track behind each bar.
        Chart bcConsumptionHappyDetailsChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        Description description = bcConsumptionHappyDetailsChart.getDescription();
        description.setEnabled(false);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setScaleEnabled(false);
        BarLineChartBase chartBase = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        YAxis axisRight = chartBase.getAxisRight();
        axisRight.setEnabled(false);
        Chart bcConsumptionHappyDetailsChart2 = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        Legend legend = bcConsumptionHappyDetailsChart2.getLegend();
        legend.setEnabled(false);

        // Axis labels, filled in by the value formatter and read by the renderer
        final List<String> particularDays = new ArrayList<>();

        Number it2;
        // Defaults for when the happy type, maxConsum or complement is missing. In that case
        // legendIndex 1 and range indices of -1 go to the renderer, particularDays stays empty,
        // and neither description method runs.
        int legendIndex = 1;
        int daysRangeMin = -1;
        int daysRangeMax = -1;

        NEOLConsumptionHappyDetailsResponse response;
        String maxConsum;
        // Labelling needs the happy type plus both maxConsum and complement. These strings are
        // looked up in label lists, so the range indices are list positions and become -1 when a
        // string is not found.
        if ((response = HappyDetailFragment.this.happyResponse) != null && (it2 = response.getHappyType()) != null) {
            legendIndex = it2.intValue();
            String complement;
            if ((maxConsum = HappyDetailFragment.this.happyResponse.getMaxConsum()) != null && (complement = HappyDetailFragment.this.happyResponse.getComplement()) != null) {
                int labelCount;
                // The days layout is used when the happy type equals the catalogue legend index.
                // Any other value, including unexpected ones, falls through to the hours layout.
                if (legendIndex == ProductCatalog.Companion.getLegendIndex()) {
                    labelCount = BillUtils.INSTANCE.getWeekdayInitials().size();
                    String[] pricingWeekdaysAux = new String[labelCount];

                    // Pre-sizes particularDays with one empty slot per weekday initial, so the
                    // value formatter can later call set(index, label) without growing the list.
                    for (int index = 0; index < labelCount; ++index) {
                        pricingWeekdaysAux[index] = "";
                    }

                    particularDays.addAll(Arrays.asList(pricingWeekdaysAux));
                    // The range bounds are indices in getSpanishWeekdayInitials, while the slots
                    // and axis labels come from getWeekdayInitials. Only the start index feeds the
                    // description.
                    daysRangeMin = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(maxConsum);
                    daysRangeMax = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(complement);
                    TextView tvLegendConcept = (TextView) getCachedView(ResourceIds.tvLegendConcept);
                    tvLegendConcept.setText(getResources().getString(R.string.HAPPY_DAYS));
                    response = HappyDetailFragment.this.happyResponse;
                    if (response != null) {
                        Boolean happinessOverConsumption = response.getMatches();
                        // The description is written only when matches is present. A null value
                        // leaves tvSubtitle, tvDescription and tvAverageDescription untouched.
                        if (happinessOverConsumption != null) {
                            boolean matches = happinessOverConsumption;
                            // daysRangeMin is -1 when maxConsum was not found. The day name then
                            // falls back to "" instead of indexing getWeekdays with -1.
                            if (daysRangeMin >= 0) {
                                String dayName = (String) BillUtils.INSTANCE.getWeekdays().get(daysRangeMin);
                                this.bindDayDescription(matches, dayName);
                            } else {
                                this.bindDayDescription(matches, "");
                            }
                        }
                    }
                } else {
                    // Hour mode mirrors the day branch, but slots, bounds and axis labels all use
                    // getHourLabels. A bound index therefore equals the x position the formatter
                    // labels with that hour.
                    labelCount = BillUtils.INSTANCE.getHourLabels().size();
                    String[] hourLabelsAux = new String[labelCount];

                    for (int index = 0; index < labelCount; ++index) {
                        hourLabelsAux[index] = "";
                    }

                    particularDays.addAll(Arrays.asList(hourLabelsAux));
                    daysRangeMin = BillUtils.INSTANCE.getHourLabels().indexOf(maxConsum);
                    daysRangeMax = BillUtils.INSTANCE.getHourLabels().indexOf(complement);
                    TextView tvLegendConcept = (TextView) getCachedView(ResourceIds.tvLegendConcept);
                    tvLegendConcept.setText(getResources().getString(R.string.HAPPY_HOURS));
                    response = HappyDetailFragment.this.happyResponse;
                    if (response != null) {
                        Boolean happinessOverConsumption = response.getMatches();
                        if (happinessOverConsumption != null) {
                            boolean matches = happinessOverConsumption;
                            // Only the start index is passed; bindHourDescription works out the
                            // end of the window itself, two labels later.
                            this.bindHourDescription(matches, daysRangeMin);
                        }
                    }
                }
            }
        }

        // xAxis is fetched before the context check because the styling after this block applies
        // whether or not the custom setup runs.
        Chart timeInvoiceChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        XAxis xAxis = timeInvoiceChart.getXAxis();
        Context ctx = HappyDetailFragment.this.getContext();
        // Without a context, none of the custom renderers, marker, offsets, axis spacing, label
        // offset or font are applied. The chart keeps the library defaults for these.
        if (ctx != null) {
            ECBarChart bars = (ECBarChart) HappyDetailFragment.this.getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            Chart animatorChart = (ECBarChart) HappyDetailFragment.this.getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            ChartAnimator cartAnimator = animatorChart.getAnimator();
            Chart viewPortChart = (ECBarChart) HappyDetailFragment.this.getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            ViewPortHandler viewPortHandler = viewPortChart.getViewPortHandler();
            // The renderer gets legendIndex, both range indices and the same particularDays list
            // that the x-axis formatter fills later.
            RoundedBarChartRenderer roundedBarChartRenderer = new RoundedBarChartRenderer(ctx, bars, cartAnimator, viewPortHandler, 50f, legendIndex, daysRangeMin, daysRangeMax, particularDays);
            Chart rendererChart = (ECBarChart) HappyDetailFragment.this.getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            rendererChart.setRenderer(roundedBarChartRenderer);
            BarLineChartBase axisRendererChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            Chart handlerChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            ViewPortHandler axisViewPortHandler = handlerChart.getViewPortHandler();
            Chart xAxisChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            XAxis rendererXAxis = xAxisChart.getXAxis();
            Transformer transformer = ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).getTransformer(YAxis.AxisDependency.LEFT);
            // The custom x-axis renderer uses the left-axis transformer, which maps chart values
            // to pixels, so labels line up with the bars plotted against the left axis.
            axisRendererChart.setXAxisRenderer(new CustomXAxisRenderer(ctx, axisViewPortHandler, rendererXAxis, transformer));
            // setChartView links the marker to this chart, which MarkerView uses to keep itself
            // within the chart's bounds when drawn.
            MarkerView markerView = new HappyConsumptionMarkerView(ctx);
            markerView.setChartView((Chart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart));
            Chart markerChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            markerChart.setMarker(markerView);
            axisRendererChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
            // Fixed offsets replace automatic ones: no side margins, 100 dp above the plot, and 75
            // dp below it, where the bottom x-axis labels are drawn.
            axisRendererChart.setViewPortOffsets(0F, SnackbarUtils.INSTANCE.dpToPx(ctx, 100.0F), 0F, SnackbarUtils.INSTANCE.dpToPx(ctx, 75.0F));
            // Adds one x unit of padding on each side so the first and last bars do not touch the
            // plot edges. For example, entries at 0 to 23 give an axis from -1 to 24.
            xAxis.setSpaceMax(1.0F);
            xAxis.setSpaceMin(1.0F);
            xAxis.setYOffset(SnackbarUtils.INSTANCE.dpToPx(ctx, 6.0F));
            xAxis.setTypeface(ResourcesCompat.getFont(ctx, R.font.univers_ltstd));
        }

        // This styling runs regardless of context. Enabling granularity without setting a value
        // keeps labels at whole-number x steps.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineWidth(1.0F);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextSize(14.0F);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawAxisLine(true);
        // Each call computes the label from the current happyResponse. Every label it produces is
        // also stored in particularDays at the same index, which is how that shared list gets
        // filled.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                NEOLConsumptionHappyDetailsResponse happyDetails = HappyDetailFragment.this.happyResponse;
                if (happyDetails != null) {
                    Number happyType = happyDetails.getHappyType();
                    if (happyType != null) {
                        int happyTypeValue = happyType.intValue();
                        String label;
                        if (happyTypeValue == ProductCatalog.Companion.getLegendIndex()) {
                            BillUtils consumptionUtils = BillUtils.INSTANCE;
                            // value is truncated toward zero, so 2.7 is labelled as index 2.
                            // Positions outside the label list, such as the -1 padding position,
                            // return "".
                            if ((int) value < consumptionUtils.getWeekdayInitials().size() && (int) value >= 0) {
                                label = (String) consumptionUtils.getWeekdayInitials().get((int) value);
                            } else {
                                return "";
                            }
                        } else {
                            BillUtils consumptionUtils = BillUtils.INSTANCE;
                            if ((int) value < consumptionUtils.getHourLabels().size() && (int) value >= 0) {
                                // Hour labels get an "h" suffix, and particularDays stores the
                                // same suffixed text.
                                label = (String) consumptionUtils.getHourLabels().get((int) value) + "h";
                            } else {
                                return "";
                            }
                        }

                        // The size check skips storing when particularDays stayed empty (maxConsum
                        // or complement missing) or when the index is past its end.
                        if ((int) value < particularDays.size()) {
                            particularDays.set((int) value, label);
                        }
                        return label;
                    }
                }

                // Without a response or happy type, every position is left unlabelled.
                return "";
            }
        });
        // The left axis stays enabled only to draw a dashed horizontal grid behind the bars; its
        // line and labels are hidden. Dashes are 10 long with gaps of 15 and phase 0.
        BarLineChartBase leftAxisChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        YAxis leftAxis = leftAxisChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawGridLinesBehindData(true);
        leftAxis.setGridColor(Color.parseColor("#99ffffff"));
        leftAxis.enableGridDashedLine(10F, 15F, 0F);
        leftAxis.setGridLineWidth(0.75F);
        leftAxis.setDrawLabels(false);
        // A minimum of 0 sets the bars' baseline at zero consumption rather than at the smallest
        // value in the data.
        leftAxis.setAxisMinimum(0.0F);
        // When a granularity exists, setLabelCount(4, true) forces exactly four evenly spaced grid
        // lines; a peak of 8.0, for example, gives granularity 2.0. When granularity is null, the
        // library chooses the grid spacing.
        if (granularity != null) {
            float it4 = granularity.floatValue();
            leftAxis.setGranularity(it4);
            leftAxis.setLabelCount(4, true);
        }

        // A colour list with a single entry makes every bar the same colour.
        int leftAxisColor = Color.parseColor("#99ffffff");
        ArrayList<Integer> colorValues = new ArrayList<>();
        colorValues.add(leftAxisColor);
        ArrayList<BarEntry> values = new ArrayList<>();
        // i advances for every bar, including bars with null consumption, which get no entry. For
        // example, [2.0, null, 3.5] gives entries at x 0 and 2 and leaves a gap at 1, so each x
        // stays equal to its label index.
        float i = 0;
        Iterator barIterator = data.iterator();

        while (barIterator.hasNext()) {
            NEOLChartBars bar = (NEOLChartBars) barIterator.next();
            Double barConsum = bar.getConsum();
            Number barValue;
            if (barConsum != null) {
                barValue = (float) barConsum.doubleValue();
            } else {
                barValue = null;
            }

            if (barValue != null) {
                // Each entry carries its NEOLChartBars object as data, which can be read back from
                // the Entry when a bar is selected or marked.
                values.add(new BarEntry(i, barValue.floatValue(), bar));
            }
            ++i;
        }

        // Uses a single data set. Its label string is not shown because the legend is disabled,
        // and setDrawValues(false) hides the numbers on the bars.
        BarDataSet happyDataSet = new BarDataSet(values, "Happy detail");
        happyDataSet.setDrawIcons(false);
        happyDataSet.setDrawValues(false);
        happyDataSet.setColors(colorValues);
        happyDataSet.setBarShadowColor(Color.parseColor("#4cffffff"));
        ArrayList<IBarDataSet> dataSet = new ArrayList<>();
        dataSet.add(happyDataSet);
        BarData dataHappy = new BarData(dataSet);
        dataHappy.setValueTextSize(14.0F);
        Context typefaceContext = this.getContext();
        if (typefaceContext != null) {
            dataHappy.setValueTypeface(ResourcesCompat.getFont(typefaceContext, R.font.univers_ltstd_bold));
        }

        // Bar width is measured in x units, so each bar fills 0.18 of its slot and leaves wide
        // gaps between bars.
        dataHappy.setBarWidth(0.18F);
        // setData must come before the visible-range and moveViewTo calls, because they work on
        // the x extent computed from the loaded data. The visible window is capped at 7 x units,
        // so longer series scroll sideways.
        Chart dataChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        dataChart.setData(dataHappy);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).postInvalidate();
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setVisibleXRange(0.0F, 7.0F);
        BarLineChartBase moveChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        Chart entriesChart = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        ChartData chartData = entriesChart.getData();
        // Scrolls the left edge to the entry count minus 6 to show the latest bars; for example,
        // 24 entries move the view to x 18. getEntryCount counts entries, not positions, so
        // null-consumption gaps make it smaller than the last x.
        moveChart.moveViewTo((float) chartData.getEntryCount() - 6.0F, 0.0F, YAxis.AxisDependency.LEFT);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).animateXY(0, 500);
        // animateXY above grows the bars vertically over 500 ms with no horizontal animation. The
        // friction coefficient controls how long a drag keeps scrolling after release, and
        // ChartValueListener is registered last for selection callbacks.
        Chart bcConsumptionHappyDetailsChart3 = (ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart);
        bcConsumptionHappyDetailsChart3.setDragDecelerationFrictionCoef(0.8F);
        ((ECBarChart) getCachedView(ResourceIds.bcConsumptionHappyDetailsChart)).setOnChartValueSelectedListener(new ChartValueListener());
    }

    /**
     * Fills tvSubtitle, tvDescription and tvAverageDescription for the days layout. The first
     * parameter selects the WELL_DONE texts with happyPercentage or the OUCH texts. The second is
     * the weekday name emphasised in the average sentence and may be empty. Returns without
     * changing any view when no context is attached.
     */
    private void bindDayDescription(boolean aboveRecommendationAux, String HAPPY_DAY_DESCRIPTION_AVERAGE_AUX) {
        SpannableStringBuilder spannableStringUpper4;
        if (aboveRecommendationAux) {
            // The description joins HAPPY_DAY_DESCRIPTION_ONE, then HAPPY_HOUR_DESCRIPTION_TWO
            // with the percentage, then HAPPY_HOUR_DESCRIPTION_THREE. With happyPercentage 70 the
            // middle part reads "<TWO text> 70% ", and the extra separator leaves two spaces
            // before the last part.
            String mediumPercentageAux = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO) + " " + this.happyPercentage + "% ";
            String HAPPY_DAY_DESCRIPTION_AUX = this.getResources().getString(R.string.HAPPY_DAY_DESCRIPTION_ONE) + " " + mediumPercentageAux + " " + this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_THREE);
            String HAPPY_DAY_DESCRIPTION_TWO_AUX = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_ONE) + " " + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX + " " + this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_TWO);
            Context ctx = this.getContext();
            if (ctx == null) {
                return;
            }

            Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold);
            SpannableStringBuilder spannableStringRed1 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_AUX);
            spannableStringUpper4 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_TWO_AUX);
            // The bold spans need the font to load. The 1.05 size spans below apply either way, so
            // the text is enlarged even when it is not bold.
            if (boldTypeface != null) {
                ECTypefaceSpan typefaceSpan = new ECTypefaceSpan("", boldTypeface);
                String boldText = ctx.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO);
                // Bold runs from the first occurrence of the HAPPY_HOUR_DESCRIPTION_TWO text up
                // to, but not including, the first "%", for example "<TWO text> 70". The percent
                // sign itself stays regular.
                spannableStringRed1.setSpan(typefaceSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(boldText), HAPPY_DAY_DESCRIPTION_AUX.indexOf("%"), 33);
                // Emphasis covers the first occurrence of the day name in the average sentence,
                // from its start index to start plus length.
                spannableStringUpper4.setSpan(new ECTypefaceSpan("", boldTypeface), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX) + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX.length(), 33);
            }

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05F);
            String boldText = ctx.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO);
            spannableStringRed1.setSpan(sizeSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(boldText), HAPPY_DAY_DESCRIPTION_AUX.indexOf("%"), 33);
            spannableStringUpper4.setSpan(new RelativeSizeSpan(1.05F), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX) + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX.length(), 33);
            TextView tvSubtitle = (TextView) this.getCachedView(ResourceIds.tvSubtitle);
            tvSubtitle.setText(this.getResources().getString(R.string.WELL_DONE));
            ((TextView) this.getCachedView(ResourceIds.tvDescription)).setText(spannableStringRed1, TextView.BufferType.SPANNABLE);
        } else {
            // Not-matching branch: the subtitle is OUCH, HAPPY_IN_THIS_TIME_TWO is emphasised, and
            // the average sentence ends with HAPPY_IN_THIS_TIME_DESCRIPTION_DAY after the day
            // name.
            Context ctx = this.getContext();
            if (ctx == null) {
                return;
            }

            Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold);
            String textDescription = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_TWO);
            String HAPPY_DAY_DESCRIPTION_AUX = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_ONE) + " " + textDescription + " " + this.getResources().getString(R.string.WITH_YOUR_HAPPY_DAYS_TARIFF);
            String HAPPY_DAY_DESCRIPTION_TWO_AUX = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_ONE) + " " + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX + " " + this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_TWO) + " " + this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_DESCRIPTION_DAY);
            SpannableStringBuilder spannableStringRed1 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_AUX);
            spannableStringUpper4 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_TWO_AUX);
            if (boldTypeface != null) {
                ECTypefaceSpan typefaceSpan = new ECTypefaceSpan("", boldTypeface);
                // Here the span end comes from the emphasised text's length rather than a "%"
                // search, because this text carries no percentage.
                spannableStringRed1.setSpan(typefaceSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription), HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription) + textDescription.length(), 33);
                spannableStringUpper4.setSpan(new ECTypefaceSpan("", boldTypeface), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX) + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX.length(), 33);
            }

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05F);
            spannableStringRed1.setSpan(sizeSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription), HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription) + textDescription.length(), 33);
            spannableStringUpper4.setSpan(new RelativeSizeSpan(1.05F), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX), HAPPY_DAY_DESCRIPTION_TWO_AUX.indexOf(HAPPY_DAY_DESCRIPTION_AVERAGE_AUX) + HAPPY_DAY_DESCRIPTION_AVERAGE_AUX.length(), 33);
            TextView tvSubtitle = (TextView) this.getCachedView(ResourceIds.tvSubtitle);
            tvSubtitle.setText(this.getResources().getString(R.string.OUCH));
            ((TextView) this.getCachedView(ResourceIds.tvDescription)).setText(spannableStringRed1, TextView.BufferType.SPANNABLE);
        }

        ((TextView) this.getCachedView(ResourceIds.tvAverageDescription)).setText(spannableStringUpper4, TextView.BufferType.SPANNABLE);
    }

    /**
     * Hour-layout counterpart of bindDayDescription. happyTimeMin is the start label's index in
     * getHourLabels, or -1. The average sentence shows a window from that label to the one two
     * positions later, wrapping to the start of the list.
     */
    private void bindHourDescription(boolean aboveRecommendationAux, int happyTimeMin) {
        String firstHourRange;
        String maxFirstHourRange;
        int SUM_HOURS;
        // The end index is (happyTimeMin + 2) modulo the label count, handled in three cases. With
        // 24 labels, for example, start 10 ends at 12, start 22 at 0 and start 23 at 1.
        if (happyTimeMin >= 0) {
            BillUtils consumptionUtils = BillUtils.INSTANCE;
            maxFirstHourRange = (String) consumptionUtils.getHourLabels().get(happyTimeMin) + "h";
            if (happyTimeMin < consumptionUtils.getHourLabels().size() - 2) {
                SUM_HOURS = happyTimeMin + 2;
                firstHourRange = (String) consumptionUtils.getHourLabels().get(SUM_HOURS) + "h";
            } else if (happyTimeMin == consumptionUtils.getHourLabels().size() - 2) {
                firstHourRange = consumptionUtils.getHourLabels().get(0) + "h";
            } else {
                firstHourRange = consumptionUtils.getHourLabels().get(1) + "h";
            }
        } else {
            // A start of -1 (label not found) leaves both ends empty, so the range text is only
            // spaces around HAPPY_IN_THIS_TIME_AVERAGE_TWO.
            firstHourRange = "";
            maxFirstHourRange = firstHourRange;
        }

        TextView subtitleView;
        Resources resources;
        int subtitleResId;
        SpannableStringBuilder spannableStringRed1;
        SpannableStringBuilder spannableStringUpper4;
        // Each branch records its subtitle choice in subtitleView, resources and subtitleResId.
        // The choice is applied once after the branch, together with both spannable texts.
        if (aboveRecommendationAux) {
            Context ctx = this.getContext();
            if (ctx == null) {
                return;
            }

            Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold);
            // Uses the same percentage wording as the days version, but opens with
            // HAPPY_HOUR_DESCRIPTION_ONE.
            String mediumPercentageAux = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO) + " " + this.happyPercentage + "% ";
            String HAPPY_DAY_DESCRIPTION_AUX = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_ONE) + " " + mediumPercentageAux + " " + this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_THREE);
            // hourRangeText starts with a space, e.g. " 10h <AVERAGE_TWO text> 12h". All of it,
            // including the leading space, is emphasised in the average sentence.
            String hourRangeText = " " + maxFirstHourRange + " " + this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_TWO) + " " + firstHourRange;
            String httpHourRangeMessage = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_ONE) + hourRangeText;
            spannableStringRed1 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_AUX);
            spannableStringUpper4 = new SpannableStringBuilder(httpHourRangeMessage);
            if (boldTypeface != null) {
                ECTypefaceSpan typefaceSpan = new ECTypefaceSpan("", boldTypeface);
                String boldText = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO);
                // Unlike the days version, the bold end is found by searching for "% " with the
                // space. In both versions the span stops before the percent sign.
                spannableStringRed1.setSpan(typefaceSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(boldText), HAPPY_DAY_DESCRIPTION_AUX.indexOf("% "), 33);
                spannableStringUpper4.setSpan(new ECTypefaceSpan("", boldTypeface), httpHourRangeMessage.indexOf(hourRangeText), httpHourRangeMessage.indexOf(hourRangeText) + hourRangeText.length(), 33);
            }

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05F);
            String boldText = this.getResources().getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO);
            spannableStringRed1.setSpan(sizeSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(boldText), HAPPY_DAY_DESCRIPTION_AUX.indexOf("% "), 33);
            spannableStringUpper4.setSpan(new RelativeSizeSpan(1.05F), httpHourRangeMessage.indexOf(hourRangeText), httpHourRangeMessage.indexOf(hourRangeText) + hourRangeText.length(), 33);
            subtitleView = (TextView) this.getCachedView(ResourceIds.tvSubtitle);
            resources = this.getResources();
            subtitleResId = R.string.WELL_DONE;
        } else {
            Context ctx = this.getContext();
            if (ctx == null) {
                return;
            }

            Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold);
            String textDescription = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_TWO);
            String HAPPY_DAY_DESCRIPTION_AUX = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_ONE) + " " + textDescription + " " + this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_THREE);
            String hourRangeText = " " + maxFirstHourRange + " " + this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_TWO) + " " + firstHourRange;
            // The not-matching text adds HAPPY_IN_THIS_TIME_DESCRIPTION after the range, outside
            // the emphasised span. The description ends with HAPPY_IN_THIS_TIME_THREE instead of
            // the days tariff text.
            String httpHourRangeMessage = this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_ONE) + hourRangeText + " " + this.getResources().getString(R.string.HAPPY_IN_THIS_TIME_DESCRIPTION);
            spannableStringRed1 = new SpannableStringBuilder(HAPPY_DAY_DESCRIPTION_AUX);
            spannableStringUpper4 = new SpannableStringBuilder(httpHourRangeMessage);
            if (boldTypeface != null) {
                ECTypefaceSpan typefaceSpan = new ECTypefaceSpan("", boldTypeface);
                spannableStringRed1.setSpan(typefaceSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription), HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription) + textDescription.length(), 33);
                spannableStringUpper4.setSpan(new ECTypefaceSpan("", boldTypeface), httpHourRangeMessage.indexOf(hourRangeText), httpHourRangeMessage.indexOf(hourRangeText) + hourRangeText.length(), 33);
            }

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05F);
            spannableStringRed1.setSpan(sizeSpan, HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription), HAPPY_DAY_DESCRIPTION_AUX.indexOf(textDescription) + textDescription.length(), 33);
            spannableStringUpper4.setSpan(new RelativeSizeSpan(1.05F), httpHourRangeMessage.indexOf(hourRangeText), httpHourRangeMessage.indexOf(hourRangeText) + hourRangeText.length(), 33);
            subtitleView = (TextView) this.getCachedView(ResourceIds.tvSubtitle);
            resources = this.getResources();
            subtitleResId = R.string.OUCH;
        }

        // These are applied only after a branch completes, so an early return for a missing
        // context leaves all three views unchanged.
        subtitleView.setText(resources.getString(subtitleResId));
        ((TextView) this.getCachedView(ResourceIds.tvDescription)).setText(spannableStringRed1, TextView.BufferType.SPANNABLE);
        ((TextView) this.getCachedView(ResourceIds.tvAverageDescription)).setText(spannableStringUpper4, TextView.BufferType.SPANNABLE);
    }

    /**
     * Empties the map instead of discarding it; getCachedView refills it from the next view
     * hierarchy as views are requested.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the view with this id under the fragment's current view and caches it. Returns null
     * when there is no view, that is, before onCreateView returns or after onDestroyView. A failed
     * lookup stores null, and because a null entry counts as a miss, that id is searched again on
     * every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap cache = this.viewCache;
        Object cachedView = cache.get(id);
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View foundView = root.findViewById(id);
            cache.put(id, foundView);
            cachedView = foundView;
        }

        return (View) cachedView;
    }

    /**
     * Static read access to the listener field of the given fragment, which must be non-null.
     */
    public static final InvoicesView getListener(HappyDetailFragment invoicesViewAux) {
        return invoicesViewAux.listener;
    }

    /**
     * Static read access to the stored recommendation of the given fragment, which must be
     * non-null; returns null before onViewCreated has read the arguments.
     */
    public static final NEOLConsumptionHappyDetailsResponse getHappyResponse(HappyDetailFragment happyDetail) {
            return happyDetail.happyResponse;
    }
}
