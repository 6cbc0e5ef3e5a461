/*
 * Shows a looping Lottie spinner in a dialog that cannot be cancelled, after dismissing the dialog
 * held in DialogState. The new dialog is stored in DialogState even when it is not shown. It is
 * shown only when the context is an Activity that is neither finishing nor destroyed.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import es.quavivik.movilidadEOL.R

/**
 * Clase para mostrar el loader
 */
internal class ProgressDialogRunnable constructor(private val context: Context?) : Runnable {

  /**
   * Instancia el loader en el contexto que se encuentre
   */
  override fun run() {
    val dialogState = DialogState.Dialogs
    dialogState.dismissCurrent()
    // A null context returns here, after the earlier dialog has already been dismissed.
    val inflater = LayoutInflater.from(context ?: return)
    val layout = inflater.inflate(R.layout.lay_progress_dialog, null) as RelativeLayout
    val pbAnimation = layout.findViewById<LottieAnimationView>(R.id.pbAnimation)
    // Lottie loads spinner.json by name from the app's assets.
    pbAnimation.setAnimation("spinner.json")
    pbAnimation.loop(true)
    pbAnimation.playAnimation()
    context?.let {
      val dialog = Dialog(context, R.style.DialogProgress)
      dialog.setContentView(layout)
      dialog.setCancelable(false)
      dialog.setCanceledOnTouchOutside(false)
      dialogState.dialog = dialog
      // With a context that is not an Activity, the dialog stays stored but is not shown here.
      val activity = context as? Activity
      activity?.let {
        if (!it.isFinishing && !it.isDestroyed) {
          dialogState.dialog?.show()
        }
      }
    }
  }


}
