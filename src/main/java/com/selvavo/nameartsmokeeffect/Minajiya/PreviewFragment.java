/*
 * Shows a two-column grid of preview images read from the "prev" assets folder, each captioned
 * from a fixed name list, and opens CreateFragment when an item is tapped. onCreateView inflates
 * the layout, then FindControls looks up the views and calls AppData, which lists the assets and
 * installs the inner PreviewAdapter. After that, onCreateView starts Facebook SDK app-event
 * logging and requests a banner ad, which is put into its container only once it has loaded. On a
 * tap, the adapter records the position in AppPreferences, then replaces R.id.MainContainer with
 * CreateFragment through a back-stack transaction.
 */
package com.selvavo.nameartsmokeeffect.Minajiya;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.Churchae.AssetItem;
import com.selvavo.nameartsmokeeffect.Mia.Utils;
import com.selvavo.nameartsmokeeffect.Mia.InterstitialHelper;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class PreviewFragment extends Fragment {

    RecyclerView PreviewRecyclerView;
    ImageView imgButtonImage;
    /**
     * Static, so these values are shared by every instance of the fragment, and every bind
     * overwrites them with the current display size.
     */
    static  Display display;
    static int DisplayWidth,DiplayHeight;

    /**
     * Indexed by asset position: AppData gives the i-th file in "prev" the i-th name here, so that
     * folder must hold at most 25 entries.
     */
    String [] effectName = {"James", "Jose", "Angle", "Jack", "Robert", "Luke", "Alok", "Jesus", "Chase", "Colin",
            "Blake", "John", "Jake", "Victor", "Riley", "Mark", "Joel", "Ivan", "David", "Thomas", "Silas", "Percy",
            "Ridge", "Kaison", "Ryan"};

    public PreviewFragment() {
        // Required empty public constructor
    }

    private void AppData(){
        // Two columns per row; items fill left to right before wrapping.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        PreviewRecyclerView.setLayoutManager(layoutManager);

        try {
            ArrayList<AssetItem> arrayList = new ArrayList<>();
            // Each file name is prefixed with "prev/" to form a path inside the assets, e.g. a
            // file "a.png" becomes "prev/a.png", paired with "James" if it is listed first.
            String[] files = getActivity().getResources().getAssets().list("prev");

            // The adapter is only created when the listing succeeds; if the listing fails, the
            // grid is left with no adapter and shows nothing.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    arrayList.add(new AssetItem("prev"+"/"+files[i], effectName[i]));
                }
                PreviewAdapter adapter = new PreviewAdapter(arrayList, getActivity());
                PreviewRecyclerView.setAdapter(adapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void FindControls(View view) {
        PreviewRecyclerView = (RecyclerView) view.findViewById(R.id.PreviewRecyclerView);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        // This screen hides the image button that the shared layout contains.
        imgButtonImage.setVisibility(View.GONE);
        // Must run after the lookups above, because AppData uses PreviewRecyclerView.
        AppData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_preview, container, false);
        // One try covers all setup, so an exception at any step skips the later steps (including
        // the ad), but the inflated view is still returned.
        try {
            FindControls(rootView);

            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
            AppEventsLogger.activateApp(getActivity());

            AdSettings.addTestDevice(Utils.TestDeviceFB);
            InterstitialHelper.loadADAudiounce();
            final RelativeLayout RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(getActivity());

            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Utils.AM_BANNER_ON_HOME);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
            adView.loadAd(adRequest);
            // The banner is added to the layout only from onAdLoaded, so the container stays empty
            // until an ad actually arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // Clearing first keeps the container to a single child if onAdLoaded fires
                        // again.
                        RL_BannerAd.removeAllViews();
                        RL_BannerAd.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * A non-static inner class, so it can call the fragment's getActivity, getResources and
     * getFragmentManager.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        private Context mContext;
        public ArrayList<AssetItem> dataSet;
        ArrayList<AssetItem> arrayList1;
        AppPreferences appPrefs;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ThemePreviewImage;
            TextView txtEdit,txtImageName;

            public MyViewHolder(View itemView) {
                super(itemView);
                ThemePreviewImage = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                txtImageName = (TextView) itemView.findViewById(R.id.txtImageName);
                txtEdit = (TextView) itemView.findViewById(R.id.txtEdit);
            }
        }

        /**
         * The context passed in is used for loading bitmaps and for AppPreferences. Asset listing goes
         * through the fragment's own resources.
         */
        public PreviewAdapter(ArrayList<AssetItem> data, Context mContext) {
            this.dataSet = data;
            this.mContext = mContext;
            this.appPrefs = new AppPreferences(mContext);
            arrayList1 = new ArrayList<>();

            try {
                String[] files = getResources().getAssets().list("effect");
                if (files != null) {
                    for (String file : files) {
                        arrayList1.add(new AssetItem("effect"+"/"+file));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_adapter, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
            // The position is stored as a string tag on the image so the click handler can read it
            // back from the clicked view.
            holder.ThemePreviewImage.setTag("" + listPosition);

                display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayWidth = display.getWidth();
                DiplayHeight = display.getHeight();
                Log.e("Dis",String.valueOf(display.getWidth()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The caption's top margin is 30% of the display width, e.g. a 1080 px wide
                // display gives (1080 * 30) / 100 = 324 px; the caption is also pinned to the
                // bottom of the item.
                layoutParams.setMargins(0, (DisplayWidth * 30) / 100, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.txtImageName.setLayoutParams(layoutParams);

            holder.ThemePreviewImage.setImageBitmap(Utils.getBitmapFromAsset(dataSet.get(listPosition).getDirName(),mContext));
            holder.txtImageName.setText(dataSet.get(listPosition).getFileName());
            holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Parses the tag set in bind, e.g. "3" becomes 3; the same value is saved
                        // as both the pip id and the pip name.
                        int position = Integer.parseInt(v.getTag().toString());
                        appPrefs.setPipId("" + position);
                        appPrefs.setPipName("" + position);

                        FragmentManager fragmentManager = getFragmentManager();
                        Fragment createFragment = new CreateFragment();
                        // Adding the transaction to the back stack lets Back return to this grid.
                        fragmentManager.beginTransaction().replace(R.id.MainContainer, createFragment).addToBackStack(null).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Unlike the image tap, this uses the listPosition captured at bind time and sets only
            // the pip id, leaving the stored pip name unchanged.
            holder.txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        appPrefs.setPipId("" + listPosition);
                        FragmentManager fragmentManager = getFragmentManager();
                        Fragment createFragment = new CreateFragment();
                        fragmentManager.beginTransaction().replace(R.id.MainContainer, createFragment).addToBackStack(null).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One item per file found in "prev".
            return dataSet.size();
        }
    }
}
