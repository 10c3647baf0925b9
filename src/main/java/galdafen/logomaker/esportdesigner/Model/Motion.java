/*
 * Tracks a two-finger gesture that is fed through onTouch. It picks two pointer ids and keeps
 * copies of the event where the pair started and of the latest event. After each update it
 * recomputes, relative to that start, the vector between the pointers, their midpoint, their
 * summed pressure and the elapsed time. A MotionListener decides whether tracking starts and may
 * move the reference to the current event. The listener is told when a pair ends, which also
 * happens before a lifted tracked finger is swapped for another or a new finger re-forms the pair.
 * Lengths and scale are computed lazily and cached until the next update.
 */
package galdafen.logomaker.esportdesigner.Model;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class Motion {

    public final MotionListener listener;

    /**
     * previousLength, currentLength and scale are caches filled by their getters; -1 marks a value
     * not yet computed, and updateVectors sets all three back to -1.
     */
    public float previousLength;
    public float currentLength;
    public float scale;
    /**
     * Both pressures are sums over the two tracked pointers, current and at startEvent, and their
     * ratio gates onMotionReset.
     */
    public float currentPressure;
    public float previousPressure;
    /**
     * getDelta returns this same object, updated in place, so a caller holding it sees later
     * changes.
     */
    public PointF delta = new PointF();
    /**
     * Milliseconds between startEvent and the latest updated event.
     */
    public long timeDelta;

    /**
     * The vector from the first to the second pointer at startEvent; dx and dy hold the same
     * vector for the latest event.
     */
    public float previousDx;
    public float previousDy;
    public float dx;
    public float dy;
    /**
     * The midpoint of the two pointers, except after the last tracked pair ends, when it holds the
     * position of the pointer still down.
     */
    public float focusX;
    public float focusY;
    public boolean primaryIsFirst;

    /**
     * isTracking is true only while the listener has accepted a start. isInvalid makes onTouch
     * return false until the next ACTION_DOWN.
     */
    public boolean isTracking;
    public boolean isInvalid;

    public int firstPointerId;
    public int secondPointerId;
    /**
     * Both events are copies obtained from MotionEvent.obtain and owned here; reset recycles them.
     */
    public MotionEvent startEvent;
    public MotionEvent lastEvent;

    /**
     * The return value of onMotionStart becomes isTracking. onMotionEnd runs, while tracking, when
     * a pair is replaced, cancelled, lost or lifted.
     */
    public interface MotionListener {

        boolean onMotionStart(View view, Motion motion);
        boolean onMotionReset(View view, Motion motion); // Called on move; returning true makes the current event the new reference.
        void onMotionEnd(View view, Motion motion);
    }

    // No-op listener.
    public static class EmptyMotionListener implements MotionListener {

        /**
         * Returning false means a Motion using this listener never leaves the untracked state.
         */
        public boolean onMotionStart(View view, Motion motion) {
            return false;
        }

        public boolean onMotionReset(View view, Motion motion) {
            return false;
        }

        public void onMotionEnd(View view, Motion motion) {
        }
    }

    public Motion(MotionListener listener) {
        // The listener is called without a null check, so it must not be null.
        this.listener = listener;
    }

    public boolean isTracking() {
        return isTracking;
    }

    public final void reset() {
        if(startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if(lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }

        isInvalid = isTracking = false;
        // Both ids become MotionEvent.INVALID_POINTER_ID, so the next updateVectors finds no
        // pointer until new ids are set.
        firstPointerId = secondPointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Returns the index of a pointer other than the pointer with id {@code exclude}
     * and the pointer at index {@code except}.
     *
     * @return The pointer index or -1 if there is no more pointer.
     */
    public final int findThirdPointerIndex(MotionEvent event, int exclude, int except) {

        int count = event.getPointerCount();
        // An exclude id that is not in the event maps to -1, which matches no index. Passing -1 as
        // except skips only the excluded pointer. For example, with indexes 0, 1 and 2, exclude at
        // index 0 and except 1, the result is 2.
        int thirdPointerIndex = event.findPointerIndex(exclude);
        for(int pointerIndex = 0; pointerIndex < count; pointerIndex++) {
            if(pointerIndex != except && pointerIndex != thirdPointerIndex) return pointerIndex;
        }
        return -1;
    }

    public final void updateVectors(View view, MotionEvent event) {

        // Requires startEvent to be set, since it is read below; the previous copy of the latest
        // event is recycled before being replaced.
        if(lastEvent != null) lastEvent.recycle();
        lastEvent = MotionEvent.obtain(event);
        // Invalidates the cached getter values and clears delta, so a failed update leaves no
        // stale length or scale behind.
        previousLength = currentLength = scale = -1;
        delta.set(0, 0);

        MotionEvent initialEvent = startEvent;
        int f0 = initialEvent.findPointerIndex(firstPointerId), f1 = initialEvent.findPointerIndex(secondPointerId);
        int s0 = event.findPointerIndex(firstPointerId), s1 = event.findPointerIndex(secondPointerId);
        if(f0 < 0 || f1 < 0 || s0 < 0 || s1 < 0) { // A tracked pointer is gone; the gesture becomes invalid.
            isInvalid = true;
            // The listener hears the end only if it had accepted the start.
            if(isTracking) listener.onMotionEnd(view, this);
            return;
        }

        float x0 = initialEvent.getX(f0), y0 = initialEvent.getY(f0);
        float x1 = initialEvent.getX(f1), y1 = initialEvent.getY(f1);
        float nx0 = event.getX(s0),     ny0 = event.getY(s0);
        // Example: first pointer at (100, 200) and second at (160, 280) give dx 60 and dy 80,
        // focus (130, 240) and a current length of 100.
        float dx  = event.getX(s1) - nx0, dy  = event.getY(s1) - ny0;
        delta.set(dx, dy);

        previousDx = x1 - x0;
        previousDy = y1 - y0;
        this.dx = dx;
        this.dy = dy;
        focusX = nx0 + dx * 0.5f;
        focusY = ny0 + dy * 0.5f;
        timeDelta  = event.getEventTime() - initialEvent.getEventTime();

        currentPressure = event.getPressure(s0) + event.getPressure(s1);
        previousPressure = initialEvent.getPressure(f0) + initialEvent.getPressure(f1);
    }

    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getActionMasked();
        // A new first touch clears everything, including isInvalid, so a lost gesture ends at the
        // next ACTION_DOWN.
        if(action == MotionEvent.ACTION_DOWN) reset();
        if(isInvalid) return false; // Tracked pointers were lost; ignore the rest of the gesture.

        if(!isTracking) { // Not tracking yet: remember the first pointer and wait for a second one.
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    firstPointerId = event.getPointerId(0);
                    primaryIsFirst = true;
                    break;
                case MotionEvent.ACTION_UP:
                    reset();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if(startEvent != null) startEvent.recycle();
                    startEvent = MotionEvent.obtain(event);
                    timeDelta = 0;

                    int actionIndex = event.getActionIndex();
                    int f0 = event.findPointerIndex(firstPointerId);
                    secondPointerId = event.getPointerId(actionIndex);
                    // If the first pointer is missing or is the one just added, another pointer
                    // down is taken as first.
                    if(f0 < 0 || f0 == actionIndex) {
                        firstPointerId = event.getPointerId(findThirdPointerIndex(event, secondPointerId, -1));
                    }
                    primaryIsFirst = false;

                    updateVectors(view, event);
                    // When the listener declines, later events stay in this branch, and the next
                    // pointer-down tries to start again.
                    isTracking = listener.onMotionStart(view, this);
                    break;
            }

            return true;
        }

        boolean reset; // Whether the gesture ends on this pointer up.
        switch(action) {
            case MotionEvent.ACTION_MOVE:

                updateVectors(view, event);
                // The listener is asked only while pressure holds above 0.67 of the start:
                // starting at 1.2, a current 0.9 gives 0.75 and is asked, while 0.7 gives 0.58 and
                // is skipped.
                if(currentPressure / previousPressure > 0.67f) if(listener.onMotionReset(view, this)) { // The current event becomes the new reference.
                    startEvent.recycle();
                    startEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only notifies the listener; the state is cleared at the next ACTION_DOWN.
                listener.onMotionEnd(view, this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A new finger ends the current pair and pairs the old second pointer with the new
                // one: a pair (A, B) becomes (B, C) when C goes down.
                listener.onMotionEnd(view, this);

                int s0 = secondPointerId; // Preserve this int for later.
                // reset recycles startEvent and clears both ids, which is why the old second id is
                // captured first.
                reset();

                startEvent = MotionEvent.obtain(event);
                firstPointerId = s0;
                secondPointerId = event.getPointerId(event.getActionIndex());
                primaryIsFirst = false;

                // If the old second pointer is missing, or is the new one, another pointer is
                // taken as first.
                if(event.findPointerIndex(firstPointerId) < 0 || firstPointerId == secondPointerId) {
                    firstPointerId = event.getPointerId(findThirdPointerIndex(event, secondPointerId, -1));
                }

                updateVectors(view, event);
                isTracking = listener.onMotionStart(view, this);
                break;
            case MotionEvent.ACTION_POINTER_UP:

                reset = false;

                int pointerCount = event.getPointerCount();
                int actionIndex = event.getActionIndex();
                int lifted = event.getPointerId(actionIndex);

                // With three or more pointers down, a lifted tracked pointer is replaced by an
                // untracked one, and the listener gets an end followed by a new start. For
                // example, pair (A, B) with C also down becomes (C, B) when A lifts.
                if(pointerCount > 2) {
                    if(lifted == firstPointerId) {

                        int third = findThirdPointerIndex(event, secondPointerId, actionIndex);
                        if(third >= 0) {
                            listener.onMotionEnd(view, this);
                            firstPointerId = event.getPointerId(third);
                            primaryIsFirst = true;
                            startEvent = MotionEvent.obtain(event);
                            updateVectors(view, event);
                            isTracking = listener.onMotionStart(view, this);
                        } else {
                            reset = true;
                        }
                    } else if(lifted == secondPointerId) {

                        int third = findThirdPointerIndex(event, firstPointerId, actionIndex);
                        if(third >= 0) {
                            listener.onMotionEnd(view, this);
                            secondPointerId = event.getPointerId(third);
                            primaryIsFirst = false;
                            startEvent = MotionEvent.obtain(event);
                            updateVectors(view, event);
                            isTracking = listener.onMotionStart(view, this);
                        } else {
                            reset = true;
                        }
                    }
                    // Runs on every lift with three or more pointers, including the lift of an
                    // untracked pointer, so the current event becomes the reference.
                    startEvent.recycle();
                    startEvent = MotionEvent.obtain(event);
                    updateVectors(view, event);

                } else {
                    reset = true;
                }
                if(reset) {
                    // A pointer-up event still contains the lifted pointer, so both tracked
                    // indexes resolve for this final update.
                    updateVectors(view, event);

                    // Switches to the pointer that stays down, whose position becomes the final
                    // focus.
                    lifted = (lifted == firstPointerId) ? secondPointerId : firstPointerId;
                    int lifting = event.findPointerIndex(lifted);
                    focusX = event.getX(lifting);
                    focusY = event.getY(lifting);
                    listener.onMotionEnd(view, this);
                    reset();

                    // The remaining pointer becomes first, so the next pointer-down pairs with it.
                    firstPointerId = lifted;
                    primaryIsFirst = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the gesture by resetting, without calling onMotionEnd.
                reset();
                return true;
        }

        return true;
    }

    public PointF getDelta() {
        return delta;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getCurrentLength() {
        // The length of the current pointer vector: dx 60 and dy 80 give 100.
        if(currentLength == -1) currentLength = (float) Math.sqrt(dx * dx + dy * dy);
        return currentLength;
    }

    public float getPreviousLength() {
        if(previousLength == -1) previousLength = (float) Math.sqrt(previousDx * previousDx + previousDy * previousDy);
        return previousLength;
    }

    // Ratio of the current to the previous distance between the two pointers.
    public float getScale() {
        // A length that grows from 100 to 150 gives 1.5. A zero previous length, when both
        // pointers started on the same spot, gives an infinite or NaN result.
        if(scale == -1) scale = getCurrentLength() / getPreviousLength();
        return scale;
    }
}
