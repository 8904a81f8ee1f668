/*
 * Shows the tab-3 layout with the third bottom-tab flag set. Its one entry opens VideoActivity and
 * finishes this screen, so back does not return here.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tab 3: one entry that opens the course video.
 */
public class OneatriclNowActivity extends BaseApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneatricl_now);
        barr(false,false,true,false);
    }

    public void tovideoactivity(View v) {
        startActivity(new Intent(OneatriclNowActivity.this, VideoActivity.class));
        finish();
    }
}
