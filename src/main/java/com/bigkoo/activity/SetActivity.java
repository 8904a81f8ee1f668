/*
 * Settings screen. Its public methods that take a View open the user agreement or the privacy
 * policy, go back to the user page, or log out after a confirmation dialog. Back picks the user
 * page from the role saved in the "userinfo2" preferences.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_set );
    }

    public void logout (View v){
        sure();

    }

    public void clickuser_greement1 (View v){

        startActivity(new Intent(SetActivity.this,User_agreement1Activity.class));
        finish();
    }

    public void clickprivacy_policy1 (View v){

        startActivity(new Intent(SetActivity.this,Privacy_policy1Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {

        // "学员" leads to UserActivity and "讲师" to User_teachActivity; any other value, or a missing
        // key, starts nothing, so finish simply closes this screen.
        String u = getSharedPreferences("userinfo2", Context.MODE_PRIVATE).getString("user","不存在");

        if(u.equals("学员")) {
            startActivity(new Intent(SetActivity.this, UserActivity.class));
        }else if (u.equals("讲师"))
        {
            startActivity(new Intent(SetActivity.this, User_teachActivity.class));
        }
        finish();
    }



    //返回用户页
    public void clickback (View v){

        // Always opens UserActivity whatever the saved role, unlike Back.
        startActivity(new Intent(SetActivity.this,UserActivity.class));
        finish();
    }

    private void sure(){
        AlertDialog.Builder abuilder;
        abuilder=new AlertDialog.Builder(SetActivity.this);
        abuilder.setMessage("是否确认退出");
        abuilder.setCancelable(true);
        abuilder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor sp = getSharedPreferences("userinfo2",
                        Context.MODE_PRIVATE).edit();
                //设置无登录
                sp.remove("username");
                // Only "username", the key that other screens check for login, is removed; the
                // "user" role stays. commit writes synchronously before the login screen opens.
                sp.commit();

                //返回登录
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();


            }

        });

        abuilder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        AlertDialog dialog=abuilder.create();
        dialog.show();
    }



}
