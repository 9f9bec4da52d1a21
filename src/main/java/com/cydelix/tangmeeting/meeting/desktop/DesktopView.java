/*
 * Controls the shared-desktop presentation inside a media container. The four-argument constructor
 * finds the child views of that container, sends taps to the ViewManager and caches the display
 * size; the other constructors set up none of this. Callers start and stop the stream through
 * MainBusiness and change size with showDesktopView, which stores the previous type and applies
 * percent layout params for portrait (orientation 1) or landscape (3 or 4). Each layout pass also
 * gives the annotation overlay a pixel size, worked out as percent times screen size, and enables
 * its gestures only in max. toggleFullScreen uses the stored previous type to restore the earlier
 * size.
 */
package com.cydelix.tangmeeting.meeting.desktop;

import android.content.Context;
import android.graphics.Point;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.client.tangsdkwapper.MainBusiness;
import com.cydelix.net.utils.LogUtil;
import org.greenrobot.eventbus.EventBus;
import com.cydelix.tangmeeting.R;
import com.cydelix.tangmeeting.components.GifView;
import com.cydelix.tangmeeting.components.ScaleFlingView;
import com.cydelix.tangmeeting.components.TouchImageView;
import com.cydelix.tangmeeting.meeting.video.ViewManager;
import com.cydelix.tangmeeting.rxbus.event.VideoBtnCtrlEvent;
import com.tang.gnettangsdk.WhiteboardBaseView;

public class DesktopView extends RelativeLayout {

  /**
   * The Desktop presentation is invisible.
   */
  public static final int SHOWING_TYPE_INVISIBLE = 0;

  /**
   * The Desktop presentation is minimum view.
   */
  public static final int SHOWING_TYPE_MIN = 1;

  /**
   * The Desktop presentation is normal view.
   */
  public static final int SHOWING_TYPE_NORMAL = 2;

  /**
   * The Desktop presentation is maximum view.
   */
  public static final int SHOWING_TYPE_MAX = 3;

  /**
   * The Desktop presentation is full screen view.
   */
  public static final int SHOWING_TYPE_FULLSCREEN = 4;
  /**
   * Choices for updateLoadingImg: 1 selects the PC loading animation and 2 the phone one; any
   * other value leaves the current animation in place.
   */
  public static final int LOADING_TYPE_PC = 1;
  public static final int LOADING_TYPE_PHONE = 2;

  /**
   * Receives tap callbacks and supplies the width/height ratio that scales the min window.
   */
  private ViewManager viewManager;

  // the desktop container
  private PercentRelativeLayout desktopContainer;

  // the most parent container
  private RelativeLayout mediaContainer;

  /**
   * Display size in pixels, read at construction and on each orientation change; each layout pass
   * multiplies it by the layout percents to size the annotation image.
   */
  private int screenWidth;

  private int screenHeight;

  /**
   * Current SHOWING_TYPE_* value. It starts at 0 (invisible) and is changed only by
   * showDesktopView and stopView.
   */
  private int showingType;

  // the previous showing type, used if change showing type temporary
  private int preShowingType;

  private TextView mLoadingText;

  // the desktop presentation view
  private TouchImageView desktopView;

  private ScaleFlingView scaleFlingView;

  private WhiteboardBaseView annotationView;

  private GifView loadingImg;

  public DesktopView(Context context) {
    super(context);
  }

  public DesktopView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Every child view is looked up in mediaContainer's desktop_view_container, not in this view, so
   * that layout must already be inflated. The image and the annotation overlay both start
   * invisible until showView or showAnnotationView.
   */
  public DesktopView(Context context, ViewManager viewManager, RelativeLayout mediaContainer, WhiteboardBaseView annotationView) {
    super(context);
    this.viewManager = viewManager;
    this.mediaContainer = mediaContainer;

    desktopContainer = (PercentRelativeLayout) mediaContainer.findViewById(R.id.desktop_view_container);
    mLoadingText = (TextView) desktopContainer.findViewById(R.id.desktop_view_loading);
    desktopView = (TouchImageView) desktopContainer.findViewById(R.id.desktop_view);
    scaleFlingView = (ScaleFlingView) desktopContainer.findViewById(R.id.desktop_annotation_view);
    scaleFlingView.setSlide(annotationView);
    this.annotationView = annotationView;
    scaleFlingView.setVisibility(INVISIBLE);

    desktopView.setVisibility(INVISIBLE);
    loadingImg = (GifView) desktopContainer.findViewById(R.id.desktop_loading_img);
    loadingImg.setMovieResource(R.raw.gnet_desktop_loading);
    // A single tap becomes a normal click and a double tap goes to the ViewManager;
    // onDoubleTapEvent returns false so the events inside a double tap are not consumed.
    desktopView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        return desktopView.performClick();
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        viewManager.onDesktopViewDoubleClicked();
        return true;
      }

      @Override
      public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
      }
    });
    // The overlay reports its own clicks, and its double click has the same effect as a double tap
    // on the image.
    scaleFlingView.setOnClickListener(new ScaleFlingView.OnClickListener() {
      @Override
      public void onSingleClick() {
        viewManager.onAnnotationViewClicked();
      }

      @Override
      public void onDoubleClick() {
        viewManager.onDesktopViewDoubleClicked();
      }
    });

    updateScreenSize();
  }

  /**
   * Uses the default display size, which follows rotation, so it has to be read again after each
   * orientation change.
   */
  private void updateScreenSize() {
    Point screenSize = new Point();
    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getSize(screenSize);
    screenWidth = screenSize.x;
    screenHeight = screenSize.y;
  }

  /**
   * Hands the image view to the SDK, which draws the shared desktop into it.
   */
  public void startViewDesktop() {
    MainBusiness.getInstance().startDesktopView(desktopView);
  }

  /**
   * In fullscreen nothing changes; otherwise the image is shown and the loading text is hidden.
   */
  public void showView() {
    LogUtil.i("tangphone", "--> showingType=" + showingType);
    if (showingType != SHOWING_TYPE_FULLSCREEN) {
      desktopView.setVisibility(VISIBLE);
      mLoadingText.setVisibility(GONE);
    }
  }

  /**
   * Sizes the overlay to the intrinsic size of the current drawable, so desktopView must already
   * hold a drawable. The overlay's image view is then registered with the SDK.
   */
  public void showAnnotationView() {
    if (scaleFlingView != null) {
      scaleFlingView.setDrawableSize(desktopView.getDrawable().getIntrinsicWidth(), desktopView.getDrawable().getIntrinsicHeight());
      scaleFlingView.setVisibility(VISIBLE);
      MainBusiness.getInstance().setAnnotationImageView(scaleFlingView.getImageView());
    }
  }

  public void stopAnnotationView(){
    if(scaleFlingView!=null){
      scaleFlingView.setVisibility(INVISIBLE);
    }
  }

  /**
   * Returns to the loading state and marks the view invisible before stopping the SDK stream. The
   * container stays hidden until a later showDesktopView call with a visible type.
   */
  public void stopView() {
    desktopView.setVisibility(INVISIBLE);
    desktopContainer.setVisibility(INVISIBLE);
    mLoadingText.setVisibility(VISIBLE);
    showingType = SHOWING_TYPE_INVISIBLE;
    MainBusiness.getInstance().stopDesktopView();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * The container is visible for every type except invisible. The old type is saved in
   * preShowingType, which toggleFullScreen uses to restore it. Any orientation other than 1, 3 or
   * 4 changes only visibility and the stored type.
   */
  public void showDesktopView(int type) {
    if (type == SHOWING_TYPE_INVISIBLE) {
      desktopContainer.setVisibility(INVISIBLE);
    } else {
      desktopContainer.setVisibility(VISIBLE);
    }
    preShowingType = showingType;
    showingType = type;
    // orientation 1 uses the portrait layout, 3 and 4 the landscape layout
    if (orientation == 1) {
      updateLayoutTopUp(type);
    } else if (orientation == 4) {
      updateLayoutRightUp(type);
    } else if (orientation == 3) {
      updateLayoutRightUp(type);
    }

  }

  /**
   * Portrait layout: 1. bottom right corner
   * 2. top half
   * 3. whole container
   *
   * @param type
   */
  private void updateLayoutTopUp(int type) {
    // The params are changed in place and then applied again to the container at the end.
    PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) desktopContainer.getLayoutParams();
    switch (type) {
      // Min in portrait: half the width, with height 0.5 times the ratio (ratio 0.75 gives 37.5%).
      // Top and left rules are cleared with 0 before anchoring bottom right.
      case SHOWING_TYPE_MIN:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 0.5F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = viewManager.getWhRatio() * 0.5F;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        desktopView.setDoubleTapEnabled(true);
        bringToFront();
        break;
      // Normal in portrait fills the top half. The bottom rule set by min is cleared first.
      case SHOWING_TYPE_NORMAL:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 1F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 0.5F;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        desktopView.setDoubleTapEnabled(true);
        bringToFront();
        break;
      // Max fills the container and posts two VideoBtnCtrlEvents (4, -1L, 1) and (4, -1L, 2).
      // Double tap on the image is turned off because the overlay's gestures take over below.
      case SHOWING_TYPE_MAX:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 1F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 1F;
        EventBus.getDefault().post(new VideoBtnCtrlEvent(4, -1L, 1));
        EventBus.getDefault().post(new VideoBtnCtrlEvent(4, -1L, 2));
        desktopView.setDoubleTapEnabled(false);
        break;
      // Fullscreen in portrait keeps the percents and rules already set.
      case SHOWING_TYPE_FULLSCREEN:
        break;
    }
    mediaContainer.updateViewLayout(desktopContainer, params);
    if (type == SHOWING_TYPE_MAX) {
      scaleFlingView.setGestureEnabled(true);
    } else {
      scaleFlingView.setGestureEnabled(false);
    }
    // Overlay size is percent times screen size; for example, normal on a 1080×1920 screen gives
    // 1080×960.
    scaleFlingView.updateImageViewLayoutParams(((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent * screenWidth,
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent * screenHeight);
  }

  public void updateLoadingImg(int type) {
    if (type == LOADING_TYPE_PHONE) {
      loadingImg.setMovieResource(R.raw.gnet_phone_desktop_loading);
    } else if (type == LOADING_TYPE_PC) {
      loadingImg.setMovieResource(R.raw.gnet_desktop_loading);
    }
  }

  /**
   * Raises the container inside mediaContainer rather than this view. The min layouts and portrait
   * normal call it so the window is drawn over its siblings.
   */
  @Override
  public void bringToFront() {
    mediaContainer.bringChildToFront(desktopContainer);
  }

  public int getShowingType() {
    return showingType;
  }

  /**
   * Empty hook; onOrientationChanged calls it after each layout pass.
   */
  public void updateMaxBtnLayout(int orientation) {};

  public boolean isFullScreen() {
    return showingType == SHOWING_TYPE_FULLSCREEN;
  }

  /**
   * Landscape layout: 1. bottom right corner
   * 2. left half
   * 3. whole container
   * 4. whole container
   *
   * @param type
   */
  private void updateLayoutRightUp(int type) {
    PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) desktopContainer.getLayoutParams();
    // Top and bottom rules are cleared for every type; min then adds bottom again.
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
    switch (type) {
      // Min in landscape: width is 0.5 times the ratio and height is half (ratio 0.75 gives 37.5%
      // by 50%), anchored bottom right.
      case SHOWING_TYPE_MIN:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 0.5F * viewManager.getWhRatio();
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 0.5F;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        desktopView.setDoubleTapEnabled(true);
        bringToFront();
        break;
      // Normal in landscape takes the full-height left half.
      case SHOWING_TYPE_NORMAL:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 0.5F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 1F;
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        desktopView.setDoubleTapEnabled(true);
        break;
      case SHOWING_TYPE_MAX:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 1F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 1F;
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        desktopView.setDoubleTapEnabled(false);
        break;
      // Fullscreen in landscape fills the container but keeps the previous alignment rules and
      // double-tap setting.
      case SHOWING_TYPE_FULLSCREEN:
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent = 1F;
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent = 1F;
        break;
    }

    mediaContainer.updateViewLayout(desktopContainer, params);
    if (type == SHOWING_TYPE_MAX) {
      scaleFlingView.setGestureEnabled(true);
    } else {
      scaleFlingView.setGestureEnabled(false);
    }
    scaleFlingView.updateImageViewLayoutParams(((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().widthPercent * screenWidth,
        ((PercentLayoutHelper.PercentLayoutParams) params).getPercentLayoutInfo().heightPercent * screenHeight);
  }

  public boolean isShowingMin() {
    return showingType == SHOWING_TYPE_MIN;
  }

  public boolean isShowingNormal() {
    return showingType == SHOWING_TYPE_NORMAL;
  }

  public boolean isShowingMax() {
    return showingType == SHOWING_TYPE_MAX;
  }

  public void onBarVisisbleChanged(boolean visible) {}

  /**
   * Last orientation passed to onOrientationChanged, 1 (portrait) by default; showDesktopView
   * reads it to pick a layout.
   */
  private int orientation = 1;

  /**
   * The screen size is read again first so the overlay pixel sizes use the rotated dimensions. The
   * current type is then applied for 1, 3 or 4, and the orientation is stored last. Any other
   * value is stored without a layout pass.
   */
  public void onOrientationChanged(int orientation) {
    Log.d("tangphone", "---> width:" + desktopContainer.getWidth() + ", height:" + desktopContainer.getHeight());
    updateScreenSize();
    switch (orientation) {
      case 1:
        updateLayoutTopUp(showingType);
        break;
      case 3:
      case 4:
        updateLayoutRightUp(showingType);
        break;
      default:
        break;
    }
    updateMaxBtnLayout(orientation);
    this.orientation = orientation;
  }

  /**
   * Leaving fullscreen restores the saved type and then runs the orientation layout again for the
   * stored orientation. Entering fullscreen saves the current type first.
   */
  public void toggleFullScreen() {
    if (isFullScreen()) {
      showDesktopView(preShowingType);
      onOrientationChanged(orientation);
    } else {
      preShowingType = showingType;
      showDesktopView(SHOWING_TYPE_FULLSCREEN);
    }
  }
}
