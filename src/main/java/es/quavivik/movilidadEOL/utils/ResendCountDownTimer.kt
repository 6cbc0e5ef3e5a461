/*
 * Shows a seconds countdown in one view and, when it ends, hides that view and reveals another.
 * Each tick writes the REQUEST_NEW_CODE string, a space, "00:" and the whole seconds left.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import es.quavivik.movilidadEOL.R

class ResendCountDownTimer(countdownTextView: TextView?, context: Context?, requestTextView: TextView?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private val countdown = countdownTextView
    private val requestTextView= requestTextView
    private val context = context


    override fun onTick(millisUntilFinished: Long) {

        var seconds: Long = millisUntilFinished / 1000

        var secondsString: String? = seconds.toString()

        // Whole seconds come from truncating division, and single digits are padded, so 7999 ms
        // shows "00:07".
        if (seconds < 10) secondsString = "0$seconds"

        countdown?.text = context?.getString(R.string.REQUEST_NEW_CODE) + " " +"00:"+ secondsString

    }


    override fun onFinish() {

        countdown?.visibility = View.GONE
        requestTextView?.visibility = View.VISIBLE
    }

}
