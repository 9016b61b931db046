// Stand-in for RxJava 2's Observer (minified f.a.i0).
package f.a;

import f.a.u0.c_2;

public interface i0<T> {
    void onSubscribe(c_2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
