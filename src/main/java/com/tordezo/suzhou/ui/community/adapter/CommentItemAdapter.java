/*
 * Fills a RecyclerView with one post at position 0 followed by its comments. getItemCount adds one
 * slot to the comment list and getItemViewType marks only position 0 as the header, so
 * onCreateViewHolder inflates the header layout there and a comment row everywhere else.
 * onBindViewHolder then fills the header from the CommunityDetail and each row from list entry
 * position - 1. The header's pictures go either to a single ImageView or to a grid driven by the
 * inner GridViewAdapter, and tapping any picture opens a viewer over the whole set. Tapping an
 * author's name or avatar opens that user's profile unless the author is the signed-in user.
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

public class CommentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private CommunityDetail communityDetail;
    /**
     * Header type is used only for position 0; every other position is TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private ArrayList<CommentInfo> list;
    /**
     * Keyed by adapter position and handed to the header's ExpandableTextView; only position 0 is
     * ever written through it.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    /**
     * The comment list is kept by reference, so later changes by the caller show after a notify
     * call; a null list leaves only the header.
     */
    public CommentItemAdapter(Context context, CommunityDetail communityDetail, ArrayList<CommentInfo> list) {
        mContext = context;
        this.communityDetail = communityDetail;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Holds the grid cell's ImageView; it is stored as the cell's tag so a recycled cell skips
     * findViewById.
     */
    public class PicViewHolder {
        private ImageView imageView;

    }

    /**
     * Backs the header grid, which is used only when a post has two or more pictures; each cell
     * shows one ImgUrl's URL.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            if (convertView == null) {
                // With a null parent the root layout_* attributes of item_pic are not applied, and
                // the grid gives the cell its own params.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new PicViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Loads with corner radius 5 and shows the placeholder drawable until the image
            // arrives.
            GlideUtils.setGlideRoundImage(mContext, getItem(position), R.drawable.zhanweitu, 5, holder.imageView);
            return convertView;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEADER gets a comment row, so only position 0 inflates the
        // header layout.
        if (viewType == TYPE_HEADER) {
            View view = mInflater.inflate(R.layout.header_community_detail, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_comment, parent, false);
            return new ViewHolder(view);
        }

    }

    /**
     * Views of one comment row, looked up once when the row is inflated and reused on later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        CircleImageView headView;
        TextView tv_name;
        TextView tv_position;
        TextView tv_time;
        TextView tv_comment;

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
     * Views of the post header: author line, expandable text, picture area, and either the comment
     * count or the empty-comments prompt.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout linerlayout;
        CircleImageView headView;
        TextView tv_name;
        TextView tv_position;
        TextView tv_time;
        ExpandableTextView expand_text_view;
        MyGridView gridView;
        ImageView iv_img;
        TextView tv_show_comment_num;
        TextView tv_no_comment;
        View line;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            linerlayout = (LinearLayout) itemView.findViewById(R.id.linerlayout);
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_show_comment_num = (TextView) itemView.findViewById(R.id.tv_show_comment_num);
            tv_no_comment = (TextView) itemView.findViewById(R.id.tv_no_comment);
            expand_text_view = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            gridView = (MyGridView) itemView.findViewById(R.id.gridview);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.linerlayout.setVisibility(View.VISIBLE);
            headerHolder.tv_name.setText(communityDetail.getName());
            headerHolder.tv_time.setText(BizUtils.timeConversion(mContext, communityDetail.getTime()));
            // Joins organisation name and position with a middle dot, for example "Org" and
            // "Manager" give "Org·Manager".
            headerHolder.tv_position.setText(communityDetail.getSelfDefinedOrgName() + "·" + communityDetail.getPosition());
            // The same SparseBooleanArray is passed on every bind, so the expanded or collapsed
            // state is kept between binds.
            headerHolder.expand_text_view.setText(communityDetail.getContent(), mCollapsedStatus, position);
            GlideUtils.setGlideImage(mContext, communityDetail.getHeadImg(), R.drawable.usericon, headerHolder.headView);
            headerHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile opens only when the author's id differs from the signed-in
                    // user's sub, so tapping your own name does nothing.
                    if (!communityDetail.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext, communityDetail.getUserId(), false);
                    }
                }
            });
            headerHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!communityDetail.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                        IMUserInfoActivity.gotoActivity(mContext, communityDetail.getUserId(), false);
                    }
                }
            });

            // A null or empty image list hides both picture views, exactly one picture uses
            // iv_img, and two or more use the grid. Each branch sets both visibilities, so the
            // result never depends on an earlier bind.
            if (communityDetail.getImageList() != null && communityDetail.getImageList().size() != 0) {
                if (communityDetail.getImageList().size() == 1) {
                    headerHolder.gridView.setVisibility(View.GONE);
                    headerHolder.iv_img.setVisibility(View.VISIBLE);
                    GlideUtils.setGlideRoundImage(mContext, communityDetail.getImageList().get(0).getUrl(), R.drawable.zhanweitu, 5, headerHolder.iv_img);

                    //设置图片集合
                    final ArrayList<ItemPic> list = new ArrayList<>();
                    String url = communityDetail.getImageList().get(0).getUrl();
                    String thumb = url;
                    // URLs ending in "/app1" use the full URL as the thumbnail and the stripped
                    // URL as the full image. For example, ".../a.jpg/app1" gives url ".../a.jpg".
                    // Any other URL is used as is for both.
                    if (communityDetail.getImageList().get(0).getUrl().endsWith("/app1")) {
                        thumb = communityDetail.getImageList().get(0).getUrl();
                        // replace removes every "/app1", not just the trailing one:
                        // "x/app1/a.jpg/app1" becomes "x/a.jpg".
                        url = (thumb).replace("/app1", "");
                    }
                    // The viewer receives the full-size URL and the thumbnail as a pair.
                    list.add(ItemPic.getItemCluePic(url, thumb));
                    headerHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer opens at index 0 of the one-picture list.
                            PicShowActivity.gotoActivity(mContext, list, 0);
                        }
                    });

                } else {
                    headerHolder.gridView.setVisibility(View.VISIBLE);
                    headerHolder.iv_img.setVisibility(View.GONE);
                    // A new grid adapter is built on every header bind, over the same ImgUrl list
                    // the viewer list below is built from.
                    headerHolder.gridView.setAdapter(new GridViewAdapter(communityDetail.getImageList()));
                    // Built in the same order as the image list, so a grid cell index is also the
                    // viewer index. For example, tapping the third cell opens list entry 2.
                    final ArrayList<ItemPic> list = new ArrayList<>();
                    for (int i = 0; i < communityDetail.getImageList().size(); i++) {
                        String url = communityDetail.getImageList().get(i).getUrl();
                        String thumb = url;
                        if (communityDetail.getImageList().get(i).getUrl().endsWith("/app1")) {
                            thumb = communityDetail.getImageList().get(i).getUrl();
                            url = (thumb).replace("/app1", "");
                        }
                        list.add(ItemPic.getItemCluePic(url, thumb));
                    }
                    headerHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This position is the grid cell index from the listener, not the
                            // adapter position of the header.
                            PicShowActivity.gotoActivity(mContext, list, position);
                        }
                    });

                }
            } else {
                headerHolder.gridView.setVisibility(View.GONE);
                headerHolder.iv_img.setVisibility(View.GONE);

            }

            // The count comes from getDiscussNum, not from list.size(). For example, 3 puts 3 into
            // the "all comments" label and shows the divider; 0 hides both and shows the
            // empty-comments prompt instead.
            if (communityDetail.getDiscussNum() > 0) {
                headerHolder.tv_show_comment_num.setVisibility(View.VISIBLE);
                headerHolder.tv_show_comment_num.setText("全部" + communityDetail.getDiscussNum() + "条评论");
                headerHolder.line.setVisibility(View.VISIBLE);
                headerHolder.tv_no_comment.setVisibility(View.GONE);
            } else {
                headerHolder.tv_show_comment_num.setVisibility(View.GONE);
                headerHolder.line.setVisibility(View.GONE);
                headerHolder.tv_no_comment.setVisibility(View.VISIBLE);
                headerHolder.tv_no_comment.setText("还没有人评论，你是第一个吗？");
            }

        } else if (holder instanceof ViewHolder) {
            // Position 0 is the header, so row p shows list entry p - 1. For example, position 1
            // binds list.get(0).
            if (position > 0) {
                final CommentInfo info = list.get(position - 1);
                ViewHolder vh = (ViewHolder) holder;
                vh.tv_name.setText(info.getName());
                vh.tv_time.setText(BizUtils.timeConversion(mContext, info.getTime()));
                vh.tv_position.setText(info.getSelfDefinedOrgName() + "·" + info.getPosition());
                vh.tv_comment.setText(info.getContent());
                GlideUtils.setGlideImage(mContext, info.getHeadImg(), R.drawable.usericon, vh.headView);
                vh.headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!info.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getUserId(), false);
                        }
                    }
                });
                vh.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!info.getUserId().equals(UserinfoSP.getInstance().getUserinfo().getSub())) {
                            IMUserInfoActivity.gotoActivity(mContext, info.getUserId(), false);
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // The header always takes one slot, so a null list yields a count of 1 and a list of 4
        // comments yields 5.
        if (list == null) {
            return 1;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which matches the minus-one offset used in
        // onBindViewHolder.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
}
