/*
 * Shows a privacy policy page; Back sends a logged-in user to settings and anyone else to the
 * login screen.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_policy1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_privacy_policy1 );
    }

    /**
     * Login is judged by a "username" entry in the "userinfo2" preferences. The default "不存在"
     * marks that it is absent, so a stored name equal to that text also counts as logged out.
     */
    @Override
    public void onBackPressed() {

        //检测是否登录  读取share保存的登录信息
        String loginstr = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("username", "不存在");
        //能读到登录信息
        if (!loginstr.equals("不存在")) {
            startActivity(new Intent(Privacy_policy1Activity.this, SetActivity.class));
            finish();
        }else
        {
            startActivity(new Intent(Privacy_policy1Activity.this, LoginActivity.class));
            finish();

        }


    }



}
