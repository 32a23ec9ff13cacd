/*
 * Runs every home-screen test once per package name, each time starting the home activity through
 * the manifest's launcher entry and then clicking its views. Each click is checked through the
 * intent it records with Robolectric, or through the popup's visibility. Screens opened by those
 * intents are built with open, which ScanScreenTest also uses. Screen sizes are checked against a
 * 1080-pixel-wide reference.
 */
package com.zallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalix.whatwebscanner.COM_BLFOUR_FontTextView;
import com.zallalix.whatwebscanner.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 8 and 13, for the home screen of each package, started as the launcher starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomeScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> packages() {
        // Each row yields one constructor argument and one run of every test, named by the package
        // string.
        return Arrays.asList(new Object[][] {{"com.zallalix.whatwebscanner"}, {"com.zallalix.whatappclonapp"}});
    }

    private final String pkg;
    private Activity home;

    public HomeScreenTest(String pkg) {
        this.pkg = pkg;
    }

    /** Opens the activity that an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, or getComponent returns null. setup() runs the
        // activity through create, start and resume so its views and listeners exist before the
        // test.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts this package's home screen from the manifest's launcher entry. */
    static Activity launch(String pkg) throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query is limited to the application's package, so both activity names must be listed
        // under that one manifest.
        main.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // Matches by fully qualified class name, so pkg selects which home activity is built.
            if (info.activityInfo.name.equals(pkg + ".COM_BLFOUR_MainActivity")) {
                return open(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        // Fails the test here rather than with a null activity later.
        throw new AssertionError("no launcher entry for " + pkg);
    }

    @Before
    public void setUp() throws Exception {
        home = launch(pkg);
    }

    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // Returns and removes the next recorded start, or null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsHomeSizedFromScreen() {
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: on a 720-pixel screen, 720 * 581 /
        // 1080 gives 387, while 581 / 1080 alone would be 0.
        assertEquals(width * 581 / 1080, home.findViewById(R.id.start).getLayoutParams().width);
        assertEquals(width * 397 / 1080, home.findViewById(R.id.papp).getLayoutParams().width);
        assertEquals(View.GONE, home.findViewById(R.id.pops).getVisibility());
    }

    @Test
    public void menuTogglesPopupAndTapBehindHidesIt() {
        View pops = home.findViewById(R.id.pops);
        tap(R.id.mores);
        assertEquals(View.VISIBLE, pops.getVisibility());
        tap(R.id.mores);
        assertEquals(View.GONE, pops.getVisibility());
        // Reopens the popup so that the tap behind it has something to hide.
        tap(R.id.mores);
        tap(R.id.mainlay);
        assertEquals(View.GONE, pops.getVisibility());
    }

    @Test
    public void shareRowSendsStoreLinkThroughChooser() {
        tap(R.id.mores);
        Intent chooser = tap(R.id.firstrow);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
        assertEquals(View.GONE, home.findViewById(R.id.pops).getVisibility());
    }

    @Test
    public void rateRowOpensStorePage() {
        // performClick runs the listener even while the popup is hidden, so the menu need not be
        // opened first.
        Intent view = tap(R.id.thirdrow);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), view.getDataString());
    }

    @Test
    public void moreAppsRowSearchesDeveloperWithoutHistory() {
        Intent view = tap(R.id.secondrow);
        assertEquals("market://search?q=" + home.getString(R.string.dev_name), view.getDataString());
        // Masks the flag bit so that other flags set on the intent don't affect the check.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void moreAppsRowWithoutStoreDoesNothing() {
        // With activity checking on, starting an intent that nothing resolves throws, so these
        // assertions need the screen to absorb that failure without recording a start or
        // finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(R.id.secondrow));
        assertFalse(home.isFinishing());
    }

    @Test
    public void policyRowOpensPolicyScreenWithText() throws Exception {
        Intent policy = tap(R.id.fourthrow);
        ViewGroup root = open(policy).findViewById(android.R.id.content);
        // Assumes the policy layout's root holds a container whose first child is the text view.
        TextView text = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals(home.getString(R.string.policy_text), text.getText().toString());
    }

    @Test
    public void startButtonOpensScanScreen() {
        assertEquals(pkg + ".COM_BLFOUR_ScanAct", tap(R.id.start).getComponent().getClassName());
    }

    @Test
    public void backLeavesApp() {
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void wordsUseFontAsset() {
        Typeface asset = Typeface.createFromAsset(home.getAssets(), "MONTSERRATALTERNATES-MEDIUM_0.OTF");
        TextView word = (TextView) ((ViewGroup) home.findViewById(R.id.start).getParent()).getChildAt(1);
        assertTrue(word instanceof COM_BLFOUR_FontTextView);
        assertNotEquals(Typeface.DEFAULT, word.getTypeface());
        // The two typefaces are compared by the family name their shadows record, not as objects.
        assertEquals(shadowOf(asset).getFontDescription().getFamilyName(), shadowOf(word.getTypeface()).getFontDescription().getFamilyName());
    }
}
