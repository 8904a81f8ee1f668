/*
 * Shows the signed-in student's profile. After the layout is set, it loads three menu icons from
 * remote images. It then reads the "userinfo2" shared preferences to fill the name, number, course
 * and state views, and fetches a head picture named after the stored username. Each click handler
 * except door access opens another screen and finishes this one, so the new screen replaces the
 * profile instead of stacking above it; the door-access handler only shows a toast.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.simple.SimpleActivity;
import com.bumptech.glide.Glide;

public class UserActivity extends BaseApplication {
    private  TextView name;
    private  TextView state;
    private  TextView username_num;
    private  TextView user_course;
    private ImageView repass,mykaoqin,mymenjin;
    private ImageView headpic;
    private  String username;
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
        // Set before init and initxml, since their findViewById calls would return null without an
        // inflated layout.
        setContentView(R.layout.activity_user);
        barr(false,false,false,true);
        init();
        initxml();
    }
    private void init()
    {
       repass=findViewById(R.id.repass);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/lock.png").into(repass);

        mykaoqin=findViewById(R.id.mykaoqin);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/attendance.png").into(mykaoqin);
        mymenjin=findViewById(R.id.mymenjin);
        Glide.with(this).load("https://www.school-portal.example/public/static/img/admin/home/door.png").into(mymenjin);
    }
    public void initxml()
    {
        name=findViewById(R.id.user_name);
        state=findViewById(R.id.user_state);
        username_num=findViewById(R.id.user_num);
        user_course=findViewById(R.id.user_course);
        headpic=findViewById(R.id.headpic);
        //读取userinfo文件
        SharedPreferences read=getSharedPreferences("userinfo2",Context.MODE_PRIVATE);
        // Every missing key falls back to the same placeholder string, which then shows as text
        // and, for the username, ends up in the head picture's path.
        String username1=username=read.getString("username","不存在");
        String state1=read.getString("state","不存在");
        String name1=read.getString("name","不存在");
        String course=read.getString("course","不存在");

        username_num.setText(username1);
        name.setText(name1);
        user_course.setText(course);
        // Only two stored state values are mapped; any other value, including the placeholder,
        // keeps whatever text and colour the layout gives the state view.
        if(state1.equals("在学"))
        {
            state.setText("学习中");

        }
        else if(state1.equals("毕业"))
        {
            state.setText("已毕业");
            state.setBackgroundColor(Color.rgb(255,171,46));
        }

// Glide fetches the image asynchronously, resizes it to 197 by 276 pixels and centre-crops it to
// fill that box.
Glide.with(this).load("https://www.school-portal.example/public/static/img/stu/headpic/" + username1 + ".jpg").override(197, 276).centerCrop().into(headpic);

    }
    public void clickmykaoqin(View view)
    {
        //转到考勤界面
        Intent go3 = new Intent(UserActivity.this, SimpleActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clicksetting(View view)
    {
        //转到设置界面
        Intent go3 = new Intent(UserActivity.this, SetActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clickchange(View view)
    {
        //转到修改密码界面
        Intent go3 = new Intent(UserActivity.this, ChangepasswordActivity.class);
        startActivity(go3);
        this.finish();
    }
    public void clickmymenjin(View view)
    {
       Toast.makeText(this,"暂未开放该功能，敬请期待",Toast.LENGTH_SHORT).show();
    }
}
