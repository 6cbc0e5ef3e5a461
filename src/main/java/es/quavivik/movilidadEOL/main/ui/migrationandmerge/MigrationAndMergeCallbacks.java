/*
 * Declares the events a migration-and-merge screen raises to its host, which
 * MigrationAndMergeActivity implements by navigating or finishing with a result. The nested helper
 * forwards onMigrationOrMergeFinished with a bitmask that chooses between the passed flag and
 * false.
 */
package es.quavivik.movilidadEOL.main.ui.migrationandmerge;

public interface MigrationAndMergeCallbacks {
    void finishWithLoginResult(String accessToken, String sessionId, String refreshToken, String userId, int expiresIn, String alias, String password);

    void onMigrationOrMergeFinished(boolean shouldGoToCourtesyArea);

    void openLegalTerms(String urlToLoad);

    void onMigrationCancelled();

    void navigateBack();

    public static final class MigrationAndMergeCallbacksDefaults {
        // Applies the default value (false) when bit 0 of the mask is set
        public static void onMigrationOrMergeFinished(MigrationAndMergeCallbacks callbacks, boolean shouldGoToCourtesyArea, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMigrationOrMergeFinished");
            } else {
                if ((mask & 1) != 0) {
                    shouldGoToCourtesyArea = false;
                }

                callbacks.onMigrationOrMergeFinished(shouldGoToCourtesyArea);
            }
        }
    }
}
