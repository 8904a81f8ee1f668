/*
 * Shows the second agreement layout in a BaseApplication-derived screen, with no other behaviour.
 */
package com.bigkoo.activity;

import android.os.Bundle;

public class User_agreement2Activity extends BaseApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement2);

    }
}
