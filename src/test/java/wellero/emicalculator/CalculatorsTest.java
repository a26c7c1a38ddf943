/*
 * Robolectric tests that build each calculator activity, fill its three shared input ids, click
 * its buttons and check the results, dialogs and schedule tables it shows. Static helpers carry
 * the shared steps. enter fills the inputs, and text reads trimmed text from an activity or a
 * dialog. details clicks Details and builds the schedule activity from the recorded intent, and
 * cell reads one schedule cell. Results are compared as text, so the tests pin the decimal formats
 * as well as the arithmetic.
 */
package wellero.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The four calculators and their schedules, driven through their layouts' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * All four calculator layouts use these three ids; setText replaces the text without
     * simulating typing.
     */
    private static void enter(Activity screen, String amount, String rate, String months) {
        ((EditText) screen.findViewById(R.id.loan_amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.interest_rate)).setText(rate);
        ((EditText) screen.findViewById(R.id.loan_period)).setText(months);
    }

    private static String text(Object screen, int id) {
        // Only an Activity or a Dialog works here, and any other object fails the cast. Trimming
        // strips the padding that some formats add.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        return ((TextView) view).getText().toString().trim();
    }

    /** Clicks Details and starts the schedule screen that it asks for. */
    private static Activity details(Activity calculator, Class<? extends Activity> schedule) {
        calculator.findViewById(R.id.Details).performClick();
        // Robolectric records the start instead of running it, so the test builds the schedule
        // itself from that intent, which keeps its extras.
        Intent intent = shadowOf(calculator).getNextStartedActivity();
        assertEquals(schedule.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(schedule, intent).setup().get();
    }

    /**
     * Row 0 is the header, so the row number equals the month; the columns are Month, EMI,
     * Interest and Balance.
     */
    private static String cell(Activity schedule, int row, int column) {
        TableLayout table = schedule.findViewById(R.id.table_main);
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString().trim();
    }

    @Test
    public void bankEmiShowsTheAnnuityAndItsSchedule() {
        MainActivity bank = Robolectric.buildActivity(MainActivity.class).setup().get();
        enter(bank, "100000", "12", "12");
        bank.findViewById(R.id.CalculateEMI).performClick();
        // The main screen keeps three decimals and the dialog two: 8884.879 against 8884.88.
        assertEquals("8884.879", text(bank, R.id.monthly_payment_result));
        // Twelve payments of about 8884.879, less the 100000 borrowed.
        assertEquals("6618.546", text(bank, R.id.total_Interest_result));
        assertEquals("Monthly EMI: 8884.88", text(ShadowDialog.getLatestDialog(), R.id.fixedprincipal));

        Activity schedule = details(bank, Main2Activity.class);
        // The header plus one row per month.
        assertEquals(13, ((TableLayout) schedule.findViewById(R.id.table_main)).getChildCount());
        assertEquals("8884.88", cell(schedule, 1, 1));
        // Month one pays 100000 × 12 / 1200 = 1000 in interest.
        assertEquals("1000", cell(schedule, 1, 2));
        assertEquals("0", cell(schedule, 12, 3));
        assertEquals("6618.55", text(schedule, R.id.total_Interest_result));
        schedule.onBackPressed();
        // Back from the schedule starts MainActivity rather than returning through the stack.
        assertEquals(MainActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());

        // At a zero rate the principal is spread evenly.
        enter(bank, "12000", "0", "12");
        bank.findViewById(R.id.CalculateEMI).performClick();
        // 12000 / 12, with nothing added.
        assertEquals("1000", text(bank, R.id.monthly_payment_result));
        assertEquals("1000", cell(details(bank, Main2Activity.class), 1, 1));
    }

    @Test
    public void anEmptyOrUnusableFieldIsMarkedAndNothingIsComputed() {
        MainActivity bank = Robolectric.buildActivity(MainActivity.class).setup().get();
        enter(bank, "100000", "", "12");
        bank.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("Enter Interest Rate", ((EditText) bank.findViewById(R.id.interest_rate)).getError().toString());
        // The table stays hidden, so no result was shown.
        assertEquals(View.GONE, bank.findViewById(R.id.table_emi).getVisibility());
        // Details is refused too while a field is invalid, so no activity is started.
        bank.findViewById(R.id.Details).performClick();
        assertNull(shadowOf(bank).getNextStartedActivity());

        // A lone point counts as no number.
        enter(bank, ".", "12", "12");
        bank.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("Enter Principal Amount", ((EditText) bank.findViewById(R.id.loan_amount)).getError().toString());

        Main3Activity fixed = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // Zero months is rejected on the fixed-principal screen.
        enter(fixed, "12000", "12", "0");
        fixed.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("Enter Months", ((EditText) fixed.findViewById(R.id.loan_period)).getError().toString());
        assertEquals(View.GONE, fixed.findViewById(R.id.table_emi).getVisibility());
    }

    @Test
    public void fixedPrincipalRepaysEqualSharesAndDetailsShowsTheTable() {
        Main3Activity fixed = Robolectric.buildActivity(Main3Activity.class).setup().get();
        enter(fixed, "12000", "12", "12");
        fixed.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("1000", text(fixed, R.id.monthly_payment_result));
        // Interest is 1% of each month's opening balance: 120 + 110 + … + 10 = 10 × 78 = 780.
        assertEquals("780", text(fixed, R.id.total_Interest_result));
        assertEquals("Loan Amount: 12000", text(ShadowDialog.getLatestDialog(), R.id.loanamount12));

        // Calculate clears the inputs, so they are entered again for Details.
        enter(fixed, "12000", "12", "12");
        Activity schedule = details(fixed, Main4Activity.class);
        assertEquals(13, ((TableLayout) schedule.findViewById(R.id.table_main)).getChildCount());
        // The first payment is 1000 of principal plus 120 of interest, leaving 11000.
        assertEquals("1120", cell(schedule, 1, 1));
        assertEquals("11000", cell(schedule, 1, 3));
        assertEquals("780", text(schedule, R.id.total_Interest_result));
    }

    @Test
    public void recurringDepositMaturesWithQuarterlyCompounding() {
        Recurring_deposit recurring = Robolectric.buildActivity(Recurring_deposit.class).setup().get();
        enter(recurring, "1000", "8", "12");
        recurring.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("12000", text(recurring, R.id.deposit_amount_payment_result));
        // Twelve deposits of 1000 make 12000, and the maturity is checked to within 1 of 12529.
        assertEquals(12529, Double.parseDouble(text(recurring, R.id.maturity_payments_result)), 1);

        enter(recurring, "1000", "0", "12");
        recurring.findViewById(R.id.CalculateEMI).performClick();
        // At a zero rate nothing is added to the deposits.
        assertEquals("12000", text(recurring, R.id.maturity_payments_result));
    }

    @Test
    public void fixedDepositFromTheStartMenuMatures() throws Exception {
        // Row 2 of the start menu opens Fixed_deposit.
        Activity deposit = StartActivityTest.openRow(StartActivityTest.launch(), 2);
        enter(deposit, "", "8", "12");
        deposit.findViewById(R.id.CalculateEMI).performClick();
        assertEquals("Enter Deposit Amount", ((EditText) deposit.findViewById(R.id.loan_amount)).getError().toString());
        // No dialog has opened yet in this test, so null shows that the failed click opened none.
        assertNull(ShadowDialog.getLatestDialog());

        enter(deposit, "10000", "8", "12");
        deposit.findViewById(R.id.CalculateEMI).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 10000 × 1.02^4 shown with two decimals; the interest is that amount less 10000.
        assertEquals("Maturity Amount: 10824.32", text(dialog, R.id.totalpayment));
        assertEquals("Total Interest: 824.32", text(dialog, R.id.totalinterest));
        // Reset hides the table again.
        deposit.findViewById(R.id.Reset).performClick();
        assertEquals(View.GONE, deposit.findViewById(R.id.table_emi).getVisibility());
    }
}
