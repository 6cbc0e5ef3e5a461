/*
 * Function object with no arguments that creates a new ContactUsRepositoryImpl on each invoke;
 * ContactUsUseCase gives it to a Kotlin lazy, which calls it once on first access.
 */
package es.quavivik.movilidadEOL.domain.contactus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactUsInstanceInitializer extends Lambda<ContactUsRepositoryImpl> implements Function0<ContactUsRepositoryImpl> {
    public static final ContactUsInstanceInitializer INSTANCE = new ContactUsInstanceInitializer();

    ContactUsInstanceInitializer() {
        super(0);
    }

    @Override
    public final ContactUsRepositoryImpl invoke() {
        return new ContactUsRepositoryImpl();
    }
}
