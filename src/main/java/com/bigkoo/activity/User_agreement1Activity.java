/*
 * Displays the user agreement and overrides Back: a stored username other than the placeholder
 * default counts as a logged-in session and leads to settings, otherwise to the login screen.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class User_agreement1Activity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        SharedPreferences read=getSharedPreferences("userinfo2", Context.MODE_PRIVATE);
        String username=read.getString("username","不存在");
        if(!username.equals("不存在")){
            Intent go = new Intent(User_agreement1Activity.this, SetActivity.class);
            startActivity(go);
            this.finish();
        }else {
            Intent go = new Intent(User_agreement1Activity.this, LoginActivity.class);
            startActivity(go);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement1);

    }


}
