/*
 * Feeds a list of PhotoBean items to a list or grid, one row per photo with an image and a status
 * label chosen by the bean's type. Each row is inflated fresh on every call. Type "1" photos load
 * through Glide from the server base URL plus "file/" and the stored path. Type "2" photos load
 * from the stored path as given and get a red label. Both loads use Glide's memory cache but skip
 * its disk cache, and show an error drawable if loading fails.
 */
package com.daltator.logistics.transport.adapter;

import com.daltator.logistics.consts.NetURL;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.PhotoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ArrivlePhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference, so later changes to it show up only after the adapter
     * is told to refresh.
     */
    private List<PhotoBean>photoList;

    public ArrivlePhotoAdapter(Context context, List<PhotoBean> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int i) {
        return photoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed view is ignored, so no text color or
        // image from an earlier row can carry over.
        view = View.inflate(context,R.layout.item_arrivle_photo,null);
        ImageView photo = (ImageView) view.findViewById(R.id.img_arrivle);
        TextView xinzen = (TextView) view.findViewById(R.id.tv_xinzen);
        // Types other than "1" and "2" keep the layout's default label and get no image load.
        if("1".equals(photoList.get(i).getType())){
            xinzen.setText("已上传");
        }else if("2".equals(photoList.get(i).getType())){//2表示是新增的
            xinzen.setTextColor(Color.parseColor("#ff0000"));
            xinzen.setText("新   增");
        }
        if("1".equals(photoList.get(i).getType())){
            // For example, a filePath of "a/b.jpg" loads from NetURL.BASEURL followed by
            // "file/a/b.jpg".
            Glide.with(context).load(NetURL.BASEURL + "file/"+photoList.get(i).getFilePath())
                    .error(R.drawable.load_error)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photo);
        }
        if("2".equals(photoList.get(i).getType())){//2表示新增的
            // The path goes to Glide unchanged, with no base URL prefix.
            Glide.with(context).load(photoList.get(i).getFilePath())
                    .error(R.drawable.load_error)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photo);
        }

        return view;
    }
}
