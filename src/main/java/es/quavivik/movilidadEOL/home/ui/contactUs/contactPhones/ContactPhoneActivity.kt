/*
 * Shows contact areas passed in by the launching intent as a grouped RecyclerView list, and opens
 * the phone dialer when a phone-type entry is tapped. onCreate reads the list from the
 * "requestPhoneElements" extra, then builds the list and wires the back control. Analytics records
 * the screen on every resume and the number on every dial.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs.contactPhones

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ContactAnalytics
import es.quavivik.movilidadEOL.base.BaseActivity
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas
import es.quavivik.movilidadEOL.utils.ContactAreaGrouper
import es.quavivik.movilidadEOL.utils.SystemUtils

class ContactPhoneActivity : BaseActivity() {
    /**
     * These getters call findViewById on each access, so they work only after setContentView has
     * run.
     */
    private val backButton get() = findViewById<View>(R.id.backButton)
    private val rvContactListItem get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvContactListItem)
    private val contactUsPhonesScrollview get() = findViewById<android.widget.ScrollView>(R.id.contactUsPhonesScrollview)
    /**
     * Has to be assigned before setupContactList reads it, so the intent extra is read before the
     * setup calls.
     */
    lateinit var contactUsPhones: List<NEOLContactAreas>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_phones_screen)

        // Get the contactUsPhones from intent
        intent.extras?.let { bundle ->
            if (bundle.containsKey("requestPhoneElements")) {
                // The cast is unchecked, so if the extra is not a list a ClassCastException is
                // thrown here.
                contactUsPhones =
                    bundle.get("requestPhoneElements") as List<NEOLContactAreas>
            }
        }

        // Set status bar color
        SystemUtils.changeStatusBarColor(this, this, R.color.white, false)

        createContactUsPhones()
        setupContactList()
        setupBackButton()
    }

    override fun onResume() {
        super.onResume()
        ContactAnalytics.INSTANCE.trackTelephonesScreen(this)
    }

    private fun createContactUsPhones() {
        // Fails if the list was not passed in the intent
        contactUsPhones = contactUsPhones
    }

    private fun setupContactList() {
        // Scrolls the screen back to the top each time it is created.
        contactUsPhonesScrollview.smoothScrollTo(0, 0)

        if (contactUsPhones.isNotEmpty()) {
            rvContactListItem.visibility = View.VISIBLE
            rvContactListItem.setHasFixedSize(true)
            rvContactListItem.layoutManager = LinearLayoutManager(this)
            val groupedAreas = ContactAreaGrouper.INSTANCE.groupContactAreas(contactUsPhones)
            val adapterPhones = ContactPhonesAdapter(groupedAreas, this)
            rvContactListItem.adapter = adapterPhones

            // Handle click events on phones
            adapterPhones.setOnItemClickListener { neolContactAreas ->
                if (neolContactAreas.tipo == "Teléfono" || neolContactAreas.tipo == "Incidencias y averías") {
                    neolContactAreas.contacto?.let {
                        ContactAnalytics.INSTANCE.trackOpenPhone(applicationContext, it)
                    }
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:${neolContactAreas.contacto}"))
                    startActivity(intent)
                }
            }


        } else {
            // With an empty list, the list view is removed from the layout.
            rvContactListItem.visibility = View.GONE
        }
    }

    private fun setupBackButton() {
        backButton.setOnClickListener {
            super.onBackPressed()
        }
    }
}
