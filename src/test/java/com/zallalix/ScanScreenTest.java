/*
 * Tests the scan screen of each package, reached by clicking the home screen's start button. Two
 * helpers simulate the external barcode scanner: installScanner registers its activity with the
 * package manager, and scanResult hands a scan result back. The tests check which intent the
 * screen starts for links, plain text and cancelled scans, and what its scan and back buttons do.
 */
package com.zallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.zallalix.whatwebscanner.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 12, for the scan screen of each package, reached from the launcher's home screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScanScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> packages() {
        // Reuses the same package list, so both test classes run for the same packages.
        return HomeScreenTest.packages();
    }

    private final String pkg;
    private Activity scan;

    public ScanScreenTest(String pkg) {
        this.pkg = pkg;
    }

    @Before
    public void setUp() throws Exception {
        Activity home = HomeScreenTest.launch(pkg);
        home.findViewById(R.id.start).performClick();
        // Builds the scan screen from the intent the start button recorded, as the system would.
        scan = HomeScreenTest.open(shadowOf(home).getNextStartedActivity());
    }

    /** Puts the barcode scanner app on the phone. */
    private static void installScanner() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        pm.addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Implicit startActivity intents resolve only to activities with the DEFAULT category, so
        // without it the scanner would not be found and the install dialog would appear instead.
        pm.addIntentFilterForActivity(scanner, filter);
    }

    private ShadowActivity.IntentForResult tapQr() {
        installScanner();
        scan.findViewById(R.id.qr).performClick();
        return shadowOf(scan).getNextStartedActivityForResult();
    }

    /** Scans, hands the scanner's answer back, and returns what the scan screen opened then. */
    private Intent scanResult(int resultCode, String text) {
        ShadowActivity.IntentForResult request = tapQr();
        // Removes the recorded scanner start so that the last line returns only what the screen
        // opened after the result.
        shadowOf(scan).getNextStartedActivity(); // the scanner's own intent
        // A null text sends no data intent, which is the shape of a cancelled scan.
        Intent data = text == null ? null : new Intent().putExtra("SCAN_RESULT", text);
        // Delivers the result with the request code stored for this intent, which reaches the
        // screen's onActivityResult.
        shadowOf(scan).receiveResult(request.intent, resultCode, data);
        return shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void qrButtonStartsScanner() {
        ShadowActivity.IntentForResult request = tapQr();
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.getAction());
        assertEquals(IntentIntegrator.REQUEST_CODE, request.requestCode);
    }

    @Test
    public void qrButtonWithoutScannerOffersInstall() {
        scan.findViewById(R.id.qr).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void linkResultOpensLink() {
        // A whole-text link is opened unchanged.
        Intent view = scanResult(Activity.RESULT_OK, "https://example.org/a?b=c");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a?b=c", view.getDataString());
    }

    @Test
    public void textResultOpensEncodedSearch() {
        // The text is form-encoded into the search query: the space becomes + and & becomes %26.
        assertEquals("http://www.google.com/#q=hello+world%26more", scanResult(Activity.RESULT_OK, "hello world&more").getDataString());
    }

    @Test
    public void sentenceMentioningLinkOpensSearch() {
        // Text that only contains a link is searched, not opened; the colon becomes %3A and each
        // slash becomes %2F.
        assertEquals("http://www.google.com/#q=see+http%3A%2F%2Fexample.org", scanResult(Activity.RESULT_OK, "see http://example.org").getDataString());
    }

    @Test
    public void cancelledScanToastsNotFound() {
        scanResult(Activity.RESULT_CANCELED, null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanButtonOpensWebScreenLoadingClientPage() throws Exception {
        scan.findViewById(R.id.scan).performClick();
        Activity web = HomeScreenTest.open(shadowOf(scan).getNextStartedActivity());
        WebView view = web.findViewById(R.id.webview);
        // The web screen must have loaded the client page's address, with JavaScript on.
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backReturnsHome() {
        scan.findViewById(R.id.back).performClick();
        assertEquals(pkg + ".COM_BLFOUR_MainActivity", shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // Back both starts the home activity and finishes the scan screen.
        assertTrue(scan.isFinishing());
    }
}
