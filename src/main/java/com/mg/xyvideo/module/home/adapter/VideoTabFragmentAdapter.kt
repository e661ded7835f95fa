/*
 * Hands prebuilt fragments to the pager by position and titles each tab from cats at the same
 * position. Both lists must therefore be in the same order, and cats must be at least as long as
 * fragments.
 */
package com.mg.xyvideo.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mg.xyvideo.module.home.data.VideoCatBean

/** The home channel pages: one page per channel, titled with the channel's name. Only the page shown is resumed. */
class VideoTabFragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val cats: List<VideoCatBean>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = cats[position].name
}
