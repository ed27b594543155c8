/*
 * An image viewer built on a Matrix. fitImage scales the drawable to fit the view, centres it and
 * records that scale as mBaseScale. A ScaleGestureDetector then lets pinches zoom between that
 * base and four times it, and one finger pans while the image is zoomed in. After every scale or
 * pan, fixTranslation pulls the image back so a dimension smaller than the view is centred and a
 * larger one leaves no blank edge. A new drawable or a new view size refits the image and drops
 * any zoom.
 */
package com.daltator.logistics.myview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 查看大图用的 ImageView：图片先居中完整显示，双指缩放（1 到 4 倍），放大后单指拖动
 */
public class SwZoomDragImageView extends ImageView {

    /**
     * Applied relative to mBaseScale, so the limit is four times the fitted size, not four times
     * the drawable's own size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Null while there is nothing to scale. onTouchEvent then skips all gesture handling.
     */
    private Matrix mMatrix;
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Tracks the finger used for panning, so a second finger landing does not make the image jump.
     */
    private int mActivePointerId;
    private float mLastX;
    private float mLastY;

    public SwZoomDragImageView(Context context) {
        this(context, null);
    }

    public SwZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // 总缩放限制在 mBaseScale 到 mBaseScale * MAX_SCALE 之间
                float target = Math.max(mBaseScale, Math.min(scale * factor, mBaseScale * MAX_SCALE));
                factor = target / scale;
                // Scaling around the pinch focus keeps the point between the fingers still on
                // screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable is fitted again, which resets any zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also refits the image, so a rotation or layout change drops the zoom.
        fitImage();
    }

    /**
     * 图片等比缩放后居中完整显示
     */
    private void fitImage() {
        // 父类构造方法中设置图片时字段还未初始化
        if (mScaleDetector == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // 没有可缩放的图片
            mMatrix = null;
            return;
        }
        // With no size yet, the method leaves mMatrix untouched and waits for onSizeChanged to
        // call it again.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mMatrix = new Matrix();
        // CENTER keeps the aspect ratio. For example, a 2000x1000 drawable in a 1000x1500 view
        // scales by 0.5 to 1000x500 and is shifted down 500 px to sit in the middle.
        mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mBaseScale = currentScale();
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reading only MSCALE_X works because every scale applied here is uniform, so the x and y
        // scales stay equal.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空白
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // Example: in a 1000 px wide view with the image rect at left 100 and 800 wide, dx =
            // (1000 - 800) / 2 - 100 = 0, so it is already centred.
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // A wider-than-view image is never allowed to show a gap: it snaps the left edge to 0,
            // or below the right branch it snaps the right edge to the view width.
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMatrix != null) {
            mScaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mActivePointerId = event.getPointerId(0);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // 抬起的是正在跟踪的手指时，改为跟踪另一根
                    if (event.getPointerId(event.getActionIndex()) == mActivePointerId) {
                        // If the lifted finger is index 0, tracking moves to index 1, and
                        // otherwise to index 0. mLastX and mLastY are reset so the next move does
                        // not jump.
                        int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                        mActivePointerId = event.getPointerId(newIndex);
                        mLastX = event.getX(newIndex);
                        mLastY = event.getY(newIndex);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int index = event.findPointerIndex(mActivePointerId);
                    // findPointerIndex returns -1 when the tracked finger is no longer in the
                    // event, and that move is ignored.
                    if (index < 0) {
                        break;
                    }
                    float x = event.getX(index);
                    float y = event.getY(index);
                    // Panning happens only while no pinch is running and the image is zoomed past
                    // the fit, so a fitted image never drifts.
                    if (!mScaleDetector.isInProgress() && currentScale() > mBaseScale) {
                        mMatrix.postTranslate(x - mLastX, y - mLastY);
                        fixTranslation();
                    }
                    // The last position updates even when no pan happened, so panning after a
                    // pinch starts from the current finger position.
                    mLastX = x;
                    mLastY = y;
                    break;
                default:
                    break;
            }
        }
        // 交给父类处理，长按监听才能生效
        super.onTouchEvent(event);
        // Always returning true keeps the move events coming after ACTION_DOWN, whether or not the
        // superclass consumed it.
        return true;
    }
}
