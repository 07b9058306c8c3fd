// Stand-in for the ultra-pull-to-refresh library's PtrDefaultHandler: the usual rule that a pull may
// refresh only while the content is scrolled to its top.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		return !content.canScrollVertically(-1);
	}
}
