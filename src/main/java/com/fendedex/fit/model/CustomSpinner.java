/*
 * Fills a given Spinner with the course-type string array and routes each selection to a
 * CustomSpinnerItemSelectedListener built with this instance; the caller's onItemSpinnerSelected
 * callback is kept in the listener field. init is protected, and the constructor calls it only
 * after all fields are set.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.widget.Spinner;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BaseSpinnerAdapter;

/**
 * base custom spinner
 *
 */
public class CustomSpinner {
  
  protected Context context;
  protected Spinner spinner;
  protected String[] items;
  protected BaseSpinnerAdapter adapter;
  protected CustomSpinner.onItemSpinnerSelected listener;
  
  public CustomSpinner(Context context, Spinner spinner, CustomSpinner.onItemSpinnerSelected listener) {
    this.context = context;
    this.listener = listener;
    this.spinner = spinner;
    // init has to run after the assignments above, because it reads context and spinner.
    init();
  }
  
  protected void init() {
    this.items = context.getResources().getStringArray(R.array.course_type_array);
    this.adapter = new BaseSpinnerAdapter(context, items);
    // The drop-down rows use their own layout, separate from the closed spinner's view.
    this.adapter.setDropDownViewResource(R.layout.base_spinner_item);
    spinner.setAdapter(adapter);
    spinner.setOnItemSelectedListener(new CustomSpinnerItemSelectedListener(this));
  }
  
  /**
   * Callers receive the selected category's id and its display name.
   */
  public interface onItemSpinnerSelected {
    public void onItemSelected(int categoryId, String categoryName);
  }
}
