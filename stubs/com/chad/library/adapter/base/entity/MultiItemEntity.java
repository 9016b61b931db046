// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: the item's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
