// Stand-in for Glide's CustomTarget (minified e.d.a.t.l.e_2): a Glide CustomTarget whose onResourceReady takes f_2.
package e.d.a.t.l;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import e.d.a.t.m.f_2;

public abstract class e_2<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull T resource, @Nullable f_2<? super T> transition);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        f_2<? super T> t = transition == null ? null : transition::transition;
        onResourceReady(resource, t);
    }
}
