/*
 * Chooses drawables for a work-tab tool tile from the ToolsItem id. All three methods run the same
 * if-else chain: an exact id match picks a fixed background and icon, and any id containing
 * "WeChatApp" instead loads the item's URL into the icon through GlideUtils. setImg sets a
 * per-tool background and icon, setImgGrayBg sets the icon plus one shared default background, and
 * setSmallImg sets the icon only. An id that no branch matches changes nothing, except the
 * background in setImgGrayBg, so a reused view keeps what it showed before.
 */
package com.tordezo.suzhou.ui.newwork.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.model.ToolsItem;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.Glide.GlideUtils;

public class ImgSetUtils {

    /**
     * Sets both the tinted background and the icon for one tile. Matching is exact and
     * case-sensitive on item.getId(), so "tv" or "Report " matches nothing and both views are left
     * as they were. A null id throws NullPointerException at the first equals call. None of the
     * exact ids listed contains "WeChatApp", so no id can reach two branches.
     */
    public static void setImg(Context context,ToolsItem item, RelativeLayout rl_tools_bg, ImageView img_tools_icon){
        if(item.getId().equals("Tonggao")) {
            // setBackgroundResource replaces the layout's whole background drawable, so any
            // background set elsewhere on rl_tools_bg is lost.
            rl_tools_bg.setBackgroundResource(R.drawable.tools_tonggao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_tonggao_icon);
        }  else if(item.getId().equals("DYCMMEdit")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_gaojian_bg);
            img_tools_icon.setImageResource(R.drawable.tools_gaojian_icon);
        } else if(item.getId().equals("Report")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_baoti_bg);
            img_tools_icon.setImageResource(R.drawable.tools_baoti_icon);
        } else if(item.getId().equals("Topic")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_xuanti_bg);
            img_tools_icon.setImageResource(R.drawable.tools_xuanti_icon);
        }else if(item.getId().equals("CloudFileBase")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_wenjianku_bg);
            img_tools_icon.setImageResource(R.drawable.tools_wenjianku_icon);
        }else if(item.getId().equals("ResourceLibrary")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_ziyuanku_bg);
            img_tools_icon.setImageResource(R.drawable.tools_ziyuanku_icon);
        }else if(item.getId().equals("Web")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_wangyegao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_wangyegao_icon);
        }else if(item.getId().equals("Weibo")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_weibogao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        } else if(item.getId().equals("Sina")){
            // Sina uses the same background and icon as Weibo, so the two tools look alike in the
            // grid.
            rl_tools_bg.setBackgroundResource(R.drawable.tools_weibogao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        }else if(item.getId().equals("Wechat")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_weixingao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_weixingao_icon);
        }else if(item.getId().equals("TV")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_dianshigao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_dianshigao_icon);
        }else if(item.getId().equals("VideoEdit")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_shipinbianji_bg);
            img_tools_icon.setImageResource(R.drawable.tools_shipingbianji_icon);
        }else if(item.getId().equals("PhotoEdit")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_tupianbianji_bg);
            img_tools_icon.setImageResource(R.drawable.tools_tupianbianji_icon);
        }else if(item.getId().equals("HotLine")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_rexiandianhua_bg);
            img_tools_icon.setImageResource(R.drawable.tools_rexiandianhua_icon);
        }else if(item.getId().equals("MediaReview")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_meizishenhe_bg);
            img_tools_icon.setImageResource(R.drawable.tools_meizishenhe_icon);
        }else if(item.getId().equals("TakePhoto")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_paizhao_bg);
            img_tools_icon.setImageResource(R.drawable.tools_paizhao_icon);
        }else if(item.getId().equals("TakeVideo")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_shipin_bg);
            img_tools_icon.setImageResource(R.drawable.tools_shipin_icon);
        }else if(item.getId().equals("iCensor")){
            rl_tools_bg.setBackgroundResource(R.drawable.tools_shenpian_bg);
            img_tools_icon.setImageResource(R.drawable.tools_shenpian_icon);
        }else if(item.getId().contains("WeChatApp")){
            // This branch is a substring match, so "WeChatApp" on its own and "WeChatApp" followed
            // by a cmid both land here; ToolsItemClickUtils expects the second form for
            // mini-program tiles. The icon comes from item.getUrl() through GlideUtils, with
            // yunzhushou_bg passed as its drawable argument, and the background is the fixed
            // yunzhushou_bg.
            GlideUtils.setGlideImage(context,item.getUrl(),R.drawable.yunzhushou_bg,img_tools_icon);
            rl_tools_bg.setBackgroundResource(R.drawable.yunzhushou_bg);
        }
    }

    /**
     * Picks the same icon as setImg, but never sets a per-tool background; every call ends by
     * setting tools_bg_default, including calls whose id matches no branch.
     */
    public static void setImgGrayBg(Context context,ToolsItem item, RelativeLayout rl_tools_bg, ImageView img_tools_icon){
        if(item.getId().equals("Tonggao")){
            img_tools_icon.setImageResource(R.drawable.tools_tonggao_icon);
        }  else if(item.getId().equals("DYCMMEdit")){
            img_tools_icon.setImageResource(R.drawable.tools_gaojian_icon);
        } else if(item.getId().equals("Report")){
            img_tools_icon.setImageResource(R.drawable.tools_baoti_icon);
        } else if(item.getId().equals("Topic")){
            img_tools_icon.setImageResource(R.drawable.tools_xuanti_icon);
        }else if(item.getId().equals("CloudFileBase")){
            img_tools_icon.setImageResource(R.drawable.tools_wenjianku_icon);
        }else if(item.getId().equals("ResourceLibrary")){
            img_tools_icon.setImageResource(R.drawable.tools_ziyuanku_icon);
        }else if(item.getId().equals("Web")){
            img_tools_icon.setImageResource(R.drawable.tools_wangyegao_icon);
        }else if(item.getId().equals("Weibo")){
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        } else if(item.getId().equals("Sina")){
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        }else if(item.getId().equals("Wechat")){
            img_tools_icon.setImageResource(R.drawable.tools_weixingao_icon);
        }else if(item.getId().equals("TV")){
            img_tools_icon.setImageResource(R.drawable.tools_dianshigao_icon);
        }else if(item.getId().equals("VideoEdit")){
            img_tools_icon.setImageResource(R.drawable.tools_shipingbianji_icon);
        }else if(item.getId().equals("PhotoEdit")){
            img_tools_icon.setImageResource(R.drawable.tools_tupianbianji_icon);
        }else if(item.getId().equals("HotLine")){
            img_tools_icon.setImageResource(R.drawable.tools_rexiandianhua_icon);
        }else if(item.getId().equals("MediaReview")){
            img_tools_icon.setImageResource(R.drawable.tools_meizishenhe_icon);
        }else if(item.getId().equals("TakePhoto")){
            img_tools_icon.setImageResource(R.drawable.tools_paizhao_icon);
        }else if(item.getId().equals("TakeVideo")){
            img_tools_icon.setImageResource(R.drawable.tools_shipin_icon);
        }else if(item.getId().equals("iCensor")){
            img_tools_icon.setImageResource(R.drawable.tools_shenpian_icon);
        }else if(item.getId().contains("WeChatApp")){
            // For mini-program tiles only the icon is loaded here; the background comes from the
            // shared line after the chain, not from yunzhushou_bg as in setImg.
            GlideUtils.setGlideImage(context,item.getUrl(),R.drawable.yunzhushou_bg,img_tools_icon);
        }
        // This line sits outside the chain, so it runs for every id; with an unknown id it is the
        // only change this method makes.
        rl_tools_bg.setBackgroundResource(R.drawable.tools_bg_default);
    }


    /**
     * Takes no background view at all. The icon mapping is the same as in the other two methods,
     * so a new tool id must be added to all three chains to show the same way everywhere.
     */
    public static void setSmallImg(Context context,ToolsItem item,ImageView img_tools_icon) {
        if (item.getId().equals("Tonggao")) {
            img_tools_icon.setImageResource(R.drawable.tools_tonggao_icon);
        } else if (item.getId().equals("DYCMMEdit")) {
            img_tools_icon.setImageResource(R.drawable.tools_gaojian_icon);
        } else if (item.getId().equals("Report")) {
            img_tools_icon.setImageResource(R.drawable.tools_baoti_icon);
        } else if (item.getId().equals("Topic")) {
            img_tools_icon.setImageResource(R.drawable.tools_xuanti_icon);
        } else if (item.getId().equals("CloudFileBase")) {
            img_tools_icon.setImageResource(R.drawable.tools_wenjianku_icon);
        } else if (item.getId().equals("ResourceLibrary")) {
            img_tools_icon.setImageResource(R.drawable.tools_ziyuanku_icon);
        } else if (item.getId().equals("Web")) {
            img_tools_icon.setImageResource(R.drawable.tools_wangyegao_icon);
        } else if (item.getId().equals("Weibo")) {
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        } else if (item.getId().equals("Sina")) {
            img_tools_icon.setImageResource(R.drawable.tools_weibogao_icon);
        } else if (item.getId().equals("Wechat")) {
            img_tools_icon.setImageResource(R.drawable.tools_weixingao_icon);
        } else if (item.getId().equals("TV")) {
            img_tools_icon.setImageResource(R.drawable.tools_dianshigao_icon);
        } else if (item.getId().equals("VideoEdit")) {
            img_tools_icon.setImageResource(R.drawable.tools_shipingbianji_icon);
        } else if (item.getId().equals("PhotoEdit")) {
            img_tools_icon.setImageResource(R.drawable.tools_tupianbianji_icon);
        } else if (item.getId().equals("HotLine")) {
            img_tools_icon.setImageResource(R.drawable.tools_rexiandianhua_icon);
        } else if (item.getId().equals("MediaReview")) {
            img_tools_icon.setImageResource(R.drawable.tools_meizishenhe_icon);
        } else if (item.getId().equals("TakePhoto")) {
            img_tools_icon.setImageResource(R.drawable.tools_paizhao_icon);
        } else if (item.getId().equals("TakeVideo")) {
            img_tools_icon.setImageResource(R.drawable.tools_shipin_icon);
        } else if (item.getId().equals("iCensor")) {
            img_tools_icon.setImageResource(R.drawable.tools_shenpian_icon);
        } else if (item.getId().contains("WeChatApp")) {
            // Unlike setImg, no background is touched, so a mini-program tile keeps whatever
            // background its layout gives it.
            GlideUtils.setGlideImage(context, item.getUrl(), R.drawable.yunzhushou_bg, img_tools_icon);
        }
    }
}
