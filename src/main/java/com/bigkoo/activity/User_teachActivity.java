/*
 * Teacher version of the profile screen. It loads four remote menu icons and fills name, number,
 * course and employment state from the "userinfo2" shared preferences. It also loads a head
 * picture from a separate teacher directory keyed by the stored username. Navigation handlers open
 * attendance, settings, password change or the sign-in code screen and finish this activity; the
 * door-access handler only shows a toast.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.simple.SimpleActivity;
import com.bumptech.glide.Glide;

public class User_teachActivity extends BaseApplication {
    private  TextView name;
    private  TextView state;
    private  TextView username_num;
    private  TextView user_course;
    private  String username;
    private  ImageView headpic,repass;
    private ImageView mydaka;
    private ImageView mykaoqin;
    private ImageView mymenjin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏为透明状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must precede init and initxml, whose findViewById lookups depend on the inflated layout;
        // the ids here carry a _teach suffix, unlike the student screen.
        setContentView(R.layout.activity_user_teach);
        barr(false,false,false,true);
        init();
        initxml();

    }
    private  void init(){
        repass=findViewById(R.id.repass_teach);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/lock.png").into(repass);
        mydaka=findViewById(R.id.mydaka_teach);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/signin.png").into(mydaka);
        mykaoqin=findViewById(R.id.mykaoqin_teach);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/attendance.png").into(mykaoqin);
        mymenjin=findViewById(R.id.mymenjin_teach);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/door.png").into(mymenjin);
    }
    private  void initxml()
    {
        name=findViewById(R.id.user_name_teach);
        state=findViewById(R.id.user_state_teach);
        username_num=findViewById(R.id.user_num_teach);
        user_course=findViewById(R.id.user_course_teach);
        headpic=findViewById(R.id.headpic_teach);
        //读取userinfo文件
        SharedPreferences read=getSharedPreferences("userinfo2",Context.MODE_PRIVATE);
        // Missing keys all yield the same placeholder default, which would be shown as-is and used
        // in the picture path below.
        String username1=username=read.getString("username","不存在");
        String state1=read.getString("state","不存在");
        String name1=read.getString("name","不存在");
        String course=read.getString("course","不存在");
        username_num.setText(username1);
        Log.e("aaabbb",state1);
        Log.e("aaabbb",name1);
        Log.e("aaabbb",course);
        name.setText(name1);
        user_course.setText(course);
        // Unlike the student screen this is a two-way choice: any value other than the one
        // matched, including the placeholder, gets the second text and the orange (255,171,46)
        // background.
        if(state1.equals("在职"))
        {
            state.setText("在职中");

        }
        else
        {
            state.setText("已离职");
            state.setBackgroundColor(Color.rgb(255,171,46));
        }

        // Loaded asynchronously by Glide, resized to 197 by 276 and centre-cropped; the path
        // differs from the student picture only in its directory.
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/adminpic/" + username1 + ".jpg").override(197, 276).centerCrop().into(headpic);
    }
    public void clickmykaoqin(View view)
    {
        //转到考勤界面
        Intent go3 = new Intent(User_teachActivity.this, SimpleActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clicksetting(View view)
    {
        //转到设置界面
        Intent go3 = new Intent(User_teachActivity.this, SetActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clickchange(View view)
    {
        //转到修改密码界面
        Intent go3 = new Intent(User_teachActivity.this, ChangepasswordActivity.class);
        startActivity(go3);
        this.finish();
    }

    /**
     * Like the other handlers, it finishes this activity after starting the next one, so coming
     * back needs an explicit navigation to this screen.
     */
    public void clickmydaka_teach(View view) {
        Intent go3 = new Intent(User_teachActivity.this, CodeActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clickmymenjin_teach(View view)
    {
        Toast.makeText(this,"暂未开放该功能，敬请期待",Toast.LENGTH_SHORT).show();
    }
}
