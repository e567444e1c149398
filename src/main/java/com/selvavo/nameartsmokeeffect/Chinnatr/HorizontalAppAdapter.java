/*
 * Same adapter pattern as the grid version, showing up to ten PromotedApp entries whose icons are
 * one fifth of the display width. Here the Activity cast sits outside the try. A context that is
 * not an Activity therefore makes the constructor throw ClassCastException; only the display
 * lookup is guarded. Each bind sizes the icon, starts the blink animation, and loads the icon with
 * Picasso. It then sets click handlers on both the icon and the name, which pass the package name
 * to PromotedApps.getApp.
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

public class HorizontalAppAdapter extends RecyclerView.Adapter<HorizontalAppAdapter.MyViewHolder> {
    ArrayList<PromotedApp> horizontalList;
    Context context;
    Activity activity;
    int DisplayWidth;

    public HorizontalAppAdapter(ArrayList<PromotedApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;

        // The cast must succeed for the adapter to be built, so callers must pass an Activity.
        activity = (Activity) this.context;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            // If this lookup throws, DisplayWidth stays 0 and every icon is laid out at 0 by 0 px.
            DisplayWidth = display.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            // For a display 1080 px wide, each icon is 216 by 216 px, slightly larger than the
            // grid adapter's one-sixth size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayWidth / 5, DisplayWidth / 5);

            holder.imageView.setLayoutParams(layoutParams);

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink_animation);
            // Restarted on every bind, including when RecyclerView reuses a holder for another
            // position.
            holder.imageView.startAnimation(animation);

            // The icon URL is PromotedApps.PreviewURL followed directly by the item's icon value.
            Picasso.with(context).load(PromotedApps.PreviewURL + horizontalList.get(position).getIcon()).into(holder.imageView);
            holder.textView.setText(horizontalList.get(position).getAppName());

            // Icon and name share the same action, so either view opens the entry at the bound
            // position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotedApps.getApp(context,horizontalList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotedApps.getApp(context,horizontalList.get(position).getPackageName());
                }
            });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Never more than ten rows: twelve entries show 10, and three entries show 3.
        return horizontalList.size() < 10 ? horizontalList.size() : 10;
    }

    /**
     * Both views are looked up by id in more_app_adapter, the layout this adapter inflates for
     * every row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageview);
            textView = (TextView) view.findViewById(R.id.text_vertival_image);
        }
    }

}
