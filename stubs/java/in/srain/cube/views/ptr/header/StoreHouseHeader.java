// Stand-in for the ultra-pull-to-refresh library's StoreHouseHeader: a header that shows its text, in
// its text colour, while the frame refreshes (no line animation).
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class StoreHouseHeader extends View implements PtrUIHandler {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	private boolean refreshing;

	public StoreHouseHeader(Context context) {
		super(context);
		paint.setTextSize(40);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void initWithString(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}

	public StoreHouseHeader setTextColor(int color) {
		paint.setColor(color);
		invalidate();
		return this;
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		refreshing = true;
		invalidate();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		refreshing = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getPaddingTop() + (int) Math.ceil(paint.getFontSpacing()) + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (refreshing) {
			// The text is drawn only while a refresh runs; the library's StoreHouseHeader also
			// draws its letters, built from line segments, while the content is being pulled down.
			canvas.drawText(text, getWidth() / 2f, getPaddingTop() - paint.ascent(), paint);
		}
	}
}
