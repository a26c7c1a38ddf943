/*
 * Shows the main menu as an icon list and opens one calculator screen per row. onCreate loads a
 * banner and requests an interstitial whose callback fills a field later; row clicks at positions
 * 0 and 3 show that ad only if it has loaded by then. Back needs two presses within three seconds
 * to close the app, and the options menu offers leaving, an about dialog with a website link, and
 * a store search.
 */
package wellero.emicalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class StartActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Set by the first back press and cleared by a delayed task, giving the window for a second
     * press.
     */
    private Boolean exitPressed =false;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // A second press inside the window finishes this activity and those below it sharing its
        // affinity.
        if (exitPressed){
            finishAffinity();

        }

        else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exitPressed=true;
            // Clears the flag after 3000 ms, so a later single press only shows the hint again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPressed=false;
                }
            }, 3000);

        }

    }
    /**
     * Parallel to menuIcons by index; onItemClick picks the screen by list position, so reordering
     * these entries means changing onItemClick to match.
     */
    String[] menuTitles={
            "Bank EMI Calculator",
            "Fixed Principal EMI",
            "Fixed Deposit Calculator",
            "Recurring Calculator"
    };

    Integer[] menuIcons={
            R.drawable.loanemi,
            R.drawable.fixedprincipal,
            R.drawable.fd,
            R.drawable.rd
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The load runs in the background; until onAdLoaded fires, or after a failure,
        // interstitialAd stays null and the row clicks skip showing it.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;

                    }
                });

        IconTextAdapter adapter =new IconTextAdapter(this, menuTitles, menuIcons);
        listView=findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(i==0){

            startActivity(new Intent(StartActivity.this,MainActivity.class));
            if (interstitialAd != null) {
                interstitialAd.show(StartActivity.this);
            }


        }
        if(i==1){
            startActivity(new Intent(StartActivity.this, Main3Activity.class));

        }
        if(i==2){
            startActivity(new Intent(StartActivity.this, Fixed_deposit.class));

        }
        if(i==3){
            startActivity(new Intent(StartActivity.this, Recurring_deposit.class));
            if (interstitialAd != null) {
                interstitialAd.show(StartActivity.this);
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Reset and exit both only finish this activity and those below it sharing its
            // affinity, with no confirmation.
            case R.id.reset:
                finishAffinity();

                return true;
            case R.id.about:
                // The dialog is created first and then given its icon, title, message and buttons,
                // all before show.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        AlertDialog alertDialog= builder.create();
                        alertDialog.setIcon(R.drawable.logous);
                        alertDialog.setTitle("ACMESTUDIO");
                        alertDialog.setMessage("Will You visit Our Website?");
                        // YES opens the web page through an implicit view intent and then closes
                        // the dialog.
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acmestudio.example/"));
                                startActivity(websiteIntent);

                                dialog.dismiss();

                            }
                        });
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();

                            }
                        });
                        alertDialog.show();

                return true;
            case R.id.exit:
                finishAffinity();

                return true;
            case R.id.moreapps:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens a store search through whichever app handles the view intent for this
                // address.
                intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:Acme Studio&c=apps"));
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
