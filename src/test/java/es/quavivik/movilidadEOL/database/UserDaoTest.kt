/*
 * Builds an in-memory Room ECRoomDatabase. It checks that inserting two credentials in one call
 * leaves only the one passed second readable, and that deleteCredentials empties the table.
 */
package es.quavivik.movilidadEOL.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.database.entity.CredentialEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDaoTest {

    @Test
    fun credentialsKeepOnlyTheNewestAndClear() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ECRoomDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.dao()
        dao.insertCredentials(CredentialEntity(null, "old", "p1", 1L), CredentialEntity(null, "new", "p2", 2L))
        assertEquals(listOf("new"), dao.getCredentials().map { it.alias })
        dao.deleteCredentials()
        assertTrue(dao.getCredentials().isEmpty())
        db.close()
    }
}
