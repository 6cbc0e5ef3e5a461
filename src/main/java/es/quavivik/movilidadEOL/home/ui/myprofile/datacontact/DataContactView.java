package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact;

/**
 * Callbacks the contact-data screens make on their host, which handles navigation between them.
 */
public interface DataContactView {
    void closeScreen();

    void navigateBack();

    void navigateToEditLanguage(String language);

    void navigateToEditAddress();

    void onContactSaved();
}
