/*
 * Stacks two children in a FrameLayout, the annotation ImageView first and the slide above it, and
 * feeds every touch into a tap detector and, while gestures are enabled, a pinch detector. Zoom
 * and drag change only the image view's scale and translation, and the scale is kept in one field
 * shared by the pinch, drag and reset code. Drag works only once zoomed in.
 */
package com.cydelix.tangmeeting.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tang.gnettangsdk.WhiteboardBaseView;

/**
 * The annotation layer over a shared desktop: an image view the SDK draws annotations into, with the
 * whiteboard view of the slide on top. Taps and double taps go to its OnClickListener; while gestures
 * are enabled it can be pinched to zoom (1x-3x) and dragged.
 */
public class ScaleFlingView extends FrameLayout {

    public interface OnClickListener {
        void onSingleClick();

        void onDoubleClick();
    }

    private final ImageView imageView;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnClickListener clickListener;
    private boolean gestureEnabled;
    private int drawableWidth;
    private int drawableHeight;
    private float scale = 1f;

    public ScaleFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // onDown returning true makes the detector keep following the gesture, so taps, double
        // taps and scrolls are reported.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so subtracting
                // them moves the image with the finger.
                if (gestureEnabled && scale > 1f) {
                    imageView.setTranslationX(imageView.getTranslationX() - distanceX);
                    imageView.setTranslationY(imageView.getTranslationY() - distanceY);
                }
                return gestureEnabled;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the old one times the pinch factor, held between 1 and 3: 2.5
                // times 1.5 gives 3.75, stored as 3.
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
    }

    /** Puts the slide's whiteboard over the annotations. */
    public void setSlide(WhiteboardBaseView slide) {
        // A view with a parent can't be added again, so a slide already attached is left as it is;
        // being added after the image view puts it on top.
        if (slide != null && slide.getParent() == null) {
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /** The size of the desktop image the annotations belong to. */
    public void setDrawableSize(int width, int height) {
        this.drawableWidth = width;
        this.drawableHeight = height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Zoom and drag work only while enabled; disabling resets them. */
    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
        if (!enabled) {
            scale = 1f;
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
        }
    }

    /**
     * Fits the annotation image into the given area with the desktop image's proportions, centred.
     */
    public void updateImageViewLayoutParams(float width, float height) {
        int w = (int) width;
        int h = (int) height;
        if (drawableWidth > 0 && drawableHeight > 0) {
            // Compares the area's and the image's proportions by cross-multiplying; 1000x600 for a
            // 1920x1080 image gives 1,080,000 against 1,152,000, so the height becomes
            // 1000*1080/1920 = 562 and the result is 1000x562. With no size set, the area is used
            // as given.
            if (w * drawableHeight > h * drawableWidth) {
                w = h * drawableWidth / drawableHeight;
            } else {
                h = w * drawableHeight / drawableWidth;
            }
        }
        LayoutParams params = new LayoutParams(w, h, android.view.Gravity.CENTER);
        imageView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        // Every touch is consumed so this view keeps getting the rest of each gesture.
        return true;
    }
}
