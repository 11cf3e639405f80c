/*
 * Backs a list adapter with its own item list and the view-holder pattern. Subclasses build
 * holders in createViewHolder and fill them in bindViewHolder, and getView stores each holder as
 * its row view's tag for reuse. setItems copies the caller's list and triggers a refresh. Each
 * bind calls the holder's bindPosition before bindViewHolder.
 */
package com.melrevan.update399.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHolderAdapter<K, VHolder extends BaseHolderAdapter.BaseViewHolder> extends BaseAdapter {

    private List<K> items = new ArrayList<>();
    private boolean needsRebind;
    private LayoutInflater inflater;

    public BaseHolderAdapter(Context context) {
        // With a null context the inflater stays null and is still handed to createViewHolder
        // later.
        if (context == null) return;
        inflater = LayoutInflater.from(context);
    }

    public K getItemAt(int position){
        // Any lookup failure, such as an index outside 0..size-1, is printed and becomes null.
        // getItem, by contrast, lets the exception through.
        try {
            return items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseViewHolder vh;
        // A new holder is built when there is no view to reuse or the subclass asks for it;
        // otherwise the holder tagged at creation is reused.
        if (convertView == null || isRecreateNeeded(position) || needsRebind) {
            vh = createViewHolder(inflater, parent, getItemViewType(position));
            convertView = vh.itemView;
            convertView.setTag(vh);
        } else {
            vh = (BaseViewHolder) convertView.getTag();
        }
        vh.bindPosition(position);
        bindViewHolder((VHolder) vh, position);
        return convertView;
    }


    protected abstract VHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(VHolder holder, int position);

    protected boolean isRecreateNeeded(int position) {
        return false;
    }

    /**
     * 设置数据
     */
    public void setItems(List<K> items) {
        this.items.clear();
        // A null or empty list leaves the adapter empty. Other lists are copied, so later changes
        // to the caller's list do not show here.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public static class BaseViewHolder {
        View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void bindPosition(int position) {
        }
    }
}
