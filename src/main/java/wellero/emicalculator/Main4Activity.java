/*
 * Builds the month-by-month table for a fixed-principal loan from the three strings that
 * Main3Activity passes as extras. All the work happens once, in onCreate. The texts are put into
 * the header views and parsed back from them. The month loop then adds a table row and adds to the
 * running totals, which are shown after the loop. The back key and the reset menu item both go to
 * Main3Activity.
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

public class Main4Activity extends AppCompatActivity {

    double monthlyPayment;

    double balance;
    /**
     * Sums built only in onCreate, so each instance of this screen covers one schedule.
     */
    double totalInterest = 0;
    double totalPayments = 0;


    double lastInterest;
    TextView monthlyPaymentView, loanAmountView, interestRateView, periodView, totalInterestView, totalPaymentsView;
    private com.google.android.gms.ads.AdView adView;


    @Override
    public void onBackPressed() {
        // Finishes this activity and those below it that share its affinity, then opens
        // Main3Activity.
        finishAffinity();
        Intent intent = new Intent(Main4Activity.this, Main3Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // Starts the ad SDK with an empty callback; the banner request does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Get the ad view from the Activity layout
        adView = findViewById(R.id.adView);

        // Create an ad request from the Activity
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        loanAmountView = findViewById(R.id.loanamount_result);
        interestRateView = findViewById(R.id.interestrate_result);
        periodView = findViewById(R.id.period_result);
        monthlyPaymentView = findViewById(R.id.monthly_payment_result);
        totalInterestView = findViewById(R.id.total_Interest_result);
        totalPaymentsView = findViewById(R.id.total_payments_result);
        Bundle extras = getIntent().getExtras();
        // The figures below are parsed back from these views' text, not taken from the extras
        // directly.
        if (extras != null) {
            loanAmountView.setText(extras.getString("loannAmount"));
            interestRateView.setText(extras.getString("interestnrate"));
            periodView.setText(extras.getString("periodn"));
        }
        // Amounts parse at float precision; Main3Activity's checks keep the month count a whole
        // number above zero before this screen is opened.
        double loanAmount = Float.parseFloat(loanAmountView.getText().toString());
        double interestRate = Float.parseFloat(interestRateView.getText().toString());
        // The monthly principal below is rounded to a whole unit, not to cents as on the
        // calculator screen: 10000 over 3 months gives 3333, leaving a balance of 1 after the last
        // row.
        double tenureInMonths = Integer.parseInt(periodView.getText().toString());


// calculating fixed principal amount
        double fixedPrincipal = (int) Math.round(loanAmount / tenureInMonths);

        final TableLayout innerTable = findViewById(R.id.table_main);
        // Cleared first so the table holds only the header and the rows built here.
        innerTable.removeAllViews();

// inner table heading 

        TableRow tr_head = new TableRow(this);

        // Header of four black cells, in the same order as the four cells each month row adds.
        TextView month_text = new TextView(this);
        month_text.setText("");

        month_text.setText("Month-");
        month_text.setTextSize(18);
        month_text.setGravity(Gravity.CENTER);
        month_text.setBackgroundColor(Color.BLACK);
        month_text.setTextColor(Color.YELLOW);
        tr_head.addView(month_text);
        TextView emi_text = new TextView(this);
        emi_text.setText("");

        emi_text.setText("--EMI--");
        emi_text.setTextSize(18);
        emi_text.setGravity(Gravity.CENTER);
        emi_text.setBackgroundColor(Color.BLACK);
        emi_text.setTextColor(Color.WHITE);
        tr_head.addView(emi_text);
        TextView interest_text = new TextView(this);
        interest_text.setText("");
        interest_text.setTextSize(18);
        interest_text.setText("--Interest--");
        interest_text.setGravity(Gravity.CENTER);
        interest_text.setBackgroundColor(Color.BLACK);
        interest_text.setTextColor(Color.YELLOW);
        tr_head.addView(interest_text);
        TextView balance_text = new TextView(this);
        balance_text.setText("");
        balance_text.setText("--Balance--");
        balance_text.setTextSize(18);
        balance_text.setGravity(Gravity.CENTER);
        balance_text.setBackgroundColor(Color.BLACK);
        balance_text.setTextColor(Color.WHITE);
        tr_head.addView(balance_text);
        innerTable.addView(tr_head);
        // One row per month: the payment (principal plus this month's interest), the interest on
        // the balance at the start of the month, and the balance after paying. With 12000 at 12%
        // over 12 months the first row reads 1120, 120, 11000 and the last 1010, 10, 0.
        for (int i = 1; i < tenureInMonths + 1; i++) {

            double interest = (loanAmount * interestRate) / (100 * 12);
            lastInterest = interest;
            monthlyPayment = fixedPrincipal;

            double totalMonthlyPayment = fixedPrincipal + interest;
            totalPayments += totalMonthlyPayment;
            totalInterest += interest;
            loanAmount -= fixedPrincipal;
            balance = loanAmount;

            TableRow tr_body = new TableRow(this);


            TextView month_no = new TextView(this);
            month_no.setText("");
            month_no.setText(String.valueOf(i));
            month_no.setTextColor(Color.YELLOW);
            month_no.setTextSize(18);
            month_no.setGravity(Gravity.CENTER);
            tr_body.addView(month_no);


            TextView monthlyemi = new TextView(this);
            monthlyemi.setText("");
            // The pattern shows at most two decimals with no grouping, and its trailing spaces
            // print as a literal suffix, so 1120.0 becomes "1120" followed by five spaces.
            monthlyemi.setText((new DecimalFormat("##.##     ").format(totalMonthlyPayment)));

            monthlyemi.setTextColor(Color.WHITE);
            monthlyemi.setTextSize(18);
            monthlyemi.setGravity(Gravity.CENTER);
            tr_body.addView(monthlyemi);

            TextView monthlyinterest = new TextView(this);
            monthlyinterest.setText("");
            // lastInterest was set to this month's interest at the top of the pass.
            monthlyinterest.setText((new DecimalFormat("##.##     ").format(lastInterest)));

            monthlyinterest.setTextColor(Color.YELLOW);
            monthlyinterest.setTextSize(18);
            monthlyinterest.setGravity(Gravity.CENTER);
            tr_body.addView(monthlyinterest);

            TextView monthlyremaining = new TextView(this);
            monthlyremaining.setText("");
            // The balance can end above or below zero when the rounded principal does not divide
            // the amount evenly; 10000 over 6 months rounds to 1667 a month and ends at −2.
            monthlyremaining.setText((new DecimalFormat("##.##     ").format(balance)));

            monthlyremaining.setTextColor(Color.WHITE);
            monthlyremaining.setTextSize(18);
            monthlyremaining.setGravity(Gravity.CENTER);
            tr_body.addView(monthlyremaining);

            innerTable.addView(tr_body);
        }

        // monthlyPayment holds the fixed principal from the last pass, while the totals cover
        // every month.
        monthlyPaymentView.setText(new DecimalFormat("##.##").format(monthlyPayment));
        totalPaymentsView.setText(new DecimalFormat("##.##").format(totalPayments));
        totalInterestView.setText(new DecimalFormat("##.##").format(totalInterest));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.reset:
                // Same as the back key.
                finishAffinity();
                Intent intent = new Intent(Main4Activity.this, Main3Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
