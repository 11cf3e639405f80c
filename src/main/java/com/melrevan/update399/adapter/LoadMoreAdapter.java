package com.melrevan.update399.adapter;

import com.melrevan.update399.bean.FootBean;
import com.melrevan.update399.view.VRefresh.FootAdapter;

import java.util.List;

/** 给适配器添加上拉加载更多功能 */
public class LoadMoreAdapter extends e.a.a.f_2 {
  /**
   * Once removeFooter sets this, addFooter never adds a footer again for the life of the adapter.
   */
  private boolean footerDisabled;

  public LoadMoreAdapter() {
    super(new e.a.a.d_2());
  }

  /**
   * Registers the footer binder and appends a footer, even if one is already last. Callers clear
   * the list or check the last item first.
   */
  private void addFooter() {
    if (!footerDisabled) {
      a(FootBean.class,new FootAdapter());
      List items = d();
      FootBean foot = new FootBean();
      ((e.a.a.d_2) items).add(foot);
    }
  }

  /**
   * 替换为一条数据
   *
   * @param item 数据集
   */
  public void setSingleItem(Object item) {
    List items = d();
    if (items != null) {
      items.clear();
      ((e.a.a.d_2) items).add(item);
      addFooter();
      // Refreshes the list after the new item and footer are in place.
      c();
    }
  }

  /**
   * 清除并添加新item
   *
   * @param items 数据集
   */
  public void replaceItems(List<?> items) {
    List goalItems = d();
    if (goalItems != null) {
      goalItems.clear();
      ((e.a.a.d_2) goalItems).addAll(items);
      addFooter();
      c();
    }
  }

  /**
   * Does not refresh the view; the next call that refreshes will show the empty list.
   */
  public void clearItems() {
    if (d() != null) {
      d().clear();
    }
  }

  public List<?> getItems() {
    return d();
  }

  public void showLoadFailed() {
    List items = d();
    // The footer state methods act only when the last item is a FootBean, so they do nothing on an
    // empty list or after removeFooter.
    if (items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        FootBean foot = (FootBean) x;
        foot.setInfo("加载失败~");
        c();
      }
    }
  }

  public void removeFooter() {
    footerDisabled = true;
    List items = d();
    if (items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        items.remove(x);
        c();
      }
    }
  }

  public void showNoMore() {
    List items = d();
    if (items != null && items.size() > 0) {
      Object x = items.get(items.size() - 1);
      if (x instanceof FootBean) {
        FootBean foot = (FootBean) x;
        foot.setInfo("没有了~");
        c();
      }
    }
  }

  public void showLoading() {
    List items = d();
    if (items.size() > 0) {
      Object last = items.get(items.size() - 1);
      if (last instanceof FootBean) {
        FootBean foot = (FootBean) last;
        foot.setInfo("加载中~");
        c();
      }
    }
  }

  public void appendItems(List<?> items) {
    List goalItems = d();
    // With a footer present, new items go before it. Without one, items are appended and a footer
    // is added. An empty or null list falls back to replaceItems.
    if (goalItems != null && goalItems.size() > 0) {
      if (goalItems.get(goalItems.size() - 1) instanceof FootBean) {
        ((e.a.a.d_2) goalItems).addAll(goalItems.size() - 1, items);
        c();
      } else {
        ((e.a.a.d_2) goalItems).addAll(items);
        addFooter();
        c();
      }
    } else {
      replaceItems(items);
    }

  }

  public void insertItem(int index, Object item) {
    List goalItems = d();
    if (goalItems != null && goalItems.size() > 0) {
      // Indexes past the last real item land just before the footer, so the footer stays last.
      if (goalItems.get(goalItems.size() - 1) instanceof FootBean && index > goalItems.size() - 1) {
        ((e.a.a.d_2) goalItems).add(goalItems.size() - 1, item);
        c();
      } else {
        ((e.a.a.d_2) goalItems).add(index, item);
        addFooter();
        c();
      }
    } else if (goalItems != null) {
      goalItems.clear();
      ((e.a.a.d_2) goalItems).add(item);
      addFooter();
      c();
    }

  }
}
