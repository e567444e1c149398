/*
 * Shows every file in the work folder as one 400-pixel-tall cell in a grid. The folder is listed
 * once in onCreate, and the adapter reads that array by position. Each cell decodes its file again
 * from disk every time the grid binds it.
 */
package com.selvavo.nameartsmokeeffect.Alvaae;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvavo.nameartsmokeeffect.Minajiya.OutputFragment;
import com.selvavo.nameartsmokeeffect.R;

import java.io.File;

/**
 * My Work: the saved name art pictures in a grid. Home was finished before this opened, so back
 * opens it again.
 */
public class Jadeaw extends Activity {
    /**
     * A snapshot of the folder taken in onCreate. getCount, getItem and getView all index this
     * array, so adapter positions are array positions.
     */
    File[] works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // File.listFiles gives no promised order, so cell order follows whatever the file system
        // returns.
        works = OutputFragment.getWorkFolder(this).listFiles();

        GridView MyWorkGridView = (GridView) findViewById(R.id.MyWorkGridView);
        MyWorkGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return works.length;
            }

            @Override
            public Object getItem(int position) {
                return works[position];
            }

            @Override
            public long getItemId(int position) {
                // The id is just the position, because the array has no other stable key.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell the grid hands back. The cast holds because this adapter only
                // ever returns ImageViews.
                ImageView imageView = convertView == null ? new ImageView(Jadeaw.this) : (ImageView) convertView;
                imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 400));
                imageView.setImageBitmap(BitmapFactory.decodeFile(works[position].getPath()));
                return imageView;
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Jadeaw.this, Rosanne.class));
        finish();
    }
}
