/*
 * Shows a row of images loaded through ImageLoader, with the same placeholder while loading and on
 * error. Tapping an image opens DialogFactory's gallery at that position. The gallery gets the raw
 * URL list and every ImageView this adapter has created.
 */
package com.melrevan.update399.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private List<String>urls;
    private Context context;
    LayoutInflater inflater;
    List<ImageView>imageViews=new ArrayList<>();
    public ImageListAdapter(Context context,List<String>urls) {
        this.context=context;
        this.urls=urls;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return urls==null?0:urls.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String img=urls.get(position);
        if(!img.contains("http://")&&!img.contains("https://")){
            Log.e("","url:"+img);
            img="http://static.example"+img;
        }
        // The position is stored on each bind because the click listener is attached once per
        // holder at creation and must read the current position when clicked.
        holder.itemView.setTag(position);
        ImageLoader.with(context).load(img).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
         View view=inflater.inflate(R.layout.pic_horizontal_item,viewGroup,false);
         final ImageViewHolder holder=new ImageViewHolder(view);
         imageViews.add(holder.imageView);
         view.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 DialogFactory.showImageGallery(context, (Integer)view.getTag(), urls,imageViews);
             }
         });
         return holder;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.horizontal_item_img);
        }
    }
}
