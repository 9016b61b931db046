// Stand-in for BannerViewPager: a small banner pager, a horizontal RecyclerView that snaps
// page by page; each page is inflated from its holder's layout and bound with onBind (no looping, no autoplay).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private HolderCreator<T> holderCreator;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHolderCreator(HolderCreator<T> creator) {
        holderCreator = creator;
    }

    /** Shows one page per item, starting at the first. */
    public void create(List<T> data) {
        recyclerView.setAdapter(new PageAdapter(data == null ? new ArrayList<>() : new ArrayList<>(data)));
    }

    /** Position of the page in view. */
    public int getCurrentItem() {
        View page = snapHelper.findSnapView(layoutManager);
        return page == null ? 0 : layoutManager.getPosition(page);
    }

    private static final class Page<T> extends RecyclerView.ViewHolder {
        final ViewHolder<T> holder;

        Page(View itemView, ViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<Page<T>> {
        private final List<T> data;

        PageAdapter(List<T> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Page<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder<T> holder = holderCreator.createViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            return new Page<>(view, holder);
        }

        @Override
        public void onBindViewHolder(@NonNull Page<T> page, int position) {
            page.holder.onBind(page.itemView, data.get(position), position, position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
