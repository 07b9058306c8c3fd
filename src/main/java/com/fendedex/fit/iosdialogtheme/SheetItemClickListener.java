/*
 * Row click handler that reports the bound item's code to the IosDialog's item listener, then
 * dismisses the dialog.
 */
package com.fendedex.fit.iosdialogtheme;

import android.view.View;

class SheetItemClickListener implements View.OnClickListener {
    final IosDialog dialog;
    final SheetItem item;

    SheetItemClickListener(IosDialog iosdialog, SheetItem sheetitem) {
        dialog = iosdialog;
        item = sheetitem;
    }

    @Override
    public void onClick(View view) {
        dialog.itemClickListener.onItemClick(item.getCode());
        dialog.dialog.dismiss();
    }
}
