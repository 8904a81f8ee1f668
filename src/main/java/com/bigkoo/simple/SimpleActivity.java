/*
 * Loads the stored user's attendance records during onCreate, posting the username through
 * BaseApplication.post. Each JSON element becomes a row keyed "time" and "state". A SimpleAdapter
 * binds those keys to the two text lines of the built-in two-line list item.
 */
package com.bigkoo.simple;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.bigkoo.activity.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendance: the stored user's records from the portal, one row each with its time and state.
 */
public class SimpleActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("username", "不存在");
        List<Map<String, String>> rows = new ArrayList<>();
        // A failed parse keeps the rows already added. The list shows the records before the bad
        // element, or is empty when the reply is not an array.
        try {
            JSONArray json = new JSONArray(BaseApplication.post("https://www.portal.example/appapi/Kaoqin/kaoqin", "username", username));
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("time", jsonObject.getString("time"));
                row.put("state", jsonObject.getString("state"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key array and the id array pair up by index: "time" goes to text1 and "state" to
        // text2.
        setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"time", "state"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
