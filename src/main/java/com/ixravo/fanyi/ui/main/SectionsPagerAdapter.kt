package com.ixravo.fanyi.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the home screen in list order. Visibility reaches the pages through setUserVisibleHint,
 * which BaseFragment's lazy loading listens to.
 */
@Suppress("DEPRECATION")
class SectionsPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    /**
     * Item ids are positions, so the list order must stay fixed once pages exist.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
