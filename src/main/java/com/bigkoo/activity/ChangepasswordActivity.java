/*
 * Changes the stored user's password on the portal. repass reads the three password fields and
 * rejects blank fields or mismatched new entries with a toast. It then posts the stored username
 * with the old and new password. Only a JSON reply whose "ok" is true counts as success: the
 * stored username is dropped and this screen is replaced by log-in, so the next session must use
 * the new password.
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
 * Changes the stored user's password on the portal, then logs out and opens log-in.
 */
public class ChangepasswordActivity extends BaseApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
    }

    public void repass(View v) {
        String oldpass = ((InputView) findViewById(R.id.change_old)).getInputContent();
        String newpass = ((InputView) findViewById(R.id.change_new)).getInputContent();
        String again = ((InputView) findViewById(R.id.change_again)).getInputContent();
        // Blank checks run before the match check, so an empty confirmation shows the empty-field
        // toast, not the mismatch toast.
        if (oldpass.isEmpty() || newpass.isEmpty() || again.isEmpty()) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newpass.equals(again)) {
            Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences read = getSharedPreferences("userinfo2", Context.MODE_PRIVATE);
        String answer = post("https://www.portal.example/appapi/Login/repass",
                "username", read.getString("username", "不存在"), "oldpass", oldpass, "newpass", newpass);
        boolean ok;
        // A reply that is not JSON, or that lacks a boolean "ok", counts as a failed change and
        // gets the same wrong-old-password toast.
        try {
            ok = new JSONObject(answer).getBoolean("ok");
        } catch (JSONException e) {
            ok = false;
        }
        if (!ok) {
            Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        //重新登录
        read.edit().remove("username").commit();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
