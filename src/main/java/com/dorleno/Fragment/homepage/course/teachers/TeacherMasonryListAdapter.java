/*
 * Binds each teacher to a masonry-style grid cell whose avatar size comes from the item itself.
 * convert first sizes the avatar view from headimgW and headimgH, then loads the image at its
 * original size. When the image arrives, the height is recomputed from the bitmap's proportions
 * and stored back in the item, and the image is loaded again center-cropped into the view. Tapping
 * a cell opens that teacher's page.
 */
package com.dorleno.Fragment.homepage.course.teachers;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class TeacherMasonryListAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
    public TeacherMasonryListAdapter(List<HttpStruct.Teacher> mData) {
        super(R.layout.item_teacher_masony, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
        final ImageView head_icon = helper.getView(R.id.image_head);

        final ViewGroup.LayoutParams params = head_icon.getLayoutParams();

        params.width = item.headimgW;
        params.height = item.headimgH;
        head_icon.setLayoutParams(params);
        // Tags the view with this item so the load callback can tell whether the view has since
        // been rebound to another teacher.
        head_icon.setTag(R.id.image_head, item);
        Glide.with(
                mContext)
                .load("http://api.artlessons.example" + item.headimg)
                .asBitmap()
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(
                        new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                // Compares by identity, so a load that finishes after the view was
                                // recycled for another item is dropped.
                                if (head_icon.getTag(R.id.image_head) != item) {
                                    return;
                                }
                                // keep the configured width and derive the height from the image's aspect ratio
                                float scale = (float) resource.getWidth() / item.headimgW;
                                params.height = (int) (resource.getHeight() / scale);
                                // Saving the height in the item means the next bind of this
                                // teacher sizes the view with it at the start of convert.
                                item.headimgH = params.height;
                                Glide.with(mContext)
                                        .load("http://api.artlessons.example" + item.headimg)
                                        .asBitmap()
                                        .centerCrop()
                                        .into(head_icon);

                            }
                        });
        helper.setText(R.id.tv_teacher_name, item.uname)
                .setText(R.id.tv_user_title, item.user_title);
        //跳转到导师主页
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherpageActivity.actionStart(mContext, item);
            }
        });
    }
}
