// Stand-in for MultiType's ItemViewBinder (not served): creates and binds the row view of one item class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    protected void onViewAttachedToWindow(VH holder) {
    }

    protected void onViewDetachedFromWindow(VH holder) {
    }
}
