/*
 * Reads a whole asset file as UTF-8 text through one stateless shared instance, returning null
 * when the asset cannot be opened or read.
 */
package es.quavivik.movilidadEOL.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class AssetReader {

    @NonNull
    public static final AssetReader INSTANCE = new AssetReader();
    public static final AssetReader instance = INSTANCE;

    private AssetReader(){
    }

    @Nullable
    public final String readAsset(@NonNull Context context, @NonNull String fileName) {
        try {
            InputStream open = context.getAssets().open(fileName);
            Reader inputStreamReader = new InputStreamReader(open, StandardCharsets.UTF_8);
            // An InputStreamReader is never a BufferedReader, so this always wraps it in an
            // 8192-char buffer.
            BufferedReader reader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            // Closing the BufferedReader closes the reader and asset stream under it, also when
            // reading throws.
            try (BufferedReader bufferedReader = reader) {
                StringBuilder text = new StringBuilder();
                char[] buffer = new char[8192];
                int count;
                // read returns -1 only at end of stream; a 10000-char asset arrives as chunks of
                // 8192 then 1808.
                while ((count = bufferedReader.read(buffer)) != -1) {
                    text.append(buffer, 0, count);
                }
                return text.toString();
            }
        } catch (IOException e) {
            // Errors become null, so callers check the result instead of catching.
            e.printStackTrace();
            return null;
        }
    }
}
