// Stand-in for RxJava 2's Disposable (minified f.a.u0.c_2).
package f.a.u0;

public interface c_2 {
    void dispose();

    boolean isDisposed();
}
