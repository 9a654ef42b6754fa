/*
 * Shows one match photo. newInstance puts the image URI into the fragment's arguments as a string,
 * onCreate parses it back, and onCreateView hands it to the image view for loading. Passing the
 * URI through arguments lets the framework recreate the fragment with the same photo.
 */
package com.renrato.superpei.Match;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;

public class MatchPhotoFragment extends Fragment {

    @Bind(R.id.item_image)
    SimpleDraweeView mItemPhoto;


    private Uri mPhotoUri;

    public static MatchPhotoFragment newInstance(Uri photoUri) {
        MatchPhotoFragment f = new MatchPhotoFragment();
        Bundle args = new Bundle();
        // String.valueOf turns a null URI into the text "null", so a string is stored in every
        // case.
        String photo = String.valueOf(photoUri);
        args.putString("uri", photo);
        f.setArguments(args);
        Logger.d(photo);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was made through newInstance; a fragment
        // built with the bare constructor fails here.
        mPhotoUri = Uri.parse(getArguments().getString("uri"));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_fragment_list_item, null);
        ButterKnife.bind(this, view);
        mItemPhoto.setImageURI(mPhotoUri);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MatchPhotoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchPhotoFragment");
    }
}
