/*
 * Shows one article's detail page from values in the launching Intent's extras: plain fields go
 * into TextViews, the title picture loads through Glide, and the HTML body is rewritten and then
 * rendered by RichText. Back always leads to MainActivity.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zzhoujay.richtext.RichText;

//文章详情页
public class OnearticlActivity extends BaseApplication {
    //标题
    private TextView tv_onearticle_title;
    //作者
    private TextView tv_onearticle_author;
    //日期
    private TextView tv_onearticle_date;
    //浏览量
    private TextView tv_onearticle_view;
    //摘要
    private TextView tv_onearticle_dis;
    //图片
    private ImageView iv_onearticl_titlepic;
    //内容
    private TextView tv_onearticle_onecontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_onearticl );

        String onearticl_title;
        String onearticl_author;
        String onearticl_view;
        String onearticl_date;
        String onearticl_content;
        // Read from the key "onearticl_titlepic_T", with a capital T, unlike the other keys.
        String onearticl_titlepic_t;
        String onearticl_dis;



        // The Intent must carry extras, since the getString calls below use this bundle directly.
        // A missing key gives null; for the view count, string concatenation turns that into
        // "null人浏览".
        Bundle bundle = getIntent().getExtras();
        //标题
        onearticl_title = bundle.getString("onearticl_title");
        //作者
        onearticl_author = bundle.getString("onearticl_author");
        //日期
        onearticl_date = bundle.getString("onearticl_date");
        //阅读量
        onearticl_view = bundle.getString("onearticl_view")+"人浏览";
        //描述
        onearticl_dis = bundle.getString("onearticl_dis");
        //标题图片
        onearticl_titlepic_t = bundle.getString("onearticl_titlepic_T");


        //内容超文本
        onearticl_content = bundle.getString("onearticl_content");

        /////////////替换图片路径和字体大小//////////////
        onearticl_content = onearticl_content.replace("/public/static/img/active_img/", "https://www.content.example/public/static/img/active_img/");

        // The content must be non-null by now, or replace throws. Relative image paths were just
        // made absolute so RichText can fetch them. Each exact "font-size: Npx" with N from 12 to
        // 17 then becomes 18px; for example "font-size: 14px" turns into "font-size: 18px", while
        // "font-size: 11px", "font-size: 20px" or "font-size:14px" without the space are left
        // unchanged.
        onearticl_content = onearticl_content.replace("font-size: 12px", "font-size: 18px");
        onearticl_content = onearticl_content.replace("font-size: 13px", "font-size: 18px");
        onearticl_content = onearticl_content.replace("font-size: 14px", "font-size: 18px");
        onearticl_content = onearticl_content.replace("font-size: 15px", "font-size: 18px");
        onearticl_content = onearticl_content.replace("font-size: 16px", "font-size: 18px");
        onearticl_content = onearticl_content.replace("font-size: 17px", "font-size: 18px");

/////////////////////////////////////////////

       //标题
        tv_onearticle_title = findViewById(R.id.act_onearticl_title);
        //作者
        tv_onearticle_author = findViewById(R.id.act_onearticl_author);
        //日期
        tv_onearticle_date = findViewById(R.id.act_onearticl_date);
        //浏览量
        tv_onearticle_view = findViewById(R.id.act_onearticl_view);
        //描述
        tv_onearticle_dis= findViewById(R.id.act_onearticl_dis);
        //图片
        iv_onearticl_titlepic = findViewById(R.id.act_onearticl_titlepic);
        //超文本
        tv_onearticle_onecontent = findViewById(R.id.act_onearticl_content);


        //标题文字
        tv_onearticle_title.setText(onearticl_title);
        //作者
        tv_onearticle_author.setText(onearticl_author);
        //日期
        tv_onearticle_date.setText(onearticl_date);
        //浏览量
        tv_onearticle_view.setText(onearticl_view);
        //描述
        tv_onearticle_dis.setText(onearticl_dis);
        //标题图片
        Glide
            .with(this)
            .load(onearticl_titlepic_t)
            .into(iv_onearticl_titlepic);


        //初始化
        RichText.initCacheDir(OnearticlActivity.this);

        //设置内容
        RichText.from(onearticl_content).into(tv_onearticle_onecontent);



    }

    /**
     * RichText.clear is called with the layout id as its tag before leaving.
     */
    @Override
    public void onBackPressed() {

        //返回
        RichText.clear(R.layout.activity_onearticl);
        // MainActivity is started explicitly and this screen finished, so Back goes to
        // MainActivity whichever screen opened this one.
        startActivity(new Intent(OnearticlActivity.this, MainActivity.class));
        finish();
    }
}
