/*
 * Vertical scroll picker that draws a list of strings with the selected one centred, sizing and
 * fading each item by its distance from the middle. As the finger moves the list itself is
 * rotated, so selectedIndex stays fixed and whichever item sits there is the selection.
 * scrollOffset holds the leftover drag. A release with a residual offset starts a timer task
 * paired with scrollHandler. Drawing waits for onMeasure, which derives the text sizes from the
 * height.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚动选择器
 */
public class PickerView extends View {
	public static final String TAG = "PickerView";
	public static final float ITEM_SPACING_RATIO = 2.8f;
	public static final float DIVISOR = 2f;
   //画笔
	private Paint paint;
	private Timer timer;
	float scrollOffset = 0;
   //监听器
	private PickerView.onSelectListener listener;
   //文本显示列表
	private List<String> items;
	private float maxTextSize = 30;
	private float minTextSize = 15;
	
	
	private float maxAlpha = 255;
	private float minAlpha = 120;
	
	private int normalColor = 0x333333;
        private int viewWidth;
        private int viewHeight;
        private float lastTouchY;
	PickerRedrawTimerTask scrollTask;
	private int selectedIndex;
	private boolean ready = false;



	/**
	 * Returns 1 - (pixel/scale)^2 clamped at 0: with scale 100, an offset of 50 gives 0.75, and
	 * any offset of 100 or more gives 0.
	 */
	private float computeScale(float scaleValue, float pixelValue) {
		float scale = (float) (1.0 - java.lang.Math.pow(pixelValue / scaleValue,
				2));
		return (scale < 0.0f) ? 0.0f : scale;
	}

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		items = new ArrayList<String>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(normalColor);
	}

	/**
	 * 画信息
	 * 
	 * @param canvas
	 */
	private void drawItems(Canvas canvas) {
		// With height 400 after onMeasure, the max size is 100 and the min 50; an offset of 50
		// gives scale 0.75, text size 87.5 and alpha 221.
		float currentTextScale = computeScale(viewHeight / 4.0f, scrollOffset);
		float currentItemTextSize = (maxTextSize - minTextSize)
				* currentTextScale + minTextSize;
		paint.setTextSize(currentItemTextSize);
		int alpha = (int) (currentTextScale * (maxAlpha - minAlpha) + minAlpha);
		paint.setAlpha(alpha);
		// 画最中间的文字
		float middleCenterX = (float) (viewWidth / 2.0);
		float middleCenterY = (float) (viewHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		float middle = (float) (middleCenterY
				- (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
		canvas.drawText(items.get(selectedIndex), middleCenterX, middle, paint);

		for (int i = 1; (selectedIndex - i) >= 0; ++i) {
			drawItem(canvas, i, -1);
		}
		for (int i = 1; (selectedIndex + i) < items.size(); ++i) {
			drawItem(canvas, i, 1);
		}
	}

	private void drawItem(Canvas canvas, int step, int sign) {
		// The item spacing is 2.8 times the minimum size, so with min 50 the first neighbours sit
		// 140 px out, moved by the scroll offset. Items more than a quarter of the height from the
		// middle are drawn at minimum size and alpha.
		float step2 = ITEM_SPACING_RATIO * minTextSize * step + sign
				* scrollOffset;
		float scale = computeScale(viewHeight / 4.0f, step2);
		float size = (maxTextSize - minTextSize) * scale + minTextSize;
		paint.setTextSize(size);
		int alpha = (int) (scale * (maxAlpha - minAlpha) + minAlpha);
		paint.setAlpha(alpha);

		float x = (float) (viewWidth / 2.0);
		// 得到需要绘制的字体位置
		float y = (float) (viewHeight / 2.0 + step2 * sign);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + step * sign), x, baseline,
				paint);
	}

	private void handleTouchDown(final MotionEvent event) {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		// 记录当前值
		lastTouchY = event.getY();
	}

	private void moveHeadToTail() {
		String head = items.get(0);
		items.remove(0);
		items.add(head);
	}

	private void handleTouchMove(final MotionEvent event) {
		float deltaY = event.getY() - lastTouchY;
		scrollOffset += deltaY;

		// The switch point is half a spacing: with min size 50 the threshold is 70, so an offset
		// of 75 moves the last item to the front and leaves -65.
		if (scrollOffset > (ITEM_SPACING_RATIO*minTextSize/DIVISOR)) {
			// 滚动超过半个间距，把尾部移到头部
			moveTailToHead();
			scrollOffset -= ITEM_SPACING_RATIO*minTextSize;
		} else if (scrollOffset < -(ITEM_SPACING_RATIO*minTextSize/DIVISOR)) {
			// 滚动超过半个间距，把头部移到尾部
			moveHeadToTail();
			scrollOffset += ITEM_SPACING_RATIO*minTextSize;
		}
		lastTouchY = event.getY();
		invalidate();
	}

	private void moveTailToHead() {
		String tail = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, tail);
	}

	private void handleTouchUp(final MotionEvent event) {
		if (Math.abs(scrollOffset)<0.0001) {
			scrollOffset = 0;
			return;
		}
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		// Any running task is cancelled first so only one drives the settle. The new one starts at
		// once and repeats every 10 ms on the timer created in onAttachedToWindow.
		scrollTask = new PickerRedrawTimerTask(this,scrollHandler);
		timer.schedule(scrollTask, 0, 10);
	}
	
	Handler scrollHandler=new PickerScrollHandler(this);


	final void notifySelection() {
		if (listener != null) {
			listener.onValueSelected(items.get(selectedIndex));
			listener.onIndexSelected(selectedIndex);
		}
	}

	/**
	 * The settle timer's thread lives while the view is attached, the only time it is touched.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		timer = new Timer();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ready) {
			drawItems(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();

		// A 400 px tall view gives a maximum text size of 100 and a minimum of 50, which also
		// makes the item spacing 140.
		maxTextSize = viewHeight / 4.0f;
		minTextSize = maxTextSize/2;

		ready = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handleTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			handleTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			handleTouchUp(event);
			break;
		}
		return true;
	}

	/**
	 * 设置数据
	 * 
	 * @param items
	 */
	public void setData(List<String> items) {
		// The caller's list is kept, not copied, so rotations during scrolling reorder it. The
		// selection starts at the middle, index 2 for five items.
		this.items = items;
		selectedIndex = items.size() / 2;
		invalidate();
	}

	/**
	 * 设置选择监听
	 * 
	 * @param listener
	 */
	public void setOnSelectListener(PickerView.onSelectListener listener) {
		this.listener = listener;
	}




	/**
	 * 设置选中的index
	 * 
	 * @param index
	 */
	public void setSelected(int index) {
		selectedIndex = index;
		// Rotates the list until the chosen item sits at size/2. For [a,b,c,d,e] and index 4,
		// moveLen is -2; two head-to-tail moves give [c,d,e,a,b], and selectedIndex ends at 2,
		// holding e.
		int moveLen = items.size() / 2 - selectedIndex;
		if (moveLen < 0) {
			for (int i = 0; i < -moveLen; ++i) {
				moveHeadToTail();
				--selectedIndex;
			}
		} else if (moveLen > 0) {
			for (int i = 0; i < moveLen; ++i) {
				moveTailToHead();
				++selectedIndex;
			}
		}
		invalidate();

	}

	/**
	 * 设置选中的, 把text移动到中间位置
	 * 
	 * @param text
	 */
	public void setSelected(String text) {
		for (int i = 0; i < items.size(); ++i) {
			if (items.get(i).equals(text)) {
				setSelected(i);
				break;
			}
		}
	}

	/**
	 * 选择回调
	 */
	public interface onSelectListener {
		void onValueSelected(String text);
		void onIndexSelected(int index);
	}
}
