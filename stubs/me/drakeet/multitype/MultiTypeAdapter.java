// Stand-in for MultiType's MultiTypeAdapter: a RecyclerView adapter that hands each item to the binder registered for its class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder> binders = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /** A class registered again keeps its view type and gets the new binder. */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = items.get(position).getClass();
        int index = classes.indexOf(itemClass);
        for (int i = 0; index < 0 && i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(itemClass)) index = i;
        }
        if (index < 0) throw new IllegalStateException("Have you registered the " + itemClass.getName() + " type and its binder?");
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        binders.get(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        binders.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
