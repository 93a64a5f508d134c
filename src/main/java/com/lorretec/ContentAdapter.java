/*
 * Binds list rows for several screens from one adapter, where the int type picks both the row
 * layout and how convert binds an item: VodCollect (1), DriveFolderFile (2), VodInfo (4),
 * HomeTabBean (5), ParseBean (6), Subtitle (8), and plain strings for 0, 3, 7, 9 and unknown
 * types. The first constructor resolves the layout through layoutForType, while the list
 * constructor fixes type 5 with a caller-given layout. Strings go through bindSimpleText, which
 * switches on type again, and only type 5 gets extra click wiring in createBaseViewHolder.
 */
package com.lorretec;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.bean.HomeTabBean;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.Subtitle;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.VodCollect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ContentAdapter extends ItemAdapter {
    /**
     * Fixed per instance; every item in the list must be of the class its convert branch casts to,
     * or binding throws ClassCastException.
     */
    public final int type;

    public ContentAdapter(int type) {
        super(layoutForType(type), new ArrayList<>());
        this.type = type;
    }

    /**
     * Type 4 reuses the type-1 grid layout, and 0, any unlisted value and 5 built through this
     * constructor all fall to item_dialog_backup.
     */
    private static int layoutForType(int type) {
        switch (type) {
            case 1: return R.layout.item_grid;
            case 2: return R.layout.item_drive;
            case 3: return R.layout.item_grid_filter_value;
            case 4: return R.layout.item_grid;
            case 6: return R.layout.item_play_parse;
            case 7: return R.layout.item_search_history;
            case 8: return R.layout.item_search_subtitle_result;
            case 9: return R.layout.item_search_word_split;
            default: return R.layout.item_dialog_backup;
        }
    }

    @Override
    public final void convert(ItemViewHolder helper, Object data) {
        switch (type) {
            case 1: {
                VodCollect collect = (VodCollect) data;
                // The grid's language, area and note labels are switched off for collected items;
                // only the year label, name and thumbnail are filled.
                helper.setVisibleOrInvisible(R.id.tvLang, false);
                helper.setVisibleOrInvisible(R.id.tvArea, false);
                helper.setVisibleOrInvisible(R.id.tvNote, false);

                // tvYear is reused here to show the source's display name rather than a year.
                TextView tvYear = helper.findView(R.id.tvYear);
                // When no source is registered for sourceKey, the label is hidden.
                if (ApiConfig.get().getSource(collect.sourceKey) != null) {
                    tvYear.setText(ApiConfig.get().getSource(collect.sourceKey).getName());
                    tvYear.setVisibility(View.VISIBLE);
                } else {
                    tvYear.setVisibility(View.GONE);
                }

                helper.setText(R.id.tvName, collect.name);
                ImageView ivThumb = helper.findView(R.id.ivThumb);

                // A null or empty pic skips Picasso and shows the placeholder directly.
                if (!TextUtils.isEmpty(collect.pic)) {
                    RequestCreator builder = Picasso.get().load(UrlUtils.convertUrl(collect.pic));
                    // The transformation gets HashUtils.hash of pic concatenated with name; for
                    // pic "a.jpg" and name "X" the hashed input is "a.jpgX".
                    RoundedCornersTransformation options = new RoundedCornersTransformation(HashUtils.hash(collect.pic + collect.name));
                    options.centerCrop = true;

                    // AutoSize converts 300 by 400 mm units to pixels, a 3:4 portrait frame that
                    // centerCrop fills, and 12 mm for the corner radius.
                    int defaultW = AutoSizeUtils.mm2px(context, 300.0F);
                    int defaultH = AutoSizeUtils.mm2px(context, 400.0F);

                    options.targetWidth = defaultW;
                    options.targetHeight = defaultH;

                    int radius = AutoSizeUtils.mm2px(context, 12.0F);
                    options.setRadius(radius);
                    builder.transform(options);
                    // Error and placeholder share one drawable, so a failed load looks the same as
                    // one still in progress.
                    builder.placeholder(R.drawable.img_loading_placeholder);
                    builder.error(R.drawable.img_loading_placeholder);
                    builder.into(ivThumb);
                } else {
                    ivThumb.setImageResource(R.drawable.img_loading_placeholder);
                }
                break;
            }
            case 2: {
                DriveFolderFile item = (DriveFolderFile) data;
                TextView txtItemName = helper.findView(R.id.txtItemName);
                String name = item.name;
                // Only a nameless entry that is its own parentFolder gets the " . . " label; any
                // other entry shows its name as is.
                if (name == null && item.parentFolder == item) {
                    txtItemName.setText(" . . ");
                } else {
                    txtItemName.setText(name);
                }

                ImageView imgItem = helper.findView(R.id.imgItem);
                TextView txtMediaName = helper.findView(R.id.txtMediaName);
                // Media name, date and config icon are hidden on every bind because recycled
                // holders keep the previous row's visibility; the branches below show only what
                // applies.
                txtMediaName.setVisibility(View.GONE);
                TextView txtModifiedDate = helper.findView(R.id.txtModifiedDate);
                txtModifiedDate.setVisibility(View.GONE);
                ImageView imgConfig = helper.findView(R.id.imgConfig);
                imgConfig.setVisibility(View.GONE);
                LinearLayout layoutItem = helper.findView(R.id.mItemLayout);
                helper.setVisible(R.id.delDrive, item.isDelMode);
                layoutItem.setOnFocusChangeListener(new FocusChangeListener(txtMediaName, helper));
                layoutItem.setOnClickListener(new ClickHandler(1, this, helper));
                // Drive roots get an icon by DriveType; WEBDAV and ALISTWEB also show the config
                // button outside delete mode, passing 0 or 1 respectively to
                // DriveConfigClickListener, while LOCAL keeps it hidden.
                if (item.isDrive()) {
                    if (item.getDriveType() == DriveType.LOCAL) {
                        imgItem.setImageResource(R.drawable.icon_sdcard);
                    } else if (item.getDriveType() == DriveType.WEBDAV) {
                        imgItem.setImageResource(R.drawable.icon_circle_node);
                        imgConfig.setVisibility(item.isDelMode ? View.GONE : View.VISIBLE);
                        imgConfig.setOnClickListener(new DriveConfigClickListener(this, item, 0));
                    } else if (item.getDriveType() == DriveType.ALISTWEB) {
                        imgItem.setImageResource(R.drawable.icon_alist);
                        imgConfig.setVisibility(item.isDelMode ? View.GONE : View.VISIBLE);
                        imgConfig.setOnClickListener(new DriveConfigClickListener(this, item, 1));
                    }
                } else {
                    // Non-drive entries always show the modified date; files also show fileType
                    // when it is set and pick the film or file icon from it, and folders get the
                    // folder icon.
                    txtModifiedDate.setText(item.getFormattedLastModified());
                    txtModifiedDate.setVisibility(View.VISIBLE);
                    if (item.isFile) {
                        if (item.fileType != null) {
                            txtMediaName.setText(item.fileType);
                            txtMediaName.setVisibility(View.VISIBLE);
                        }
                        if (FileTypeUtils.isVideoFile(item.fileType)) {
                            imgItem.setImageResource(R.drawable.icon_film);
                        } else {
                            imgItem.setImageResource(R.drawable.icon_file);
                        }
                    } else {
                        imgItem.setImageResource(R.drawable.icon_folder);
                    }
                }
                break;
            }
            case 4: {
                VodInfo vodInfo = (VodInfo) data;
                AppUtils.checkNotNullParameter(helper, "helper");
                AppUtils.checkNotNullParameter(vodInfo, "item");

                TextView tvYear = helper.findView(R.id.tvYear);
                // A null or empty sourceName hides the label, so it never shows blank.
                if (vodInfo.sourceName != null && vodInfo.sourceName.length() != 0) {
                    MiscUtils.showView(tvYear);
                    tvYear.setText(vodInfo.sourceName);
                } else {
                    MiscUtils.hideView(tvYear);
                }

                helper.setVisibleOrInvisible(R.id.tvLang, false);
                helper.setVisibleOrInvisible(R.id.tvArea, false);
                helper.setText(R.id.tvNote, vodInfo.note);
                helper.setText(R.id.tvName, vodInfo.name);
                ImageView ivThumb = helper.findView(R.id.ivThumb);
                boolean hasClicked = vodInfo.hasClicked;
                View itemView = helper.itemView;
                // Both branches set alpha because a recycled view may still be dimmed from an
                // earlier clicked item.
                if (hasClicked) {
                    itemView.setAlpha(0.5F); // 已点击过的条目半透明显示
                } else {
                    itemView.setAlpha(1.0F);
                }
                // Thumbnail loading repeats the type-1 steps: same hash input, 300 by 400 target,
                // 12 radius and shared placeholder.
                if (!TextUtils.isEmpty(vodInfo.pic)) {
                    RequestCreator imageRequestBuilder = Picasso.get().load(UrlUtils.convertUrl(vodInfo.pic));
                    String cacheKey = HashUtils.hash(vodInfo.pic + vodInfo.name);
                    RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(cacheKey);
                    roundedCorners.centerCrop = true;
                    int width = AutoSizeUtils.mm2px(context, 300.0F);
                    int height = AutoSizeUtils.mm2px(context, 400.0F);
                    roundedCorners.targetWidth = width;
                    roundedCorners.targetHeight = height;
                    int radius = AutoSizeUtils.mm2px(context, 12.0F);
                    roundedCorners.setRadius(radius); // 设置圆角半径
                    imageRequestBuilder.transform(roundedCorners);
                    imageRequestBuilder.placeholder(R.drawable.img_loading_placeholder);
                    imageRequestBuilder.error(R.drawable.img_loading_placeholder);
                    imageRequestBuilder.into(ivThumb);
                } else {
                    ivThumb.setImageResource(R.drawable.img_loading_placeholder);
                }
                break;
            }
            case 5: {
                HomeTabBean HomeTab = (HomeTabBean) data;
                if (helper != null) {
                    // Builds one label from name, state word and priority; tabName "Movies",
                    // visible false and tabIndex 2 give "Movies    (隐藏)    优先级2", and a null
                    // HomeTab yields "null" in both the name and priority slots.
                    helper.setText(R.id.name, (HomeTab != null ? HomeTab.tabName : null) + (HomeTab != null && HomeTab.visible ? "    (显示)" : "    (隐藏)") + "    优先级" + (HomeTab != null ? Integer.valueOf(HomeTab.tabIndex) : null));
                }
                break;
            }
            case 6: {
                ParseBean parseBean = (ParseBean) data;
                TextView tvParse = helper.findView(R.id.tvParse);
                tvParse.setVisibility(View.VISIBLE);
                // Non-default entries are reset to white so a recycled row does not keep the
                // highlight colour.
                if (parseBean.isDefault()) {
                    tvParse.setTextColor(context.getResources().getColor(R.color.color_02F8E1)); // 默认解析高亮显示
                } else {
                    tvParse.setTextColor(Color.WHITE);
                }
                tvParse.setText(parseBean.getName());
                break;
            }
            case 7: {
                bindSimpleText(helper, (String) data);
                break;
            }
            // The default sits between cases, but every case ends in break, so position does not
            // matter; type 9 and any unknown type land here.
            default: {
                bindSimpleText(helper, (String) data);
                break;
            }
            case 0: {
                bindSimpleText(helper, (String) data);
                break;
            }
            case 3: {
                bindSimpleText(helper, (String) data);
                break;
            }
            case 8: {
                Subtitle subtitle = (Subtitle) data;
                String name = subtitle.getName();
                helper.setText(R.id.subtitleName, name);
                // The info label reads archive (压缩包) for zipped subtitles and file (文件) otherwise.
                String str = subtitle.getIsZip() ? "压缩包" : "文件";
                helper.setText(R.id.subtitleNameInfo, str);
                break;
            }
        }
    }

    @Override
    public final ItemViewHolder createBaseViewHolder(final View view) {
        // Only tab holders get extra wiring, once per holder: name is registered for clicks and
        // long clicks, made long-clickable and given an ItemLongClickHandler.
        if (type == 5) {
            ItemViewHolder holder = super.createBaseViewHolder(view);
            holder.bindClickIds(R.id.name); // 绑定点击事件
            int targetId = R.id.name;
            holder.longClickIds.add(targetId);
            View targetView = holder.findView(targetId);
            if (targetView != null) {
                if (!targetView.isLongClickable()) {
                    targetView.setLongClickable(true);
                }
                targetView.setOnLongClickListener(new ItemLongClickHandler(this, holder));
            }
            return holder;
        }
        return super.createBaseViewHolder(view);
    }

    /**
     * The second switch picks the TextView: 0 fills tvName and registers tvName and tvDel for
     * clicks, 3 fills filterValue, 7 fills tvSeries, and anything else, such as 9, fills
     * tvSearchWord.
     */
    public final void bindSimpleText(ItemViewHolder helper, String text) {
        switch (type) {
            case 0:
                helper.setText(R.id.tvName, text);
                helper.bindClickIds(R.id.tvName);
                helper.bindClickIds(R.id.tvDel);
                break;
            case 3:
                helper.setText(R.id.filterValue, text);
                break;
            case 7:
                helper.setText(R.id.tvSeries, text);
                break;
            default:
                helper.setText(R.id.tvSearchWord, text);
                break;
        }
    }

    /**
     * Fixes type 5 and uses the caller's layout i, bypassing layoutForType.
     */
    public ContentAdapter(int i, ArrayList<HomeTabBean> list) {
        super(i, list);
        this.type = 5;
    }
}
