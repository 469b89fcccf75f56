/*
 * Fragment that shows one image, taken from the "path" argument, in a zoomable PhotoView.
 */
package com.dalrinor.im2.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.bm.library.PhotoView;

public class ImageFragment extends Fragment {

  private View rootView;
  private PhotoView photoView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root view is kept for as long as the fragment instance lives, so inflation and
    // photoView.enable run once, while the image is loaded again from the arguments on every call.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_image, container, false);
      photoView = (PhotoView) rootView.findViewById(R.id.image);
      photoView.enable();
    }

    // getArguments must be non-null here, or this line throws NullPointerException.
    String path = getArguments().getString("path");
    ImageUtils.displayPath(getActivity(), photoView, path);

    return rootView;
  }
}
