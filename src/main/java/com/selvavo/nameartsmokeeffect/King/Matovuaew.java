package com.selvavo.nameartsmokeeffect.King;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.Chinnatr.HorizontalAppAdapter;
import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.R;

/**
 * The promoted apps. With the extra "Exit Dialog" = "Exit" (back on home) it also asks whether to
 * leave: Yes closes it, No opens Rosanne again; with "onClick" it is the list alone.
 */
public class Matovuaew extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        RecyclerView MoreAppRecyclerView = (RecyclerView) findViewById(R.id.MoreAppRecyclerView);
        MoreAppRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the shared list itself, not a copy, so apps Dobson adds later are not
        // announced to it.
        MoreAppRecyclerView.setAdapter(new HorizontalAppAdapter(PromotedApps.allAppsArrayList, this));

        // The constant comes first, so a missing extra compares as false and the exit panel stays
        // hidden.
        if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
            findViewById(R.id.LL_Exit).setVisibility(View.VISIBLE);
            findViewById(R.id.txtYes).setOnClickListener(this);
            findViewById(R.id.txtNo).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Yes and No both finish this screen; No first starts Rosanne so that the home screen
        // comes back.
        if (v.getId() == R.id.txtNo) {
            startActivity(new Intent(Matovuaew.this, Rosanne.class));
        }
        finish();
    }
}
