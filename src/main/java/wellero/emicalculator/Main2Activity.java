/*
 * Builds the month-by-month repayment table for a loan passed in through intent extras. onCreate
 * copies the amount, yearly rate and months into the header views and parses them back from those
 * views. It takes the EMI from MainActivity.emi, walks the months while lowering the balance and
 * adding to the two total fields, and then writes the totals. tableRow makes every row, the header
 * included, so the table's children are the header followed by one row per month. The back key and
 * the reset menu item both go through restartCalculator.
 */
package wellero.emicalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;

/**
 * Month-by-month table for MainActivity's reducing-balance loan, built from the three strings
 * passed by its Details button. Every month pays the same EMI, and the interest falls with the
 * balance.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Running sums, filled only by onCreate's loop; each new instance starts them at 0.
     */
    double totalInterest = 0;
    double totalPayments = 0;

    /**
     * The loan, rate and period views are also the source of the numbers, which are parsed back
     * from their text.
     */
    TextView monthlyPaymentView, loanAmountView, interestRateView, periodView, totalInterestView, totalPaymentsView;
    private com.google.android.gms.ads.AdView adView;

    /**
     * Back restarts MainActivity in a cleared stack, so its input fields come up empty.
     */
    @Override
    public void onBackPressed() {
        restartCalculator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        loanAmountView = findViewById(R.id.loanamount_result);
        interestRateView = findViewById(R.id.interestrate_result);
        periodView = findViewById(R.id.period_result);
        monthlyPaymentView = findViewById(R.id.monthly_payment_result);
        totalInterestView = findViewById(R.id.total_Interest_result);
        totalPaymentsView = findViewById(R.id.total_payments_result);
        Bundle extras = getIntent().getExtras();
        // The keys must match the spelling used by the Details intent, letter for letter.
        if (extras != null) {
            loanAmountView.setText(extras.getString("loannAmount"));
            interestRateView.setText(extras.getString("interestnrate"));
            periodView.setText(extras.getString("periodn"));
        }
        // Float parsing keeps about seven significant digits before the value is widened to
        // double.
        double balance = Float.parseFloat(loanAmountView.getText().toString());
        // yearly percentage to monthly rate, as in MainActivity
        double interestRate = Float.parseFloat(interestRateView.getText().toString()) / 1200;
        // Whole months only; this count sets how many rows the loop adds.
        double tenureInMonths = Integer.parseInt(periodView.getText().toString());

        // MainActivity's EMI. With 100000 at 12% over 12 months it is about 8884.88.
        double emi = MainActivity.emi(balance, interestRate, tenureInMonths);

        final TableLayout innerTable = findViewById(R.id.table_main);
        // Clears whatever rows the layout holds, so the header below lands at index 0 and month i
        // at index i.
        innerTable.removeAllViews();
        innerTable.addView(tableRow(Color.BLACK, "Month-", "--EMI--", "--Interest--", "--Balance--"));
        // The five spaces are a literal suffix that pads each cell: an EMI of 8884.8788 shows as
        // "8884.88     ".
        DecimalFormat cellFormat = new DecimalFormat("##.##     ");
        // Runs i from 1 to tenureInMonths inclusive; with 12 months the table ends with 13 rows.
        for (int i = 1; i < tenureInMonths + 1; i++) {
            // Interest on the balance before this month's payment; the rest of the EMI repays
            // principal. The first month of the example above pays 1000 interest.
            double interest = balance * interestRate;
            // Only the principal part leaves the balance: in month one of the example, 8884.88 −
            // 1000 = 7884.88 is repaid, leaving 92115.12.
            balance -= emi - interest;
            // Twelve equal payments of about 8884.88 come to about 106618.55, and the interest sum
            // comes to about 6618.55.
            totalPayments += emi;
            totalInterest += interest;
            // The balance is rounded to the cent first, so the last month's floating-point remainder
            // shows as 0 rather than -0.
            innerTable.addView(tableRow(Color.TRANSPARENT, String.valueOf(i), cellFormat.format(emi),
                    cellFormat.format(interest), cellFormat.format(Math.round(balance * 100) / 100.0)));
        }

        // The summary uses no padding suffix, unlike the table cells.
        monthlyPaymentView.setText(new DecimalFormat("##.##").format(emi));
        totalPaymentsView.setText(new DecimalFormat("##.##").format(totalPayments));
        totalInterestView.setText(new DecimalFormat("##.##").format(totalInterest));
    }

    /**
     * One row in Main4Activity's colours: cells of size 18, centred, yellow and white by turns.
     */
    private TableRow tableRow(int background, String... cells) {
        TableRow row = new TableRow(this);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(this);
            cell.setText(cells[i]);
            cell.setTextSize(18);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(background);
            // Even columns (Month and Interest in the header) are yellow, and odd ones (EMI and
            // Balance) are white.
            cell.setTextColor(i % 2 == 0 ? Color.YELLOW : Color.WHITE);
            row.addView(cell);
        }
        return row;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same restart as the back key.
        if (item.getItemId() == R.id.reset) {
            restartCalculator();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void restartCalculator() {
        // Finishing first keeps the closed screens from coming back when back is pressed on the
        // new calculator.
        finishAffinity();
        Intent intent = new Intent(Main2Activity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
