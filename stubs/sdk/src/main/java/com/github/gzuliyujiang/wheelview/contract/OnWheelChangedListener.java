// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang, not served), with the
// R8-renamed method names the app implements: a() the scroll state changed, b(view, offset) the
// wheel scrolled, c() a looping wheel went round (never, the stand-in does not loop),
// d(view, position) an item was selected.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void a();

    void b(WheelView view, int offset);

    void c();

    void d(WheelView view, int position);
}
