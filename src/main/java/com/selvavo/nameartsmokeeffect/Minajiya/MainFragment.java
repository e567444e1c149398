/*
 * Runs the home screen. Its menu buttons open the create, privacy and promoted-apps screens, the
 * my-work activity, a rating dialog or more apps. A blinking button plays a rewarded video when
 * Rosanne.mRewardedVideoAd is ready. Five seconds after the view is built, a handler fills a
 * five-column grid from PromotedApps, and onDestroyView cancels that task. Ads follow the same
 * path as CreateFragment: a banner attached once loaded, one step of InterstitialHelper's cycle
 * per view creation, and a Facebook native ad with an AdMob native express fallback into
 * template_Container.
 */
package com.selvavo.nameartsmokeeffect.Minajiya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.Alvaae.Jadeaw;
import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.Chinnatr.GridAppAdapter;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.King.Matovuaew;
import com.selvavo.nameartsmokeeffect.Mia.Utils;
import com.selvavo.nameartsmokeeffect.Mia.InterstitialHelper;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainFragment extends Fragment implements View.OnClickListener, AdListener {
    /**
     * Static, so each onCreateView replaces the request, and onAdLoaded renders the latest one.
     */
    public static NativeAd nativeAd;
    /**
     * animBlink, RL_OptionMenu, Counter, mcontext and img_VideoRewerd are static, so they hold the
     * views and context of the most recently created instance and can be reached without one.
     */
    public static Animation animBlink;
    public static RelativeLayout RL_OptionMenu;
    /**
     * Set to 1 when the option menu opens; this class never sets it back.
     */
    public static int Counter = 0;
    static Context mcontext;
    public static ImageView img_VideoRewerd;
    FrameLayout template_Container;
    AdView adView;
    RelativeLayout RL_BannerAd;
    ImageView imgAdd;
    ProgressDialog dia;
    TextView txtRateUs, txt_MoreApp;
    ImageView menu_create, menu_myWork, menu_add, menu_Privacy;
    ImageView imgMore;
    AppPreferences appPrefs;
    RecyclerView AppAddRecyclerView;
    int width;
    NativeExpressAdView nativeAdView;
    Handler handler;


    public MainFragment() {
    }

    /**
     * Runs 5000 ms after FindControl, so it binds the grid to whatever
     * PromotedApps.commonAllAppsArrayList holds by then; 5 is the column count.
     */
    private void AppData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        Log.e("With Banner", "" + PromotedApps.commonAllAppsArrayList.size());
        GridAppAdapter doubleAdapter = new GridAppAdapter(PromotedApps.commonAllAppsArrayList, getActivity());
        AppAddRecyclerView.setAdapter(doubleAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container,
                false);

        try {
            // mcontext must be set before LoadedAdd below, which builds the blink animation from
            // it.
            mcontext = getActivity();
            FindControl(rootView);
            // If any step throws, the rest are skipped silently. FindControl comes first because
            // later steps use img_VideoRewerd and the ad views it finds.
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Utils.TestDeviceFB);
            InterstitialHelper.loadADAudiounce();
            nativeAd = new NativeAd(getActivity(), Utils.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
            animBlink = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.blink_animation);
            // When the rewarded video is not ready, the button is hidden and a load is requested.
            // Otherwise the button is shown right away, so a video loaded earlier is still offered
            // on a recreated view.
            if (!(Rosanne.mRewardedVideoAd.isLoaded())) {
                img_VideoRewerd.setVisibility(View.GONE);
                Rosanne.loadRewardedVideoAd();
            } else {
                LoadedAdd();
            }
        } catch (Exception ignored) {

        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The grid task waits for this view; onCreateView posts it again for the next one.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Static, so it can run without an instance. It uses the static img_VideoRewerd and mcontext
     * from the latest view to make the button visible, blinking and clickable.
     */
    public static void LoadedAdd() {
        img_VideoRewerd.setVisibility(View.VISIBLE);
        animBlink = AnimationUtils.loadAnimation(mcontext, R.anim.blink_animation);
        img_VideoRewerd.setAnimation(animBlink);
        img_VideoRewerd.setEnabled(true);
    }

    private void FindControl(View view) {

        template_Container = (FrameLayout) view.findViewById(R.id.template_Container);
        imgAdd = (ImageView) view.findViewById(R.id.imgAdd);
        txtRateUs = (TextView) view.findViewById(R.id.txtRateUs);
        txt_MoreApp = (TextView) view.findViewById(R.id.txt_MoreApp);
        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        img_VideoRewerd = (ImageView) view.findViewById(R.id.img_VideoRewerd);
        menu_create = (ImageView) view.findViewById(R.id.menu_create);
        menu_add = (ImageView) view.findViewById(R.id.menu_add);
        menu_myWork = (ImageView) view.findViewById(R.id.menu_myWork);
        menu_Privacy = (ImageView) view.findViewById(R.id.menu_Privacy);
        imgMore = (ImageView) view.findViewById(R.id.imgMore);
        RL_OptionMenu = (RelativeLayout) view.findViewById(R.id.RL_OptionMenu);

        menu_add.setOnClickListener(this);
        menu_create.setOnClickListener(this);
        menu_myWork.setOnClickListener(this);
        menu_Privacy.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        txtRateUs.setOnClickListener(this);
        txt_MoreApp.setOnClickListener(this);
        img_VideoRewerd.setOnClickListener(this);
        appPrefs = new AppPreferences(getActivity());
        handler = new Handler();
        // Handler() binds to the looper of the calling thread, here the UI thread, so AppData runs
        // there and may touch the grid.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData();
            }
        }, 5000);

        // The banner is attached only in onAdLoaded. Calling removeAllViews first lets a repeat
        // load put the same adView back without it still having a parent.
        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Utils.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {



            case R.id.img_VideoRewerd:
                // Showing the video also stops the blink animation set by LoadedAdd.
                if (img_VideoRewerd.isEnabled()) {
                    Rosanne.mRewardedVideoAd.show();
                    img_VideoRewerd.clearAnimation();
                }
                break;


            case R.id.imgMore:
                // Marks the option menu as open while making RL_OptionMenu visible; nothing in
                // this class hides it again.
                Counter = 1;
                RL_OptionMenu.setVisibility(View.VISIBLE);
                break;
            // Each in-app screen replaces MainContainer and is added to the back stack, so Back
            // returns to this screen.
            case R.id.menu_create:
                PreviewFragment previewFragment = new PreviewFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, previewFragment)
                        .addToBackStack(null).commit();
                break;
            case R.id.txtRateUs:
                Utils.ratingDialog(getActivity());
                break;

            case R.id.txt_MoreApp:
                Utils.moreApps(getActivity());
                break;

            case R.id.menu_add:
                // Any non-empty list among the four opens Matovuaew. For example, if all four have
                // size 0, the click goes to Utils.moreApps instead.
                if ((PromotedApps.allAppsArrayList.size() != 0 || PromotedApps.withBannersArrayList.size() != 0 || PromotedApps.commonAllAppsArrayList.size() != 0 || PromotedApps.withoutBannersArrayList.size() != 0)) {
                    Intent intent = new Intent(getActivity(), Matovuaew.class);
                    intent.putExtra("Exit Dialog", "onClick");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    Utils.moreApps(getActivity());
                }
                break;

            case R.id.menu_Privacy:
                PrivacyFragment f2 = new PrivacyFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, f2)
                        .addToBackStack(null).commit();
                break;

            case R.id.menu_myWork:

                // The activity held in Rosanne.activity is finished before Jadeaw starts, and the
                // slide transition is applied through this fragment's activity right after
                // startActivity.
                Rosanne.activity.finish();
                final Intent myWorkIntent = new Intent(getActivity(), Jadeaw.class);
                startActivity(myWorkIntent);
                getActivity().overridePendingTransition(
                        R.anim.right_in, R.anim.left_out);
                break;

        }
    }

    /**
     * Builds a new non-cancelable dialog on each call; dia keeps the latest one so it can be
     * dismissed.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    // Falls back to an AdMob native express ad when the Facebook native ad fails
    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the native ad's placement is handled. The fallback view replaces the contents of
        // template_Container only once it loads, and a failed load leaves imgAdd showing.
        if (ad.getPlacementId().equals("" + Utils.BG_Native_KEY)) {
            try {
                Log.e("Native Ad" , "Error");
                nativeAdView = new NativeExpressAdView(getActivity());
                nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // A fixed slot of 360 by 320 dp, whatever the screen width.
                nativeAdView.setAdSize(new AdSize(360, 320));
                nativeAdView.setAdUnitId("" + Utils.AM_NATIVE_BIG_HOME);
                nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build());
            } catch (Exception ignored) {
                // The fragment is gone (no activity to build the view with), so there is no slot
                // to fill.
                return;
            }
            nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        imgAdd.setVisibility(View.GONE);
                        template_Container.removeAllViews();
                        template_Container.addView(nativeAdView);
                        Log.e("NativeAddStatus" , "Loded");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }
            });
        }
    }


    @Override
    public void onAdLoaded(Ad ad) {
        if (ad.getPlacementId().equals("" + Utils.BG_Native_KEY)) {
            // HEIGHT_300 selects the SDK's 300-height template. The view is appended, so
            // template_Container keeps any existing children.
            View adview = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad" , "Loaded");
            imgAdd.setVisibility(View.GONE);
            template_Container.addView(adview);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }


    @Override
    public void onLoggingImpression(Ad ad) {


    }
}
