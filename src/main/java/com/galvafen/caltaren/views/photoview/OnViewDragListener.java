/*
 * Receives the left and top offsets of a dragged view.
 */
package com.galvafen.caltaren.views.photoview;

public interface OnViewDragListener {
    void onDrag(float offsetLeft, float offsetTop);
}
