/*
 * Creates and finishes Firebase Performance traces for app init, the two login steps, bills and
 * bill download. Each start method names a trace from a string resource and returns it already
 * running. The caller keeps the trace and later passes it to stopTrace with getTraceOkId or
 * getTraceKoId, which records that status string as an attribute and stops the trace.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import es.quavivik.movilidadEOL.R;

public final class TraceHelper {
   /**
    * Resource ids exposed through the getters, so callers pick an OK or KO status for stopTrace.
    */
   private final int traceOkId = R.string.FIREBASE_TRACE_OK;
   private final int traceKoId = R.string.FIREBASE_TRACE_KO;

   private final Trace createTrace(Context context, int traceNameId) {
      Trace trace = FirebasePerformance.getInstance().newTrace(context.getString(traceNameId));
      Log.d("Trace new", "FirebasePerformance Create new trace");
      // The trace starts before it is returned, so the measured time covers everything up to the
      // matching stopTrace call.
      trace.start();
      Log.d("Trace start", "FirebasePerformance start trace");
      return trace;
   }

   public final int getTraceKoId() {
      return this.traceKoId;
   }

   public final int getTraceOkId() {
      return this.traceOkId;
   }

   public final Trace startBillDownloadTrace(Context context) {
      return createTrace(context, R.string.FIREBASE_TRACE_BILL_DOWNLOAD);
   }

   public final Trace startBillsTrace(Context context) {
      return createTrace(context, R.string.FIREBASE_TRACE_BILLS);
   }

   public final Trace startInitTrace(Context context) {
      return createTrace(context, R.string.FIREBASE_TRACE_INIT);
   }

   public final Trace startLoginAuthTrace(Context context) {
      return createTrace(context, R.string.FIREBASE_TRACE_LOGIN_AUTHENTICATION);
   }

   public final Trace startLoginUserDataTrace(Context context) {
      return createTrace(context, R.string.FIREBASE_TRACE_LOGIN_USERDATA);
   }

   // Tags the trace with the given status string and stops it.
   public final void stopTrace(Context context, Trace trace, int statusId) {
      // A null trace is ignored, so callers can stop a trace that was never created.
      if (trace != null) {
         Log.d("Status", "FirebasePerformance : status = " + context.getString(statusId));
         // The status is written before stop(), because Firebase Performance ignores attribute
         // changes on a stopped trace.
         trace.putAttribute(context.getString(R.string.FIREBASE_TRACE_ATTRIBUTE_VALUE), context.getString(statusId));
         Log.d("Trace", trace.toString());
         trace.stop();
         Log.d("STOP", "FirebasePerformance STOP");
      }
   }
}
