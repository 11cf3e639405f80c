/*
 * Shows each string of a list as one row, reusing rows through a tag-held IntroViewHolder, and
 * passes the trimmed text to LinkUtils.linkify with a TimedLinkMovementMethod attached.
 */
package com.melrevan.update399.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.update399.R;
import com.melrevan.update399.util.LinkUtils;
import com.melrevan.update399.view.TimedLinkMovementMethod;

import java.util.List;

public class CrackIntroAdapter extends BaseAdapter {
    private List<String> texts;
    private Context context;
    LayoutInflater inflater;

    class IntroViewHolder {
        TextView textView;
    }
    public CrackIntroAdapter(Context context,List<String>texts){
        // The list is kept by reference, not copied. A null list reports a count of zero, so
        // getView is never asked for a row.
        this.texts=texts;
        this.context=context;
        this.inflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return texts==null? 0:texts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IntroViewHolder holder;
        if(view==null){
            holder=new IntroViewHolder();
            view=inflater.inflate(R.layout.listitem_detail_crack_intro,null);
            holder.textView=view.findViewById(R.id.item_crack_text);
            view.setTag(holder);
        }else {
            holder= (IntroViewHolder) view.getTag();
        }
        // A new movement method is set on every bind, recycled rows included, before the trimmed
        // text is handed to LinkUtils.linkify.
        holder.textView.setMovementMethod(new TimedLinkMovementMethod());

        LinkUtils.linkify(texts.get(i).trim(),holder.textView,context);

        return view;
    }
}
