/*
 * Every event goes first to Motion, which follows two-finger gestures and reports their change
 * through onMotionReset. onTouch moves the view itself only for a single finger, and only while
 * Motion is not tracking. The drag state holds a pointer id plus the touched point in the view's
 * own coordinates; it is reset on ACTION_DOWN and whenever an extra finger lifts. After every
 * change, follow copies the new transform onto the followers.
 */
package galdafen.logomaker.esportdesigner.Model;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for a layer of the editor: one finger drags it, two fingers scale and rotate it.
 * Motion tracks the two fingers. After every change the views handed in take the touched view's
 * translation, scale and rotation, so the stacked layers stay together.
 */
public class OnToch implements View.OnTouchListener, Motion.MotionListener {

    /**
     * Fixed at construction; each one receives the touched view's translation, scale and rotation.
     */
    public final View[] followers;
    public final Motion motion = new Motion(this);
    /**
     * The finger that drags, and where it touched the view, in the view's own coordinates.
     */
    public int dragPointerId = MotionEvent.INVALID_POINTER_ID;
    public float dragX;
    public float dragY;

    public OnToch(ImageView imageView) {
        this(new View[]{imageView});
    }

    protected OnToch(View[] followers) {
        this.followers = followers;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Motion is fed first, so the isTracking check below is made after Motion has seen this
        // event.
        motion.onTouch(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from where a remaining finger now is; when the dragging finger
                // lifts, another one takes over.
                int index = event.findPointerIndex(dragPointerId);
                // Example: two fingers at indices 0 and 1, and the dragging finger at index 0
                // lifts, so the drag moves to index 1. With three or more fingers down, only
                // indices 0 and 1 are ever picked.
                if (index == event.getActionIndex()) {
                    index = index == 0 ? 1 : 0;
                }
                // Re-anchoring at the remaining finger's current point keeps the next move from
                // jumping by the distance between the two fingers.
                startDrag(event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                index = event.findPointerIndex(dragPointerId);
                // index is negative when the drag pointer is absent from this event, and the move
                // is then skipped.
                if (!motion.isTracking() && index >= 0) {
                    // Event coordinates are the view's own, so the finger's offset from where it
                    // touched is mapped through the view's scale and rotation into the parent.
                    float[] move = {event.getX(index) - dragX, event.getY(index) - dragY};
                    // mapVectors applies only scale and rotation, not translation. For example, at
                    // scale 2 a finger 10 px to the right of its anchor moves the view 20 px in
                    // the parent. dragX and dragY stay unchanged, because after the move the same
                    // local point lies under the finger again.
                    view.getMatrix().mapVectors(move);
                    view.setTranslationX(view.getTranslationX() + move[0]);
                    view.setTranslationY(view.getTranslationY() + move[1]);
                    follow(view);
                }
                break;
        }
        // Consuming every event keeps the rest of this gesture's events coming to this listener.
        return true;
    }

    public void startDrag(MotionEvent event, int index) {
        dragPointerId = event.getPointerId(index);
        dragX = event.getX(index);
        dragY = event.getY(index);
    }

    /**
     * Pivots are not copied, so followers stay aligned only as far as their pivots match the
     * touched view's.
     */
    public void follow(View view) {
        for (View follower : followers) {
            follower.setTranslationX(view.getTranslationX());
            follower.setTranslationY(view.getTranslationY());
            follower.setScaleX(view.getScaleX());
            follower.setScaleY(view.getScaleY());
            follower.setRotation(view.getRotation());
        }
    }

    @Override
    public boolean onMotionStart(View view, Motion motion) {
        // Every two-finger gesture is accepted.
        return true;
    }

    /**
     * The two fingers are compared with where they were when the gesture started, in the view's
     * own coordinates. Those already carry the scale and rotation applied so far, so what is
     * measured is what is still missing.
     */
    @Override
    public boolean onMotionReset(View view, Motion motion) {
        float scale = motion.getScale();
        // Skips factors that are zero, negative, infinite or NaN (NaN fails scale > 0). Otherwise
        // the factor multiplies the current scale; for example, 1.5 turns a scale of 2 into 3.
        if (scale > 0 && !Float.isInfinite(scale)) {
            view.setScaleX(view.getScaleX() * scale);
            view.setScaleY(view.getScaleY() * scale);
        }
        // The current finger vector's angle minus the starting one's. For example, going from
        // (100, 0) to (0, 100) gives +90 degrees. The difference is not wrapped, so it can fall
        // anywhere between -360 and 360.
        double angle = Math.atan2(motion.dy, motion.dx) - Math.atan2(motion.previousDy, motion.previousDx);
        view.setRotation(view.getRotation() + (float) Math.toDegrees(angle));
        follow(view);
        // The start of the gesture stays the reference.
        return false;
    }

    @Override
    public void onMotionEnd(View view, Motion motion) {
    }
}
