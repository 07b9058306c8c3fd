/*
 * Centres a left compound drawable and the text as one block by shifting the canvas before
 * TextView draws.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {// 获取上下左右的drawable对象
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {// 在有左面的drawable对象情况下，通过画笔测量文字的长度，
				float textWidth = getPaint().measureText(
						getText().toString());// 通过获取文字长度和图片长度来计算偏移量
				int drawablePadding = getCompoundDrawablePadding();// 获取文字距离图片的间距
				int drawableWidth = 0;// 获取图片宽度
				drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = drawableWidth + textWidth + drawablePadding;// 将文字和drawable的位置进行调整，即进行偏移
				// Example: width 300, icon 40, padding 10 and text 110 give a block of 160 and a
				// shift of 70; a block wider than the view gives a negative shift. Only
				// drawables[0], the left one, is measured.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	};

}
