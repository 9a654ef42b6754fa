/*
 * Supplies a view pager with one MatchPhotoFragment per MatchObj, built from that object's image
 * URL; pages are rebuilt rather than restored.
 */
package com.renrato.superpei.Match.Adapter;

import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renrato.superpei.Match.MatchPhotoFragment;
import com.renrato.superpei.Match.Model.MatchObj;

import java.util.ArrayList;

public class MatchListPager extends FragmentStatePagerAdapter {
    private ArrayList<MatchObj> mObjList;


    public MatchListPager(FragmentManager fm, ArrayList<MatchObj> objList) {
        super(fm);
        this.mObjList = objList;
    }

    /**
     * Left empty, so page state that the framework saved is not restored.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Fragment getItem(int position) {
        return MatchPhotoFragment.newInstance(Uri.parse(mObjList.get(position).getImageUrl()));
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page when notifyDataSetChanged is
     * called.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * One less than the list size: with three objects, only positions 0 and 1 get pages.
     */
    @Override
    public int getCount() {
        return mObjList.size() - 1;
    }
}
