/*
 * Computes a fixed deposit's maturity amount and interest, and shows them both in a results table
 * and in a modal dialog. onCreate must run first. It inflates the layout, starts the ad SDK, hides
 * the table and stores every input, result and button view in the fields that showLoanPayments
 * reads later. On calculate, showLoanPayments validates the three inputs through isNoNumber and
 * MainActivity.isNumber, parses them, then computes and writes the results; on reset it empties
 * the inputs. The back key and the reset menu item both leave through openStartMenu to
 * StartActivity.
 */
package wellero.emicalculator;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Screen for a fixed deposit. One amount deposited, an annual rate in percent and a term in months
 * give the maturity amount and the interest earned.
 */
public class Fixed_deposit extends AppCompatActivity {
    /**
     * Filled only by a calculation whose three inputs all pass isNoNumber; reset leaves their last
     * numbers in place behind the hidden table.
     */
    private TextView depositAmountResult;
    private TextView totalInterestResult;
    private TextView maturityAmountResult;
    /**
     * showLoanPayments tells the buttons apart by reference, so these must hold the layout's own
     * Button objects found in onCreate.
     */
    Button calculateButton;
    Button resetButton;
    private EditText depositAmountInput;
    private EditText interestRateInput;
    private EditText periodInput;
    TableLayout resultTable;
    private AdView adView;

    /**
     * Back never pops to the screen below: openStartMenu finishes it and starts the start menu
     * instead.
     */
    @Override
    public void onBackPressed() {
        openStartMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_deposit);

        // The listener is empty, and the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        resultTable = findViewById(R.id.table_emi);
        // Stays hidden until a calculation gets past validation.
        resultTable.setVisibility(View.GONE);

        // The layout ids keep loan names: loan_amount holds the deposit and loan_period the term
        // in months.
        depositAmountInput = findViewById(R.id.loan_amount);
        interestRateInput = findViewById(R.id.interest_rate);
        periodInput = findViewById(R.id.loan_period);

        depositAmountResult = findViewById(R.id.deposit_amount_payment_result);
        totalInterestResult = findViewById(R.id.total_Interest_result);
        maturityAmountResult = findViewById(R.id.maturity_payments_result);

        calculateButton = findViewById(R.id.CalculateEMI);
        resetButton = findViewById(R.id.Reset);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reset menu item leaves the screen the same way as the back button.
        if (item.getItemId() == R.id.reset) {
            openStartMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One click handler serves both buttons and tells them apart by comparing the view reference
     * with each stored button.
     */
    public void showLoanPayments(View V) {
        if (V == calculateButton) {
            // Fields are checked in order, so only the first one that is empty or no number shows
            // an error and takes focus.
            if (isNoNumber(depositAmountInput, "Enter Deposit Amount") || isNoNumber(interestRateInput, "Enter Interest Rate")
                    || isNoNumber(periodInput, "Enter Months")) {
                return;
            }
            resultTable.setVisibility(View.VISIBLE);
            // Parsed as a float and then widened, so only about seven significant digits survive:
            // 0.1 becomes 0.10000000149011612.
            double depositAmount = Float.parseFloat(depositAmountInput.getText().toString());
            double interestRate = Float.parseFloat(interestRateInput.getText().toString());
            double period = Integer.parseInt(periodInput.getText().toString());

            // Compounded quarterly over the term in quarters, counted as Recurring_deposit counts
            // them: 10000 at 8 for 12 months gives 10000 × 1.02^4 ≈ 10824.32.
            double maturityAmount = depositAmount * Math.pow(1.00 + interestRate / 400.00, (period * 4) / 12);
            // At a zero rate the power is 1, so the interest is 0 and the maturity equals the
            // deposit.
            double totalInterest = maturityAmount - depositAmount;

            // Shows up to three decimals with no trailing zeros: the 12-month example shows as
            // 10824.322, and a deposit of 10000 shows as 10000.
            DecimalFormat resultFormat = new DecimalFormat("##.###");
            depositAmountResult.setText(resultFormat.format(depositAmount));
            maturityAmountResult.setText(resultFormat.format(maturityAmount));
            totalInterestResult.setText(resultFormat.format(totalInterest));

            // Not cancelable: only the yes button dismisses it.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.bankemi_dialog);
            dialog.setTitle("Title...");
            dialog.setCancelable(false);
            AdView dialogAdView = dialog.findViewById(R.id.adView);
            dialogAdView.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());

            // Two decimals for the dialog, which is why it reads 10824.32 while the table reads
            // 10824.322.
            DecimalFormat dialogFormat = new DecimalFormat("#.##");
            ((TextView) dialog.findViewById(R.id.fixedprincipal)).setText("Deposit Amount: " + dialogFormat.format(depositAmount));
            ((TextView) dialog.findViewById(R.id.totalpayment)).setText("Maturity Amount: " + dialogFormat.format(maturityAmount));
            ((TextView) dialog.findViewById(R.id.totalinterest)).setText("Total Interest: " + dialogFormat.format(totalInterest));
            dialog.findViewById(R.id.yesbutton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Shown last, after all its text is set; each calculate click builds and shows a new
            // dialog rather than reusing an earlier one.
            dialog.show();
        }
        // Reset clears the inputs and hides the table.
        if (V == resetButton) {
            depositAmountInput.setText("");
            interestRateInput.setText("");
            periodInput.setText("");
            resultTable.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false at once for a usable field and leaves that field untouched. Otherwise it marks
     * the field with the message, moves focus there and returns true, so the caller stops before
     * parsing.
     */
    private boolean isNoNumber(EditText input, String error) {
        if (MainActivity.isNumber(input.getText().toString())) {
            return false;
        }
        input.setError(error);
        input.requestFocus();
        return true;
    }

    /**
     * Closes every activity in this task's affinity and opens the start menu.
     */
    private void openStartMenu() {
        // Finishing first means back from the start menu cannot return to this screen or to those
        // beneath it.
        finishAffinity();
        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
