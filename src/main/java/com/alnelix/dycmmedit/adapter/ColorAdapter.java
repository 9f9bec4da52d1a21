/*
 * Builds a grid of color swatch items for a RecyclerView. Each item is inflated from one layout,
 * sized to a fifth of the display width, and given one of five background drawables chosen by its
 * position modulo 5. The type passed to the constructor picks which set of five drawables is used,
 * so one adapter serves both text-color and background-color choices.
 */
package com.alnelix.dycmmedit.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.holder.ColorHolder;

public class ColorAdapter extends RecyclerView.Adapter<ColorHolder> {

    public final static int TYPE_COLOR = 1;
    /**
     * Any type value other than TYPE_COLOR falls into the else branches of onBindViewHolder and
     * gets the second drawable set, item6 to item10.
     */
    public final static int TYPE_BACKGROUNG_COLOR = 2;

    /**
     * Each array holds five entries, the same count as the position%5 cycle used when binding.
     */
    public final static int[] colors1 = {Color.WHITE, Color.parseColor("#E7E5E6"), Color.BLACK, Color.parseColor("#44546B"), Color.parseColor("#5C9AD5")};//颜色
    public final static int[] colors2 = {Color.parseColor("#01FF00"), Color.parseColor("#FFFF01"), Color.parseColor("#E7E5E6"), Color.parseColor("#03FFFF"), Color.parseColor("#FF00FF")};//背景色

    Activity activity;
    int type=TYPE_COLOR;//文字颜色，背景颜色

    /**
     * The activity is used both to inflate item views and to read the display size, so it must be
     * non-null before any binding.
     */
    public ColorAdapter(Activity activity,int type) {
        this.type=type;
        this.activity=activity;
    }


    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dycmmedit_item_color, parent,false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {

        //每一项的的宽度
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Integer division, e.g. a 1080 px wide display gives 216 px per item so five items span
        // the width; up to 4 px of remainder is dropped.
        int w = point.x / 5;

        // Relies on the layout params that inflate() sets from the parent, since attachToRoot is
        // false.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = w;
        holder.itemView.setLayoutParams(params);

        ImageView imageView = holder.imageView;

        // Example: position 7 gives 7%5 = 2, so item3 is used for TYPE_COLOR and item8 otherwise.
        switch (position%5)
        {
            case 0:
                if(type==TYPE_COLOR) {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item1);
                } else
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item6);
                }
                    break;
            case 1:
                if(type==TYPE_COLOR)
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item2);
                } else
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item7);
                }
                break;
            case 2:
                if(type==TYPE_COLOR)
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item3);
                } else
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item8);
                }
               break;
            case 3:
                if(type==TYPE_COLOR)
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item4);
                }else
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item9);
                }
                break;
            case 4:
                if(type==TYPE_COLOR)
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item5);
                }else
                {
                    imageView.setBackgroundResource(R.drawable.dycmmedit_shape_background_color_select_item10);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count; because binding cycles every five positions, 200000 positions show the
        // same five swatches 40000 times.
        return 200000;
    }
}
