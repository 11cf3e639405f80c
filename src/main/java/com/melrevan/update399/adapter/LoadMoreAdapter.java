/*
 * Extends a MultiTypeAdapter so its item list can end in one FootBean footer, drawn by
 * FootAdapter, whose text shows the load-more state. replaceItems, setSingleItem, appendItems and
 * insertItem keep that footer last. The show methods rewrite its text only when the last item is a
 * FootBean. removeFooter drops the footer and stops any later one from being added.
 */
package com.melrevan.update399.adapter;

import com.melrevan.update399.bean.FootBean;
import com.melrevan.update399.view.VRefresh.FootAdapter;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/** 给适配器添加上拉加载更多功能 */
public class LoadMoreAdapter extends MultiTypeAdapter {
  /**
   * Set only by removeFooter and never cleared, so after that call addFooter does nothing for the
   * rest of this adapter's life.
   */
  private boolean footerDisabled;

  public LoadMoreAdapter() {
    super(new Items());
  }

  private void addFooter() {
    if (!footerDisabled) {
      register(FootBean.class,new FootAdapter());
      List items = getItems();
      FootBean foot = new FootBean();
      ((Items) items).add(foot);
    }
  }

  /**
   * 替换为一条数据
   *
   * @param item 数据集
   */
  public void setSingleItem(Object item) {
    List items = getItems();
    if (items != null) {
      items.clear();
      ((Items) items).add(item);
      addFooter();
      notifyDataSetChanged();
    }
  }

  /**
   * 清除并添加新item
   *
   * @param items 数据集
   */
  public void replaceItems(List<?> items) {
    List goalItems = getItems();
    if (goalItems != null) {
      goalItems.clear();
      ((Items) goalItems).addAll(items);
      addFooter();
      notifyDataSetChanged();
    }
  }

  /**
   * Unlike the other mutators this does not call notifyDataSetChanged, so the list on screen
   * changes only at the next notify.
   */
  public void clearItems() {
    if (getItems() != null) {
      getItems().clear();
    }
  }

  public void showLoadFailed() {
    List items = getItems();
    if (items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        FootBean foot = (FootBean) x;
        foot.setInfo("加载失败~");
        notifyDataSetChanged();
      }
    }
  }

  public void removeFooter() {
    footerDisabled = true;
    List items = getItems();
    if (items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        items.remove(x);
        notifyDataSetChanged();
      }
    }
  }

  public void showNoMore() {
    List items = getItems();
    if (items != null && items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        FootBean foot = (FootBean) x;
        foot.setInfo("没有了~");
        notifyDataSetChanged();
      }
    }
  }

  public void showLoading() {
    List items = getItems();
    if (items.size() > 0) {
      Object last = items.get(items.size() - 1);
      if (last instanceof FootBean) {
        FootBean foot = (FootBean) last;
        foot.setInfo("加载中~");
        notifyDataSetChanged();
      }
    }
  }

  public void appendItems(List<?> items) {
    List goalItems = getItems();
    if (goalItems != null && goalItems.size() > 0) {
      if (goalItems.get(goalItems.size() - 1) instanceof FootBean) {
        ((Items) goalItems).addAll(goalItems.size() - 1, items);
        notifyDataSetChanged();
      } else {
        ((Items) goalItems).addAll(items);
        addFooter();
        notifyDataSetChanged();
      }
    } else {
      // An empty list, with or without a footer, falls through to replaceItems, which adds the
      // footer again unless it was removed.
      replaceItems(items);
    }

  }

  public void insertItem(int index, Object item) {
    List goalItems = getItems();
    if (goalItems != null && goalItems.size() > 0) {
      // An index past the last real slot lands before the footer: with [a, b, foot] and index 5,
      // the item goes to index 2, giving [a, b, x, foot]. Index 1 takes the else branch and gives
      // [a, x, b, foot].
      if (goalItems.get(goalItems.size() - 1) instanceof FootBean && index > goalItems.size() - 1) {
        ((Items) goalItems).add(goalItems.size() - 1, item);
        notifyDataSetChanged();
      } else {
        ((Items) goalItems).add(index, item);
        if (!(goalItems.get(goalItems.size() - 1) instanceof FootBean)) {
          addFooter();
        }
        notifyDataSetChanged();
      }
    } else if (goalItems != null) {
      goalItems.clear();
      ((Items) goalItems).add(item);
      addFooter();
      notifyDataSetChanged();
    }

  }
}
