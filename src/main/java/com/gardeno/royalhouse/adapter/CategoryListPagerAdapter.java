/*
 * Pages through categories, one CategoryWiseItemFragment each, with page titles taken from the
 * category names. The constructor copies the categories and creates every fragment up front, and
 * getItem hands back those stored fragments instead of creating new ones.
 */
package com.gardeno.royalhouse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.fragment.CategoryWiseItemFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    private final List<CategoryResponse.Category> categoryList = new ArrayList<>();

    public CategoryListPagerAdapter(FragmentManager fm, List<CategoryResponse.Category> categoryList) {
        super(fm);
        // Copying means later changes to the caller's list do not alter the page count. That count
        // stays equal to the fragment count because both are filled from the same list.
        this.categoryList.addAll(categoryList);
        addAllFragments(categoryList);
    }

    private void addAllFragments(List<CategoryResponse.Category> categoryList) {
        for (CategoryResponse.Category category : categoryList) {
            mFragmentList.add(CategoryWiseItemFragment.newInstance(category));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }
}
