/*
 * Stand-in for badgeview's QBadgeView (q.rorbin.badgeview, not served here): draws its number in a
 * red badge at the top right corner of the view group it is bound to, moved in by the gravity
 * offset. 0 hides it, a number over 99 shows "99+", a negative number a plain dot. The badge cannot
 * be dragged away, so the drag listener is kept but never called.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    /** The target is a view group (the app binds item views of a bottom bar); the badge is laid over it. */
    @Override
    public Badge bindTarget(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        float height = number < 0 ? 8 * density : 16 * density;
        float width = Math.max(height, paint.measureText(text) + 8 * density);
        float right = getWidth() - offsetX;
        float top = offsetY;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(right - width, top, right, top + height, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, right - width / 2, top + height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
