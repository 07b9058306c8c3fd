// Stand-in for the Umeng update SDK's UmengDialogButtonListener: told which button of the update
// dialog was pressed. With no update service there is never an update, so no dialog calls it.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
