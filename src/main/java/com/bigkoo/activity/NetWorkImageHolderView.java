/*
 * Binds one image URL to a zoomable PhotoDraweeView in a banner page, loading it through Fresco
 * and passing taps to a listener the caller supplies. initView finds the view, the constructor
 * wires the tap listener, and each updateUI call starts a new load for the given URL.
 */
package com.bigkoo.activity;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class NetWorkImageHolderView extends Holder<String> {
    private PhotoDraweeView ivPost;

    public NetWorkImageHolderView(View itemView, OnViewTapListener tapListener) {
        super(itemView);

        // ivPost is assigned only in initView, so this line needs initView to have run during the
        // super call; otherwise ivPost would still be null here.
        ivPost.setOnViewTapListener(tapListener);

    }

    @Override
    protected void initView(View itemView) {
        ivPost = (PhotoDraweeView) itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(String data) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(data);
        controller.setOldController(ivPost.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }
                // Once the final image is set, its real width and height go to the view so zooming
                // and scaling match the picture; a null ImageInfo leaves the view as it was.
                ivPost.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        ivPost.setController(controller.build());
    }
}
