/*
 * Posts the stored username to the portal's clock-in endpoint and shows the reply's "time" field
 * in code_time. A reply that does not parse, or lacks "time", leaves the text unchanged and shows
 * a failure toast.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Teachers' clock-in: the portal records the time for the stored user, and the screen shows it.
 */
public class CodeActivity extends BaseApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
    }

    public void daka(View v) {
        // When no username is stored, the default "不存在" is posted in its place.
        String username = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("username", "不存在");
        try {
            JSONObject record = new JSONObject(post("https://www.portal.example/appapi/Kaoqin/daka", "username", username));
            ((TextView) findViewById(R.id.code_time)).setText(record.getString("time"));
        } catch (JSONException e) {
            Toast.makeText(this, "打卡失败", Toast.LENGTH_SHORT).show();
        }
    }
}
