/*
 * Plays a remote MP4 in a VideoView with a media controller attached, and sends Back to the main
 * screen.
 */
package com.bigkoo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends BaseApplication {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initbar();
        init();
    }

    private void init()
    {
        // 找到视频控件，获取视频控件实例
        videoView = findViewById(R.id.act_video_video);
// 指定要播放的视频的uri
        Uri uri = Uri.parse("https://www.school-portal.example/public/static/video/sn_01.mp4");
        // Calling start right away is allowed: VideoView records the request and begins playback
        // once the stream is prepared.
        videoView.setVideoURI(uri);
// 获取当前焦点
        videoView.requestFocus();
        // 开始播放
        videoView.start();
        // 播放器的控制条
        MediaController mediaController = new MediaController(this);
        // The controller and the view are linked both ways so the controller's buttons act on this
        // VideoView.
        videoView.setMediaController(mediaController);
// 视频的控制条属于哪儿个视频
        mediaController.setMediaPlayer(videoView);
    }

    private void initbar()
    {
        barr(false,false,true,false);

    }

    @Override
    public void onBackPressed() {

        Intent regist = new Intent(this, MainActivity.class);
        startActivity(regist);
        this.finish();
    }
}
