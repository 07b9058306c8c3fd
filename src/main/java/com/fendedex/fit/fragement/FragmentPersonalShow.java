package com.fendedex.fit.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendedex.fit.R;
import com.fendedex.fit.model.CoursePhotos;

/**
 * Page 0 of the coach detail: the coach's personal photos in a grid; a tap opens them full size.
 * The URLs may arrive before or after the view is made.
 */
public class FragmentPersonalShow extends Fragment {

	private View rootView;
	private CoursePhotos<String> photos;
	private String[] photoUrls;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.person_show_gridview, null);
			photos = new CoursePhotos<String>(getActivity(), rootView, photoUrls);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void setPhotoUrls(String[] photoUrls) {
		this.photoUrls = photoUrls;
		if (photos != null) {
			photos.setPhotos(photoUrls);
		}
	}
}
