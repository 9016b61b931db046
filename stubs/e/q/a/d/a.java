// Stand-in for BannerViewPager's HolderCreator (minified e.q.a.d.a): makes a page holder.
package e.q.a.d;

public interface a<T> {
    b<T> createViewHolder();
}
