/*
 * Shows a text entry screen. OK stores the entered text through AppPreferences and replaces the
 * main container with OutputFragment on the back stack, while Cancel clears the field. Creating
 * the view wires the controls, loads a smart banner that is attached only once it arrives, and
 * advances the shared interstitial cycle in InterstitialHelper. It also requests a Facebook native
 * ad with the fragment itself as listener. A successful load renders that ad into
 * template_Container in place of the imgAdd placeholder, and an error swaps in an AdMob native
 * express ad.
 */
package com.selvavo.nameartsmokeeffect.Minajiya;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class CreateFragment extends Fragment implements View.OnClickListener, AdListener {
    /**
     * Static, so each onCreateView replaces the request, and onAdLoaded renders whatever this
     * field holds at that moment.
     */
    public static NativeAd nativeAd;
    FrameLayout template_Container;
    AdView adView;
    RelativeLayout RL_BannerAd;
    ImageView imgAdd;
    ProgressDialog dia;
    NativeExpressAdView nativeAdView;
    EditText TitleText;
    AppPreferences appPrefs;
    String name = "";
    int width;

    public CreateFragment() {
    }

    private void FindControl(View view) {

        template_Container = (FrameLayout) view.findViewById(R.id.template_Container);
        imgAdd = (ImageView) view.findViewById(R.id.imgAdd);

        // AppPreferences stores the entered text for the next screen to read.
        appPrefs = new AppPreferences(getActivity());
        TitleText = (EditText) view.findViewById(R.id.titletext);
        FrameLayout FL_Cancel = (FrameLayout) view.findViewById(R.id.FL_Cancel);
        FrameLayout FL_OK = (FrameLayout) view.findViewById(R.id.FL_OK);
        TextView txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) view.findViewById(R.id.txtOk);

        FL_OK.setOnClickListener(this);
        FL_Cancel.setOnClickListener(this);
        // The banner joins RL_BannerAd only in onAdLoaded, so the container stays empty until an
        // ad arrives. Calling removeAllViews first lets a repeat load put the same adView back
        // without it still having a parent.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create, container,
                false);
        // If any step throws, the remaining steps are skipped without notice. FindControl runs
        // first because the ad callbacks below use imgAdd and template_Container, which it finds.
        try {
            FindControl(rootView);

            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Utils.TestDeviceFB);
            // Each view creation is one step of InterstitialHelper's cycle: it either starts a
            // load or shows the ad loaded by the previous step.
            InterstitialHelper.loadADAudiounce();
            nativeAd = new NativeAd(getActivity(), Utils.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        } catch (Exception ex) {

        }


        return rootView;
    }

    @Override
    public void onClick(View v) {

        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {


            case R.id.FL_OK:
                try {
                    // An empty field leaves the screen unchanged; only non-empty text is stored
                    // and passed on.
                    if (!TitleText.getText().toString().equals("")) {
                        name = TitleText.getText().toString();
                        appPrefs.setFrameId(name);
                        OutputFragment outputFragment = new OutputFragment();
                        fragmentManager.beginTransaction()
                                .replace(R.id.MainContainer, outputFragment)
                                .addToBackStack(null).commit();
                    }
                    break;
                } catch (Exception e) {
                    // fillInStackTrace only resets the trace and logs nothing, so a failed
                    // transaction passes silently.
                    e.fillInStackTrace();
                    break;
                }

            case R.id.FL_Cancel:
                try {
                    // Clearing the text and restoring the hint puts the field back to its starting
                    // state.
                    TitleText.setText("");
                    TitleText.setHint("Enter Your Text");
                    break;
                } catch (Exception e) {
                    e.fillInStackTrace();
                }


        }
    }

    /**
     * Builds a new dialog on each call that ignores Back and outside touches, so the caller must
     * dismiss it through dia.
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
        // The placement check ties this callback to the native ad; prefixing "" turns the key into
        // a String for equals.
        if (ad.getPlacementId().equals("" + Utils.BG_Native_KEY)) {
            try {
                Log.e("Native Ad" , "Error");
                nativeAdView = new NativeExpressAdView(getActivity());
                nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // A fixed slot of 360 by 320 dp, sized independently of the screen.
                nativeAdView.setAdSize(new AdSize(360, 320));
                nativeAdView.setAdUnitId("" + Utils.AM_NATIVE_BIG_HOME);
                nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build());
            } catch (Exception ignored) {
                // The fragment is gone (no activity to build the view with), so there is no slot
                // to fill.
                return;
            }
            // On success the placeholder is hidden and any earlier content of template_Container
            // is replaced. A failed load changes nothing, so imgAdd stays.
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
            // Renders the Facebook ad with the SDK's 300-height template. Unlike the fallback,
            // this path does not remove existing children of template_Container first.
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
