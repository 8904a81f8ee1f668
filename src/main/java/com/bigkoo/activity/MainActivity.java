/*
 * Shows the portal's news list in a pull-to-refresh ListView. The first load in onCreate and every
 * pull each start a NewsAsyncTask. Its background step calls initnews, which posts to the news
 * endpoint and turns the JSON array into Articl rows. onPostExecute then replaces articlList, sets
 * a new NewsAdapter and ends the refresh. The click listener reads articlList by position, so it
 * must always be the list the adapter shows.
 */
package com.bigkoo.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bigkoo.PtrFrameLayoutCompat;
import com.bigkoo.bean.Articl;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab: the portal's news list. Pulling it down loads it again; tapping a row opens the
 * article.
 */
public class MainActivity extends BaseApplication {

    private ListView listView;
    private PtrFrameLayoutCompat ptrFrame;
    //列表数据
    private List<Articl> articlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // toonearticlactivity fetches the article on the main thread, as OpusActivity allows it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        listView = findViewById(R.id.allnews);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes articlList, which onPostExecute swaps together with the
                // adapter, so a tapped row maps to the article it displays.
                toonearticlactivity(articlList.get(position).onearticlid);
            }
        });

        //下拉刷新
        ptrFrame = findViewById(R.id.ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        // The header is both the visible view and a UI handler, so it follows the pull and refresh
        // states as well as drawing them.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull starts a new task. The refresh indicator stays until that task's
                // onPostExecute calls refreshComplete.
                new NewsAsyncTask().execute();
            }
        });

        new NewsAsyncTask().execute();
    }

    //加载新闻列表
    public List<Articl> initnews() {
        // A failed parse keeps the rows built so far. An error on the third element returns the
        // first two rows, and a reply that is not an array returns an empty list.
        List<Articl> list = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(post("https://www.portal.example/appapi/Newslist/newslist"));
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                Articl articl = new Articl();
                articl.onearticlid = jsonObject.getString("id");
                articl.title = jsonObject.getString("title");
                articl.date = jsonObject.getString("date");
                articl.author = jsonObject.getString("author");
                articl.view = jsonObject.getString("view");
                // Built from the date, as toonearticlactivity builds titlepic.
                articl.titlepic = "https://www.portal.example/public/static/img/active_img/headpic/" + articl.date + "_S.jpg";
                list.add(articl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //异步任务,加载新闻列表
    class NewsAsyncTask extends AsyncTask<Void, Void, List<Articl>> {

        @Override
        protected List<Articl> doInBackground(Void... params) {
            return initnews();
        }

        @Override
        protected void onPostExecute(List<Articl> list) {
            // The reference is replaced, not the old list mutated, so the click listener stays in
            // step with the adapter built on the next line.
            articlList = list;
            listView.setAdapter(new NewsAdapter(MainActivity.this, list));
            ptrFrame.refreshComplete();
        }
    }
}
