/*
 * Shows the second privacy policy layout, and Back keeps its default behavior.
 */
package com.bigkoo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_policy2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_privacy_policy2 );
    }
}
