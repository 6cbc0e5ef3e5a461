/*
 * Shows a list of contact channels passed in the launching intent and opens the matching external
 * app when one is tapped. onCreate reads the extras (the area list, the user info under key "2"
 * and an optional title), checks the list, then builds the RecyclerView. Its click handler picks
 * Messenger, email, Twitter or Instagram by the item's nombre, and the email path fills its body
 * from buildMessageBody. onResume logs a screen view on every return.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs.conectWithUs

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.ContactAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.utils.SystemUtils

class ConectWithUsActivity : PrivateBaseActivity() {

  private var title: String? = null
  lateinit var conectWithUs: List<NEOLContactAreas>
  private var userInfo: NEOLUserInfoResponse? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_conect_with_us)
    val bundleReceived = this.intent
    val bundle = bundleReceived.extras
    if (bundle != null) {
      // If this key is missing, conectWithUs stays unset, and ensureContactAreas throws when it
      // reads it.
      if (bundle.containsKey("requestConnectElements")) {
        @Suppress("UNCHECKED_CAST")
        conectWithUs = bundle["requestConnectElements"] as List<NEOLContactAreas>
      }
      // User info is optional; without it, buildMessageBody uses an empty name and passes a null
      // alias.
      if (bundle.containsKey("2")) {
        userInfo = bundle["2"] as NEOLUserInfoResponse
      }

      if (bundle.containsKey("CONECT_WITH_US_TITLE")) {
        title = bundle.getString("CONECT_WITH_US_TITLE")
      }
    }

    SystemUtils.setStatusBarAppearance(this, this, R.color.white, false)
    // The check must run before populateContactList, which reads conectWithUs directly.
    ensureContactAreas()
    populateContactList()
    setupBackButton()
  }

  private fun setupBackButton() {
    findViewById<AppCompatImageView>(ResourceIds.backButton).setOnClickListener { navigateBackFromListener() }
  }

  private fun navigateBackFromListener() {
    super.onBackPressed()
  }

  // Fails fast if the contact areas were not passed in the intent extras
  private fun ensureContactAreas() {
    conectWithUs = conectWithUs
  }

  private fun populateContactList() {
    if (title != null) {
      findViewById<TextView>(ResourceIds.tvContactUsTitle).text = title
    }

    // An empty list hides the RecyclerView instead of attaching an adapter, so no item clicks can
    // occur.
    if (conectWithUs.isNotEmpty()) {
      findViewById<RecyclerView>(ResourceIds.rvContactListItem).visibility = View.VISIBLE
      findViewById<RecyclerView>(ResourceIds.rvContactListItem).setHasFixedSize(true)
      findViewById<RecyclerView>(ResourceIds.rvContactListItem).layoutManager = LinearLayoutManager(this)

      val adapter = ConnectWithUsAdapter(conectWithUs, this)
      findViewById<RecyclerView>(ResourceIds.rvContactListItem).adapter = adapter
      // Each branch compares nombre with one label: resource strings for the social networks and a
      // literal "Email" for mail. A name matching none of them does nothing.
      adapter.setOnItemClickListener { item ->
        if (item.nombre == getString(R.string.MESSENGER)) {
          ContactAnalytics.INSTANCE.trackOpenSocialNetwork(this, "@sampleutility", "facebook")
          // withAppendedId adds the numeric id as the last path segment of the Messenger user URI.
          val uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), 178932215807163)
          val intent = Intent(Intent.ACTION_VIEW, uri)
          try {
            startActivity(intent)
          } catch (ex: Exception) {
            Toast.makeText(
                this@ConectWithUsActivity,
                resources.getString(R.string.MESSENGER_FACEBOOK_APP_NOT_INSTALLED),
                Toast.LENGTH_SHORT
                           ).show()
          }

        }
        if (item.nombre == "Email") {
          // The recipient goes in EXTRA_EMAIL as a one-element array, and the body is the text
          // built by buildMessageBody.
          val intentEmail = Intent(Intent.ACTION_SEND).apply {
            data = Uri.parse("mailto:${item.contacto}")
            type = "text/plain"
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(item.contacto.toString())
                    )
            putExtra(
                Intent.EXTRA_TEXT, buildMessageBody()
                    )
          }
          try {
            // Throwing here sends the no-handler case through the same catch as a failed start, so
            // both show the long toast.
            if (intentEmail.resolveActivity(packageManager) != null) {
              startActivity(intentEmail)
            } else {
              throw ActivityNotFoundException()
            }
          } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this@ConectWithUsActivity,
                resources.getString(R.string.EMAIL_APP_NOT_INSTALLED),
                Toast.LENGTH_LONG
                           ).show()
            e.printStackTrace()
          }
        }
        if (item.nombre == getString(R.string.TWITTER)) {
          ContactAnalytics.INSTANCE.trackOpenSocialNetwork(this, "@sampleutility", "twitter")
          // The app scheme is tried first; any exception falls back to the web profile, whose own
          // start is not wrapped.
          try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=sampleutility"))
            startActivity(intent)
          } catch (e: Exception) {
            val intent =
              Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/sampleutility"))
            startActivity(intent)
          }

        }
        if (item.nombre == getString(R.string.INSTAGRAM)) {
          ContactAnalytics.INSTANCE.trackOpenSocialNetwork(this, "@sampleutility", "instagram")
          val uri = Uri.parse("https://www.instagram.com/sampleutility")
          val likeIng = Intent(Intent.ACTION_VIEW, uri)

          // Pinning the package limits the intent to the Instagram app. If that app is missing,
          // ActivityNotFoundException leads to the same URL without a package, which any browser
          // can open.
          likeIng.setPackage("com.instagram.android")

          try {
            startActivity(likeIng)
          } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/sampleutility")
                      )
                         )
          }
        }
      }
    } else {
      findViewById<RecyclerView>(ResourceIds.rvContactListItem).visibility = View.GONE
    }
  }

  /**
   * The name is the first non-null of name, surname1 or surname2, with the surnames prefixed by a
   * space. A null name and surname1 "Gil" give " Gil", and all three null give an empty string. A
   * blank version name leaves appVersion as just "v", which is reported as "Unknown".
   */
  fun buildMessageBody(): String {
    var contactName = userInfo?.contactPerson?.name
    if (contactName == null) {
      contactName = userInfo?.contactPerson?.surname1?.let { " $it" }
    }
    if (contactName == null) {
      contactName = userInfo?.contactPerson?.surname2?.let { " $it" }
    }
    contactName = contactName.orEmpty()
    val userCuppon = userInfo?.alias
    val appVersion = "v${SystemUtils.getAppVersionName(this.baseContext)}"
    return this.baseContext
        .getString(
            R.string.CTN_PRIVATE_BODY_MESSAGE_ANDROID,
            contactName,
            userCuppon,
            if (appVersion == "v") "Unknown"
            else appVersion,
            SystemUtils.getDeviceModel(),
            SystemUtils.getAndroidVersion()
                  )
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so returning from a launched app logs the screen again.
    ContactAnalytics.INSTANCE.trackContactConnectScreen(this)
  }
}
