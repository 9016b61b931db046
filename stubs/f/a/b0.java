// Stand-in for RxJava 2's Observable (minified f.a.b0): wraps an io.reactivex.Observable; zip of six, onErrorReturn
// and subscribe are handed on to it.
package f.a;

import f.a.u0.c_2;
import f.a.x0.k_2;
import f.a.x0.o;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class b0<T> {

    private final Observable<T> source;

    public b0(Observable<T> source) {
        this.source = source;
    }

    /** zip */
    public static <T1, T2, T3, T4, T5, T6, R> b0<R> b(b0<? extends T1> s1, b0<? extends T2> s2, b0<? extends T3> s3,
            b0<? extends T4> s4, b0<? extends T5> s5, b0<? extends T6> s6,
            k_2<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> zipper) {
        return new b0<R>(Observable.zip(s1.source, s2.source, s3.source, s4.source, s5.source, s6.source, zipper::apply));
    }

    /** onErrorReturn */
    public b0<T> x(o<? super Throwable, ? extends T> valueSupplier) {
        return new b0<>(source.onErrorReturn(valueSupplier::apply));
    }

    /** subscribe */
    public void a(i0<? super T> observer) {
        source.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(new c_2() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
