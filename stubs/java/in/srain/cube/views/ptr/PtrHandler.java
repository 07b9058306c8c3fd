// Stand-in for the ultra-pull-to-refresh library's PtrHandler: asked whether a pull may refresh, and told when a refresh begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

	boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	void onRefreshBegin(PtrFrameLayout frame);
}
