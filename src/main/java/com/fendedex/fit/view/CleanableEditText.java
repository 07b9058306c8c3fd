/*
 * The right compound drawable is taken once in the constructor and hidden. The text watcher shows
 * it again only while the focused flag is set and the text is not empty. A tap that ends over its
 * area empties the text, which in turn goes through onTextChanged.
 */
package com.fendedex.fit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon (its right drawable) shown while it has focus and text; a tap on
 * the icon empties the field.
 */
public class CleanableEditText extends EditText implements TextWatcher {

	boolean focused;
	private Drawable clearDrawable;

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right drawable; it is kept here because setClearDrawableVisible takes it
		// off the view.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable != null) {
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set
			// first.
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		}
		setClearDrawableVisible(false);
		setOnFocusChangeListener(new CleanableEditTextFocusListener(this));
		addTextChangedListener(this);
	}

	void setClearDrawableVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap counts when it ends right of width minus the total right padding, which includes
		// the drawable, and only while the icon is shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (focused) {
			setClearDrawableVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
