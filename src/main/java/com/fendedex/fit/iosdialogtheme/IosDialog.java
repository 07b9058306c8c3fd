/*
 * Builds an action sheet anchored to the bottom of the screen. The constructor reads the default
 * display and calls build, which inflates the layout, makes the cancel text dismiss the sheet, and
 * puts the view in a Dialog at the bottom-left at full display width. Callers chain setTitle,
 * setCancelable and setCanceledOnTouchOutside, call setItems to add one clickable row per
 * SheetItem, then call show. setTitle must come before setItems, since row backgrounds read
 * hasTitle as the rows are added. A row click reports its item's code to the constructor's
 * listener and closes the dialog.
 */
package com.fendedex.fit.iosdialogtheme;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendedex.fit.R;

import java.util.List;

/**
 * IOS风格的ActionSheet
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class IosDialog {
	private Context context;
	/**
	 * Package-private so the dismiss and row click listeners can close it.
	 */
	Dialog dialog;
	private TextView titleView;
	private TextView cancelButton;
	private LinearLayout itemContainer;
	private ScrollView scrollView;
	private boolean hasTitle = false;
	private Display display;
	//声明成员变量 
	IosDialog.OnMyItemClickListner itemClickListener;
	private List<SheetItem> sheetItems;
	public IosDialog(Context context,IosDialog.OnMyItemClickListner itemClickListener){
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.itemClickListener = itemClickListener;
		build();
	}
	/**
	 * Calling it again after the constructor creates a fresh view and Dialog and repoints every
	 * view field at them, dropping rows added before.
	 */
	public IosDialog build(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_actionsheet,null);
		Point point = new Point();
		display.getSize(point);
		// A minimum width equal to the display width, in pixels, makes the sheet span the screen.
		view.setMinimumWidth(point.x);
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		itemContainer = (LinearLayout) view.findViewById(R.id.lLayout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		cancelButton = (TextView) view.findViewById(R.id.txt_cancel);
		cancelButton.setOnClickListener(new IosDialogDismissListener(this));
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		
		
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}
	
	public IosDialog setTitle(String title) {
		hasTitle = true;
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public IosDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}
	
	/**
	 * 添加Item
	 * @param items
	 */
	public void setItems(List<SheetItem> items) {
		sheetItems = items;
		// A null or empty list adds no rows but still replaces the stored list.
		if (sheetItems == null || sheetItems.size() <= 0) {
			return;
		}

		int size = sheetItems.size();
		
		// 添加条目过多的时候控制高度
		if (size >= 7) {
			// Seven or more rows cap the scroll area at half the display height, so the list
			// scrolls instead of growing. Fewer rows keep the layout's own height.
			LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams(params);
		}

		// 循环添加条目
		for (int i = 1; i <= size; i++) {
			// i runs from 1, so the item is at index i-1. Rows are appended after any already in
			// the container.
			SheetItem sheetItem=sheetItems.get(i-1);
			final String strItem = sheetItem.getText();
			TextView textView = new TextView(context);
			textView.setText(strItem);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			// 背景图片
			if (size == 1) {
				// A lone row gets the bottom style when a title sits above it, and the single
				// style otherwise.
				if (hasTitle) {
					textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
				} else {
					textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
				}
			} else {
				// With a title, rows 1 to size-1 get the middle style and the last row the bottom
				// style, since the title takes the top. Without a title, three rows get top,
				// middle and bottom.
				if (hasTitle) {
					if (i >= 1 && i < size) {
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				} else {
					if (i == 1) {
						textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
					} else if (i < size) {
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				}

			}

			
			//字体颜色
			textView.setTextColor(Color.parseColor(IosDialog.SheetItemColor.Blue.getHexCode()));


			// 高度
			float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45dp to pixels with rounding. At density 2.0, 45*2+0.5 = 90.5 truncates to
			// 90; at 1.5, 67.5+0.5 = 68.
			int height = (int) (45 * scale + 0.5f);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, height);
			textView.setLayoutParams(params);
			
			// 点击事件
			textView.setOnClickListener(new SheetItemClickListener(this,sheetItem));
			itemContainer.addView(textView);
		}
	}

	/**
	 * 设置点击外部是否关闭
	 * @param flagCancelOnTouchOutside
	 */
	public IosDialog setCanceledOnTouchOutside(boolean flagCancelOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(flagCancelOnTouchOutside);
		return this;
	}
	
	public void show() {
		dialog.show();
	}

	/**
	 * 条目的点击事件
	 */
	public interface OnMyItemClickListner{
		void onItemClick(int code);
	}

	/**
	 * 条目的点击事件
	 */
	public interface OnSheetItemClickListener {
		void onItemClick(int which);
	}

	/**
	 * 条目弹出框颜色
	 */
	public enum SheetItemColor {
		Blue("#037BFF"), 
		Red("#FD4A2E"),
		;

		private String hexCode;

		SheetItemColor(String hexCode) {
			this.hexCode = hexCode;
		}

		public String getHexCode() {
			return hexCode;
		}

		public void setHexCode(String hexCode) {
			this.hexCode = hexCode;
		}

	}
}
