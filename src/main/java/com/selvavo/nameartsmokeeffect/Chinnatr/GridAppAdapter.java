/*
 * Feeds a RecyclerView with up to ten PromotedApp entries. Each entry shows a square icon, one
 * sixth of the display width on a side, and the app's name. The width is read once in the
 * constructor from the Activity's display. If the context is not an Activity, the cast fails
 * inside the try, the exception is dropped, and DisplayWidth stays 0, giving 0-by-0 icons. Binding
 * loads the icon with Picasso and starts the blink animation. Tapping either the icon or the name
 * passes the entry's package name to PromotedApps.getApp.
 */
package com.selvavo.nameartsmokeeffect.Chinnatr;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApp;
import com.selvavo.nameartsmokeeffect.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridAppAdapter extends RecyclerView.Adapter<GridAppAdapter.MyviewHolder> {

     ArrayList<PromotedApp> doubleDataList;
     Context context;
     Activity activity;
     int DisplayWidth;

    /**
     * The list is stored without copying, so later changes to it show up on the next bind.
     */
    public GridAppAdapter(ArrayList<PromotedApp> doubleDataList, Context context) {
        this.doubleDataList = doubleDataList;
        this.context = context;
        try {
            activity = (Activity) this.context;

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();

            }catch (Exception e){}
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_adapter, parent, false);
        return new MyviewHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        try {
            // For a display 1080 px wide, the icon becomes 180 by 180 px; integer division drops
            // any remainder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayWidth/6, DisplayWidth/6);

            holder.imageView.setLayoutParams(layoutParams);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink_animation);
            // Runs on every bind, so a recycled holder restarts the animation each time it is
            // reused.
            holder.imageView.startAnimation(animation);

            // The image address is PromotedApps.PreviewURL followed directly by the entry's icon
            // value; Picasso loads it asynchronously into the view.
            Picasso.with(context).load(PromotedApps.PreviewURL + doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.textView.setText(doubleDataList.get(position).getAppName());

            // The listener captures the position passed to this bind, so a tap uses the entry that
            // was bound then.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotedApps.getApp(context,doubleDataList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotedApps.getApp(context,doubleDataList.get(position).getPackageName());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible count at ten: a list of 25 shows 10, and a list of 4 shows 4.
        return doubleDataList.size() < 10 ? doubleDataList.size() : 10;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView; LinearLayout LLMain;
        public MyviewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            textView = (TextView) itemView.findViewById(R.id.text_vertival_image);

          }
    }
}
