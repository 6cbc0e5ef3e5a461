/*
 * Opens the system print dialog for a document as soon as the activity is created and closes the
 * activity when printing ends. onCreate reads the document uri and title from the intent and
 * starts a print job. Its adapter reports the document as a single finished layout and, on write,
 * copies the bytes from the content resolver straight into the print system's file. The adapter's
 * onFinish is what calls finish, so the activity stays open while the dialog is up.
 */
package es.quavivik.movilidadEOL.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import es.quavivik.movilidadEOL.general.L;

/**
 * Prints the PDF given as the intent's data through the system print dialog, titled with the
 * "title" extra, and closes.
 */
public class PrintDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Uri document = getIntent().getData();
		String title = getIntent().getStringExtra("title");
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		// With no uri or no print service there is nothing to print, so the activity closes at
		// once.
		if (document == null || printManager == null) {
			finish();
			return;
		}
		// Without a title the job name falls back to the uri's last path segment, e.g.
		// …/docs/bill.pdf gives bill.pdf.
		final String jobName = title != null ? title : document.getLastPathSegment();
		printManager.print(jobName, new PrintDocumentAdapter() {
			@Override
			public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
					LayoutResultCallback callback, Bundle extras) {
				if (cancellationSignal.isCanceled()) {
					callback.onLayoutCancelled();
					return;
				}
				// No page count is set; true tells the framework that the layout changed, so it
				// goes on to ask for a write.
				callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
			}

			@Override
			public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
					WriteResultCallback callback) {
				// The requested pages are not looked at: the whole file is copied as it is and all
				// pages are reported written; try-with-resources closes both streams.
				try (InputStream in = getContentResolver().openInputStream(document);
						OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
					byte[] buffer = new byte[16384];
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
					}
					callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
				} catch (Exception e) {
					// The error is logged and also passed to the print system, which ends the job
					// as failed.
					L.e("Printing " + document + ": " + e);
					callback.onWriteFailed(e.toString());
				}
			}

			@Override
			public void onFinish() {
				finish();
			}
		}, null);
	}
}
