/*
 * Robolectric tests of the start menu, launched from the intent that the package manager resolves
 * for the app's launcher entry. launch and openRow are package-private statics that
 * CalculatorsTest reuses. launch builds the start activity; openRow clicks a list row, takes the
 * intent it recorded and builds that screen. The tests check the four rows and their targets, the
 * double-back exit, the about dialog's link and that the Test screen opens.
 */
package wellero.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start menu, started as a launcher starts the app: from the manifest's MAIN/LAUNCHER entry.
 * `mvn test -Dtest=StartActivityTest` is the way to start the app here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The cast fails if the launcher entry names any activity other than StartActivity.
     */
    static StartActivity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("wellero.emicalculator");
        Class<?> activity = Class.forName(launcher.getComponent().getClassName());
        return (StartActivity) Robolectric.buildActivity(activity.asSubclass(Activity.class), launcher).setup().get();
    }

    /** Clicks a row of the start menu and starts the screen it asks for. */
    static Activity openRow(StartActivity start, int row) throws ClassNotFoundException {
        ListView list = start.findViewById(R.id.list);
        // The row view is made fresh from the adapter, and the row number serves as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Taking the recorded intent also removes it, so each call sees only the start caused by
        // its own click.
        Intent intent = shadowOf(start).getNextStartedActivity();
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void startMenuListsTheFourCalculatorsAndOpensEach() throws Exception {
        StartActivity start = launch();
        ListView list = start.findViewById(R.id.list);
        String[] titles = {"Bank EMI Calculator", "Fixed Principal EMI", "Fixed Deposit Calculator", "Recurring Calculator"};
        Class<?>[] screens = {MainActivity.class, Main3Activity.class, Fixed_deposit.class, Recurring_deposit.class};
        // Exactly four rows, one per calculator, in this order.
        assertEquals(4, list.getAdapter().getCount());
        for (int row = 0; row < 4; row++) {
            TextView title = list.getAdapter().getView(row, null, list).findViewById(R.id.txt);
            assertEquals(titles[row], title.getText().toString());
            Activity screen = openRow(start, row);
            assertEquals(screens[row], screen.getClass());
            // Every calculator layout has the shared calculate button id.
            assertNotNull(screen.findViewById(R.id.CalculateEMI));
        }
    }

    @Test
    public void backWarnsOnceAndClosesOnTheSecondPress() throws Exception {
        StartActivity start = launch();
        // No time passes between the two presses.
        start.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // After one press the activity is still running.
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void aboutAsksToVisitTheWebsite() throws Exception {
        StartActivity start = launch();
        assertTrue(shadowOf(start).clickMenuItem(R.id.about));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = about.findViewById(android.R.id.message);
        assertEquals("Will You visit Our Website?", message.getText().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work before the started intent and the dialog state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Yes starts a view intent, and the dialog is closed afterwards.
        assertEquals(Intent.ACTION_VIEW, shadowOf(start).getNextStartedActivity().getAction());
        assertFalse(about.isShowing());
    }

    @Test
    public void testScreenOpens() {
        // Fully qualified because Test alone means the imported JUnit annotation.
        Activity screen = Robolectric.buildActivity(wellero.emicalculator.Test.class).setup().get();
        assertNotNull(screen.findViewById(android.R.id.content));
    }
}
