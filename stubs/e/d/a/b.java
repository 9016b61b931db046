// Stand-in for Glide (com.bumptech.glide.Glide, minified e.d.a.b): memory calls and bitmap loads handed on to Glide 4.11.
package e.d.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e.d.a.t.l.e_2;

public final class b {

    private final Glide glide;

    private b(Glide glide) {
        this.glide = glide;
    }

    /** Glide.get */
    public static b a(Context context) {
        return new b(Glide.get(context));
    }

    /** clearMemory */
    public void b() {
        glide.clearMemory();
    }

    /** trimMemory */
    public void a(int level) {
        glide.trimMemory(level);
    }

    /** Glide.with */
    public static Requests e(Context context) {
        return new Requests(Glide.with(context));
    }

    /** Stands in for RequestManager. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** asBitmap */
        public Request<android.graphics.Bitmap> a() {
            return new Request<>(manager.asBitmap());
        }
    }

    /** Stands in for RequestBuilder. */
    public static final class Request<T> {
        private final RequestBuilder<T> builder;

        Request(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        /** load */
        public Request<T> a(String url) {
            return new Request<>(builder.load(url));
        }

        /** into */
        public <Y extends e_2<T>> Y b(Y target) {
            return builder.into(target);
        }
    }
}
