// Stand-in for RxJava 2's Function (minified f.a.x0.o).
package f.a.x0;

public interface o<T, R> {
    R apply(T t) throws Exception;
}
