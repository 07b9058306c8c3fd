/*
 * Applies the same centring to a ToggleButton: when a left drawable exists, the icon, the padding
 * and the current label are measured, and the canvas is shifted by half the unused width before
 * the button draws.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class MyToggleButton extends ToggleButton {
	public MyToggleButton(Context context) {
		super(context);
	}

	public MyToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyToggleButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	 
	@Override
	 protected void onDraw(Canvas canvas) {
		 Drawable[] drawables = getCompoundDrawables();
		 if(drawables != null) {//获取上下左右的drawable对象
			 Drawable drawableLeft = drawables[0];
			 if(drawableLeft != null) {//在有左面的drawable对象情况下，通过画笔测量文字的长度，
				 // getText() returns the label for the current checked state, so the shift is
				 // recomputed on every draw as the label changes.
				 float textWidth = getPaint().measureText(getText().toString());//通过获取文字长度和图片长度来计算偏移量
				 int drawablePadding = getCompoundDrawablePadding();//获取文字距离图片的间距
				 int drawableWidth = 0;//获取图片宽度
				 drawableWidth = drawableLeft.getIntrinsicWidth();
				 float bodyWidth = drawableWidth + textWidth + drawablePadding;//将文字和drawable的位置进行调整，即进行偏移
				 canvas.translate((getWidth() - bodyWidth) / 2, 0);
			 }
		 }
	     super.onDraw(canvas);
	 }   
	 
}
