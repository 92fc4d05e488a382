/*
 * Main screen after sign-in: it hosts the bottom-navigation fragments in one container, a drawer
 * of links to other screens, logout, profile loading and in-app updates through the Play update
 * library. onCreate reads the access token from the "Aprovex" preferences into a static field.
 * getProfile runs on every resume and uses that token to fetch the profile, fill the drawer and
 * store values in public static fields. A non-success response clears the preferences and sends
 * the user to sign-in. checkForAppUpdate starts an immediate update when allowed, otherwise a
 * flexible one driven by an install-state listener.
 */
package com.solsalio.trovexlab.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Fragment.ActivityFragment;
import com.solsalio.trovexlab.Fragment.HomeFragment;
import com.solsalio.trovexlab.Fragment.InvestmentFragment;
import com.solsalio.trovexlab.Fragment.QuickHome;
import com.solsalio.trovexlab.Fragment.TradesFragment;
import com.solsalio.trovexlab.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends AppCompatActivity {
    /**
     * Static, so other classes can close or open the drawer through Dashboard directly.
     */
    public static DrawerLayout drawerLayout;
    ImageView back;
    TextView logout,profile,aboutUs,privacyPolicy,helpAndSupport,verifyText,deposit,bankAccount,changePassword,userMobile,userEmail,userFullName;
    String MemberName,MemberEmail;
    /**
     * Filled by getProfile and shared as statics with other screens. They stay null until the
     * first successful profile response and keep old values if a later parse fails partway.
     */
    public static String MemberContactNo,coinBalance,userId,kycStatus,RECHARGE_BAL,BankStatus,teamCount;
    CardView kycVerificationButton ;
    BottomNavigationView bottomNavigation ;
    Dialog dialog ;
    ImageView caution ;
    /**
     * Set in onCreate from the stored access token, defaulting to "" when no token is saved. It is
     * prefixed with "Bearer " for the profile request.
     */
    public static String tokenDashboard ;

    InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Request codes passed to startUpdateFlowForResult. onActivityResult checks only the immediate
     * code.
     */
    private static final int RC_APP_UPDATE_FLEXIBLE = 6708;
    private static final int RC_APP_UPDATE_IMMEDIATE = 4502;
    private static final int RC_APP_UPDATE = 11;
    private AppUpdateManager appUpdateManager;
    /**
     * Reloads the profile each time the screen returns to the front, so the drawer and shared
     * statics reflect changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkForAppUpdate();
        getProfile();
    }

    /**
     * A fresh launch runs onCreate, onStart and onResume in that order, so checkForAppUpdate runs
     * three times and replaces appUpdateManager with a new instance on each call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkForAppUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        drawerLayout = findViewById(R.id.drawerLayout);
        back = findViewById(R.id.back);
        logout = findViewById(R.id.logout);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        profile = findViewById(R.id.profile);
        changePassword = findViewById(R.id.changePassword);
        kycVerificationButton = findViewById(R.id.kycVerificationButton);
        aboutUs = findViewById(R.id.aboutUs);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        helpAndSupport = findViewById(R.id.helpAndSupport);
        bankAccount = findViewById(R.id.bankAccount);
        caution = findViewById(R.id.caution);
        verifyText = findViewById(R.id.verifyText);
        deposit = findViewById(R.id.deposit);

        userMobile = findViewById(R.id.userMobile);
        userEmail = findViewById(R.id.userEmail);
        userFullName = findViewById(R.id.userFullName);

        // Each drawer entry below starts its screen and then closes the drawer, so the drawer is
        // shut when the user comes back.
        back.setOnClickListener(v -> drawerLayout.closeDrawers());

        profile.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext() , ViewPofile.class));
            drawerLayout.closeDrawers();
        });

        aboutUs.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(),AboutUs.class));
            drawerLayout.closeDrawers();
        });

        privacyPolicy.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext() ,PrivacyPolicy.class));
            drawerLayout.closeDrawers();
        });

        helpAndSupport.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext() ,HelpAndSupport.class));
            drawerLayout.closeDrawers();
        });

        changePassword.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext() ,ChangePassword.class));
            drawerLayout.closeDrawers();
        });

        bankAccount.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext() ,BankAccountVerification.class));
            drawerLayout.closeDrawers();
        });

        // The drawer is closed before and after starting KYC. A NullPointerException raised here
        // is only logged and does not crash the screen.
        kycVerificationButton.setOnClickListener(v -> {
            try {
            drawerLayout.closeDrawers();
            startActivity(new Intent(getApplicationContext() , KYCVerification.class));
            drawerLayout.closeDrawers();
            }catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        });


        // The token is read here, before onResume, so the first getProfile call already has it.
        SharedPreferences prefs = getSharedPreferences("Aprovex", MODE_PRIVATE);
        tokenDashboard = prefs.getString("access_token", "");

        // Confirming logout clears every key in the "Aprovex" file, token included. It then opens
        // sign-in and finishes this screen.
        logout.setOnClickListener(v -> {
            new AlertDialog.Builder(Dashboard.this)
                    .setTitle("Log out")
                    .setMessage("Are you sure want to logout this page")

                    .setPositiveButton("Yes", (dialog1, which) -> {
                        SharedPreferences myPreferences = getSharedPreferences("Aprovex", MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = myPreferences.edit();
                        myEditor.clear();
                        myEditor.apply();
                        startActivity(new Intent(getApplicationContext(), SigninWithEmail.class));
                        finish();
                    })
                    .setNegativeButton("No", (dialog1, which) -> dialog1.dismiss())
                    .show();
        });


        // Navigation item Button
        exchangeFragment(new HomeFragment());
        // Each selection builds a new fragment instance and swaps it into the container. Returning
        // true marks the tapped item as selected; ids not listed change nothing.
        bottomNavigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    exchangeFragment(new HomeFragment());
                    break;
                case R.id.markets:
                    exchangeFragment(new QuickHome());
                    break;
                case R.id.wallets:
                    exchangeFragment(new ActivityFragment());
                    break;
                case R.id.activity:
                    exchangeFragment(new InvestmentFragment());
                    break;
                case R.id.trades:
                    exchangeFragment(new TradesFragment());
                    break;
            }
            return true;
        });


        checkForAppUpdate();
    }



    // Bottom Navigation Fragment
    public void exchangeFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment,fragment).addToBackStack(null).commit();
    }


    //Exit application
    @Override
    public void onBackPressed() {
        // Holds the selected menu item id, not a count. It decides whether back exits or jumps to
        // the home tab.
        int stackCount = bottomNavigation.getSelectedItemId();
        // On the home tab, the default back handling runs first and then an exit prompt appears.
        // YES calls finishAffinity, closing every activity in this task, while No loads a fresh
        // HomeFragment.
        if (stackCount == R.id.home) {
            super.onBackPressed();
            drawerLayout.closeDrawers();
            AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Do You Want To Exit ?");
            builder.setCancelable(false);
            builder.setPositiveButton("YES", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finishAffinity();
            })
                    .setNegativeButton("No", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        exchangeFragment(new HomeFragment());
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // Selecting home fires the item listener, which loads a new HomeFragment, so back from
            // any other tab returns to home.
            bottomNavigation.setSelectedItemId(R.id.home);
        }
    }



    /**
     * Sends the stored token as a Bearer header and reads the body as raw JSON. Every key is read
     * with getString, so a missing key throws and skips every step after it.
     */
    public void getProfile(){
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.getData("Bearer "+tokenDashboard);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject res = new JSONObject(response.body().string());
                        Log.e("profile", res.toString());
                        MemberName = res.getString("MemberName");
                        MemberEmail = res.getString("MemberEmail");
                        // The static MemberContactNo takes the "MemberCode" value. The drawer's
                        // mobile line reads the "MemberContactNo" key directly further down.
                        MemberContactNo = res.getString("MemberCode");
                         coinBalance = res.getString("COIN_BAL");
                         userId = res.getString("RegId");
                         kycStatus = res.getString("KYCStatus");
                         RECHARGE_BAL = res.getString("RECHARGE_BAL");
                         BankStatus = res.getString("BankStatus");
                         teamCount = res.getString("TeamCount");

                      // Writes into a static TextView owned by HomeFragment. Any exception here is
                      // caught by the last catch and skips the KYC card and drawer updates below.
                      HomeFragment.totalAmountAvailable.setText(RECHARGE_BAL);

                        // Four statuses change the KYC card's colour and text; any other value
                        // leaves the card as it was. Only APPROVED hides the status line, and
                        // RESUBMIT and APPROVED both switch the caution icon.
                        if (kycStatus.equals("PENDING")){
                            kycVerificationButton.setCardBackgroundColor(getResources().getColor(R.color.blue));
                            verifyText.setText("KYC STATUS");
                            deposit.setText("PENDING");
                        }else if (kycStatus.equals("RESUBMIT")){
                            kycVerificationButton.setCardBackgroundColor(getResources().getColor(R.color.blue));
                            caution.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_verified_user_24));
                            verifyText.setText("KYC STATUS");
                            deposit.setText("RESUBMIT");
                        }else if (kycStatus.equals("REJECTED")){
                            kycVerificationButton.setCardBackgroundColor(getResources().getColor(R.color.red));
                            verifyText.setText("KYC STATUS");
                            deposit.setText("REJECTED");
                        } else if (kycStatus.equals("APPROVED")) {
                            kycVerificationButton.setCardBackgroundColor(getResources().getColor(R.color.green_verification_color));
                            caution.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_verified_user_24));
                            verifyText.setText("Verified User");
                            deposit.setVisibility(View.GONE);
                        }

                        userFullName.setText(MemberName);
                        userEmail.setText(MemberEmail);
                        userMobile.setText(res.getString("MemberContactNo"));
                    } else{
                        SharedPreferences myPreferences = getSharedPreferences("Aprovex", MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = myPreferences.edit();
                        myEditor.clear();
                        myEditor.apply();
                        startActivity(new Intent(getApplicationContext(),SigninWithEmail.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs only when no HTTP response arrives; it shows the error and leaves the
                // stored token and screen as they are.
                Toast.makeText(Dashboard.this, t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }



    // In App Update


    private void checkForAppUpdate() {

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Immediate update is preferred. The flexible flow is used only when the platform
            // refuses immediate, and no flow starts when neither type is allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                Dashboard.this,
                                RC_APP_UPDATE_IMMEDIATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Builds a listener that reacts to install state changes.
                    installStateUpdatedListener = new InstallStateUpdatedListener() {
                        @Override
                        public void onStateUpdate(InstallState state) {
                            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                // Offer the user to complete the update.
                                popupSnackBarForCompleteUpdateAndUnregister();
                            } else if (state.installStatus() == InstallStatus.FAILED) {
                                popupSnackBarForCompleteUpdateFailed();
                                startFlexibleUpdate(appUpdateInfo);
                            } else {
                                Log.i("FadeMove", "InstallStateUpdatedListener: state: " + state.toString());
                            }
                        }
                    };
                    startFlexibleUpdate(appUpdateInfo);
                }

            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){

                // Inside this lambda, this is the Dashboard activity, which the dialog builder
                // needs as its context.
                new AlertDialog.Builder(this)
                        .setTitle("Update In Progress")
                        .setMessage("In Progress")
                        .setPositiveButton("OK",null)
                        .show();
            }else {
                appUpdateInfo.updateAvailability();
            }
        });
    }

    /** Listens for the install state and starts (or restarts) the flexible update flow. */
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        // Registering before the flow starts means no install state from the download is missed.
        // Each restart after a failure registers the same listener again.
        appUpdateManager.registerListener(installStateUpdatedListener);
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    RC_APP_UPDATE_FLEXIBLE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    // Displays the snackbar notification and call to action.
    private void popupSnackBarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        // Unregistered once the download is finished, so later state changes do not raise the
        // prompt again.
        appUpdateManager.unregisterListener(installStateUpdatedListener);
        snackbar.setAction("Install", view -> {
            // The field is set by checkForAppUpdate.
            if (appUpdateManager != null){
                // completeUpdate installs the downloaded update, which restarts the app.
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.green));
        snackbar.show();
    }

    private void popupSnackBarForCompleteUpdateFailed() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), "Failed", Snackbar.LENGTH_INDEFINITE);
        // Retry runs a fresh update check first, which replaces appUpdateManager, and then asks
        // that new manager to complete an update.
        snackbar.setAction("Retry", view -> {
            checkForAppUpdate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.setActionTextColor(getColor(R.color.green));
            }
            if (appUpdateManager != null){
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.green));
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_UPDATE_IMMEDIATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Update flow failed! Result code: ", Toast.LENGTH_LONG).show();
                Log.e("MainActivity", "Update flow failed! Result code: " + resultCode);
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Update flow failed! Result code: " + resultCode, Toast.LENGTH_LONG).show();
                Log.e("MainActivity", "Update flow failed! Result code: " + resultCode);
            }
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED){
                Toast.makeText(this, "Some other error prevented either the user from providing consent or the update from proceeding" +resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

}
