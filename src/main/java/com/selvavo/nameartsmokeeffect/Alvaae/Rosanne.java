/*
 * Main screen that shows MainFragment, asks for storage permission and owns a static
 * rewarded-video ad that is shared through static methods. The ad callbacks reload the ad and
 * rebuild MainFragment, and a failed load hides the fragment's reward button. A back press first
 * closes an open option menu. After that it either shows a rating dialog or leaves, directly or
 * through Matovuaew when the promoted-app lists hold entries. The rating choice is kept in
 * AppPreferences and decides which of these exits the next back press takes.
 */
package com.selvavo.nameartsmokeeffect.Alvaae;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.King.Matovuaew;
import com.selvavo.nameartsmokeeffect.Mia.Utils;
import com.selvavo.nameartsmokeeffect.Mia.InterstitialHelper;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.Minajiya.OutputFragment;
import com.selvavo.nameartsmokeeffect.Minajiya.MainFragment;
import com.selvavo.nameartsmokeeffect.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Main screen that hosts MainFragment in MainContainer and owns the shared rewarded video ad.
 */
public class Rosanne extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Set in onCreate, so it points to the most recently created instance; the submit toast uses
     * it as its context.
     */
    public static AppCompatActivity activity;
    private String TAG = "MainActivity";
    public static int Cat = 0;
    public static  int counter=0;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together whenever the write permission is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    AppPreferences objPref;
    boolean flag = false;

    /**
     * Static so that loadRewardedVideoAd can be called without an instance; it stays null until
     * some onCreate has run.
     */
    public static RewardedVideoAd mRewardedVideoAd;

    /**
     * Starts at 5, so submitting without touching the stars counts as five and takes the
     * high-rating branch; it keeps the last value for as long as this instance lives.
     */
    float finalratings = 5.0f;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        verifyStoragePermissions(Rosanne.this);
        activity = Rosanne.this;

        objPref=new AppPreferences(this);
        // The listener is this activity, so ad callbacks below drive MainFragment's state.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(Rosanne.this);
        new InterstitialHelper(this);
        Fragment mainFragment = new MainFragment();

        FragmentManager fm = getSupportFragmentManager();

        fm.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();


    }

    /**
     * Only the write permission is checked, and if it is missing both read and write are requested
     * with request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission

        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /*Rewarded Video Ads work */
    public static void loadRewardedVideoAd() {
        // Loads into the shared static ad using the unit id in Utils.LOAD_VIDEO_ADD, so it depends
        // on onCreate having set mRewardedVideoAd first.
        mRewardedVideoAd.loadAd(Utils.LOAD_VIDEO_ADD,
                new AdRequest.Builder().build());

        Log.e("vid","functionwork()");
    }
    @Override
    public void onRewardedVideoAdLoaded() {
        try {
            // Replacing the fragment on each load recreates MainFragment, also when the activity has
            // already saved its state; exceptions here are swallowed.
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commitAllowingStateLoss();
            MainFragment.LoadedAdd();
            Log.e("vid","onRewardedVideoAdLoaded()");
        }catch (Exception e){}
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("vid","onRewardedVideoAdOpened()");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("vid","onRewardedVideoStarted()");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the ad and earning a reward both request the next ad, so a new one starts
        // loading soon after each viewing.
        loadRewardedVideoAd();
        Log.e("vid","onRewardedVideoAdClosed()");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        loadRewardedVideoAd();
        Log.e("vid","onRewarded(RewardItem rewardItem)");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.e("vid","onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // This touches a static view of MainFragment and assumes it has already been created.
        MainFragment.img_VideoRewerd.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        FragmentManager fm = getSupportFragmentManager();
        if (frag instanceof MainFragment) {
            // A non-zero Counter means MainFragment's option menu is open; this back press only
            // closes the menu and resets the counter.
            if (MainFragment.Counter!=0){
                MainFragment.Counter=0;
                MainFragment.RL_OptionMenu.setVisibility(View.GONE);
            }
            else {

                // The rating dialog is shown when the stored flag is "true", empty or a single
                // space; any other value, such as the "false" written by submit or never, lets the
                // app exit. For example, after cancel stores "true", the next back press here
                // shows the dialog again.
                if(!objPref.getisRatingDialog().equalsIgnoreCase("true") && !objPref.getisRatingDialog().equalsIgnoreCase("") && !objPref.getisRatingDialog().equalsIgnoreCase(" ") && objPref.getisRatingDialog()!=null) {
                    flag = true;

                    // These are the lists the splash screen resets; when all four are empty, the
                    // activity simply finishes.
                    if(PromotedApps.allAppsArrayList.size()==0 && PromotedApps.withBannersArrayList.size()==0 && PromotedApps.commonAllAppsArrayList.size()==0
                            && PromotedApps.withoutBannersArrayList.size()==0)
                    {
                        finish();
                    }
                    else{
                        Intent endIntent = new Intent(Rosanne.this, Matovuaew.class);
                        endIntent.putExtra("Exit Dialog","Exit");
                        // finish runs before startActivity, so Matovuaew replaces this screen and
                        // receives the extra "Exit Dialog" set to "Exit".
                        finish();
                        startActivity(endIntent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }
                else
                {
                    showRatingDialog();
                }
            }

        }
        else if (frag instanceof OutputFragment) {
            // OutputFragment handles its own back press through a static method, and super is not
            // called in this case.
            OutputFragment.ManageBackPrace();
        }
        else {
            super.onBackPressed();
        }
    }

    public void showRatingDialog() {
        // Because setCancelable(false) is set below, only the three buttons can close this dialog.
        final Dialog alertDialogBuilder = new Dialog(this);
        alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.setContentView(R.layout.rating_dialog);

        TextView btncancel = (TextView)alertDialogBuilder.findViewById(R.id.btncancel);
        TextView btnnaver = (TextView)alertDialogBuilder.findViewById(R.id.btnnaver);
        TextView btnsubmit = (TextView)alertDialogBuilder.findViewById(R.id.btnsubmit);
        RatingBar ratingbar = (RatingBar) alertDialogBuilder.findViewById(R.id.ratingbar);

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

               // Keeps the newest value the bar reports, whether it came from the user or not, for
               // the submit button to read.
               finalratings = rating;


            }
        });



        // Cancel stores "true" and closes the activity, so the dialog appears again at the next
        // exit from MainFragment.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBuilder.dismiss();
                alertDialogBuilder.cancel();
                objPref.setisRatingDialog("true");
                finish();
            }
        });

        // Submit stores "false" but leaves the activity open, so the next back press exits without
        // the dialog.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                objPref.setisRatingDialog("false");
                // Ratings of 4 or more go to Utils.ratingDialog; lower ones only get a toast.
                if(finalratings>=4.0)
                {
                    Utils.ratingDialog(Rosanne.this);
                }
                else
                {
                    // For example, a rating of 3.5 is below 4.0, so it ends here with only a toast
                    // and no further dialog.
                    Toast.makeText(activity, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Never also stores "false" and then finishes, so later back presses skip the dialog.
        btnnaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                objPref.setisRatingDialog("false");
                finish();
            }
        });



        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();
    }

}
