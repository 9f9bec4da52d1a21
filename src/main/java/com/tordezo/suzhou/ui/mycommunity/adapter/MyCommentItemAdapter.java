/*
 * Feeds a RecyclerView that shows one community post as a header row at position 0, followed by
 * its comments. Comment rows are shifted by one, so adapter position p shows list index p-1. The
 * header binds the author, the time, "org·position", expandable content, the avatar and the
 * images, plus either a comment count or an empty prompt. Images appear either as one rounded
 * image or as a nested grid. Tapping an image opens a viewer on the matching entry of an ItemPic
 * list built during the bind. Tapping a name or avatar opens that user's info screen unless the
 * user is the signed-in one. Clicks on the header's delete icon are passed to the listener given
 * to setClickListener.
 */
package com.tordezo.suzhou.ui.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.model.CommentInfo;
import com.tordezo.suzhou.ui.community.model.CommunityDetail;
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

public class MyCommentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private Context mContext;
    private CommunityDetail communityDetail;
    private ArrayList<CommentInfo> list;
    /**
     * This array is shared across every bind and passed to the expandable text together with the
     * adapter position. Any state the widget keeps in it therefore survives when a header holder
     * is recycled and bound again.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    private LayoutInflater mInflater;
    /**
     * Only position 0 gets the header type; every other position gets TYPE_NORMAL, as set in
     * getItemViewType.
     */
    private static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Receives clicks on the header's delete icon. The view passed to it is the icon itself, not
     * the row.
     */
    private View.OnClickListener onClickListener;
    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The list may be null; getItemCount then reports only the header row.
     */
    public MyCommentItemAdapter(Context mContext, CommunityDetail communityDetail, ArrayList<CommentInfo> list) {
        this.mContext = mContext;
        this.communityDetail = communityDetail;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the header layout is inflated only for position
        // 0.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View view = mInflater.inflate(R.layout.header_community_detail, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The tag holds the adapter position from this bind, for example 0 for the header.
        holder.itemView.setTag(position);
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The delete icon is made visible on every header bind in this adapter.
            headerViewHolder.iv_delete.setVisibility(View.VISIBLE);
            headerViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view);
                }
            });
            headerViewHolder.linerlayout.setVisibility(View.VISIBLE);
            headerViewHolder.tv_name.setText(communityDetail.getName());
            headerViewHolder.tv_time.setText(BizUtils.timeConversion(mContext, communityDetail.getTime()));
            // An org name "A" and a position "B" are shown as "A·B".
            headerViewHolder.tv_position.setText(communityDetail.getSelfDefinedOrgName() + "·" + communityDetail.getPosition());
            // The position is passed along with the shared array, so the widget can key its
            // collapsed state by row.
            headerViewHolder.expand_text_view.setText(communityDetail.getContent(), mCollapsedStatus, position);
            GlideUtils.setGlideImage(mContext, communityDetail.getHeadImg(), R.drawable.usericon, headerViewHolder.headView);

            headerViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The author's id is compared with the current user's "sub". When they match,
                    // the tap does nothing, so users never open their own info screen from here.
                    if (!communityDetail.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext,communityDetail.getUserId(),false);
                    }

                }
            });
            headerViewHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!communityDetail.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext,communityDetail.getUserId(),false);
                    }

                }
            });
            // There are three cases: a null or empty image list hides both image views, one image
            // uses the single ImageView, and two or more use the grid.
            if (communityDetail.getImageList() != null && communityDetail.getImageList().size() != 0) {
                if (communityDetail.getImageList().size() == 1) {
                    headerViewHolder.gridView.setVisibility(View.GONE);
                    headerViewHolder.iv_img.setVisibility(View.VISIBLE);
                    // Loads the image with a corner radius of 5 and shows the placeholder drawable
                    // while it loads.
                    GlideUtils.setGlideRoundImage(mContext,communityDetail.getImageList().get(0).getUrl(),R.drawable.zhanweitu,5,headerViewHolder.iv_img);
                    String thumbnailUrl = communityDetail.getImageList().get(0).getUrl();
                    String sourceUrl = thumbnailUrl;
                    final ArrayList<ItemPic> picList = new ArrayList<>();
                    // For "a/b.jpg/app1" the source is unchanged and the thumbnail is "a/b.jpg".
                    // replace removes every "/app1", not just the trailing one. Other URLs are
                    // used as is for both.
                    if (communityDetail.getImageList().get(0).getUrl().endsWith("/app1")) {
                        sourceUrl = communityDetail.getImageList().get(0).getUrl();
                        thumbnailUrl = sourceUrl.replace("/app1", "");
                    }
                    // picList is built once per bind and captured by the click listener below,
                    // which opens the viewer at index 0.
                    picList.add(ItemPic.getItemCluePic(thumbnailUrl, sourceUrl));

                    headerViewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PicShowActivity.gotoActivity(mContext, picList, 0);
                        }
                    });

                } else {
                    headerViewHolder.gridView.setVisibility(View.VISIBLE);
                    headerViewHolder.iv_img.setVisibility(View.GONE);
                    // A fresh grid adapter is created on each bind; its cells load the raw URLs,
                    // including any "/app1" suffix.
                    headerViewHolder.gridView.setAdapter(new GridViewAdapter(communityDetail.getImageList()));
                    final ArrayList<ItemPic> picList = new ArrayList<>();
                    // Applies the same "/app1" rule to every image in order, so index i in picList
                    // matches grid cell i.
                    for (int i = 0; i < communityDetail.getImageList().size(); i++) {
                        String thumbnailUrl = communityDetail.getImageList().get(i).getUrl();
                        String sourceUrl = thumbnailUrl;

                        if (communityDetail.getImageList().get(i).getUrl().endsWith("/app1")) {
                            sourceUrl = communityDetail.getImageList().get(i).getUrl();
                            thumbnailUrl = sourceUrl.replace("/app1", "");
                        }

                        picList.add(ItemPic.getItemCluePic(thumbnailUrl, sourceUrl));
                    }

                    headerViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Here position is the tapped grid cell, which hides the adapter
                            // position, so the viewer opens on the same image that was tapped.
                            PicShowActivity.gotoActivity(mContext, picList, position);
                        }
                    });

                }
            } else {
                headerViewHolder.gridView.setVisibility(View.GONE);
                headerViewHolder.iv_img.setVisibility(View.GONE);
            }
            // The count comes from the post's discussNum, not from the size of list. For example,
            // 3 shows "全部3条评论" with the divider. Zero hides both and shows the first-comment
            // prompt instead.
            if (communityDetail.getDiscussNum() > 0) {
                headerViewHolder.tv_show_comment_num.setVisibility(View.VISIBLE);
                headerViewHolder.tv_show_comment_num.setText("全部" + communityDetail.getDiscussNum() + "条评论");
                headerViewHolder.line.setVisibility(View.VISIBLE);
                headerViewHolder.tv_no_comment.setVisibility(View.GONE);
            } else {
                headerViewHolder.tv_show_comment_num.setVisibility(View.GONE);
                headerViewHolder.line.setVisibility(View.GONE);
                headerViewHolder.tv_no_comment.setVisibility(View.VISIBLE);
                headerViewHolder.tv_no_comment.setText("还没有人评论，你是第一个吗？");
            }


        } else if (holder instanceof ViewHolder) {
            // Position 0 belongs to the header, and this guard keeps list.get(-1) from being
            // called. Position 1 maps to list.get(0).
            if (position <= 0) {
                return;
            }
            // Marked final so the click listeners below capture this row's comment.
            final CommentInfo info = list.get(position - 1);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText(info.getName());
            viewHolder.tv_time.setText(BizUtils.timeConversion(mContext, info.getTime()));
            viewHolder.tv_position.setText(info.getSelfDefinedOrgName() + "·" + info.getPosition());
            viewHolder.tv_comment.setText(info.getContent());
            GlideUtils.setGlideImage(mContext, info.getHeadImg(), R.drawable.usericon, viewHolder.headView);

            viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same self-check as in the header: a tap on the signed-in user's
                    // own comment opens nothing.
                    if (!info.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext,info.getUserId(),false);
                    }

                }
            });

            viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext,info.getUserId(),false);
                    }

                }
            });


        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list yields 1 row (the header only); a list of n comments yields n+1 rows.
        if (list == null) {
            return 1;
        }
        return list.size() + 1;
    }

    /**
     * Caches the comment row's views from item_comment so binding skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        CircleImageView headView;
        TextView tv_name, tv_time, tv_position, tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }


    /**
     * Caches the views of header_community_detail, including the single image, the grid and the
     * comment-count views that onBindViewHolder toggles.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View itemView,line;
        CircleImageView headView;
        TextView tv_name, tv_time, tv_position, tv_show_comment_num,tv_no_comment;
        ExpandableTextView expand_text_view;
        MyGridView gridView;
        ImageView iv_img,iv_delete;

        LinearLayout linerlayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            linerlayout = (LinearLayout) itemView.findViewById(R.id.linerlayout);
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_show_comment_num = (TextView) itemView.findViewById(R.id.tv_show_comment_num);
            expand_text_view = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            gridView = (MyGridView) itemView.findViewById(R.id.gridview);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            line = itemView.findViewById(R.id.line);
            tv_no_comment = (TextView) itemView.findViewById(R.id.tv_no_comment);

        }
    }

    /**
     * Stored as the tag of a grid cell so a reused cell skips findViewById.
     */
    public class PicViewHolder {
        private ImageView imageView;
    }


    /**
     * Gives the nested grid one cell per ImgUrl; each item is that entry's URL string.
     */
    public class GridViewAdapter extends BaseAdapter {

        private ArrayList<ImgUrl> imgUrls;

        public GridViewAdapter(ArrayList<ImgUrl> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public String getItem(int position) {
            return imgUrls.get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, because the cells have no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            PicViewHolder holder = null;
            // A null view means the grid has nothing to recycle, so the cell is inflated and its
            // holder attached as the tag; otherwise the holder is read back from that tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new PicViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.imageView);
                view.setTag(holder);
            } else {
                holder = (PicViewHolder) view.getTag();
            }

            // Loads the cell image with the same radius of 5 and the same placeholder as the
            // single-image case.
            GlideUtils.setGlideRoundImage(mContext, getItem(position), R.drawable.zhanweitu, 5, holder.imageView);

            return view;
        }

    }
}
