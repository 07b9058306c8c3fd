// Stand-in for the ultra-pull-to-refresh library's PtrUIHandler: a header that shows the refresh as it begins and completes.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {

	void onUIRefreshBegin(PtrFrameLayout frame);

	void onUIRefreshComplete(PtrFrameLayout frame);
}
