/*
 * Computes the maturity of a monthly recurring deposit with quarterly compounding from three typed
 * inputs. onCreate binds the views and hides the result table, and showLoanPayments then handles
 * clicks by comparing the clicked view with the two button fields, so it relies on onCreate having
 * looked them up first. A valid calculation fills the result table and also opens a modal summary
 * dialog, while reset clears the inputs and hides the table. The back button and the reset menu
 * item both end this screen and reopen the start screen.
 */
package wellero.emicalculator;

import android.app.Dialog;
import android.content.Context;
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

public class Recurring_deposit extends AppCompatActivity {
    /**
     * Kept from onCreate so the summary dialog built inside the click handler gets this activity
     * as its context.
     */
    private Context context;
    private TextView depositAmountResult;
    private TextView totalInterestResult;
    private TextView maturityAmountResult;
   Button calculateButton;
   Button resetButton;
    private EditText depositAmountInput;
    private EditText interestRateInput;
    private EditText periodInput;
    TableLayout resultTable;
    /**
     * Raw text of the three inputs, read again on every calculate click before validation.
     */
    String depositAmountText;
    String interestRateText;
    String periodText;
    private AdView adView;

    @Override
    public void onBackPressed() {
        finishAffinity();

        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recurring_deposit);

        // The completion listener is empty, so the banner request below goes out without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        resultTable=findViewById(R.id.table_emi);
        // Results stay hidden until a calculation passes validation.
        resultTable.setVisibility(View.GONE);

        depositAmountInput = findViewById(R.id.loan_amount);
        interestRateInput = findViewById(R.id.interest_rate);
        periodInput = findViewById(R.id.loan_period);

        depositAmountResult = findViewById(R.id.deposit_amount_payment_result);
        totalInterestResult = findViewById(R.id.total_Interest_result);
        maturityAmountResult = findViewById(R.id.maturity_payments_result);

        context = this;

        // Both buttons are kept as fields so showLoanPayments can tell which one was clicked by
        // comparing references.
        calculateButton =findViewById(R.id.CalculateEMI);
        resetButton =findViewById(R.id.Reset);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same restart of the start screen as the back button.
        if(id==R.id.reset) {

            finishAffinity();

            Intent intent = new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on the clicked view: calculate validates, computes and displays; reset clears; a
     * view matching neither button does nothing.
     */
    public void showLoanPayments(View V) {
        double maturityAmount,totalInterest;

        if (V == calculateButton) {
            depositAmountText= this.depositAmountInput.getText().toString();
            interestRateText= this.interestRateInput.getText().toString();
            periodText= this.periodInput.getText().toString();
            // Fields are checked in order, so only the first one that is empty or no number shows
            // an error and takes focus.
            if(!MainActivity.isNumber(depositAmountText)){
                depositAmountInput.setError("Enter Deposit Amount");
                depositAmountInput.requestFocus();
                return;
            }
            if(!MainActivity.isNumber(interestRateText)){
                interestRateInput.setError("Enter Interest Rate");
                interestRateInput.requestFocus();
                return;
            }
            if(!MainActivity.isNumber(periodText)){
                periodInput.setError("Enter Months");
                periodInput.requestFocus();
                return;
            } else{
               resultTable.setVisibility(View.VISIBLE);
            // Amount and rate are parsed as float and widened to double; the period is parsed as a
            // whole number of months, so "12" becomes 12.0.
            double Depositamount = Float.parseFloat(depositAmountInput.getText().toString());
            double interestrate = Float.parseFloat(interestRateInput.getText().toString());
            double period = Integer.parseInt(periodInput.getText().toString());

            // Maturity of monthly deposits with quarterly compounding
            double quarterlyrate=interestrate/400.00;
            double quarterlyFactor=1.00+quarterlyrate;
            // Months become quarters for the exponent: 12 months gives 4 and 6 gives 2, while a
            // count not divisible by 3 gives a fractional exponent.
            double quarters=(period*4)/12;
            double termGrowth=(Math.pow(quarterlyFactor,quarters))-1.00;
            // Approximates the quarterly factor to the power of minus one third, the discount over
            // a single month; the maturity divides the term growth by this monthly rate.
            double monthDiscountFactor=Math.pow(quarterlyFactor,(-0.33333333));
            double monthDiscountRate=1.00-monthDiscountFactor;
            // Worked through: 1000 a month at 8 for 12 months gives (1.02^4 - 1) / (1 -
            // 1.02^(-1/3)) ≈ 0.0824 / 0.00658 ≈ 12.53, so the maturity is near 12529.
            // At a zero rate both parts are 0, and the maturity is the plain sum of deposits.
            maturityAmount=interestrate==0 ? Depositamount*period : Depositamount*(termGrowth/monthDiscountRate);
            // Interest is what the maturity adds over the plain sum of deposits, amount times
            // months.
            totalInterest=maturityAmount-(Depositamount*period);

            // Up to three decimals with no grouping separator, so 12529.2468 shows as 12529.247.
            DecimalFormat resultFormat = new DecimalFormat("##.###");
            depositAmountResult.setText(resultFormat.format(Depositamount*period));
            maturityAmountResult.setText(resultFormat.format(maturityAmount));
                totalInterestResult.setText(resultFormat.format(totalInterest));

             // Built anew on each calculation; it is not cancelable, so back or an outside tap
             // leaves it open and only the button below dismisses it.
             final Dialog dialog=new Dialog(context);
             dialog.setContentView(R.layout.bankemi_dialog);
             dialog.setTitle("Title...");
             dialog.setCancelable(false);
             // A second banner looked up in the dialog layout, separate from the activity's adView
             // field.
             AdView adView = dialog.findViewById(R.id.adView);
             AdRequest.Builder builder = new AdRequest.Builder();
             builder.setRequestAgent("android_studio:ad_template");

             AdRequest adRequest = builder.build();
             adView.loadAd(adRequest);

             Button yes =dialog.findViewById(R.id.yesbutton);
             final TextView fixedprincipal =dialog.findViewById(R.id.fixedprincipal);
             final TextView totalinterest =dialog.findViewById(R.id.totalinterest);
             final TextView totalpayment =dialog.findViewById(R.id.totalpayment);
             // Dialog figures keep at most two decimals, so they can differ from the table in the
             // last place, for example 12529.247 there and 12529.25 here.
             DecimalFormat dialogFormat = new DecimalFormat("#.##");

             fixedprincipal.setText("");
             totalinterest.setText("");
             totalpayment.setText("");

             fixedprincipal.setText("Deposit Amount: " + dialogFormat.format(Depositamount*period));
             totalpayment.setText("Maturity Amount: " + dialogFormat.format(maturityAmount));
             totalinterest.setText("Total Interest: " + dialogFormat.format(totalInterest));

             yes.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     dialog.dismiss();
                 }
             });

                 dialog.show();
        }
            }
        // Checked after the calculate branch; it clears the inputs and hides the table, while the
        // result text views keep their old values until the next calculation overwrites them.
        if(V==resetButton){
            depositAmountInput.setText("");
            interestRateInput.setText("");
            periodInput.setText("");

            resultTable.setVisibility(View.GONE);
        }

      }
    }
