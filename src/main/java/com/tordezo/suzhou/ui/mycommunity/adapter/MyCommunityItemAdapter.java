/*
 * Binds a list of community posts to a RecyclerView, picking one of three row layouts by how many
 * images a post has: none, one, or two or more. getItemViewType maps each post to a CommunityType
 * whose ordinal serves as the view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the header, text, counters and image area. Row taps and
 * delete taps go to two optional listeners as an adapter position, and a row's position reaches
 * the tap handler through the item view's tag, which binding sets. Tapping an image opens
 * PicShowActivity with ItemPic entries built from the post's image URLs and the tapped index.
 * Posts with several images lay them out in a grid backed by the inner GridViewAdapter.
 */
package com.tordezo.suzhou.ui.mycommunity.adapter;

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
import com.tordezo.suzhou.ui.community.model.CommunityInfo;
import com.tordezo.suzhou.ui.community.model.ImgUrl;
import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.widget.ExpandableTextView;
import com.tordezo.suzhou.widget.MyGridView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;

public class MyCommunityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be called at any time, before or after binding, because the row click handler reads the
     * field only when a tap happens; passing null turns row taps into no-ops.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
    /**
     * Same late lookup as the row listener: the delete handlers check the field at tap time, so a
     * listener set after binding still receives taps.
     */
    public void setDeleteItemClickListener(OnDeleteItemClickListener itemClickListener) {
        mDeleteItemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row, taken from the row view's tag.
     */
    public static interface OnItemClickListener
    {
        void onItemClick(int position);
    }
    /**
     * Receives the position a row was bound at when its delete icon is tapped; it has the same
     * shape as OnItemClickListener but is a separate type, so the two roles cannot be mixed up.
     */
    public static interface OnDeleteItemClickListener
    {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;
    private OnDeleteItemClickListener mDeleteItemClickListener;
    /**
     * The ordinals 0, 1 and 2 are the RecyclerView view-type ids, so reordering the constants
     * changes which ids getItemViewType returns and onCreateViewHolder compares against.
     */
    public static enum CommunityType{
        TEXT,IMG,MIMG
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Two or more images always selects the grid layout. For example, a post with 3 images
        // returns MIMG's ordinal, 2.
        if(list.get(position).getImageList()!=null&&list.get(position).getImageList().size()>=2){
            return CommunityType.MIMG.ordinal();
        }else if(list.get(position).getImageList()!=null&&list.get(position).getImageList().size()>=1&&list.get(position).getImageList().size()<3){
            return CommunityType.IMG.ordinal();
        }
        // A null or empty image list falls through to the text-only layout, so binding never reads
        // an image from these posts.
        return CommunityType.TEXT.ordinal();
    }

    private LayoutInflater mInflater;
    /**
     * Holds the caller's ArrayList reference, not a copy, so later changes the caller makes to it
     * appear here once the adapter is notified.
     */
    private ArrayList<CommunityInfo> list;
    private Context mContext;
    /**
     * One SparseBooleanArray for the whole adapter, handed to every row's ExpandableTextView with
     * the row position as key, so whatever the view records there outlives recycled holders.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    /**
     * The inflater is created once from the given context and reused for every row layout.
     */
    public MyCommunityItemAdapter(Context context, ArrayList<CommunityInfo> list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =null;
        RecyclerView.ViewHolder mHolder =null;
        // View types arrive as the CommunityType ordinals produced by getItemViewType, so each
        // comparison here must match one returned there.
        if(viewType==CommunityType.TEXT.ordinal()){
            view = mInflater.inflate(R.layout.item_community_nopic, parent, false);

            mHolder = new TextViewHolder(view);
        }else if(viewType==CommunityType.IMG.ordinal()){
            view = mInflater.inflate(R.layout.item_community_pic, parent, false);
            mHolder = new ImgViewHolder(view);
        }else{
            // Any view type other than TEXT or IMG, including MIMG, gets the grid layout.
            view = mInflater.inflate(R.layout.item_community_pics, parent, false);
            mHolder = new MImgViewHolder(view);
        }


        // The listener is attached once per created view rather than per bind; it finds the
        // current position in the view's tag, which onBindViewHolder rewrites on each bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The tag is an Integer set during binding, and the cast unboxes it, so a tap
                    // must not reach a view whose tag was never set.
                    mItemClickListener.onItemClick((int) view.getTag());
                }
            }
        });
        return mHolder;
    }

    /**
     * The three branches fill the same header, text and counter views the same way and differ only
     * in the image area: none, a single picture, or a grid. The final position is captured by the
     * delete handlers, so it reflects the position at bind time until the row is bound again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type always matches this post because both come from the same image count,
        // which is why the image branches can index the image list without further checks.
        final CommunityInfo object = list.get(position);
        if (holder instanceof TextViewHolder) {
            // The avatar is loaded with usericon as the placeholder drawable.
            GlideUtils.setGlideImage(mContext, object.getHeadImg(), R.drawable.usericon, ((TextViewHolder) holder).headView);
            ((TextViewHolder) holder).itemView.setTag(position);
            ((TextViewHolder) holder).tv_name.setText(object.getName());
            ((TextViewHolder) holder).tv_position.setText(object.getSelfDefinedOrgName() + "·" + object.getPosition());
            ((TextViewHolder) holder).tv_time.setText(BizUtils.timeConversion(mContext, object.getTime()));
            ((TextViewHolder) holder).expand_text_view.setText(object.getContent(), mCollapsedStatus, position);

            // The like count shows only from 1 up; at 0 the view is GONE rather than showing "0".
            if (object.getPraiseNum() >= 1) {
                ((TextViewHolder) holder).tv_zan_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).tv_zan_number.setText(object.getPraiseNum() + "");
            } else {
                ((TextViewHolder) holder).tv_zan_number.setVisibility(View.GONE);
            }


            // An isPraise of 0 shows the plain icon; every other value, not only 1, shows the
            // liked icon.
            if (object.getIsPraise() == 0) {
                ((TextViewHolder) holder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((TextViewHolder) holder).iv_zan.setImageResource(R.drawable.yizan);
            }

            // Comment and share counts follow the same rule as likes: shown only when positive,
            // otherwise removed from layout with GONE.
            if (object.getDiscussNum() > 0) {
                ((TextViewHolder) holder).tv_comment_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).tv_comment_number.setText(object.getDiscussNum() + "");
            } else {
                ((TextViewHolder) holder).tv_comment_number.setVisibility(View.GONE);
            }

            if (object.getShareNum() > 0) {
                ((TextViewHolder) holder).tv_share_number.setVisibility(View.VISIBLE);
                ((TextViewHolder) holder).tv_share_number.setText(object.getShareNum() + "");
            } else {
                ((TextViewHolder) holder).tv_share_number.setVisibility(View.GONE);
            }

            ((TextViewHolder) holder).ll_comment.setVisibility(View.GONE);
            ((TextViewHolder) holder).view1.setVisibility(View.GONE);

            ((TextViewHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            ((TextViewHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                // Reports the bound position, not a fresh lookup, so after items are inserted or
                // removed the row must be rebound for the index to match the list.
                @Override
                public void onClick(View view) {
                    if (mDeleteItemClickListener != null) {
                        mDeleteItemClickListener.onItemClick(position);
                    }
                }
            });
        } else if (holder instanceof ImgViewHolder) {
            // Single-image rows repeat the text-row header and counter logic exactly; only the
            // picture handling after it is new.
            GlideUtils.setGlideImage(mContext, object.getHeadImg(), R.drawable.usericon, ((ImgViewHolder) holder).headView);
            ((ImgViewHolder) holder).itemView.setTag(position);
            ((ImgViewHolder) holder).tv_name.setText(object.getName());
            ((ImgViewHolder) holder).tv_position.setText(object.getSelfDefinedOrgName() + "·" + object.getPosition());
            ((ImgViewHolder) holder).tv_time.setText(BizUtils.timeConversion(mContext, object.getTime()));
            ((ImgViewHolder) holder).expand_text_view.setText(object.getContent(), mCollapsedStatus, position);

            if (object.getPraiseNum() >= 1) {
                ((ImgViewHolder) holder).tv_zan_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) holder).tv_zan_number.setText(object.getPraiseNum() + "");
            } else {
                ((ImgViewHolder) holder).tv_zan_number.setVisibility(View.GONE);
            }


            if (object.getIsPraise() == 0) {
                ((ImgViewHolder) holder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((ImgViewHolder) holder).iv_zan.setImageResource(R.drawable.yizan);
            }

            if (object.getDiscussNum() > 0) {
                ((ImgViewHolder) holder).tv_comment_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) holder).tv_comment_number.setText(object.getDiscussNum() + "");
            } else {
                ((ImgViewHolder) holder).tv_comment_number.setVisibility(View.GONE);
            }

            if (object.getShareNum() > 0) {
                ((ImgViewHolder) holder).tv_share_number.setVisibility(View.VISIBLE);
                ((ImgViewHolder) holder).tv_share_number.setText(object.getShareNum() + "");
            } else {
                ((ImgViewHolder) holder).tv_share_number.setVisibility(View.GONE);
            }

            ((ImgViewHolder) holder).ll_comment.setVisibility(View.GONE);
            ((ImgViewHolder) holder).view1.setVisibility(View.GONE);





            // Index 0 is always present here because this holder type is chosen only for posts
            // with exactly one image; 5 is passed as the rounding value.
            GlideUtils.setGlideRoundImage(mContext, object.getImageList().get(0).getUrl(), R.drawable.zhanweitu, 5, ((ImgViewHolder) holder).iv_img);
            // A local list named like the adapter's field; inside this branch it hides the field
            // and holds only the picture viewer's entries.
            final ArrayList<ItemPic> list = new ArrayList<ItemPic>();
            String oUrl = object.getImageList().get(0).getUrl();
            String rUrl = oUrl;
            // For URLs ending in "/app1", pair the URL with its suffix-less variant; other URLs
            // are used as is for both
            if(object.getImageList().get(0).getUrl().endsWith("/app1")){
                rUrl = object.getImageList().get(0).getUrl();
                // replace removes every "/app1" in the string, not only the ending. For example,
                // ".../img/app1" gives oUrl ".../img" and rUrl ".../img/app1".
                oUrl = rUrl.replace("/app1","");
            }
            // Produces one entry, so the viewer below always opens at index 0.
            list.add(ItemPic.getItemCluePic(oUrl,rUrl));

            ((ImgViewHolder) holder).iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler captures this row's final list, so each row opens its own
                    // picture rather than the last one bound.
                    PicShowActivity.gotoActivity(mContext,list,0);
                }
            });

            ((ImgViewHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            ((ImgViewHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteItemClickListener != null) {
                        mDeleteItemClickListener.onItemClick(position);
                    }
                }
            });

        } else if (holder instanceof MImgViewHolder) {
            // Grid rows repeat the header and counter logic above before building the grid.
            GlideUtils.setGlideImage(mContext, object.getHeadImg(), R.drawable.usericon, ((MImgViewHolder) holder).headView);
            ((MImgViewHolder) holder).itemView.setTag(position);
            ((MImgViewHolder) holder).tv_name.setText(object.getName());
            ((MImgViewHolder) holder).tv_position.setText(object.getSelfDefinedOrgName() + "·" + object.getPosition());
            ((MImgViewHolder) holder).tv_time.setText(BizUtils.timeConversion(mContext, object.getTime()));
            ((MImgViewHolder) holder).expand_text_view.setText(object.getContent(), mCollapsedStatus, position);

            if (object.getPraiseNum() >= 1) {
                ((MImgViewHolder) holder).tv_zan_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) holder).tv_zan_number.setText(object.getPraiseNum() + "");
            } else {
                ((MImgViewHolder) holder).tv_zan_number.setVisibility(View.GONE);
            }


            if (object.getIsPraise() == 0) {
                ((MImgViewHolder) holder).iv_zan.setImageResource(R.drawable.zan);
            } else {
                ((MImgViewHolder) holder).iv_zan.setImageResource(R.drawable.yizan);
            }

            if (object.getDiscussNum() > 0) {
                ((MImgViewHolder) holder).tv_comment_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) holder).tv_comment_number.setText(object.getDiscussNum() + "");
            } else {
                ((MImgViewHolder) holder).tv_comment_number.setVisibility(View.GONE);
            }

            if (object.getShareNum() > 0) {
                ((MImgViewHolder) holder).tv_share_number.setVisibility(View.VISIBLE);
                ((MImgViewHolder) holder).tv_share_number.setText(object.getShareNum() + "");
            } else {
                ((MImgViewHolder) holder).tv_share_number.setVisibility(View.GONE);
            }

            ((MImgViewHolder) holder).ll_comment.setVisibility(View.GONE);
            ((MImgViewHolder) holder).view1.setVisibility(View.GONE);
            ((MImgViewHolder) holder).gridView.setAdapter(new GridViewAdapter(object.getImageList()));

            // Built in the same order as the image list given to the grid adapter, so grid cell i
            // and viewer entry i refer to the same picture.
            final ArrayList<ItemPic> list = new ArrayList<ItemPic>();
            // Runs at least twice, since this holder is used only for posts with two or more
            // images.
            for(int i=0;i<object.getImageList().size();i++){
                String oUrl = object.getImageList().get(i).getUrl();
                String rUrl = oUrl;
                // Same pairing rule as the single-image branch. A URL without the "/app1" ending
                // is used as is for both.
                if(object.getImageList().get(i).getUrl().endsWith("/app1")){
                    rUrl = object.getImageList().get(i).getUrl();
                    oUrl = rUrl.replace("/app1","");
                }
                // One entry per image, which keeps the grid index and the viewer index in step.
                list.add(ItemPic.getItemCluePic(oUrl,rUrl));
            }

            ((MImgViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the tapped cell's position inside the grid, passed as the start index
                    // into the full list.
                    PicShowActivity.gotoActivity(mContext,list,i);
                }
            });

            ((MImgViewHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            ((MImgViewHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteItemClickListener != null) {
                        mDeleteItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }


    /**
     * Holds the views of the single-image row layout, looked up once so binding does not search
     * the view tree again.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_name, tv_position, tv_time;
        CircleImageView headView;

        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;

        ImageView iv_zan;
        ImageView iv_img;
        TextView tv_comment_name1, tv_comment_name2;
        TextView tv_comment_content1, tv_comment_content2;
        TextView tv_comment_number;
        LinearLayout ll_comment1, ll_comment2, ll_comment;
        View view1;
        ExpandableTextView expand_text_view;
        ImageView iv_delete;


        public ImgViewHolder(View v) {
            super(v);

            // Hides RecyclerView.ViewHolder's own itemView field with a same-named field; both
            // refer to the same view v.
            itemView = v;

            headView = (CircleImageView) v.findViewById(R.id.headView);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_position = (TextView) v.findViewById(R.id.tv_position);
            tv_time = (TextView) v.findViewById(R.id.tv_time);

            tv_show_more_comments = (TextView) v.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) v.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) v.findViewById(R.id.tv_share_number);

            iv_zan = (ImageView) v.findViewById(R.id.iv_zan);
            iv_img = (ImageView) v.findViewById(R.id.iv_img);
            tv_comment_number = (TextView) v.findViewById(R.id.tv_comment_number);

            ll_comment = (LinearLayout) v.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) v.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) v.findViewById(R.id.ll_comment2);
            tv_comment_name1 = (TextView) v.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) v.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) v.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) v.findViewById(R.id.tv_comment_content2);
            expand_text_view = (ExpandableTextView) v.findViewById(R.id.expand_text_view);

            iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
            view1 = v.findViewById(R.id.view1);

        }


    }

    /**
     * Same lookups as ImgViewHolder, except that the image area is a MyGridView instead of one
     * ImageView.
     */
    public class MImgViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_name, tv_position, tv_time;
        CircleImageView headView;

        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;

        ImageView iv_zan;
        MyGridView gridView;
        TextView tv_comment_name1, tv_comment_name2;
        TextView tv_comment_content1, tv_comment_content2;
        TextView tv_comment_number;
        LinearLayout ll_comment1, ll_comment2, ll_comment;
        View view1;
        ExpandableTextView expand_text_view;
        ImageView iv_delete;


        public MImgViewHolder(View v) {
            super(v);

            itemView = v;

            headView = (CircleImageView) v.findViewById(R.id.headView);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_position = (TextView) v.findViewById(R.id.tv_position);
            tv_time = (TextView) v.findViewById(R.id.tv_time);

            tv_show_more_comments = (TextView) v.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) v.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) v.findViewById(R.id.tv_share_number);

            iv_zan = (ImageView) v.findViewById(R.id.iv_zan);
            // Looked up by the id gridview, so the grid layout must define a MyGridView under that
            // id.
            gridView = (MyGridView) v.findViewById(R.id.gridview);
            tv_comment_number = (TextView) v.findViewById(R.id.tv_comment_number);

            ll_comment = (LinearLayout) v.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) v.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) v.findViewById(R.id.ll_comment2);
            tv_comment_name1 = (TextView) v.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) v.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) v.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) v.findViewById(R.id.tv_comment_content2);
            expand_text_view = (ExpandableTextView) v.findViewById(R.id.expand_text_view);

            iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
            view1 = v.findViewById(R.id.view1);

        }


    }

    /**
     * Holder for text-only posts; it has no image view at all, which is why binding for this type
     * touches no image list.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_name, tv_position, tv_time;
        CircleImageView headView;

        TextView tv_show_more_comments;
        TextView tv_zan_number;
        TextView tv_share_number;

        ImageView iv_zan;
        TextView tv_comment_name1, tv_comment_name2;
        TextView tv_comment_content1, tv_comment_content2;
        TextView tv_comment_number;
        LinearLayout ll_comment1, ll_comment2,ll_comment;
        ImageView iv_delete;
        View view1;
        ExpandableTextView expand_text_view;


        public TextViewHolder(View v) {
            super(v);

            itemView = v;

            headView = (CircleImageView) v.findViewById(R.id.headView);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_position = (TextView) v.findViewById(R.id.tv_position);
            tv_time = (TextView) v.findViewById(R.id.tv_time);

            tv_show_more_comments = (TextView) v.findViewById(R.id.tv_show_more_comments);
            tv_zan_number = (TextView) v.findViewById(R.id.tv_zan_number);
            tv_share_number = (TextView) v.findViewById(R.id.tv_share_number);

            iv_zan = (ImageView) v.findViewById(R.id.iv_zan);
            tv_comment_number = (TextView) v.findViewById(R.id.tv_comment_number);

            tv_comment_name1 = (TextView) v.findViewById(R.id.tv_comment_name1);
            tv_comment_name2 = (TextView) v.findViewById(R.id.tv_comment_name2);
            tv_comment_content1 = (TextView) v.findViewById(R.id.tv_comment_content1);
            tv_comment_content2 = (TextView) v.findViewById(R.id.tv_comment_content2);

            ll_comment = (LinearLayout) v.findViewById(R.id.ll_comment);
            ll_comment1 = (LinearLayout) v.findViewById(R.id.ll_comment1);
            ll_comment2 = (LinearLayout) v.findViewById(R.id.ll_comment2);
            iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
            view1 = v.findViewById(R.id.view1);
            expand_text_view = (ExpandableTextView) v.findViewById(R.id.expand_text_view);
        }


    }

    /**
     * Caches a grid cell's ImageView in the cell view's tag so recycled cells skip findViewById.
     */
    public class PicViewHolder{
        private ImageView imageView;
    }


    /**
     * Adapts one post's image list to the grid; a new instance is made on every bind, so it never
     * shows a different post's images.
     */
    public class GridViewAdapter extends BaseAdapter {
        private ArrayList<ImgUrl> imgUrls;
        public GridViewAdapter(ArrayList<ImgUrl> imgUrls){
            this.imgUrls = imgUrls;
        }
        @Override
        public int getCount() {
            // Assumes a non-null list; the grid holder is only created for posts whose image list
            // is non-null with two or more entries.
            return imgUrls.size();
        }

        @Override
        public String getItem(int i) {
            // Returns the URL string rather than the ImgUrl object, which is what getView hands to
            // the image loader.
            return imgUrls.get(i).getUrl();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable if the list changes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PicViewHolder picViewHolder;
            // A null convertView means no recycled cell is available: inflate a new one and store
            // its holder in the tag; otherwise the tag already holds the holder.
            if (convertView == null) {
                // Inflated with a null parent, so the cell's root layout parameters from XML are
                // not applied against the grid.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic,null);
                picViewHolder = new PicViewHolder();
                picViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(picViewHolder);
            }else{
                picViewHolder = (PicViewHolder) convertView.getTag();
            }
            // The image is reloaded on every call, so a recycled cell always shows the URL for
            // position i, with zhanweitu as the placeholder.
            GlideUtils.setGlideRoundImage(mContext, getItem(i), R.drawable.zhanweitu, 5, picViewHolder.imageView);

            return convertView;
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and getItemViewType
        // never indexes a null list.
        return list == null ? 0 : list.size();
    }
}
