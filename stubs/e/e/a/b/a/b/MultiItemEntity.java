// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (package minified to e.e.a.b.a.b): the item's view type.
package e.e.a.b.a.b;

public interface MultiItemEntity {
    int getItemType();
}
