/*
 * Shows the courses layout with the second bottom-tab flag set. Its one entry opens OpusActivity
 * and finishes this screen, so back does not return here.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Courses tab: one entry that opens the works list.
 */
public class CourseActivity extends BaseApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        barr(false,true,false,false);
    }

    public void toopusactivity(View v) {
        startActivity(new Intent(CourseActivity.this, OpusActivity.class));
        finish();
    }
}
