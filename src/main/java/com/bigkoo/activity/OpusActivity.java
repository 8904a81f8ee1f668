/*
 * Lists works fetched from a web API. onCreate relaxes StrictMode, sets an empty placeholder
 * adapter and starts OpusAsyncTask. The task's background step calls initopus, which POSTs a key,
 * reads the whole JSON array reply and turns each element into an Opus; onPostExecute then
 * installs an OpusAdapter and a click listener. The opusList field holds the fetched list and is
 * shared by the fetch and the click handler, which opens the chosen work by its id.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.bean.Opus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpusActivity extends BaseApplication{

    //listview对象
    private ListView listView;
    //列表数据
    private List<Opus> opusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_opus );


        // permitAll lifts StrictMode penalties on this thread, such as those for network or disk
        // access.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        initbar();

        ArrayAdapter adapter = new ArrayAdapter( this,R.layout.item_oneopus);
        // This local listView hides the field of the same name; the field is assigned only later,
        // in onPostExecute.
        ListView listView = findViewById(R.id.allopus);
        listView.setAdapter( adapter );

        new OpusAsyncTask().execute();

    }

    private void initbar(){

        barr(false,false,true,false);

    }


    //加载稿件列表
    public List<Opus> initopus()
    {
        URL url = null;
        // Collects the whole response body; it stays empty if the request fails.
        String result = "";
        PrintWriter out = null;// 声明字节输出流
        InputStreamReader bw = null;

        try {
            //设置超时参数
            url = new URL("https://www.content.example/appapi/Work/Worklist");
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(5000);      //5秒
            connection.setReadTimeout(10000);        //10秒
            // Enabling output makes the connection send a request body, which for HTTP means a
            // POST.
            connection.setDoOutput(true);            //允许提交
            connection.setDoInput(true);             //允许返回
            out = new PrintWriter(connection.getOutputStream());


            //提交参数
            out.print("key=YOUR_API_KEY");
            // 进行数据发送
            out.flush();




            //获取返回数据
            InputStream cis = connection.getInputStream();
            // 读取返回数据
            bw = new InputStreamReader(cis);
            char[] buffchars = new char[1024];
            int count;
            // read returns -1 at end of stream, which ends the loop. Each read appends up to 1024
            // chars, so a 2500-char reply may arrive as 1024, 1024 and 452.
            while ((count = bw.read(buffchars)) > 0) {
                result+=String.valueOf(buffchars, 0, count);
            }



        }catch(MalformedURLException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (out != null) {
                out.close();
            }
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }




        // Each call builds a new list and replaces whatever opusList held before.
        opusList = new ArrayList<>();
        try {


            // An empty or non-array result, as after a failed request, makes this constructor
            // throw JSONException, so the method returns an empty list. An error partway through
            // keeps the items added so far.
            JSONArray json = new JSONArray(result);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);

                Opus opus = new Opus();
                //唯一标识
                opus.id=jsonObject.getString("id");
                //标签
                opus.course=jsonObject.getString("course");
                //方向
                opus.direct=jsonObject.getString("direct");
                //标题
                opus.title=jsonObject.getString("title");
                //作者
                opus.author=getname(jsonObject.getString("author"));
                opus.dis=jsonObject.getString("dis");
                opus.keyword=jsonObject.getString("keyword");


                // This seconds value is used twice: as the picture's file name and, with "000"
                // appended, as milliseconds for the date.
                String t = jsonObject.getString("time");
                //头像图片
                opus.titlepic="https://www.works.example//public/static/img/workheadpic/"+t+".jpg";


                //时间
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long nettime = new Long(t+"000");
                // Keeps only the "yyyy-MM-dd" part, formatted in the device's default time zone.
                opus.time =df2.format(nettime).substring(0,10);
                //浏览量
                opus.view=jsonObject.getString("view");


                opusList.add(opus);

            }

        }catch(JSONException e){
            e.printStackTrace();
        }

        return opusList;


    }


    //异步任务,加载稿件列表
    class OpusAsyncTask extends AsyncTask<String, Void, List<Opus>> {


        @Override
        protected  List<Opus>  doInBackground(String... urls) {
            // Runs off the main thread, and its result is handed to onPostExecute on the main
            // thread.
            return initopus();
        }

        @Override
        protected void onPostExecute(List<Opus> s) {

            super.onPostExecute( s );

            OpusAdapter adapter = new OpusAdapter(OpusActivity.this,s);

            listView = findViewById(R.id.allopus);
            // Replaces the empty placeholder adapter set in onCreate.
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener());



        }
        public  class ItemClickListener implements AdapterView.OnItemClickListener
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {





                // The position indexes opusList, the same list given to the adapter, so each row
                // matches the item it shows.
                tooneopusactivity(opusList.get(position).id);

            }
        }

    }


    @Override
    public void onBackPressed() {

        // Back starts CourseActivity explicitly and closes this screen.
        startActivity(new Intent(OpusActivity.this, CourseActivity.class));
        finish();
    }






}
