/*
 * Binds a list of CommunityInfo posts to a RecyclerView, using one of three row layouts depending
 * on how many images a post has: none, exactly one, or two or more. getItemViewType picks the type
 * as a CommunityType ordinal, and onCreateViewHolder inflates the matching layout and holder for
 * that ordinal. onBindViewHolder then fills the author header, the counters, the praise icon, up
 * to two comment previews and the images. Row taps and praise taps go to listeners set through the
 * two setters, each receiving the adapter position stored at bind time. Picture taps open
 * PicShowActivity, and taps on a commenter's name open IMUserInfoActivity unless that commenter is
 * the signed-in user.
 */
package com.tordezo.suzhou.ui.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.model.CommunityInfo;
import com.tordezo.suzhou.ui.community.model.ImgUrl;
import com.tordezo.suzhou.ui.dyim.userinfo.IMUserInfoActivity;
import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.widget.ExpandableTextView;
import com.tordezo.suzhou.widget.MyGridView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;

/**
 * Serves three holder classes from one adapter; the view type decides which holder exists, and
 * onBindViewHolder branches on the holder's class rather than on the view type.
 */
public class CommunityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Stored by reference from the constructor, so getItemCount, getItemViewType and
     * onBindViewHolder all read the caller's list directly. Changes the caller makes show up once
     * the RecyclerView is notified.
     */
    private ArrayList<CommunityInfo> list;
    private Context mContext;
    /**
     * Optional; when it is null, a row tap does nothing. Anonymous listeners read this field at
     * tap time, so setting it after rows are bound still takes effect.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Optional in the same way as mItemClickListener; when it is null, praise taps are ignored.
     */
    private OnZanClickListener mOnZanClickListerer;
    /**
     * One array shared by every row. It is handed to expand_text_view together with the adapter
     * position on each bind, so whatever the widget records there is keyed by item position, not
     * by the recycled view.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    /**
     * Can be called before or after binding, because the click handler looks the listener up only
     * when a row is tapped.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the praise listener for every row, including rows already bound, because each
     * handler reads the field when it fires.
     */
    public void setOnZanClickListener(OnZanClickListener mOnZanClickListerer) {
        this.mOnZanClickListerer = mOnZanClickListerer;
    }

    /**
     * The inflater is created once here and reused by onCreateViewHolder for all three row
     * layouts.
     */
    public CommunityItemAdapter(Context context, ArrayList<CommunityInfo> list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Turns a view type produced by getItemViewType into a layout and its holder. The comparison
     * uses CommunityType ordinals, so both methods must keep using ordinals for the same enum.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The final else covers MIMG and any other value, so an unrecognised type gets the
        // multi-image layout.
        if (viewType == CommunityType.TEXT.ordinal()) {// 没图
            view = mInflater.inflate(R.layout.item_community_nopic, parent, false);
            viewHolder = new TextViewHolder(view);
        } else if (viewType == CommunityType.IMG.ordinal()) {// 一图
            view = mInflater.inflate(R.layout.item_community_pic, parent, false);
            viewHolder = new ImgViewHolder(view);
        } else {// 多图
            view = mInflater.inflate(R.layout.item_community_pics, parent, false);
            viewHolder = new MImgViewHolder(view);
        }

        // Attached once per created view, not once per bind; the position it reports is read from
        // the view's tag, which onBindViewHolder overwrites on every bind, so recycled rows report
        // their current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The tag holds the boxed int position stored by onBindViewHolder; it is
                    // unboxed here and passed to the listener.
                    mItemClickListener.onItemClick((int) view.getTag());
                }
            }
        });
        return viewHolder;
    }

    /**
     * The three branches repeat the same header, counter and comment logic; they differ only in
     * how images are shown. position is final so the anonymous listeners created here can capture
     * it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The item is read again from the shared list on each bind, so a holder always shows the
        // data at its current position.
        final CommunityInfo info = list.get(position);
        if (viewHolder instanceof TextViewHolder) {
            GlideUtils.setGlideImage(mContext, info.getHeadImg(), R.drawable.usericon, ((TextViewHolder) viewHolder).headView);
            // Stores the position where the row-click listener in onCreateViewHolder reads it.
            viewHolder.itemView.setTag(position);
            ((TextViewHolder) viewHolder).tv_name.setText(info.getName());
            ((TextViewHolder) viewHolder).tv_position.setText(info.getSelfDefinedOrgName() + "·" + info.getPosition());
            ((TextViewHolder) viewHolder).tv_time.setText(BizUtils.timeConversion(mContext, info.getTime()));
            ((TextViewHolder) viewHolder).expand_text_view.setText(info.getContent(), mCollapsedStatus, position);
            // The praise count is shown only when it is at least 1. For example, 0 hides the label
            // and 3 shows "3".
            if (info.getPraiseNum() >= 1) {
                ((TextViewHolder) viewHolder).tv_zan_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) viewHolder).tv_zan_number.setText("" + info.getPraiseNum());
            } else {
                ((TextViewHolder) viewHolder).tv_zan_number.setVisibility(View.GONE);
            }
            // 0 selects the not-yet-praised icon; any other value selects the praised one.
            if (info.getIsPraise() == 0) {
                ((TextViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((TextViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.yizan);
            }
            // Same rule as the praise count: the comment count label is hidden at 0 and shown as
            // plain digits above 0.
            if (info.getDiscussNum() > 0) {
                ((TextViewHolder) viewHolder).tv_comment_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) viewHolder).tv_comment_number.setText("" + info.getDiscussNum());
            } else {
                ((TextViewHolder) viewHolder).tv_comment_number.setVisibility(View.GONE);
            }
            // The share count follows the same visibility rule.
            if (info.getShareNum() > 0) {
                ((TextViewHolder) viewHolder).tv_share_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) viewHolder).tv_share_number.setText("" + info.getShareNum());
            } else {
                ((TextViewHolder) viewHolder).tv_share_number.setVisibility(View.GONE);
            }

            // Up to two comment previews come from discussList. A null or empty list hides the
            // whole ll_comment block and the separator view1.
            if (info.getDiscussList() != null && info.getDiscussList().size() > 0) {

                ((TextViewHolder) viewHolder).ll_comment.setVisibility(View.VISIBLE);
                ((TextViewHolder) viewHolder).ll_comment1.setVisibility(View.VISIBLE);

                ((TextViewHolder) viewHolder).tv_comment_name1.setText(info.getDiscussList().get(0).getName() + "：");
                ((TextViewHolder) viewHolder).tv_comment_content1.setText(info.getDiscussList().get(0).getContent());
                // With one comment the second row is hidden. With two or more only entries 0 and 1
                // are shown; for example, a list of 4 shows its first two.
                if (info.getDiscussList().size() == 1) {
                    ((TextViewHolder) viewHolder).ll_comment2.setVisibility(View.GONE);
                } else {
                    ((TextViewHolder) viewHolder).ll_comment2.setVisibility(View.VISIBLE);
                    ((TextViewHolder) viewHolder).tv_comment_name2.setText(info.getDiscussList().get(1).getName() + "：");
                    ((TextViewHolder) viewHolder).tv_comment_content2.setText(info.getDiscussList().get(1).getContent());
                }
                ((TextViewHolder) viewHolder).tv_comment_name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Compares the commenter's id with the signed-in user's sub, so tapping
                        // one's own name does nothing and any other name opens that user's
                        // profile. The list is read again at tap time, not at bind time.
                        if (!info.getDiscussList().get(0).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(0).getUserId(), false);
                        }
                    }
                });
                ((TextViewHolder) viewHolder).tv_comment_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rule for the second preview row, reading entry 1 when tapped.
                        if (!info.getDiscussList().get(1).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(1).getUserId(), false);
                        }
                    }
                });
                ((TextViewHolder) viewHolder).view1.setVisibility(View.VISIBLE);
            } else {
                ((TextViewHolder) viewHolder).view1.setVisibility(View.GONE);
                ((TextViewHolder) viewHolder).ll_comment.setVisibility(View.GONE);
            }
            // Uses discussNum rather than the preview list's size, and the threshold of 2 matches
            // the two preview rows. For example, discussNum 5 shows "显示全部5条评论", while 2 hides the
            // label.
            if (info.getDiscussNum()> 2) {
                ((TextViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.VISIBLE);
                ((TextViewHolder) viewHolder).tv_show_more_comments.setText("显示全部" + info.getDiscussNum() + "条评论");
            } else {
                ((TextViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.GONE);
            }

            ((TextViewHolder) viewHolder).rl_zan.setOnClickListener(new View.OnClickListener() {
                // Reports the position captured when this listener was created during the bind.
                // Each bind replaces the listener, so a recycled holder reports its new item.
                @Override
                public void onClick(View v) {
                    if (mOnZanClickListerer != null) {
                        // The adapter only forwards the tap; changing isPraise and praiseNum and
                        // refreshing the row is left to the listener's owner.
                        mOnZanClickListerer.onZanClick(position);
                    }
                }
            });
        } else if (viewHolder instanceof ImgViewHolder) {
            // The single-image branch repeats the text-only binding and then adds the one picture
            // and its tap handler.
            GlideUtils.setGlideImage(mContext, info.getHeadImg(), R.drawable.usericon, ((ImgViewHolder) viewHolder).headView);
            viewHolder.itemView.setTag(position);
            ((ImgViewHolder) viewHolder).tv_name.setText(info.getName());
            ((ImgViewHolder) viewHolder).tv_position.setText(info.getSelfDefinedOrgName() + "·" + info.getPosition());
            ((ImgViewHolder) viewHolder).tv_time.setText(BizUtils.timeConversion(mContext, info.getTime()));
            ((ImgViewHolder) viewHolder).expand_text_view.setText(info.getContent(), mCollapsedStatus, position);
            if (info.getPraiseNum() >= 1) {
                ((ImgViewHolder) viewHolder).tv_zan_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) viewHolder).tv_zan_number.setText("" + info.getPraiseNum());
            } else {
                ((ImgViewHolder) viewHolder).tv_zan_number.setVisibility(View.GONE);
            }
            if (info.getIsPraise() == 0) {
                ((ImgViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((ImgViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.yizan);
            }
            if (info.getDiscussNum() > 0) {
                ((ImgViewHolder) viewHolder).tv_comment_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) viewHolder).tv_comment_number.setText("" + info.getDiscussNum());
            } else {
                ((ImgViewHolder) viewHolder).tv_comment_number.setVisibility(View.GONE);
            }
            if (info.getShareNum() > 0) {
                ((ImgViewHolder) viewHolder).tv_share_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) viewHolder).tv_share_number.setText("" + info.getShareNum());
            } else {
                ((ImgViewHolder) viewHolder).tv_share_number.setVisibility(View.GONE);
            }

            if (info.getDiscussList() != null && info.getDiscussList().size() > 0) {

                ((ImgViewHolder) viewHolder).ll_comment.setVisibility(View.VISIBLE);
                ((ImgViewHolder) viewHolder).ll_comment1.setVisibility(View.VISIBLE);

                ((ImgViewHolder) viewHolder).tv_comment_name1.setText(info.getDiscussList().get(0).getName() + "：");
                ((ImgViewHolder) viewHolder).tv_comment_content1.setText(info.getDiscussList().get(0).getContent());
                // The label hidden here is decided again by the discussNum check below, so its
                // final visibility depends only on discussNum being greater than 2.
                if (info.getDiscussList().size() == 1) {
                    ((ImgViewHolder) viewHolder).ll_comment2.setVisibility(View.GONE);
                    ((ImgViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.GONE);
                } else {
                    ((ImgViewHolder) viewHolder).ll_comment2.setVisibility(View.VISIBLE);
                    ((ImgViewHolder) viewHolder).tv_comment_name2.setText(info.getDiscussList().get(1).getName() + "：");
                    ((ImgViewHolder) viewHolder).tv_comment_content2.setText(info.getDiscussList().get(1).getContent());
                }
                ((ImgViewHolder) viewHolder).tv_comment_name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!info.getDiscussList().get(0).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(0).getUserId(), false);
                        }
                    }
                });
                ((ImgViewHolder) viewHolder).tv_comment_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!info.getDiscussList().get(1).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(1).getUserId(), false);
                        }
                    }
                });
                ((ImgViewHolder) viewHolder).view1.setVisibility(View.VISIBLE);
            } else {
                ((ImgViewHolder) viewHolder).view1.setVisibility(View.GONE);
                ((ImgViewHolder) viewHolder).ll_comment.setVisibility(View.GONE);
            }
            // This check runs after the comment block and overrides any earlier visibility set on
            // tv_show_more_comments in this branch.
            if (info.getDiscussNum() > 2) {
                ((ImgViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.VISIBLE);
                ((ImgViewHolder) viewHolder).tv_show_more_comments.setText("显示全部" + info.getDiscussNum() + "条评论");

            } else {
                ((ImgViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.GONE);
            }
            // Loads the first image into iv_img with a corner radius of 5, showing zhanweitu until
            // it loads. getItemViewType sends a post here only when imageList holds exactly one
            // entry.
            GlideUtils.setGlideRoundImage(mContext, info.getImageList().get(0).getUrl(), R.drawable.zhanweitu, 5, ((ImgViewHolder) viewHolder).iv_img);

            // A one-element list for the picture viewer, built on every bind and captured by the
            // tap listener below.
            final ArrayList list = new ArrayList<>();
            String picUrl = info.getImageList().get(0).getUrl();
            String oriPicUrl = picUrl;
            // When the stored URL ends in "/app1", the second URL is the same string with "/app1"
            // removed, e.g. ".../a.jpg/app1" becomes ".../a.jpg". Otherwise both are the stored
            // URL.
            if (info.getImageList().get(0).getUrl().endsWith("/app1")) {
                // picUrl keeps the stored URL with its suffix, and only oriPicUrl loses it.
                picUrl = info.getImageList().get(0).getUrl();
                oriPicUrl = picUrl.replace("/app1", "");
            }
            // getItemCluePic receives the URL without the suffix first and the stored URL second.
            list.add(ItemPic.getItemCluePic(oriPicUrl, picUrl));

            ((ImgViewHolder) viewHolder).iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the viewer at index 0, the only entry in the list.
                    PicShowActivity.gotoActivity(mContext, list, 0);
                }
            });

            ((ImgViewHolder) viewHolder).rl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnZanClickListerer != null) {
                        mOnZanClickListerer.onZanClick(position);
                    }
                }
            });
        } else if (viewHolder instanceof MImgViewHolder) {
            // The multi-image branch repeats the shared binding, then fills the grid through a new
            // GridViewAdapter on each bind and builds the viewer list.
            GlideUtils.setGlideImage(mContext, info.getHeadImg(), R.drawable.usericon, ((MImgViewHolder) viewHolder).headView);
            viewHolder.itemView.setTag(position);
            ((MImgViewHolder) viewHolder).tv_name.setText(info.getName());
            ((MImgViewHolder) viewHolder).tv_position.setText(info.getSelfDefinedOrgName() + "·" + info.getPosition());
            ((MImgViewHolder) viewHolder).tv_time.setText(BizUtils.timeConversion(mContext, info.getTime()));
            ((MImgViewHolder) viewHolder).expand_text_view.setText(info.getContent(), mCollapsedStatus, position);
            if (info.getPraiseNum() >= 1) {
                ((MImgViewHolder) viewHolder).tv_zan_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) viewHolder).tv_zan_number.setText("" + info.getPraiseNum());
            } else {
                ((MImgViewHolder) viewHolder).tv_zan_number.setVisibility(View.GONE);
            }
            if (info.getIsPraise() == 0) {
                ((MImgViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((MImgViewHolder) viewHolder).iv_zan.setImageResource(R.drawable.yizan);
            }
            if (info.getDiscussNum() > 0) {
                ((MImgViewHolder) viewHolder).tv_comment_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) viewHolder).tv_comment_number.setText("" + info.getDiscussNum());
            } else {
                ((MImgViewHolder) viewHolder).tv_comment_number.setVisibility(View.GONE);
            }
            if (info.getShareNum() > 0) {
                ((MImgViewHolder) viewHolder).tv_share_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) viewHolder).tv_share_number.setText("" + info.getShareNum());
            } else {
                ((MImgViewHolder) viewHolder).tv_share_number.setVisibility(View.GONE);
            }

            if (info.getDiscussList() != null && info.getDiscussList().size() > 0) {

                ((MImgViewHolder) viewHolder).ll_comment.setVisibility(View.VISIBLE);
                ((MImgViewHolder) viewHolder).ll_comment1.setVisibility(View.VISIBLE);

                ((MImgViewHolder) viewHolder).tv_comment_name1.setText(info.getDiscussList().get(0).getName() + "：");
                ((MImgViewHolder) viewHolder).tv_comment_content1.setText(info.getDiscussList().get(0).getContent());
                if (info.getDiscussList().size() == 1) {
                    ((MImgViewHolder) viewHolder).ll_comment2.setVisibility(View.GONE);
                } else {
                    ((MImgViewHolder) viewHolder).ll_comment2.setVisibility(View.VISIBLE);
                    ((MImgViewHolder) viewHolder).tv_comment_name2.setText(info.getDiscussList().get(1).getName() + "：");
                    ((MImgViewHolder) viewHolder).tv_comment_content2.setText(info.getDiscussList().get(1).getContent());
                }
                ((MImgViewHolder) viewHolder).tv_comment_name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!info.getDiscussList().get(0).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(0).getUserId(), false);
                        }
                    }
                });
                ((MImgViewHolder) viewHolder).tv_comment_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!info.getDiscussList().get(1).getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getDiscussList().get(1).getUserId(), false);
                        }
                    }
                });
                ((MImgViewHolder) viewHolder).view1.setVisibility(View.VISIBLE);
            } else {
                ((MImgViewHolder) viewHolder).view1.setVisibility(View.GONE);
                ((MImgViewHolder) viewHolder).ll_comment.setVisibility(View.GONE);
            }
            if (info.getDiscussNum() > 2) {
                ((MImgViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.VISIBLE);
                ((MImgViewHolder) viewHolder).tv_show_more_comments.setText("显示全部" + info.getDiscussNum() + "条评论");
            } else {
                ((MImgViewHolder) viewHolder).tv_show_more_comments.setVisibility(View.GONE);
            }
            ((MImgViewHolder) viewHolder).gridView.setAdapter(new GridViewAdapter(info.getImageList()));
            // Built in the same order as the grid adapter's imageList, so grid cell i and viewer
            // entry i are the same image. For example, tapping the third cell opens the viewer at
            // index 2.
            final ArrayList list = new ArrayList<>();
            for (int i = 0; i < info.getImageList().size(); i++) {
                String picUrl = info.getImageList().get(i).getUrl();
                String oriPicUrl = picUrl;
                // Applies the same "/app1" rule as the single-image branch to each entry.
                if (info.getImageList().get(i).getUrl().endsWith("/app1")) {
                    picUrl = info.getImageList().get(i).getUrl();
                    oriPicUrl = picUrl.replace("/app1", "");
                }
                list.add(ItemPic.getItemCluePic(oriPicUrl, picUrl));
            }
            ((MImgViewHolder) viewHolder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the grid cell index and hides the adapter position captured
                    // by onBindViewHolder.
                    PicShowActivity.gotoActivity(mContext, list, position);
                }
            });
            ((MImgViewHolder) viewHolder).rl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnZanClickListerer != null) {
                        mOnZanClickListerer.onZanClick(position);
                    }
                }
            });
        }
    }

    /**
     * A null list is reported as zero rows, so no type lookup or bind runs for it.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Picks the layout from the image count. A null or empty imageList gives TEXT, 1 image gives
     * IMG, and 2 or more (for example 2 or 9) gives MIMG.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Checked first, so every count of 2 or more is decided here.
        if (list.get(position).getImageList() != null && list.get(position).getImageList().size() >= 2) {// 多图
            return CommunityType.MIMG.ordinal();
        } else if (list.get(position).getImageList() != null && list.get(position).getImageList().size() >= 1 && list.get(position).getImageList().size() < 3) {// 一图
            // Reached only when the count is below 2, so together with the size of at least 1 this
            // branch means exactly one image.
            return CommunityType.IMG.ordinal();
        } else {
            // Also taken when imageList is null, which lets the text layout avoid touching images.
            return CommunityType.TEXT.ordinal();
        }
    }

    /**
     * Caches the views of item_community_nopic by id. The three row layouts share these ids, and
     * the image layouts add one image id each.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        CircleImageView headView;
        TextView tv_name;
        TextView tv_position;
        TextView tv_time;
        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;
        ImageView iv_zan;
        TextView tv_comment_number;
        TextView tv_comment_name1;
        TextView tv_comment_name2;
        TextView tv_comment_content1;
        TextView tv_comment_content2;
        LinearLayout ll_comment;
        LinearLayout ll_comment1;
        LinearLayout ll_comment2;
        ExpandableTextView expand_text_view;
        View view1;
        FrameLayout rl_zan;
        /**
         * Holds the same view passed to super, so it refers to the inherited itemView.
         */
        View itemView;
        public TextViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_show_more_comments = (TextView) itemView.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) itemView.findViewById(R.id.tv_share_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tv_comment_number = (TextView) itemView.findViewById(R.id.tv_comment_number);
            tv_comment_name1 = (TextView) itemView.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) itemView.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) itemView.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) itemView.findViewById(R.id.tv_comment_content2);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) itemView.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) itemView.findViewById(R.id.ll_comment2);
            expand_text_view = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            view1 = itemView.findViewById(R.id.view1);
            rl_zan = (FrameLayout) itemView.findViewById(R.id.rl_zan);
        }
    }

    /**
     * Same fields as TextViewHolder plus iv_img, the single picture that onBindViewHolder loads
     * and makes tappable.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {

        CircleImageView headView;
        TextView tv_name;
        TextView tv_position;
        TextView tv_time;
        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;
        ImageView iv_zan;
        /**
         * Taps here open PicShowActivity at index 0.
         */
        ImageView iv_img;
        TextView tv_comment_number;
        LinearLayout ll_comment;
        LinearLayout ll_comment1;
        LinearLayout ll_comment2;
        TextView tv_comment_name1;
        TextView tv_comment_name2;
        TextView tv_comment_content1;
        TextView tv_comment_content2;
        ExpandableTextView expand_text_view;
        View view1;
        FrameLayout rl_zan;
        View itemView;
        public ImgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_show_more_comments = (TextView) itemView.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) itemView.findViewById(R.id.tv_share_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_comment_number = (TextView) itemView.findViewById(R.id.tv_comment_number);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) itemView.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) itemView.findViewById(R.id.ll_comment2);
            tv_comment_name1 = (TextView) itemView.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) itemView.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) itemView.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) itemView.findViewById(R.id.tv_comment_content2);
            expand_text_view = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            view1 = itemView.findViewById(R.id.view1);
            rl_zan = (FrameLayout) itemView.findViewById(R.id.rl_zan);
        }
    }

    /**
     * Same fields as TextViewHolder plus a grid taken from R.id.gridview, which receives a fresh
     * GridViewAdapter on every bind.
     */
    public class MImgViewHolder extends RecyclerView.ViewHolder {

        CircleImageView headView;
        TextView tv_name;
        TextView tv_position;
        TextView tv_time;
        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;
        ImageView iv_zan;
        /**
         * MyGridView is used for the picture grid; its adapter and item-click listener are both
         * replaced on each bind.
         */
        MyGridView gridView;
        TextView tv_comment_number;
        LinearLayout ll_comment;
        LinearLayout ll_comment1;
        LinearLayout ll_comment2;
        TextView tv_comment_name1;
        TextView tv_comment_name2;
        TextView tv_comment_content1;
        TextView tv_comment_content2;
        ExpandableTextView expand_text_view;
        View view1;
        FrameLayout rl_zan;
        View itemView;

        public MImgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_show_more_comments = (TextView) itemView.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) itemView.findViewById(R.id.tv_share_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            gridView = (MyGridView) itemView.findViewById(R.id.gridview);
            tv_comment_number = (TextView) itemView.findViewById(R.id.tv_comment_number);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) itemView.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) itemView.findViewById(R.id.ll_comment2);
            tv_comment_name1 = (TextView) itemView.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) itemView.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) itemView.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) itemView.findViewById(R.id.tv_comment_content2);
            expand_text_view = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            view1 = itemView.findViewById(R.id.view1);
            rl_zan = (FrameLayout) itemView.findViewById(R.id.rl_zan);
        }
    }

    /**
     * Per-cell cache for GridViewAdapter, stored as the cell view's tag so recycled cells skip
     * findViewById.
     */
    public class PicViewHolder {
        private ImageView imageView;
    }

    /**
     * Feeds one post's ImgUrl list to the grid; each cell shows the image at that index with the
     * same rounded-corner loading as the single-image row.
     */
    public class GridViewAdapter extends BaseAdapter {

        /**
         * Kept by reference from the post, so the cell count follows the list's size at the time
         * the grid asks.
         */
        private ArrayList<ImgUrl> imgUrls;

        public GridViewAdapter(ArrayList<ImgUrl> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            // Equals the number of images, which is at least 2 whenever this adapter is created
            // from the MIMG branch.
            return imgUrls.size();
        }

        /**
         * Returns the URL string, not the ImgUrl object, and getView passes it straight to the
         * image loader.
         */
        @Override
        public String getItem(int position) {
            return imgUrls.get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; no other id source exists in ImgUrl here.
            return position;
        }

        /**
         * The standard convertView pattern: inflate and build a PicViewHolder only for a new cell,
         * otherwise take the holder back from the tag. The image is then loaded again for the
         * current position either way.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the layout's root layout parameters are not
                // applied against the grid.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new PicViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                // Stores the holder so a recycled cell can skip the lookup in the else branch.
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Uses radius 5 and placeholder zhanweitu, matching the single-image row.
            GlideUtils.setGlideRoundImage(mContext, getItem(position), R.drawable.zhanweitu, 5, holder.imageView);
            return convertView;
        }
    }

    /**
     * Receives the adapter position read from the tapped row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int p);
    }

    /**
     * Receives the position captured when the row was bound.
     */
    public interface OnZanClickListener {
        void onZanClick(int p);
    }

    /**
     * Only the ordinals are used, as RecyclerView view types: TEXT is 0, IMG is 1 and MIMG is 2.
     * Reordering the constants renumbers the types consistently, because getItemViewType and
     * onCreateViewHolder both read ordinals.
     */
    public enum CommunityType {
        TEXT, IMG, MIMG;
    }

}
