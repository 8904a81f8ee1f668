/*
 * Handles log-in. On start, any stored username other than the "不存在" default skips the form and
 * goes straight to the profile for the stored role. Otherwise login posts the typed pair. The
 * profile is stored only when the JSON reply holds all five fields, in one commit. toprofile then
 * chooses the profile from the stored "user" role and finishes this screen.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.view.InputView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in (tab 4): the portal checks the pair, the profile is stored in "userinfo2" and the
 * student's or the teacher's profile opens. A stored username goes straight to that profile.
 */
public class LoginActivity extends BaseApplication {

    private InputView account;
    private InputView password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView, so account and password stay null on this path. The
        // screen finishes at once inside toprofile.
        if (!getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("username", "不存在").equals("不存在")) {
            toprofile();
            return;
        }
        setContentView(R.layout.activity_login);
        barr(false,false,false,true);
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
    }

    public void login(View v) {
        String username = account.getInputContent();
        String pass = password.getInputContent();
        if (username.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If any of the five keys is missing, getString throws before commit, so nothing from
            // a partial reply is stored and the error toast shows instead.
            JSONObject json = new JSONObject(post("https://www.portal.example/appapi/Login/login", "username", username, "password", pass));
            SharedPreferences.Editor sp = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).edit();
            sp.putString("username", json.getString("username"));
            sp.putString("user", json.getString("user"));
            sp.putString("state", json.getString("state"));
            sp.putString("name", json.getString("name"));
            sp.putString("course", json.getString("course"));
            sp.commit();
        } catch (JSONException e) {
            Toast.makeText(this, "账号或密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        toprofile();
    }

    //学员或讲师的个人页
    private void toprofile() {
        // Only the exact role "讲师" opens the teacher profile. Any other value, including the
        // missing-key default, opens the student profile.
        String user = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("user", "不存在");
        startActivity(new Intent(this, user.equals("讲师") ? User_teachActivity.class : UserActivity.class));
        finish();
    }
}
