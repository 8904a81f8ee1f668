/*
 * Fills a ListView with article rows, one per Articl in the given list, each showing a picture,
 * title, author and view count. getView inflates a row only when no recycled view is offered and
 * stores that row's child views in a ViewHolder on its tag, so later rebinds skip the lookups.
 */
package com.bigkoo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.bean.Articl;
import com.bumptech.glide.Glide;

import java.util.List;

//新闻适配器
public class NewsAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
    private Context me;

    /**
     * Kept by reference and read directly by getCount and getView, so it must be non-null and its
     * current contents are what the list shows.
     */
    private List<Articl> mList;

    public NewsAdapter(Context ctx ,List<Articl> mList) {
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
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // does not change.
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null)
        {
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_onearticle, null);

            //图片
            holder.titlepic=convertView.findViewById(R.id.oneartical_left_titlepic);
            //标题
            holder.title=convertView.findViewById(R.id.oneartical_left_title);
            //作者
            holder.author=convertView.findViewById(R.id.oneartical_left_author);
            //浏览量
            holder.view2=convertView.findViewById(R.id.oneartical_left_view);


            convertView.setTag(holder);

        }else
        {
            // A recycled row already carries the ViewHolder set on its first inflate; the cast
            // works because every row handed back here was made and tagged by this method.
            holder = (ViewHolder)convertView.getTag();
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
     * Holds one row's child views so they are found once per inflated row rather than on every
     * bind.
     */
    class ViewHolder
    {
        //图片
        public ImageView titlepic;
        public ImageView titlepic_r;
        //标题
        public TextView title;
        public TextView title_r;
        //作者
        public TextView author;
        public TextView author_r;
        //浏览量
        public TextView view2;
        public TextView view2_r;
    }
}
