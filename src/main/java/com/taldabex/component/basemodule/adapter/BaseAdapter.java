package com.taldabex.component.basemodule.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * ListView adapter over a list that may be null (shown as empty); setList replaces it and refreshes.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    public Context mContext;
    public List<T> mList;

    public BaseAdapter(Activity context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
