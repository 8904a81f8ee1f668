/*
 * Shows one work's detail page from Intent extras, in the same way as the article page but with
 * two derived fields: the author passes through getname, and the publish time arrives as Unix
 * seconds and is shown as a date. The HTML body gets absolute image paths and larger fonts before
 * RichText renders it, and Back returns to OpusActivity.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;

//作品详情页
public class OneopusActivity extends BaseApplication {
    //标题
    private TextView tv_oneopus_title;
    //作者
    private TextView tv_oneopus_author;
    //日期
    private TextView tv_oneopus_date;
    //浏览量
    private TextView tv_oneopus_view;
    //摘要
    private TextView tv_oneopus_dis;
    //图片
    private ImageView iv_oneopus_titlepic;
    //内容
    private TextView tv_oneopus_onecontent;
    private String result="";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_oneopus );


        String oneopus_title;
        String oneopus_author;
        String oneopus_view;
        String oneopus_date;
        String oneopus_content;
        String oneopus_dis;
        String oneopus_titlepic;



        //获取bundle
        Bundle bundle = getIntent().getExtras();

        //标题
        oneopus_title = bundle.getString("oneopus_title");
        //作者
        oneopus_author = getname(bundle.getString("oneopus_author"));
        //时间
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The Intent must carry extras with a numeric "oneopus_time". Appending "000" turns
        // seconds into milliseconds without arithmetic; for example "1600000000" becomes
        // 1600000000000. A missing or non-numeric value makes the Long constructor throw
        // NumberFormatException.
        Long nettime = new Long(bundle.getString("oneopus_time")+"000");
        // SimpleDateFormat formats in the device's default time zone, and substring(0, 10) keeps
        // only the "yyyy-MM-dd" part of the text.
        oneopus_date = df2.format(nettime).substring(0, 10);

        //浏览量
        oneopus_view = bundle.getString("oneopus_view")+"人浏览";
        //摘要
        oneopus_dis = bundle.getString("oneopus_dis");
        //标题图片
        oneopus_titlepic =bundle.getString("oneopus_titlepic");

        //内容超文本
        oneopus_content = bundle.getString("oneopus_content");

        /////////////替换图片路径和字体大小//////////////
        oneopus_content = oneopus_content.replace("/public/static/img/workueditor", "https://www.works.example/public/static/img/workueditor");

        // The content must be non-null here. Images under the workueditor folder were just made
        // absolute. Each exact "font-size: Npx" for N from 12 to 17 now becomes 18px, and any
        // other size or spacing is left as it is.
        oneopus_content = oneopus_content.replace("font-size: 12px", "font-size: 18px");
        oneopus_content = oneopus_content.replace("font-size: 13px", "font-size: 18px");
        oneopus_content = oneopus_content.replace("font-size: 14px", "font-size: 18px");
        oneopus_content = oneopus_content.replace("font-size: 15px", "font-size: 18px");
        oneopus_content = oneopus_content.replace("font-size: 16px", "font-size: 18px");
        oneopus_content = oneopus_content.replace("font-size: 17px", "font-size: 18px");

        /////////////////////////////////////////////

        //标题
        tv_oneopus_title = findViewById(R.id.act_oneopus_title);
        //作者
        tv_oneopus_author = findViewById(R.id.act_oneopus_author);
        //日期
        tv_oneopus_date = findViewById(R.id.act_oneopus_date);
        //浏览量
        tv_oneopus_view = findViewById(R.id.act_oneopus_view);
        //描述
        tv_oneopus_dis= findViewById(R.id.act_oneopus_dis);
        //图片
        iv_oneopus_titlepic = findViewById(R.id.act_oneopus_titlepic);
        //超文本
        tv_oneopus_onecontent = findViewById(R.id.act_oneopus_content);


        //标题文字
        tv_oneopus_title.setText(oneopus_title);
        //作者
        tv_oneopus_author.setText(oneopus_author);
        //日期
        tv_oneopus_date.setText(oneopus_date);
        //浏览量
        tv_oneopus_view.setText(oneopus_view);
        //描述
        tv_oneopus_dis.setText(oneopus_dis);
        //标题图片
        Glide
                .with(this)
                .load(oneopus_titlepic)
                .into(iv_oneopus_titlepic);


        //初始化
        RichText.initCacheDir(OneopusActivity.this);

        //设置内容
        RichText.from(oneopus_content).into(tv_oneopus_onecontent);




    }


    @Override
    public void onBackPressed() {

        //返回
        RichText.clear(R.layout.activity_oneopus);
        // OpusActivity is started explicitly and this screen finished, so Back always returns to
        // the works list.
        startActivity(new Intent(OneopusActivity.this, OpusActivity.class));
        finish();
    }
}
