/*
 * Adapts a list of Opus items for a ListView using the item_oneopus layout. getView inflates a row
 * only when no recycled view is offered, and caches its four views in a ViewHolder kept as the
 * row's tag. It then fills those views from the item at that position, with Glide loading titlepic
 * into the image.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.bean.Opus;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Renders Opus rows showing the title picture, title, author and view count.
 */
public class OpusAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Kept for Glide.with, which ties each image load to this context.
     */
    private Context me;

    private List<Opus> mList;

    /**
     * Stores the caller's list by reference, so it must be non-null. Later changes appear only
     * after notifyDataSetChanged.
     */
    public OpusAdapter(Context ctx ,List<Opus> mList) {
        this.mList = mList;
        mInflater = LayoutInflater.from(ctx);
        me=ctx;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    public long getItemId(int arg0) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        OpusAdapter.ViewHolder holder = null;
        // Only a fresh row inflates and finds its views. A recycled row takes the cached holder
        // from its tag.
        if(convertView == null)
        {
            holder=new OpusAdapter.ViewHolder();
            // With a null parent, the layout params of the row root are not applied.
            convertView = mInflater.inflate(R.layout.item_oneopus, null);

            //图片
            holder.titlepic=convertView.findViewById(R.id.oneopus_left_titlepic);
            //标题
            holder.title=convertView.findViewById(R.id.oneopus_left_title);
            //作者
            holder.author=convertView.findViewById(R.id.oneopus_left_author);
            //浏览量
            holder.view2=convertView.findViewById(R.id.oneopus_left_view);


            convertView.setTag(holder);

        }else
        {
            holder = (OpusAdapter.ViewHolder)convertView.getTag();
        }
        //图片
        Glide
                .with(me)
                .load(mList.get(position).titlepic)
                .into(holder.titlepic);
        //标题
        holder.title.setText(mList.get(position).title);
        //作者
        holder.author.setText(mList.get(position).author);
        //浏览量
        holder.view2.setText(mList.get(position).view);


        return convertView;
    }

    /**
     * Inner class with one instance per inflated row, reached only through that row's tag.
     */
    class ViewHolder
    {
        //图片
        public ImageView titlepic;
        //标题
        public TextView title;
        //作者
        public TextView author;
        //浏览量
        public TextView view2;

    }

}
