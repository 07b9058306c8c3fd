/*
 * Builds the user's basic-info screen from a list of title entries, each naming its layout, row
 * type and sub-view ids. bindView sends each row to a text, divider or avatar binder according to
 * its type. Text rows read the current values from User.getUser(context). The avatar row loads the
 * avatar and, when tapped, opens a two-choice photo sheet. That choice starts the camera or a
 * gallery crop through CropHelper, using the shared cropParams, in the hosting MyBaseInfoActivity.
 * saveCroppedAvatar later moves the cropped file and shows it in the avatar view kept from the
 * last avatar bind.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.william.photocropper.CropHelper;
import com.android.william.photocropper.CropParams;
import com.fendedex.fit.R;
import com.fendedex.fit.data.BasicInfoTitle;
import com.fendedex.fit.data.User;
import com.fendedex.fit.iosdialogtheme.IosDialog;
import com.fendedex.fit.iosdialogtheme.IosDialog.OnMyItemClickListner;
import com.fendedex.fit.iosdialogtheme.SheetItem;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.ui.MyBaseInfoActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FileUtils;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyBasicInfoAdapter extends CustomBaseAdapter implements
        OnMyItemClickListner {

    /**
     * These row type values are used as view type indexes, so they must stay between 0 and
     * getViewTypeCount() - 1.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int TYPE_AVATAR = 2;
    private List<BasicInfoTitle> titles;
    private ImageLoader imageLoader;
    /**
     * A single crop setting object is created with the adapter, shared by the camera and gallery
     * intents and exposed through getCropParams.
     */
    private CropParams cropParams;
    /**
     * This is set when an avatar row is bound and read by saveCroppedAvatar, so that method needs
     * an avatar row to have been bound first.
     */
    ImageView avatarView;

    public MyBasicInfoAdapter(Context context, List<BasicInfoTitle> titles) {
        super(context);
        this.titles = titles;
        cropParams = new CropParams();
        imageLoader =
                ImageLoader
                        .getInstance(context);
    }

    /**
     * A null bitmap leaves the view's current image; any other bitmap is shown with its corners
     * rounded by 25.
     */
    void setRoundAvatar(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(ImageUtil.getRoundCornerBitmap(bitmap, 25));
        }
    }

    private void bindTextItem(TextView textView, int position) {
        User user = User.getUser(context);
        // Positions are fixed: 2 is the name, 3 the gender, 4 the age and 5 the city and county.
        // Any other position leaves the text as it is, so the title list must keep this order.
        switch (position) {
            case 5:
                textView.setText(user.getCity() + " " + user.getCounty());
                break;
            case 2:
                textView.setText(user.getName());
                break;
            case 3:
                // Gender code "1" shows 男 and "2" shows 女; anything else, null included, shows
                // 未设置.
                if ("1".equals(user.getGender()))
                    textView.setText("男");
                else if ("2".equals(user.getGender()))
                    textView.setText("女");
                else
                    textView.setText("未设置");
                break;
            case 4:
                // Appending "" makes a String, so setText treats the age as text.
                textView.setText(user.getAge() + "");
                break;
            default:
                break;
        }
    }

    private void setIconDrawable(TextView textView, int iconId,
                                 boolean floatRight) {
        Drawable drawable =
                ImageUtil.getResizedDrawable(context, iconId, 100, 100);
        // With floatRight the icon goes in the text view's right slot; without it, the left slot.
        if (floatRight)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
        else
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                    null, null);
    }

    private void bindTextRows(ViewHolder holder, View convertView,
                              List<Integer> ids, int position) {
        // Only the two known ids are bound; any other id listed for the row is skipped.
        for (int id : ids) {
            TextView textView = (TextView) holder.findView(convertView, id);
            switch (id) {
                case R.id.myBaseInfo_text_left:
                    textView.setText(titles.get(position).mTitle);
                    textView.setTextColor(context.getResources().getColor(
                            R.color.myBaseInfo_ListItem_text_left_Color));
                    textView.setHeight(DeviceInfo.reqLenBaseHeight(context,
                            0.08f));
                    break;
                case R.id.myBaseInfo_text_right:
                    setIconDrawable(textView, R.drawable.edit_tag, true);
                    bindTextItem(textView, position);
                    break;

                default:
                    break;
            }
        }
    }

    final void showPhotoDialog() {
        // The sheet items are numbered 1 and 2, the same numbers that onItemClick's cases test.
        IosDialog iosDialog = new IosDialog(context, this);
        List<SheetItem> items = new ArrayList<SheetItem>();
        items.add(new SheetItem("拍照", 1));
        items.add(new SheetItem("从相册选择", 2));

        iosDialog.setItems(items);
        iosDialog.show();
    }

    private void bindDividerRow(ViewHolder holder, View convertView,
                                List<Integer> ids, int position) {
        // Only the first id of a divider row is used, shown as a blank colored strip.
        TextView divider = (TextView) holder.findView(convertView, ids.get(0));
        divider.setBackgroundColor(context.getResources().getColor(
                R.color.NormalBgColor));
        divider.setText("");
        divider.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.04f));
    }

    private void bindAvatarRow(ViewHolder holder, View convertView,
                               List<Integer> ids, int position) {
        User user = User.getUser(context);
        for (int id : ids) {
            switch (id) {
                case R.id.myBaseInfo_text_left:
                    TextView textView = (TextView) holder.findView(convertView, id);
                    textView.setText(titles.get(position).mTitle);
                    textView.setHeight(DeviceInfo.reqLenBaseHeight(context,
                            0.12f));
                    break;
                case R.id.my_baseInfo_avatar_image:
                    // The avatar's side length uses the same 0.10f value that saveCroppedAvatar
                    // uses when it reads the saved file back.
                    int len = DeviceInfo.reqLenBaseHeight(context, 0.10f);
                    avatarView = (ImageView) holder.findView(convertView, id);
                    Bitmap bitmap =
                            imageLoader.loadSizedImage(user.getAvatar(),
                                    new MyBasicInfoImageCallback(this), len, len);
                    setRoundAvatar(avatarView, bitmap);
                    // The click listener goes on the enclosing avatar view, not on the image
                    // itself.
                    convertView.findViewById(R.id.my_baseInfo_avatar).setOnClickListener(new MyBasicInfoClickListener(this));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId(int position) {
        return titles.get(position).mLayout_Id;
    }

    @Override
    public int getViewTypeCount() {
        // The three view types match TYPE_TEXT, TYPE_DIVIDER and TYPE_AVATAR, so a recycled row is
        // only reused for a row of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return titles.get(position).mType;
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent,
                         ViewHolder holder) {
        List<Integer> ids = titles.get(position).mSub_ids;
        // A type outside the three constants matches no case, and the row is returned unbound.
        switch (titles.get(position).mType) {
            case TYPE_TEXT:
                bindTextRows(holder, convertView, ids, position);
                break;
            case TYPE_DIVIDER:
                bindDividerRow(holder, convertView, ids, position);
                break;
            case TYPE_AVATAR:
                bindAvatarRow(holder, convertView, ids, position);
                break;
            default:
                break;
        }
        return convertView;
    }

    public CropParams getCropParams() {
        return cropParams;
    }

    public void saveCroppedAvatar(String currentFilePath, String fullPath) {
        FileUtils fileUtils = new FileUtils(context);
        // The file is moved first, then read back from its new path at the avatar size and set on
        // the avatar view.
        fileUtils.Move(new File(currentFilePath), StringUtils.replaceWithTail(fullPath));
        int len = DeviceInfo.reqLenBaseHeight(context, 0.10f);
        Bitmap bitmap =
                imageLoader.getFixedSizeBitmap(StringUtils.replaceWithTail(fullPath), len, len);
        avatarView.setImageBitmap(bitmap);

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = null;
        // Case 1 opens the camera with request code 128 and case 2 the gallery crop with 127. The
        // context must be a MyBaseInfoActivity or the cast throws, and the results come back to
        // that activity with these codes.
        switch (position) {
            case 1:
                intent = CropHelper.buildCaptureIntent(cropParams.uri);
                MyBaseInfoActivity activity1 = (MyBaseInfoActivity) context;
                activity1.startActivityForResult(intent, 128);
                break;
            case 2:
                // Select from gallery
                CropHelper.clearCachedCropFile(cropParams.uri);
                intent = CropHelper.buildCropFromGalleryIntent(cropParams);
                MyBaseInfoActivity activity2 = (MyBaseInfoActivity) context;
                activity2.startActivityForResult(intent, 127);
                break;

            default:
                break;
        }
    }

}
