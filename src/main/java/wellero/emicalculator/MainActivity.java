/*
 * Bank-style EMI calculator screen: the payment is the same every month and comes from the
 * reducing-balance formula in the static emi method. showLoanPayments tells its three buttons
 * apart by reference, so onCreate must have filled those fields first. Calculate checks the inputs
 * and turns the yearly percentage into a monthly rate. It derives the total and the interest from
 * the EMI and shows them on screen and in a dialog. Details checks the inputs the same way and
 * passes the raw texts to Main2Activity. Main3Activity also uses the static isNumber and isMonths
 * checks.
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

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled from the inputs on each calculate or details click and checked there.
     */
    String periodText;
    String interestRateText;
    String principalText;
    TableLayout emiTable;
    Button calculateButton, resetButton, detailsButton;

    private EditText loanAmountInput, interestRateInput, periodInput;
    private TextView monthlyPaymentView, totalInterestView, totalPaymentsView;
    private com.google.android.gms.ads.AdView adView;
    private Context context;

    @Override
    public void onBackPressed() {
        // Finishes this activity and those below it that share its affinity, then opens
        // StartActivity.
        finishAffinity();
        Intent intent = new Intent(MainActivity.this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the ad SDK with an empty callback; the banner request below does not wait for it.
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
        // Hidden until a calculation passes the input checks.
        emiTable.setVisibility(View.GONE);


        loanAmountInput = findViewById(R.id.loan_amount);
        interestRateInput = findViewById(R.id.interest_rate);
        periodInput = findViewById(R.id.loan_period);

        monthlyPaymentView = findViewById(R.id.monthly_payment_result);
        totalInterestView = findViewById(R.id.total_Interest_result);
        totalPaymentsView = findViewById(R.id.total_payments_result);
        context = this;

        // Kept as fields because showLoanPayments finds the clicked button by comparing against
        // them.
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
                finishAffinity();
                Intent intent = new Intent(MainActivity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showLoanPayments(View view) {
        // Only one branch can match a given view, and any view other than these three buttons does
        // nothing.
        if (view == calculateButton) {
            principalText = loanAmountInput.getText().toString();
            interestRateText = interestRateInput.getText().toString();
            periodText = periodInput.getText().toString();
            // Each field must hold a number, and the months a count above zero. The first field
            // that fails gets the error and focus, and nothing is computed.
            if (!isNumber(principalText)) {
                loanAmountInput.setError("Enter Principal Amount");
                loanAmountInput.requestFocus();
                return;
            } else if (!isNumber(interestRateText)) {
                interestRateInput.setError("Enter Interest Rate");
                interestRateInput.requestFocus();
                return;
            } else if (!isMonths(periodText)) {
                periodInput.setError("Enter Months");
                periodInput.requestFocus();
                return;
            }
            emiTable.setVisibility(View.VISIBLE);
            // Parsed at float precision, then widened to double.
            double loanAmount = Float.parseFloat(loanAmountInput.getText().toString());
            double interestRate = Float.parseFloat(interestRateInput.getText().toString());
            double tenureInMonths = Integer.parseInt(periodInput.getText().toString());


            // yearly percentage to monthly rate
            interestRate = interestRate / 1200;

            // With 100000 at 12% (r = 0.01) over 12 months, the EMI is about 8884.88, the total
            // about 106618.55 and the interest about 6618.55.
            double emi = emi(loanAmount, interestRate, tenureInMonths);
            // The total paid is the EMI times the months, and the interest is how far that total
            // exceeds the principal.
            double total = (tenureInMonths * emi);
            double totalInterest = total - loanAmount;
            // The screen shows up to three decimals and the dialog up to two, both without
            // grouping. An EMI of 8884.8788… shows as 8884.879 here and 8884.88 in the dialog.
            monthlyPaymentView.setText(new DecimalFormat("##.###").format(emi));
            totalPaymentsView.setText(new DecimalFormat("##.###").format(total));
            totalInterestView.setText(new DecimalFormat("##.###").format(totalInterest));

            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.bankemi_dialog);
            dialog.setTitle("Title...");
            // Not cancelable, so only its button closes it.
            dialog.setCancelable(false);
            // A local that shadows the banner field and loads a second banner inside the dialog.
            AdView adView = dialog.findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.setRequestAgent("android_studio:ad_template");
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            Button yesbutton = dialog.findViewById(R.id.yesbutton);

            TextView fixedprincipaltxt = dialog.findViewById(R.id.fixedprincipal);
            TextView totlinteresttxt = dialog.findViewById(R.id.totalinterest);
            TextView totlpaymenttxt = dialog.findViewById(R.id.totalpayment);

            fixedprincipaltxt.setText("");
            totlinteresttxt.setText("");
            totlpaymenttxt.setText("");

            fixedprincipaltxt.setText("Monthly EMI: " + new DecimalFormat("##.##").format(emi));
            totlpaymenttxt.setText("Total Payment: " + new DecimalFormat("##.##").format(total));
            totlinteresttxt.setText("Total Interest: " + new DecimalFormat("##.##").format(totalInterest));
            yesbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
        // Reset clears the inputs and hides the table; the result views keep their last values.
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
            if (!isNumber(principalText)) {
                loanAmountInput.setError("Enter Principal Amount");
                loanAmountInput.requestFocus();
                return;
            } else if (!isNumber(interestRateText)) {
                interestRateInput.setError("Enter Interest Rate");
                interestRateInput.requestFocus();
                return;
            } else if (!isMonths(periodText)) {
                periodInput.setError("Enter Months");
                periodInput.requestFocus();
                return;
            }

            if (!TextUtils.isEmpty(principalText) && !TextUtils.isEmpty(interestRateText) && !TextUtils.isEmpty(periodText)) {

                // The extras carry the raw strings under these keys, for Main2Activity to parse.
                Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
                intent.putExtra("loannAmount", loanAmountInput.getText().toString());
                intent.putExtra("interestnrate", interestRateInput.getText().toString());
                intent.putExtra("periodn", periodInput.getText().toString());
                startActivity(intent);

            }

        }

    }

    /**
     * The equal monthly payment of a reducing-balance loan at a monthly rate. This equals
     * P·r·(1+r)^n / ((1+r)^n − 1); at a zero rate that is 0/0, and the principal is simply spread
     * evenly. Main2Activity's schedule uses it too.
     */
    static double emi(double loanAmount, double interestRate, double tenureInMonths) {
        // The zero test is exact: a rate entered as 0 becomes 0 / 1200 = 0.0 and takes the even
        // split, e.g. 12000 over 12 months gives 1000. Otherwise, with r = 0.01 and n = 12,
        // (1.01)^12 − 1 ≈ 0.126825, so the factor is 0.01 + 0.078849 = 0.088849.
        return interestRate == 0 ? loanAmount / tenureInMonths
                : (interestRate + (interestRate / (Math.pow(1 + interestRate, tenureInMonths) - 1))) * loanAmount;
    }

    /** Whether the text parses as the calculators parse an amount or a rate; a lone "." does not. */
    static boolean isNumber(String text) {
        try {
            // Float.parseFloat trims surrounding whitespace and also takes forms such as 1e3 or a
            // trailing f, so those pass; empty text throws and gives false.
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the text is a whole count of months above zero, as the loan formulas divide by it. */
    static boolean isMonths(String text) {
        try {
            // Integer.parseInt does not trim, so "12 " fails. "0", negative counts and values
            // beyond int range all give false.
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
