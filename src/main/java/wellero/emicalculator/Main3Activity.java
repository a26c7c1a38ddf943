/*
 * Fixed-principal loan calculator screen: the principal is split into equal monthly parts, and
 * each month's interest is charged on the balance still owed, so the payments fall over the term.
 * showLoanPayments tells its three buttons apart by comparing the clicked view with fields that
 * onCreate fills, so onCreate must run first. Calculate checks the inputs with MainActivity's
 * static helpers and runs the month loop into instance fields. It then shows the results on screen
 * and in a dialog, and clears the inputs and the running totals. Details checks the inputs the
 * same way and hands the raw texts to Main4Activity, which draws the month-by-month table.
 */
package wellero.emicalculator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Main3Activity extends AppCompatActivity {
    String periodText;
    double lastInterest;
    double fixedPrincipal;
    /**
     * Running sums filled by the calculate loop. They are fields, not locals, so the calculate
     * branch sets them back to zero after each run.
     */
    double totalInterest = 0;
    double totalPayments = 0;
    String interestRateText;
    String principalText;
    TableLayout emiTable;
    Button calculateButton, resetButton, detailsButton;
    private TextView totalLoanResult;

    double balance;
    private EditText loanAmountInput, interestRateInput, periodInput;
    private TextView monthlyPaymentView, totalInterestView, totalPaymentsView;
    private com.google.android.gms.ads.AdView adView;
    private Context context;

    @Override
    public void onBackPressed() {
        finishAffinity();
        Intent intent = new Intent(Main3Activity.this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Starts the Mobile Ads SDK with an empty completion callback; the banner request below is
        // sent without waiting for it.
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
        emiTable = findViewById(R.id.table_emi);
        // The results table stays hidden until a calculation passes the input checks.
        emiTable.setVisibility(View.GONE);


        loanAmountInput = findViewById(R.id.loan_amount);
        interestRateInput = findViewById(R.id.interest_rate);
        periodInput = findViewById(R.id.loan_period);

        monthlyPaymentView = findViewById(R.id.monthly_payment_result);
        totalInterestView = findViewById(R.id.total_Interest_result);
        totalPaymentsView = findViewById(R.id.total_payments_result);
        totalLoanResult = findViewById(R.id.totalloan_result);
        // Kept so the dialog built inside showLoanPayments has a context to attach to.
        context = this;

        calculateButton = findViewById(R.id.CalculateEMI);
        resetButton = findViewById(R.id.Reset);
        detailsButton = findViewById(R.id.Details);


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
                // Same path as the back key.
                finishAffinity();
                Intent intent = new Intent(Main3Activity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Click handler shared by the three buttons, matched by reference. Only one branch can match a
     * given view, and any other view does nothing.
     */
    public void showLoanPayments(View view) {
        if (view == calculateButton) {
            principalText = loanAmountInput.getText().toString();
            interestRateText = interestRateInput.getText().toString();
            periodText = periodInput.getText().toString();
            // Each field must hold a number, and the months a count above zero. The first field
            // that fails gets the error and focus, and nothing is computed or added to the totals.
            if (!MainActivity.isNumber(principalText)) {
                loanAmountInput.setError("Enter Prncipal Amount");
                loanAmountInput.requestFocus();
                return;
            } else if (!MainActivity.isNumber(interestRateText)) {
                interestRateInput.setError("Enter Interest Rate");
                interestRateInput.requestFocus();
                return;
            } else if (!MainActivity.isMonths(periodText)) {
                periodInput.setError("Enter Months");
                periodInput.requestFocus();
                return;
            }
            emiTable.setVisibility(View.VISIBLE);
            // Amounts are parsed at float precision and widened to double. The duplicate keeps the
            // starting amount, because the loop below decrements loanAmount.
            double loanAmount = Float.parseFloat(loanAmountInput.getText().toString());
            double loanAmountdup = Float.parseFloat(loanAmountInput.getText().toString());
            double interestRate = Float.parseFloat(interestRateInput.getText().toString());
            double tenureInMonths = Integer.parseInt(periodInput.getText().toString());

// calculating fixed principal amount
            double principalPerMonth = new BigDecimal(loanAmount / tenureInMonths).setScale(2, RoundingMode.HALF_UP).doubleValue();
            // principalPerMonth is rounded half up to two decimals, so 10000 over 3 months is
            // 3333.333… and becomes 3333.33. The amount is shown with at most two decimals and no
            // grouping.
            totalLoanResult.setText(new DecimalFormat("##.##").format(loanAmount));
            // interest each month is charged on the remaining balance
            for (int i = 1; i < tenureInMonths + 1; i++) {

                // Interest is the balance at the start of the month times the yearly percentage
                // over 1200. With 12000 at 12% over 12 months the monthly part is 1000 and
                // interest runs 120, 110, … 10, so the totals come to 780 interest and 12780 paid.
                double interest = (loanAmount * interestRate) / (100 * 12);
                lastInterest = interest;
                fixedPrincipal = principalPerMonth;

                double totalMonthlyPayment = fixedPrincipal + interest;

                // Adds onto the fields, which keep their value between clicks until they are reset
                // after the dialog is shown.
                totalPayments += totalMonthlyPayment;
                totalInterest += interest;
                loanAmount -= fixedPrincipal;
                // After the last pass this holds what the rounded monthly part leaves unpaid;
                // 10000 over 3 months ends at 10000 − 3 × 3333.33 = 0.01.
                balance = loanAmount;
            }
            // Shows the fixed monthly principal from the final pass, without interest.
            monthlyPaymentView.setText(new DecimalFormat("##.##").format(fixedPrincipal));
            totalPaymentsView.setText(new DecimalFormat("##.##").format(totalPayments));
            totalInterestView.setText(new DecimalFormat("##.##").format(totalInterest));

            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.fixedprincipal_dialog);
            dialog.setTitle("Title...");
            // Not cancelable, so the back key and outside touches leave it open; only the dialog's
            // button dismisses it.
            dialog.setCancelable(false);
            // This local shadows the activity's banner field and loads a separate banner inside
            // the dialog layout.
            AdView adView = dialog.findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.setRequestAgent("android_studio:ad_template");
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            Button yesbutton = dialog.findViewById(R.id.yesbutton);

            TextView fixedprincipaltxt = dialog.findViewById(R.id.fixedprincipal);
            TextView totlinteresttxt = dialog.findViewById(R.id.totalinterest);
            TextView totlpaymenttxt = dialog.findViewById(R.id.totalpayment);
            TextView loanamounttxt = dialog.findViewById(R.id.loanamount12);

            fixedprincipaltxt.setText("");
            totlinteresttxt.setText("");
            totlpaymenttxt.setText("");
            // Uses the duplicate because loanAmount now holds the leftover balance.
            loanamounttxt.setText("Loan Amount: " + new DecimalFormat("##.##").format(loanAmountdup));

            fixedprincipaltxt.setText("Fixed Principal: " + new DecimalFormat("##.##").format(fixedPrincipal));
            totlpaymenttxt.setText("Total Payment: " + new DecimalFormat("##.##").format(totalPayments));
            totlinteresttxt.setText("Total Interest: " + new DecimalFormat("##.##").format(totalInterest));
            yesbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();
            // The dialog already holds formatted copies, so clearing here does not change what it
            // shows. Zeroing the totals keeps the next calculation from adding onto this one.
            loanAmountInput.setText("");
            interestRateInput.setText("");
            periodInput.setText("");
            totalPayments = 0;
            totalInterest = 0;
        }
        // Reset clears only the inputs and hides the table; the result views keep their last text.
        if (view == resetButton) {
            loanAmountInput.setText("");
            interestRateInput.setText("");
            periodInput.setText("");
            emiTable.setVisibility(View.GONE);

        }
        if (view == detailsButton) {
            principalText = loanAmountInput.getText().toString();
            interestRateText = interestRateInput.getText().toString();
            periodText = periodInput.getText().toString();
            // Same checks as calculate, so Main4Activity receives texts that parse as numbers and
            // a whole month count above zero.
            if (!MainActivity.isNumber(principalText)) {
                loanAmountInput.setError("Enter Principal Amount");
                loanAmountInput.requestFocus();
                return;
            } else if (!MainActivity.isNumber(interestRateText)) {
                interestRateInput.setError("Enter Interest Rate");
                interestRateInput.requestFocus();
                return;
            } else if (!MainActivity.isMonths(periodText)) {
                periodInput.setError("Enter Months");
                periodInput.requestFocus();
                return;
            }

            if (!TextUtils.isEmpty(principalText) && !TextUtils.isEmpty(interestRateText) && !TextUtils.isEmpty(periodText)) {

                Intent intent = new Intent(getApplicationContext(), Main4Activity.class);
                // Extras go as raw strings under these keys, which Main4Activity reads back by the
                // same names and parses itself.
                intent.putExtra("loannAmount", loanAmountInput.getText().toString());
                intent.putExtra("interestnrate", interestRateInput.getText().toString());
                intent.putExtra("periodn", periodInput.getText().toString());
                startActivity(intent);

            }

        }

    }

}
