/*
 * Activity holding shared behaviour for the app's screens: a bottom tab bar, buttons that switch
 * screens, and blocking HTTP POSTs to a portal. barr marks the selected tab by showing one of each
 * tab's on/off icons and colouring one label. Each touch handler starts its target Activity and
 * then finishes this one. toonearticlactivity and tooneopusactivity post an id, read the reply as
 * a JSON array, copy the first object's fields into a Bundle and open a detail screen; getname
 * returns one field of a JSON object. Every request runs on the calling thread, and only post
 * relaxes StrictMode to allow it.
 */
package com.bigkoo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.bean.Articl;
import com.bigkoo.bean.Opus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its handlers take a View argument, the signature a layout's onClick attribute needs; the rest
 * are called with an id.
 */
public   class BaseApplication extends Activity {

    private ImageView tab1On;
    private ImageView tab1Off;
    private ImageView tab2On;
    private ImageView tab2Off;
    private TextView iv2text;
    private TextView iv3text;
    private TextView iv4text;
    private ImageView tab3On;
    private ImageView tab3Off;
    private ImageView tab4On;
    private ImageView tab4Off;
    //更改底部导航栏

    protected void barr( boolean one  ,boolean two,boolean three ,boolean four) {
        // The views are looked up again on each call. If the current layout lacks any of these
        // ids, findViewById returns null and the setVisibility calls below throw a
        // NullPointerException.
        tab2On = findViewById(R.id.iv2t);
        tab2Off = findViewById(R.id.iv2f);
        tab3On = findViewById(R.id.iv3t);
        tab3Off = findViewById(R.id.iv3f);
        tab4On = findViewById(R.id.iv4t);
        tab4Off = findViewById(R.id.iv4f);
        iv2text = findViewById(R.id.iv2text);
        iv3text = findViewById(R.id.iv3text);
        iv4text = findViewById(R.id.iv4text);

        // Each of tabs 2 to 4 shows exactly one of its two icons: the on icon when its flag is
        // true, otherwise the off icon.
        tab2On.setVisibility(two ?View.VISIBLE:View.GONE);
        tab2Off.setVisibility(two ?View.GONE:View.VISIBLE);
        tab3On.setVisibility(three ?View.VISIBLE:View.GONE);
        tab3Off.setVisibility(three ?View.GONE:View.VISIBLE);
        tab4On.setVisibility(four ?View.VISIBLE:View.GONE);
        tab4Off.setVisibility(four ?View.GONE:View.VISIBLE);
        // Only one label is coloured, chosen in the order two, three, then four. For example,
        // barr(false, true, true, false) shows the on icons of tabs 2 and 3 but colours only label
        // 2.
        if (two){
            iv2text.setTextColor(Color.parseColor("#0daf90"));
        }else if (three){
            iv3text.setTextColor(Color.parseColor("#0daf90"));
        }else {
            iv4text.setTextColor(Color.parseColor("#0daf90"));
        }
    }
    //设置按钮点击事件
    public void touchb1(View v){
        // finish() after startActivity removes this screen from the back stack, so Back does not
        // return to it. touchb2 to touchb4 follow the same pattern.
        Intent intent = new Intent(BaseApplication.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void touchb2(View v){
        Intent intent = new Intent(BaseApplication.this,CourseActivity.class);
        startActivity(intent);
        finish();
    }

    public void touchb3(View v){
        Intent intent = new Intent(BaseApplication.this,OneatriclNowActivity.class);
        startActivity(intent);
        finish();
    }

    public void touchb4(View v){
        Log.e("aaabbb","aaabbb114");
        Intent intent = new Intent(BaseApplication.this,LoginActivity.class);
        startActivity(intent);
        finish();
    }
    public void tologinactivity(View v){
        // The login screen opens only when a network is active; otherwise a short toast is shown
        // and this screen stays.
        if( isConnectIsNormal()){
            Intent intent = new Intent(BaseApplication.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            Toast.makeText(BaseApplication.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    //检测网络
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isAvailable.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i("通了没！", "当前网络名称：" + name);
            return true;
        } else {
            Log.i("通了没！", "没有可用网络");
            return false;
        }
    }

    //设置点击事件
    public void toonearticlactivity(String str) {
        // The request, reading and parsing all happen on the calling thread, which blocks until
        // the reply arrives or a timeout passes.
        String result = "";// 获取后台返回的内容
        PrintWriter out = null;
        InputStreamReader inputStream = null;
        URL realUrl = null;
        try {
            // Because setDoOutput(true) is set below, the HTTP connection sends a POST, and the
            // printed text becomes its body.
            realUrl = new URL("https://www.portal.example/appapi/Newslist/newscontent");
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setConnectTimeout(5000);
            // The connect timeout is 5 seconds and the read timeout 10 seconds; when either
            // passes, an IOException is thrown and the catch below handles it.
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print("key=YOUR_API_KEY&id=" + str);
            // flush输出流的缓冲
            out.flush();
            // 定义输入流来读取URL的响应

            InputStream input = conn.getInputStream();
            // The reader decodes with the platform default charset, because no charset is given.
            inputStream = new InputStreamReader(input);
            char ch[] = new char[1024];
            int count;
            // read returns -1 at the end of the stream, so the loop stops there. Each chunk of up
            // to 1024 chars is appended to the result string.
            while ((count = inputStream.read(ch)) > 0) {
                result += String.valueOf(ch, 0, count);
            }

        } catch (MalformedURLException e) {
            // A MalformedURLException is caught before the IOException branch and does not return.
            // The empty result then fails to parse, and the detail screen opens with null extras.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // On any other I/O failure the user sees a toast and the method returns without
            // opening a screen; the finally block still runs.
            Toast.makeText(BaseApplication.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // Both streams are closed on every path, including the early return above.
            if (out != null) {
                out.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // It is created before parsing so the Bundle below can read its fields even when parsing
        // fails.
        Articl oneArticl = new Articl();
        JSONArray jsonArray = null;
        try {
            // If the answer is not a JSON array, parsing throws and the screen below opens with
            // null extras.
            jsonArray = new JSONArray(result);
            // Only the first element is used; an empty array makes getJSONObject throw a
            // JSONException, which leaves every field unset.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            oneArticl=new Articl();
            oneArticl.onearticlid=jsonObject.getString("id");
            oneArticl.title = jsonObject.getString("title");
            oneArticl.date = jsonObject.getString("date");
            // Two picture URLs are built from the date field, with the suffixes _S and _T; only
            // the _T one is put in the Bundle.
            oneArticl.titlepic = "https://www.portal.example/public/static/img/active_img/headpic/" + oneArticl.date + "_S.jpg";
            oneArticl.author = jsonObject.getString("author");
            oneArticl.view = jsonObject.getString("view");
            oneArticl.onecontent = jsonObject.getString("content");
            oneArticl.dis = jsonObject.getString("dis");
            oneArticl.keyword = jsonObject.getString("keyword");
            oneArticl.variety = jsonObject.getString("variety");
            oneArticl.type = jsonObject.getString("type");
            oneArticl.titlepic_T = "https://www.portal.example/public/static/img/active_img/headpic/" + oneArticl.date + "_T.jpg";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This screen is finished even when the parse failed.
        Intent intent = new Intent(BaseApplication.this, OnearticlActivity.class);
        Bundle bundle=new Bundle();
        // Each key is read back from the extras by the screen that is opened.
        bundle.putString("onearticl_title", oneArticl.title);
        bundle.putString("onearticl_author", oneArticl.author);
        bundle.putString("onearticl_date", oneArticl.date);
        bundle.putString("onearticl_view", oneArticl.view);
        bundle.putString("onearticl_dis",oneArticl.dis);
        bundle.putString("onearticl_titlepic_T",oneArticl.titlepic_T);
        bundle.putString("onearticl_content", oneArticl.onecontent);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }


    /**
     * Follows the same steps as toonearticlactivity against a different endpoint, builds an Opus
     * instead, and passes all eleven of its fields to OneopusActivity.
     */
    public void tooneopusactivity(String str) {
        String result = "";// 获取后台返回的内容
        PrintWriter out = null;
        InputStreamReader inputStream = null;
        URL realUrl = null;
        try {
            realUrl = new URL("https://www.portal.example/appapi/Work/workone");
            // 打开和URL之间的连接
            Log.e("aaabbb", "aaabbb1231");
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            Log.e("aaabbb", "aaabbb1232");
            conn.setConnectTimeout(5000);
            Log.e("aaabbb", "aaabbb1233");
            conn.setReadTimeout(10000);
            Log.e("aaabbb", "aaabbb1234");
            conn.setDoOutput(true);
            Log.e("aaabbb", "aaabbb1235");
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流


            Log.e("aaabbb", "aaabbb1236");
            Log.e("aaabbb", str);
            Log.e("aaabbb", "aaabbb1236");
            out = new PrintWriter(conn.getOutputStream());
            Log.e("aaabbb", "aaabbb1237");
            // 发送请求参数
            Log.e("aaabbb", "aaabbb1237");
            String content = "key=YOUR_API_KEY&id=" + str;
            Log.e("aaabbb", "aaabbb1238");
            out.print(content);

            Log.e("aaabbb", "aaabbb1239");
            // flush输出流的缓冲
            out.flush();
            // 定义输入流来读取URL的响应
            Log.e("aaabbb", "aaabbb1240");
            // The response is requested only after the body has been flushed, because the request
            // is sent before the reply can be read.
            InputStream input = conn.getInputStream();
            Log.e("aaabbb", "aaabbb1241");
            inputStream = new InputStreamReader(input);
            Log.e("aaabbb", "aaabbb1242");
            char ch[] = new char[1024];
            Log.e("aaabbb", "aaabbb1243");
            int count;
            while ((count = inputStream.read(ch)) > 0) {
                result += String.valueOf(ch, 0, count);
            }
            Log.e("aaabbb", "aaabbb1244");

        } catch (MalformedURLException e) {
            Log.e("aaabbb", "aaabbb1245");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("aaabbb", "aaabbb1246");
            e.printStackTrace();
            // As in toonearticlactivity, an I/O failure returns with a toast and does not open a
            // screen.
            Toast.makeText(BaseApplication.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            Log.e("aaabbb", "aaabbb1247");
            if (out != null) {
                out.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.e("aaabbb", "aaabbb123");
        // The fields stay unset when parsing fails, and the screen then opens with null extras.
        Opus oneOpus = new Opus();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            oneOpus=new Opus();
            oneOpus.id=jsonObject.getString("id");
            oneOpus.course=jsonObject.getString("course");
            oneOpus.direct=jsonObject.getString("direct");
            oneOpus.title = jsonObject.getString("title");

            oneOpus.author = jsonObject.getString("author");
            oneOpus.content = jsonObject.getString("content");
            oneOpus.dis = jsonObject.getString("dis");
            oneOpus.keyword = jsonObject.getString("keyword");
            oneOpus.time = jsonObject.getString("time");
            oneOpus.view = jsonObject.getString("view");
            // The picture URL is built from the time field plus .jpg on the gallery host.
            oneOpus.titlepic = "https://www.gallery.example//public/static/img/workheadpic/" + oneOpus.time + ".jpg";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(BaseApplication.this, OneopusActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("oneopus_id",oneOpus.id);
        bundle.putString("oneopus_course",oneOpus.course);
        bundle.putString("oneopus_direct",oneOpus.direct);
        bundle.putString("oneopus_title", oneOpus.title);
        bundle.putString("oneopus_author", oneOpus.author);
        bundle.putString("oneopus_content",oneOpus.content);
        bundle.putString("oneopus_dis",oneOpus.dis);
        bundle.putString("oneopus_keyword",oneOpus.keyword);
        bundle.putString("oneopus_time",oneOpus.time);
        bundle.putString("oneopus_view", oneOpus.view);
        bundle.putString("oneopus_titlepic",oneOpus.titlepic);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }




    /**
     * Returns the name field from the portal's student lookup for the given sid, or null when the
     * request, reading or parsing fails.
     */
    public String getname(String sid) {
        String name;
        String urlstr = "https://portal.example/appapi/Login/findstu";//接口路径
        String param = "sid="+sid+"&key=YOUR_API_KEY";//需要发送的数据
        PrintWriter out = null;
        BufferedReader in = null;
        URL realUrl = null;
        try {
            realUrl = new URL(urlstr);
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Lines are joined without their line breaks, which JSON parsing does not need.
            String jsonstr = "";
            String line;
            while ((line = in.readLine()) != null) {
                jsonstr += line;
            }
            //把json字符穿转换成JsonObject
            JSONObject json = new JSONObject(jsonstr);
            // get throws a JSONException when the name key is missing, which leads to the null
            // return. A JSON null value becomes the text "null" through String.valueOf.
            name = String.valueOf(json.get("name"));

            // The finally block still runs after this return and closes both streams.
            return name;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (JSONException e) {
            e.printStackTrace();
        }finally{
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after one of the catch blocks above has run.
        return null;
    }


    /**
     * Posts the key and the given name, value pairs to the portal and returns its answer, or ""
     * when the request fails. It may run on the main thread, as the handlers above do.
     */
    public static String post(String url, String... fields) {
        // permitAll turns off StrictMode thread checks for the calling thread, so network access
        // on the main thread does not throw NetworkOnMainThreadException. The policy stays in
        // force for that thread after the call.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StringBuilder result = new StringBuilder();
        try {
            String param = "key=YOUR_API_KEY";
            // The fields are read as name, value pairs. An odd count makes fields[i + 1] throw
            // ArrayIndexOutOfBoundsException, which is not caught. For example, post(url, "id", "a
            // b") sends key=YOUR_API_KEY&id=a+b, because URLEncoder turns a space into a plus
            // sign.
            for (int i = 0; i < fields.length; i += 2) {
                param += "&" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], "UTF-8");
            }
            URLConnection conn = new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            // Closing the writer sends the whole body before the response is requested.
            out.close();
            // try-with-resources closes the reader even when a read fails.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    result.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Every IOException, including a malformed url, an unreachable host or a timeout,
            // gives an empty string rather than null.
            return "";
        }
        return result.toString();
    }
}
