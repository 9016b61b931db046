// Stand-in for Glide's Transition (minified e.d.a.t.m.f_2): a Glide Transition under this name.
package e.d.a.t.m;

import com.bumptech.glide.request.transition.Transition;

public interface f_2<R> extends Transition<R> {
}
