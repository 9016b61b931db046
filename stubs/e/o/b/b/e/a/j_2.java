// Stand-in for SmartRefreshLayout's RefreshLayout interface (minified e.o.b.b.e.a.j_2): the layout handed to listeners.
package e.o.b.b.e.a;

public interface j_2 {
}
