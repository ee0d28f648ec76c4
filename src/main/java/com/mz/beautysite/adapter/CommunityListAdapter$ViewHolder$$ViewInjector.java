/*
 * Binds the views of one community list row to the fields of CommunityListAdapter.ViewHolder, and
 * later clears them. inject looks up each id in source through the ButterKnife finder, casts the
 * found view to the declared type of the matching field and stores it on the target. reset sets
 * the same fields back to null. The ViewHolder constructor reaches inject through
 * ButterKnife.inject, so every field is filled before onBindViewHolder reads it. The ids here must
 * stay in step with the @InjectView fields of ViewHolder and with the item_community_list layout.
 */
package com.mz.beautysite.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.TextViewSpannableString;

/**
 * The type bound lets this injector fill a ViewHolder or any subclass of it, because it only
 * writes fields that ViewHolder declares.
 */
public class CommunityListAdapter$ViewHolder$$ViewInjector<T extends CommunityListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row root view handed to ButterKnife.inject. The one local view is reused for
   * every lookup. Fields are assigned one after another, so a failing id leaves the fields before
   * it already set and the ones after it null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup means the row layout must contain this id. When the id is absent, the
    // finder raises an error that quotes the field description given as the last argument, so the
    // field is never left silently null.
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    // castView turns the found View into the field's declared type, here ImageView. A layout
    // element of an incompatible type fails at this point with the same quoted description.
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.ivLv, "field 'ivLv'");
    target.ivLv = finder.castView(view, R.id.ivLv, "field 'ivLv'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.ivPicPoLeft, "field 'ivPicPoLeft'");
    target.ivPicPoLeft = finder.castView(view, R.id.ivPicPoLeft, "field 'ivPicPoLeft'");
    view = finder.findRequiredView(source, R.id.ivPicPoRight, "field 'ivPicPoRight'");
    target.ivPicPoRight = finder.castView(view, R.id.ivPicPoRight, "field 'ivPicPoRight'");
    view = finder.findRequiredView(source, R.id.llytPicPo, "field 'llytPicPo'");
    // llytPicPo is declared as a LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass of it.
    target.llytPicPo = finder.castView(view, R.id.llytPicPo, "field 'llytPicPo'");
    view = finder.findRequiredView(source, R.id.tvWowValue, "field 'tvWowValue'");
    target.tvWowValue = finder.castView(view, R.id.tvWowValue, "field 'tvWowValue'");
    view = finder.findRequiredView(source, R.id.rlytPic, "field 'rlytPic'");
    target.rlytPic = finder.castView(view, R.id.rlytPic, "field 'rlytPic'");
    view = finder.findRequiredView(source, R.id.llytHeadIcon, "field 'llytHeadIcon'");
    target.llytHeadIcon = finder.castView(view, R.id.llytHeadIcon, "field 'llytHeadIcon'");
    view = finder.findRequiredView(source, R.id.tvPeopleCount, "field 'tvPeopleCount'");
    target.tvPeopleCount = finder.castView(view, R.id.tvPeopleCount, "field 'tvPeopleCount'");
    view = finder.findRequiredView(source, R.id.ivWow, "field 'ivWow'");
    target.ivWow = finder.castView(view, R.id.ivWow, "field 'ivWow'");
    view = finder.findRequiredView(source, R.id.tvEye, "field 'tvEye'");
    target.tvEye = finder.castView(view, R.id.tvEye, "field 'tvEye'");
    view = finder.findRequiredView(source, R.id.llytEye, "field 'llytEye'");
    target.llytEye = finder.castView(view, R.id.llytEye, "field 'llytEye'");
    view = finder.findRequiredView(source, R.id.tvEyeUnit, "field 'tvEyeUnit'");
    target.tvEyeUnit = finder.castView(view, R.id.tvEyeUnit, "field 'tvEyeUnit'");
    view = finder.findRequiredView(source, R.id.tvWowValueUnit, "field 'tvWowValueUnit'");
    target.tvWowValueUnit = finder.castView(view, R.id.tvWowValueUnit, "field 'tvWowValueUnit'");
    view = finder.findRequiredView(source, R.id.llytShare, "field 'llytShare'");
    target.llytShare = finder.castView(view, R.id.llytShare, "field 'llytShare'");
    view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
    // flyt is a FrameLayout in ViewHolder, and the cast is checked against that type just as the
    // other casts are checked against theirs.
    target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
    view = finder.findRequiredView(source, R.id.llytAddress, "field 'llytAddress'");
    target.llytAddress = finder.castView(view, R.id.llytAddress, "field 'llytAddress'");
    view = finder.findRequiredView(source, R.id.rlWow, "field 'rlWow'");
    target.rlWow = finder.castView(view, R.id.rlWow, "field 'rlWow'");
    view = finder.findRequiredView(source, R.id.ivFire, "field 'ivFire'");
    target.ivFire = finder.castView(view, R.id.ivFire, "field 'ivFire'");
    view = finder.findRequiredView(source, R.id.ivLabel, "field 'ivLabel'");
    target.ivLabel = finder.castView(view, R.id.ivLabel, "field 'ivLabel'");
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tvContentNote, "field 'tvContentNote'");
    target.tvContentNote = finder.castView(view, R.id.tvContentNote, "field 'tvContentNote'");
    view = finder.findRequiredView(source, R.id.rlytLable, "field 'rlytLable'");
    target.rlytLable = finder.castView(view, R.id.rlytLable, "field 'rlytLable'");
    view = finder.findRequiredView(source, R.id.rlytLableNote, "field 'rlytLableNote'");
    target.rlytLableNote = finder.castView(view, R.id.rlytLableNote, "field 'rlytLableNote'");
    view = finder.findRequiredView(source, R.id.ivSLv, "field 'ivSLv'");
    // The casts for ivFire, tvContentNote and the other custom widgets succeed only if the layout
    // uses MImageView or TextViewSpannableString for those ids.
    target.ivSLv = finder.castView(view, R.id.ivSLv, "field 'ivSLv'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.llCommentContent, "field 'llCommentContent'");
    target.llCommentContent = finder.castView(view, R.id.llCommentContent, "field 'llCommentContent'");
  }

  /**
   * Drops every view reference held by the target, covering the same fields that inject fills.
   * After this call the holder must be injected again before any bind touches its views.
   */
  @Override public void reset(T target) {
    target.ivShare = null;
    target.ivIcon = null;
    target.ivLv = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivPic = null;
    target.ivAdd = null;
    target.ivPicPoLeft = null;
    target.ivPicPoRight = null;
    target.llytPicPo = null;
    target.tvWowValue = null;
    target.rlytPic = null;
    target.llytHeadIcon = null;
    target.tvPeopleCount = null;
    target.ivWow = null;
    target.tvEye = null;
    target.llytEye = null;
    target.tvEyeUnit = null;
    target.tvWowValueUnit = null;
    target.llytShare = null;
    target.flyt = null;
    target.llytAddress = null;
    target.rlWow = null;
    target.ivFire = null;
    target.ivLabel = null;
    target.ivSex = null;
    target.tvContentNote = null;
    target.rlytLable = null;
    target.rlytLableNote = null;
    target.ivSLv = null;
    target.tvEdit = null;
    target.llComment = null;
    target.tvCommentCount = null;
    target.llCommentContent = null;
  }
}
